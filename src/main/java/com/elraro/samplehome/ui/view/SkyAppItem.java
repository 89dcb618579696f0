/*
 * A focusable launcher tile that shows one app entry as an icon above a single-line name, with
 * both stacked in a vertical LinearLayout centred in the tile. setAppData is the entry point and
 * must run first. It stores the data, builds the views, tries to paint the tile with a bitmap from
 * BitmapGetter, falls back to a rounded colour fill, and picks the Chinese or English label.
 * beginLoadIcon and the Handler fill the icon image separately. Focus changes toggle the name's
 * selected state, notify the focus listener and tell the launcher controller which index is
 * current.
 */
package com.elraro.samplehome.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elraro.samplehome.anim.SkyAnimation;
import com.elraro.samplehome.bean.SkyItemData;
import com.elraro.samplehome.local.SkyAppData;
import com.elraro.samplehome.local.SkyLocalAppData;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.utils.BitmapGetter;
import com.elraro.samplehome.utils.LogUtil;

import java.util.Locale;

public class SkyAppItem extends SkyBaseItem  implements View.OnFocusChangeListener{
	private ImageView mIcon=null;
	private AlwaysMarqueeTextView mName=null;
	
	private SkyAppData mItemData=null;
	private Animation mZoomAnim=null;
	private Animation mNarrowAnim=null;
	
