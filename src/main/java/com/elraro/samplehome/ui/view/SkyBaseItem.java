/*
 * A focusable RelativeLayout base for launcher tiles that turns D-pad, Enter and touch-down events
 * into callbacks carrying the item's index. onKey first offers arrow keys to the subclass hook
 * onKeyDown, then to the key listener, and reports Enter and centre as clicks. The scale helpers
 * use a static factor that every constructor overwrites, so all items share the factor passed to
 * the last one built.
 */
package com.elraro.samplehome.ui.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.utils.LogUtil;

public class SkyBaseItem extends RelativeLayout implements View.OnKeyListener,View.OnClickListener,View.OnHoverListener,GestureDetector.OnGestureListener{

	 public static float div=1;
	private int mWidth=0;
	private int mHight=0;
	private int mHBlock=1;
	private int mVBlock=1;
	
	protected int mIndex=0;
	/**
	 * Passed unchanged to the key listener with each arrow key press.
	 */
	protected boolean [] mTurnPage=null;
	protected Context mContext=null;
	
	private  OnAppItemClickListener mClickListener=null;
	private  OnAppKeyListener mKeyListener=null;
	protected OnItemFocusChangeListener mItemFocusChangeListener = null;
	
	/**
	 * Static, so one switch enables or disables key handling for every item at once.
	 */
	public static  boolean mKey = true; 
	
	public SkyBaseItem(Context context,float div) {
		super(context);
		SkyBaseItem.div=div;
		mContext=context;
		setFocusable(true);
		setFocusableInTouchMode(true);
		setOnKeyListener(this);
		setOnHoverListener(this);
	}

	public void  setTurnPage(boolean[] turnpage){
		mTurnPage=turnpage;
	}
	
	public void  setClickListener(OnAppItemClickListener listener){
		mClickListener=listener;
	}
	
	public void setKeyListener(OnAppKeyListener listener){
		mKeyListener=listener;
	}
	
	public  void setIndex(int index){
		mIndex=index;
	}
	
	public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener){
		mItemFocusChangeListener = listener;
	}

	/**
	 * Only ACTION_DOWN events are routed; key-up and other actions return false when mKey is on.
	 * For example, DPAD_LEFT with onKeyDown false and no key listener breaks out of the switch and
	 * returns false.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean ret=true;
		
		// while mKey is off, every key is consumed here
		if(mKey){
			if(event.getAction()==KeyEvent.ACTION_DOWN){
				LogUtil.d("jinghaifeng", "SkyBaseItem: keycode = "+keyCode + " action:"+event.getAction());
				switch (keyCode) {
				case KeyEvent.KEYCODE_HOME:
					LogUtil.d("jinghaifeng", "homepage keydown!");
					// HOME is consumed without further action.
					return ret;
				case KeyEvent.KEYCODE_DPAD_UP:
				case KeyEvent.KEYCODE_DPAD_DOWN:
				case KeyEvent.KEYCODE_DPAD_LEFT:
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					// A true result from the subclass hook consumes the key before the key
					// listener sees it.
					if(!onKeyDown(keyCode)){
						if(mKeyListener!=null){
							return mKeyListener.onKeyDown(keyCode, mIndex, mTurnPage);
						}
						break;
					}
					return ret;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					if(mClickListener!=null){
						mClickListener.onClick(mIndex);
					}
					// Enter and centre still return false after the click, so other handlers also
					// receive the event.
					break;
				default:
					break;
				}
			}
			ret=false;
		}
		
		return ret;
	}
	
	/**
	 * Subclass hook for arrow keys; returning true stops the key listener from being called.
	 */
	protected boolean onKeyDown(int keyCode){
		return false;
	}
	
	/**
	 * Scales by the shared div and truncates; for example, 280 with div 0.66 gives 184.
	 */
	public static  int calculateDiv(int xy){
		return  (int)(xy*div);
		
	}
	
	/**
	 * Unlike calculateDiv, this keeps the float result without truncating.
	 */
	public static  float calculateDpi(int xy){
		return  xy*SkyLauncherActivity.mDpiDiv;
		
	}
	
	public static interface OnAppKeyListener{
		public boolean onKeyDown(int keyCode,int index,boolean [] turnPage);
	}
	public static interface OnAppItemClickListener{
		public void onClick(int index);
	}
	
	public static interface OnItemFocusChangeListener{
		public void OnItemFocusChange(boolean hasfocus,View v);
	}

	@Override
	public void onClick(View v) {
		LogUtil.d("jinghaifeng", "item click!! index == "+mIndex);
		if(mClickListener != null){
			mClickListener.onClick(mIndex);
		}
	}

	@Override
	public boolean onHover(View v, MotionEvent event) {
		return false;
	}

	/**
	 * A touch-down counts as a click and is consumed only when a click listener is set.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		boolean ret = false;
		if(mClickListener != null){
			mClickListener.onClick(mIndex);
			ret = true;
		}
		return ret;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
}