	/**
	 * Set by setBockSize and only read back through the two getters; nothing in this class lays
	 * out with them.
	 */
	private int bockWidth=0;
	private int bockHeigth=0;
	/**
	 * Created with no Looper argument, so it runs on the thread that built the item. beginLoadIcon
	 * hands it to getIconBitmap, and a GET_ICON_BITMAP message puts msg.obj on the icon as its
	 * background.
	 */
	private Handler mHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case GET_ICON_BITMAP:
				 Log.d("lucky", "--GET_ICON_BITMAP--");
		         mIcon.setBackgroundDrawable(new BitmapDrawable((Bitmap) msg.obj));
				break;
			}
		}
	};
	
	/**
	 * Message code the handler checks; msg.obj must then hold a Bitmap, or the cast throws.
	 */
	public   static  final int GET_ICON_BITMAP=0;
	public SkyAppItem(Context context,float div) {
		super(context,div);
		setOnFocusChangeListener(this);
	}
	
	public void  setBockSize(int width,int heigth){
		bockWidth=width;
		bockHeigth=heigth;
	}
	
	public int getBockWidth(){
		return bockWidth;
	}
	
	public int getBockHeigth(){
		return this.bockHeigth;
	}
	
	private void initUI(){
		initView();
	}
	
	/**
	 * Places the icon and name straight into this RelativeLayout, with the name kept under the
	 * icon by the BELOW rule on id 0x1001. It reads mItemData, so the data must be stored first.
	 */
	private void init(){
		mIcon=new ImageView(mContext);
		mIcon.setId(0x1001);
		 LayoutParams params=null;
		// A null name passes this check because "".equals(null) is false, so only an empty Chinese
		// or English name falls back to the fixed 310 by 310 size.
		if(!"".equals(mItemData.getItemData().mChanese)&&!"".equals(mItemData.getItemData().mEnglise)){
			 params=new LayoutParams(mItemData.mParams.mIconWidth, mItemData.mParams.mIconHeight);
		}else{
			params=new LayoutParams(SkyAppData.Div(310), SkyAppData.Div(310));
		}
		
		// mShape must be non-null here; "shape1" gets a bottom gap of 5 scaled units, and any
		// other shape gets 15.
		if(mItemData.getItemData().mShape.equals("shape1")){
			 params.bottomMargin =SkyAppData.Div(5);
		}else{
			 params.bottomMargin =SkyAppData.Div(15);
		}
		params.addRule(CENTER_IN_PARENT);
		addView(mIcon, params);
		
		mName=new AlwaysMarqueeTextView(mContext);
		mName.setTextSize(mItemData.mParams.mAppNameSize);
		mName.setTextColor(Color.WHITE);
		mName.setSingleLine(true);
		mName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		mName.setMarqueeRepeatLimit(-1);
		mName.setGravity(Gravity.BOTTOM|Gravity.CENTER);
		
		LayoutParams params1=new LayoutParams(calculateDiv(280), calculateDiv(70));
		params1.addRule(CENTER_HORIZONTAL);
		params1.addRule(BELOW,mIcon.getId());
		
		addView(mName,params1);
		
	}
	
	/**
	 * Layout that setAppData uses. The icon and name sit in a vertical LinearLayout, so the name
	 * always follows the icon without relative rules.
	 */
	private void initView(){
		LinearLayout itemLayout=new LinearLayout(mContext);
		itemLayout.setOrientation(LinearLayout.VERTICAL);
		
		mIcon=new ImageView(mContext);
		mIcon.setId(SkyAppItem.ICON_ID);
		 LinearLayout.LayoutParams params=null;
		if(!"".equals(mItemData.getItemData().mChanese)&&!"".equals(mItemData.getItemData().mEnglise)){
			 params=new LinearLayout.LayoutParams(mItemData.mParams.mIconWidth, mItemData.mParams.mIconHeight);
		}else{
			 params=new LinearLayout.LayoutParams(SkyAppData.Div(310), SkyAppData.Div(310));
		}
		
		if(mItemData.getItemData().mShape.equals("shape1")){
			 params.bottomMargin =SkyAppData.Div(5);
		}else{
			 params.bottomMargin =SkyAppData.Div(15);
		}
		params.gravity=Gravity.CENTER_HORIZONTAL;
		itemLayout.addView(mIcon, params);
		mName=new AlwaysMarqueeTextView(mContext);
		mName.setId(SkyAppItem.TEXT_ID);
		mName.setTextSize(mItemData.mParams.mAppNameSize);
		mName.setTextColor(Color.WHITE);
		mName.setSingleLine(true);
		mName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		mName.setMarqueeRepeatLimit(-1);
		mName.setGravity(Gravity.BOTTOM|Gravity.CENTER);
		
		LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(calculateDiv(280), calculateDiv(70));
		params1.gravity=Gravity.CENTER_HORIZONTAL;
		itemLayout.addView(mName,params1);
		
		
		// WRAP_CONTENT plus CENTER_IN_PARENT keeps the icon-and-name column centred whatever size
		// the tile is given.
		LayoutParams relatParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		relatParams.addRule(CENTER_IN_PARENT);
		addView(itemLayout,relatParams);
	}
	/**
	 * Static and not final, so a change applies to every item built afterwards.
	 */
	public static int ICON_ID=0x1001;
	public static int TEXT_ID=0x1002;
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Runs on every measure and replaces the size set in initView with 48 times mDpiDiv,
		// truncated; for example, 0.5 gives 24. mName is created in setAppData, so that call must
		// come before the first layout.
		mName.setTextSize((int) (48 * SkyLauncherActivity.mDpiDiv));
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Variant that pins the name to the tile's bottom edge, using mAppNameMarginBottom as the gap
	 * and 5 scaled units of side padding.
	 */
	private void addNameView(){
		mName=new AlwaysMarqueeTextView(mContext);
		mName.setTextSize(mItemData.mParams.mAppNameSize);
		mName.setTextColor(Color.WHITE);
		mName.setSingleLine(true);
		mName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		mName.setMarqueeRepeatLimit(-1);
		LayoutParams params=new LayoutParams(calculateDiv(280), calculateDiv(70));
		params.setMargins(0, 0, 0, mItemData.mParams.mAppNameMarginBottom);
		
		Log.d("lucky",">YM OEM HOME<--mAppNameMarginBottom"+mItemData.mParams.mAppNameMarginBottom);
		
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.addRule(CENTER_HORIZONTAL);
		mName.setLayoutParams(params);
		mName.setGravity(Gravity.BOTTOM|Gravity.CENTER);
		mName.setPadding(calculateDiv(5), 0, calculateDiv(5), 0);
		addView(mName);
	}
	
	/**
	 * Variant that places the icon at the top centre. mIconMarginTop applies only when both names
	 * are non-empty; otherwise the icon is 310 by 310 with no margin.
	 */
	private void addIconView(){
		mIcon=new ImageView(mContext);
		if(!"".equals(mItemData.getItemData().mChanese)&&!"".equals(mItemData.getItemData().mEnglise)){
			LayoutParams params=new LayoutParams(mItemData.mParams.mIconWidth, mItemData.mParams.mIconHeight);
			params.setMargins(0, mItemData.mParams.mIconMarginTop, 0, 0);
			params.addRule(CENTER_HORIZONTAL);
			mIcon.setLayoutParams(params);
			
		}else{
			LayoutParams params=new LayoutParams(SkyAppData.Div(310), SkyAppData.Div(310));
			params.setMargins(0, 0, 0, 0);
			params.addRule(CENTER_HORIZONTAL);
			mIcon.setLayoutParams(params);
		}
		addView(mIcon);
	}
	
	/**
	 * mItemData is stored before initUI because building the views reads its sizes, shape and
	 * names.
	 */
	public  void  setAppData(SkyAppData itemData){
		Log.d("lucky","itemData-->>>"+itemData.toString());
		mItemData=itemData;
		initUI();
		// When no bitmap loads, the tile gets a rounded fill instead. An empty or "#000000"
		// configured colour is replaced by the item's own colour, and that replacement is written
		// back into mParams.
		if(!loadIcon(itemData)){
			if(mItemData.mParams.mBackgColor.equals("")||mItemData.mParams.mBackgColor.equals("#000000")){
				mItemData.mParams.mBackgColor=mItemData.getItemData().mColor;
				setBackgroundDrawable(getGradientDrawable(mItemData.getItemData().mColor));
			}else{
				setBackgroundDrawable(getGradientDrawable(mItemData.mParams.mBackgColor));
			}
			setTipsVisibility(true);
		}
		
		// Only an exact match with Locale.CHINA shows the Chinese name, so other Chinese locales
		// such as Taiwan get the English one.
		Locale locale = getResources().getConfiguration().locale;
		if(locale.equals(Locale.CHINA)){
			mName.setText(mItemData.getItemData().mChanese);
		}else {
			mName.setText(mItemData.getItemData().mEnglise);
		}
		// Starts unselected so the name does not scroll until onFocusChange selects it.
		mName.setSelected(false);
	}
	
	public SkyAppData getAppData(){
		return mItemData;
	}
	
	
	/**
	 * Returns true only when the icon path is non-empty and BitmapGetter returns a bitmap. That
	 * bitmap becomes the whole tile's background, not mIcon's, and the icon view is hidden. The
	 * cast requires a SkyLocalAppData, and the local mItemData hides the field of the same name.
	 */
	private boolean loadIcon(SkyAppData itemData){
		boolean ret=false;
		SkyLocalAppData data = (SkyLocalAppData)itemData;
		SkyItemData mItemData=data.getItemData();
		Log.d("lucky", "--loadIcon-->>>>"+mItemData.mIcon);
		if(mItemData.mIcon!=null&&!"".equals(mItemData.mIcon)){
			Bitmap bitmap = BitmapGetter.getInstance().getBitmap(mItemData.mIcon);
			if(bitmap!=null){
				setBackgroundDrawable(new BitmapDrawable(bitmap));
				setTipsVisibility(false);
				ret=true;
			}else {
				LogUtil.d("jinghaifeng", "icon url:"+mItemData.mIcon+" mIcon bm == null");
			}
		}
		return ret;
	}
	
	/**
	 * Built once from mZoomParams and cached, so later edits to those params do not change it.
	 */
	private Animation getZoomAnimation(){
		if(mZoomAnim==null){
			mZoomAnim=SkyAnimation.getZoomAnimation(mItemData.mParams.mZoomParams);
		}
		return mZoomAnim;
	}
	
	private Animation getNarrowAnimation(){
		if(mNarrowAnim==null){
			mNarrowAnim=SkyAnimation.getNarrowAnimation(mItemData.mParams.mNarrowParams);
		}
		return mNarrowAnim;
	}
	
	/**
	 * Clears the old image, then sets whatever getIconBitmap returns now; a later GET_ICON_BITMAP
	 * message can replace it. mIcon and mItemData are null until setAppData runs.
	 */
	public void beginLoadIcon(){
		mIcon.setBackgroundDrawable(null);
		Log.d("lucky", "--beginLoadIcon--");
		mIcon.setBackgroundDrawable(mItemData.getIconBitmap(mHandler,mContext));
	}
	
	@Override
	public void setVisibility(int visibility) {
		if(visibility == View.GONE){
			Log.i("luwei", "hide the index is "+mIndex);
		}else if(visibility == View.VISIBLE){
			Log.i("luwei", "show the index is "+mIndex);
		}
		super.setVisibility(visibility);
	}

	/**
	 * The null check lets this run before setAppData has created mIcon; it removes only the image,
	 * and the view stays.
	 */
	public  void  clearIcon(){
		if(null!=mIcon){
			Log.d("lucky","--SkyAppItem---clear--");
			mIcon.setBackgroundDrawable(null);
		}
	}
	
	/**
	 * The screen location is used only in the log line below. When it reads 0,0, the sleep blocks
	 * the calling thread for 200 ms before the second read.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// not laid out yet: wait briefly and read the location again
		if(location[0]==0&&location[1]==0){
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			v.getLocationOnScreen(location);
		}
		Log.d("lucky",">YM OEM HOME SkyAppItem onfocuschange<"+v.getWidth()+";"+v.getHeight()+","+location[0]+";"+location[1]);
		if (mItemFocusChangeListener!=null) {
			Log.d("lucky","onFocusChange---->>>"+hasFocus);
			mItemFocusChangeListener.OnItemFocusChange(hasFocus, this);
		}
		
		// Only gaining focus updates the controller; losing focus leaves the position as it is for
		// the next focused item to set.
		if(hasFocus){
			SkyLauncherActivity.Instance.getController().setCurrentPos(mIndex);
		}
		// A marquee TextView scrolls only while selected, so the name moves only on the focused
		// tile.
		mName.setSelected(hasFocus);
	}


	/**
	 * INVISIBLE rather than GONE keeps the icon's space, so the name below does not shift up.
	 */
	private void setTipsVisibility(boolean isVisiable){
		if(isVisiable){
			mIcon.setVisibility(View.VISIBLE);
		}else{
			mIcon.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * The corner radius is 10 times the shared div, truncated; for example, div 1.5 gives 15.
	 * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
	 */
	public GradientDrawable getGradientDrawable(String color){
	    
	    Log.d("lucky","color--->>"+color);
	    int roundRadius =(int) (10*div); // corner radius, scaled by div
	    int fillColor = Color.parseColor(color);
	    GradientDrawable gd = new GradientDrawable();
	    gd.setColor(fillColor);
	    gd.setCornerRadius(roundRadius);

	    return gd;
	   }
}
