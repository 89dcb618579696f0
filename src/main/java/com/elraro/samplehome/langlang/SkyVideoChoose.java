/*
 * Shows a full-screen 1920x1080 overlay window over a blurred copy of a given bitmap, where the
 * user picks videos by type and level from a paged grid and collects them in a side list.
 * showPopView builds the layout once through setupView, which calls initGridDatas to cut the
 * current type and level list into GridView pages of ten inside a ViewPager. Clicking a grid cell
 * adds a "text-level" entry to the shared SkyTeachActivity.videoData map, and the side ListView
 * shows those keys and deletes them. The type and level buttons move a flag image and rebuild the
 * pages. The back button hides the window and sends message 0 to the caller's handler.
 */
package com.elraro.samplehome.langlang;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elraro.samplehome.MyApplication;
import com.elraro.samplehome.R;
import com.elraro.samplehome.bean.VideoData;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.layer.SkyViewPageAdapter;
import com.elraro.samplehome.ui.view.AlwaysMarqueeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SkyVideoChoose implements View.OnClickListener
{
	public final String TAG = "langlang";
	private Context mContext;
	private Handler mHandler = null;
	private WindowManager mWindowManager = null;
	/**
	 * Guards showPopView against adding the same layout to the window manager twice; only
	 * hidePopView clears it.
	 */
	private boolean isShown = false;
	private View mView = null;
	private LinearLayout mainLayout = null;
	private ListView listView = null;
	private ViewPager viewPagerVideo = null;
	/**
	 * One GridView per page, rebuilt by initGridDatas; the ViewPager adapter is given this list.
	 */
	private List<GridView> mListGridViews = null;
	/**
	 * The list for the current type and level; the grid adapters read it on every call, so
	 * replacing it requires rebuilding the pages.
	 */
	private List<VideoData> listGridDatas = null;
	/**
	 * Items per page: with 5 columns set on each GridView, a page holds two rows.
	 */
	private final int PAGE_SIZE = 10;
	/**
	 * ceil(items / PAGE_SIZE), so 0 when the list is empty; setArrows and the right-arrow bound
	 * read it.
	 */
	private int pageCount = 0;
	/**
	 * Written by MyOnPageChanger, and reset to 0 when initGridDatas gives the pager a new adapter.
	 * setArrows reads it to decide which arrows show.
	 */
	private int page = 0 ;
	/**
	 * Zero-based level index into the level map: buttons 1 to 6 set 0 to 5, and the saved name
	 * shows it as video_level + 1.
	 */
	private int video_level = 0;
	/**
	 * Key into SkyTeachActivity.mapVideoData. The constructor and the morning-exercises button set
	 * it to R.string.video_type_morning_exercises, the key SkyTeachActivity uses.
	 */
	private String video_type = "运动区早操";
	private ImageButton btn_video_choose_arrow_down;
	private ImageButton btn_video_choose_arrow_up;
	private Button video_arrow_left ;
	private Button video_arrow_right ;
	private AlwaysMarqueeTextView tv_choosed_video_hint;
	private AlwaysMarqueeTextView tv_video_type;
	private AlwaysMarqueeTextView tv_video_level;
	private AlwaysMarqueeTextView tv_video_level_hint;
	private AlwaysMarqueeTextView tv_video_choose;
	private ImageView img_level_flag;
	private ImageView img_type_flag;
	private Button btn_video_level_1;
	private Button btn_video_level_2;
	private Button btn_video_level_3;
	private Button btn_video_level_4;
	private Button btn_video_level_5;
	private Button btn_video_level_6;
	private Button btn_video_type_morning_exercises;
	private Button btn_video_choose_back;
	

	/**
	 * The handler gets an empty message with what 0 when the back button closes the window.
	 */
	public SkyVideoChoose(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
		video_type = mContext.getString(R.string.video_type_morning_exercises);
	}
	
	/**
	 * The bitmap is blurred into the background only when mainLayout is created; since hidePopView
	 * nulls it, each show after a hide blurs the new bitmap, while a repeat call while shown
	 * returns early.
	 */
	public void showPopView(Bitmap bmp) {
		if (isShown) {
			Log.i(TAG, "return cause already shown");
			return ;
		}
		isShown = true;
		Log.i(TAG, "showPopupWindow");
		mWindowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_PHONE;
		// FLAG_NOT_FOCUSABLE is not set, so the window takes key focus; ALT_FOCUSABLE_IM keeps it
		// from interacting with the input method.
		params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
		params.format = PixelFormat.TRANSLUCENT;
		params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
		params.width = 1920;
		params.height = 1080;
		params.gravity = Gravity.CENTER;
		if (mainLayout == null) {
			mainLayout = new LinearLayout(mContext);
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(1920, 1080);
			mainLayout.setBackground(blur(bmp));
			mainLayout.setLayoutParams(linearParams);
			mainLayout.setGravity(Gravity.CENTER);
		}
		if (mView == null) {
			mView = setupView(mContext);
		}
		// Adding a view that already has a parent throws, so it is attached only when detached.
		if (mView.getParent() == null) {
			mainLayout.addView(mView);
		}
		mWindowManager.addView(mainLayout, params);
		Log.i(TAG, "add view");
	}

	/**
	 * Removes the window only if it was shown and is attached, then drops both views so the next
	 * show inflates and binds them again; video_type and video_level are kept, so the rebuilt grid
	 * opens at the last chosen type and level.
	 */
	public void hidePopView() {
		Log.i(TAG, "hide " + isShown + ", " + mView);
		if (isShown && mainLayout != null && mainLayout.getParent() != null) {
			Log.i(TAG, "hidePopView");
			mWindowManager.removeView(mainLayout);
			isShown = false;
			mView = null;
			mainLayout = null;
		}
	}
	/**
	 * mListGridViews and viewPagerVideo must exist before initGridDatas runs, because it clears
	 * the one and sets the adapter on the other.
	 */
	private View setupView(Context mContext) {
		Log.i(TAG, "setUp view");
		mListGridViews = new ArrayList<GridView>();
		View view = LayoutInflater.from(mContext).inflate(R.layout.video_choose_layout, null);
		viewPagerVideo = (ViewPager)view.findViewById(R.id.view_pager_video_choose);
		initGridDatas();
		viewPagerVideo.setOnPageChangeListener(new MyOnPageChanger());
		listView = (ListView) view.findViewById(R.id.listview_video_choose);
		listView.setAdapter(listViewAdapter);
		listView.setSelector(R.drawable.gridview_course_choose_selector);
		btn_video_choose_back = (Button) view.findViewById(R.id.btn_video_back);
		btn_video_choose_back.setOnClickListener(this);
		btn_video_choose_back.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
		btn_video_choose_arrow_down = (ImageButton) view.findViewById(R.id.video_choose_arrow_down);
		btn_video_choose_arrow_up = (ImageButton) view.findViewById(R.id.video_choose_arrow_up);
		btn_video_choose_arrow_down.setOnClickListener(this);
		btn_video_choose_arrow_up.setOnClickListener(this);
		
		//set typeface 
		tv_choosed_video_hint=(AlwaysMarqueeTextView)view.findViewById(R.id.tv_choosed_video_hint);
		tv_video_type=(AlwaysMarqueeTextView)view.findViewById(R.id.tv_video_type);
		tv_video_level=(AlwaysMarqueeTextView)view.findViewById(R.id.tv_video_level);
		tv_video_level_hint=(AlwaysMarqueeTextView)view.findViewById(R.id.tv_video_level_hint);
		tv_video_choose=(AlwaysMarqueeTextView)view.findViewById(R.id.tv_video_choose);
		tv_choosed_video_hint.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
		tv_video_type.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
		tv_video_level.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
		tv_video_level_hint.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		tv_video_choose.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
		
		btn_video_level_1 = (Button) view.findViewById(R.id.btn_video_level_1);
		btn_video_level_2 = (Button) view.findViewById(R.id.btn_video_level_2);
		btn_video_level_3 = (Button) view.findViewById(R.id.btn_video_level_3);
		btn_video_level_4 = (Button) view.findViewById(R.id.btn_video_level_4);
		btn_video_level_5 = (Button) view.findViewById(R.id.btn_video_level_5);
		btn_video_level_6 = (Button) view.findViewById(R.id.btn_video_level_6);
		btn_video_level_1.setOnClickListener(this);
		btn_video_level_2.setOnClickListener(this);
		btn_video_level_3.setOnClickListener(this);
		btn_video_level_4.setOnClickListener(this);
		btn_video_level_5.setOnClickListener(this);
		btn_video_level_6.setOnClickListener(this);
		btn_video_type_morning_exercises = (Button) view.findViewById(R.id.btn_video_type_morning_exercises);
		btn_video_type_morning_exercises.setOnClickListener(this);
		img_level_flag = (ImageView) view.findViewById(R.id.img_level_flag);
		img_type_flag = (ImageView) view.findViewById(R.id.img_type_flag);
		
		video_arrow_left = (Button)view.findViewById(R.id.video_arrow_left);
		video_arrow_right = (Button)view.findViewById(R.id.video_arrow_right);
		// Both start hidden; setArrows then shows them from the pageCount that initGridDatas just
		// computed.
		video_arrow_left.setVisibility(View.INVISIBLE);
		video_arrow_right.setVisibility(View.INVISIBLE);
		video_arrow_left.setOnClickListener(this);
		video_arrow_right.setOnClickListener(this);
		setArrows();
		return view;
	}
	
	/**
	 * Looks up the type's level map in SkyTeachActivity.mapVideoData; an empty map gives an empty
	 * list and 0 pages. Example: 23 items give ceil(2.3) = 3 pages with offsets 0, 10 and 20, the
	 * last holding 3 cells.
	 */
	private void initGridDatas(){
		// The list is reused across rebuilds, so old pages are dropped before new ones are added.
		if (!mListGridViews.isEmpty()) {
			mListGridViews.clear();
		}
		
		HashMap<String, HashMap<Integer,ArrayList<VideoData>>> mapVideoData = SkyTeachActivity.mapVideoData;
		HashMap<Integer,ArrayList<VideoData>> map_level = mapVideoData.get(video_type);
		if(map_level.isEmpty()){
			listGridDatas = new ArrayList<VideoData>();
		}else{
			listGridDatas = map_level.get(video_level);
		}
		pageCount = (int) Math.ceil(listGridDatas.size() * 1.0 / PAGE_SIZE);
		Log.d(TAG, "pagecount = " + pageCount);
		for (int i = 0; i < pageCount; i++)	{
			// 每个页面都是一个新的GridView实例
			GridView gv = new GridView(mContext);
			gv.setGravity(Gravity.CENTER);
			gv.setClickable(true);
			gv.setFocusable(true);
			
			// 调整以适配UI
			gv.setNumColumns(5);
			gv.setHorizontalSpacing(35);
			gv.setVerticalSpacing(22);
			gv.setColumnWidth(221);;
			// Each page shows the slice starting at its offset, e.g. page 2 starts at item 20.
			gv.setAdapter(pageGridAdapter(i * PAGE_SIZE));
			gv.setSelector(R.drawable.gridview_course_choose_selector);
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// arg3 is the item id, which is the index into listGridDatas.
					String text = listGridDatas.get((int) arg3).getText();
					int pic_id = listGridDatas.get((int) arg3).getPicId();
					// Level text is one-based: video_level 2 becomes "3".
					String level = Integer.toString(video_level + 1);
					// True means the same name was already in the list and nothing was added.
					boolean isAllContains = setTeachData(text, level, pic_id);
					// Refreshes the side list so a new entry appears at once.
					listViewAdapter.notifyDataSetChanged();
					if(isAllContains){
						Toast.makeText(MyApplication.mContext, mContext.getString(R.string.course_has_existed), Toast.LENGTH_SHORT).show();
					}
				}
				
			});
			mListGridViews.add(gv);
		}
		SkyViewPageAdapter pageAdapter = new SkyViewPageAdapter(mContext, mListGridViews);
		// A new adapter starts on page 0, so page is reset here; callers run setArrows afterwards
		// to match.
		page = 0;
		viewPagerVideo.setAdapter(pageAdapter);
	}

	/**
	 * A window onto gridViewAdapter shifted by offset. The count is min(10, size - offset), e.g. 3
	 * for size 23 and offset 20, and item ids are absolute indexes, which onItemClick uses to read
	 * listGridDatas.
	 */
	private BaseAdapter pageGridAdapter(final int offset) {
		return new BaseAdapter() {
			@Override
			public int getCount() {
				return Math.min(PAGE_SIZE, listGridDatas.size() - offset);
			}

			@Override
			public Object getItem(int position) {
				return gridViewAdapter.getItem(offset + position);
			}

			@Override
			public long getItemId(int position) {
				return offset + position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return gridViewAdapter.getView(offset + position, convertView, parent);
			}
		};
	}
	
	/**
	 * Attached to no view itself; the page adapters call it to bind a cell for an absolute
	 * position in listGridDatas.
	 */
	private BaseAdapter gridViewAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return listGridDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return listGridDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder;

			// 配置每个gridView的子项
			if (convertView == null) {

				holder = new Holder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.video_choose_grid_item, null);
				holder.img_bg = (ImageView) convertView.findViewById(R.id.img_course_gv_bg);
				holder.img_course = (ImageView) convertView.findViewById(R.id.img_course_gv_img);
				holder.tv_video_name = (AlwaysMarqueeTextView) convertView.findViewById(R.id.tv_video_name);
				convertView.setTag(holder);

			} else {
				// A recycled cell keeps its holder in the tag, so the child lookups run only once
				// per inflated cell.
				holder = (Holder) convertView.getTag();
			}
			Log.d(TAG, "text = "+listGridDatas.get(position).getText() +",picid = "+listGridDatas.get(position).getPicId());
			holder.img_course.setBackgroundResource(listGridDatas.get(position).getPicId());
			holder.tv_video_name.setText(listGridDatas.get(position).getText());
			holder.tv_video_name.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_MD);
			// Elevation is in pixels and lifts each cell so it casts a shadow.
			convertView.setElevation(15);
			return convertView;
		}

		class Holder {
			ImageView img_course;
			ImageView img_bg;
			AlwaysMarqueeTextView tv_video_name;
		};
	};
	
	
	/**
	 * Rows are the keys of SkyTeachActivity.videoData, mapped from position through
	 * keySet().toArray() on each call, so the row order is whatever the map's key set yields and
	 * notifyDataSetChanged must follow every put or remove.
	 */
	private BaseAdapter listViewAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return SkyTeachActivity.videoData.size();
		}

		@Override
		public Object getItem(int position) {
			return SkyTeachActivity.videoData.keySet().toArray()[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder;

			// 配置每个listView的子项
			if (convertView == null) {

				holder = new Holder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.course_choose_item, null);
				holder.textView = (AlwaysMarqueeTextView) convertView.findViewById(R.id.tv_course_choose_item);
				holder.imageButton = (Button) convertView.findViewById(R.id.btn_course_choose_item);
				convertView.setTag(holder);

			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.textView.setText((String)SkyTeachActivity.videoData.keySet().toArray()[position]);
			holder.textView.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
			// The listener is set again on each bind, so a recycled row deletes the key at its
			// current position; the key is looked up when the click happens.
			holder.imageButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SkyTeachActivity.videoData.remove((String)SkyTeachActivity.videoData.keySet().toArray()[position]);
					listViewAdapter.notifyDataSetChanged();
				}
			});
			
			return convertView;
		}

		class Holder {
			AlwaysMarqueeTextView textView;
			Button imageButton;
		};
	};
	
	/**
	 * With one page or none both arrows stay hidden. Otherwise the left arrow is hidden on the first page
	 * and the right arrow on the last. With 3 pages and page 1, both show.
	 */
	private void setArrows() {
		if(pageCount <= 1){
			video_arrow_left.setVisibility(View.INVISIBLE);
			video_arrow_right.setVisibility(View.INVISIBLE);
		}else if(page == 0){
			video_arrow_left.setVisibility(View.INVISIBLE);
			video_arrow_right.setVisibility(View.VISIBLE);
		}else if(page == pageCount-1){
			video_arrow_left.setVisibility(View.VISIBLE);
			video_arrow_right.setVisibility(View.INVISIBLE);
		}else{
			video_arrow_left.setVisibility(View.VISIBLE);
			video_arrow_right.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Adds an entry named text + "-" + level, e.g. "Jump-3", with the picture id, only when that
	 * name is absent; an existing entry is not overwritten.
	 */
	private Boolean setTeachData(String text,String level,int drawable_id) {
		Boolean isAllContains = true;
		String name = text + "-" + level;
		if(!SkyTeachActivity.videoData.containsKey(name)){
			VideoData videoData = new VideoData();
			videoData.setText(name);
			videoData.setPicId(drawable_id);
			SkyTeachActivity.videoData.put(name, videoData);
			isAllContains = false;
		}

		return isAllContains;
	}
	
	/**
	 * Only page selection matters: it keeps page in step for both swipes and arrow clicks, which
	 * change the page through setCurrentItem.
	 */
	class MyOnPageChanger implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {}

		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		public void onPageSelected(int arg0) {
			page = arg0;
			setArrows();
			Log.i(TAG,"当前在第"+page+"页");
		}
	}

	/**
	 * The type and level buttons anchor the flag image below and left-aligned with the clicked
	 * button, store the new type or level, rebuild the pages and update the arrows; the page
	 * arrows move the pager by one within bounds.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_choose_arrow_up:
			// Scrolls the side list 400 pixels up over 1000 ms; the down arrow does the same
			// downwards.
			listView.smoothScrollBy(-400, 1000);
			break;
		case R.id.video_choose_arrow_down:
			listView.smoothScrollBy(400, 1000);
			break;
		case R.id.btn_video_type_morning_exercises:
			RelativeLayout.LayoutParams params_morning = (RelativeLayout.LayoutParams) img_type_flag.getLayoutParams();
			
			// RelativeLayout keeps one anchor per rule verb, so these calls replace the previous
			// button's anchor.
			params_morning.addRule(RelativeLayout.BELOW,R.id.btn_video_type_morning_exercises);
			params_morning.addRule(RelativeLayout.ALIGN_LEFT,R.id.btn_video_type_morning_exercises);
			img_type_flag.setLayoutParams(params_morning);
			
			video_type = mContext.getString(R.string.video_type_morning_exercises);
			initGridDatas();
			setArrows();
			break;
		case R.id.btn_video_level_1:
			RelativeLayout.LayoutParams params_1 = (RelativeLayout.LayoutParams) img_level_flag.getLayoutParams();
			
			params_1.addRule(RelativeLayout.BELOW,R.id.btn_video_level_1);
			params_1.addRule(RelativeLayout.ALIGN_LEFT,R.id.btn_video_level_1);
			img_level_flag.setLayoutParams(params_1);
			video_level = 0;
			initGridDatas();
			setArrows();
			break;
		case R.id.btn_video_level_2:
			RelativeLayout.LayoutParams params_2 = (RelativeLayout.LayoutParams) img_level_flag.getLayoutParams();
			
			params_2.addRule(RelativeLayout.BELOW,R.id.btn_video_level_2);
			params_2.addRule(RelativeLayout.ALIGN_LEFT,R.id.btn_video_level_2);
			img_level_flag.setLayoutParams(params_2);
			video_level = 1;
			initGridDatas();
			setArrows();
			break;
		case R.id.btn_video_level_3:
			RelativeLayout.LayoutParams params_3 = (RelativeLayout.LayoutParams) img_level_flag.getLayoutParams();
			
			params_3.addRule(RelativeLayout.BELOW,R.id.btn_video_level_3);
			params_3.addRule(RelativeLayout.ALIGN_LEFT,R.id.btn_video_level_3);
			img_level_flag.setLayoutParams(params_3);
			video_level = 2;
			initGridDatas();
			setArrows();
			break;
		case R.id.btn_video_level_4:
			RelativeLayout.LayoutParams params_4 = (RelativeLayout.LayoutParams) img_level_flag.getLayoutParams();
			
			params_4.addRule(RelativeLayout.BELOW,R.id.btn_video_level_4);
			params_4.addRule(RelativeLayout.ALIGN_LEFT,R.id.btn_video_level_4);
			img_level_flag.setLayoutParams(params_4);
			video_level = 3;
			initGridDatas();
			setArrows();
			break;
		case R.id.btn_video_level_5:
			RelativeLayout.LayoutParams params_5 = (RelativeLayout.LayoutParams) img_level_flag.getLayoutParams();
			
			params_5.addRule(RelativeLayout.BELOW,R.id.btn_video_level_5);
			params_5.addRule(RelativeLayout.ALIGN_LEFT,R.id.btn_video_level_5);
			img_level_flag.setLayoutParams(params_5);
			video_level = 4;
			initGridDatas();
			setArrows();
			break;
		case R.id.btn_video_level_6:
			RelativeLayout.LayoutParams params_6 = (RelativeLayout.LayoutParams) img_level_flag.getLayoutParams();
			
			params_6.addRule(RelativeLayout.BELOW,R.id.btn_video_level_6);
			params_6.addRule(RelativeLayout.ALIGN_LEFT,R.id.btn_video_level_6);
			img_level_flag.setLayoutParams(params_6);
			video_level = 5;
			initGridDatas();
			setArrows();
			break;
		case R.id.video_arrow_left:
			int index_left = viewPagerVideo.getCurrentItem() -1;
			// On the first page the index is -1, so the click does nothing.
			if (index_left >= 0){
				viewPagerVideo.setCurrentItem(index_left);
			}
			Log.d(TAG, "arrow left onclick");
			break;
		case R.id.video_arrow_right:
			int index_right = viewPagerVideo.getCurrentItem() +1;
			// On the last page the index equals pageCount, so the click does nothing.
			if (index_right < pageCount){
				viewPagerVideo.setCurrentItem(index_right);
			}
			Log.d(TAG, "arrow right onclick");
			break;
		case R.id.btn_video_back:
			// The window is removed before the handler is told, so the handler runs with the
			// overlay gone.
			hidePopView();
			mHandler.sendEmptyMessage(0);
			break;
		default:
			break;
		}
	}

	/**
	 * Halves the bitmap, e.g. 1920x1080 to 960x540, then blurs it in place with radius 25, the
	 * highest ScriptIntrinsicBlur accepts; the drawable is stretched back over the layout.
	 */
	private Drawable blur(Bitmap bkg) {
		int scaleRatio = 2;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bkg, bkg.getWidth() / scaleRatio, bkg.getHeight() / scaleRatio, false);
        RenderScript rs = RenderScript.create(mContext);
        Allocation overlayAlloc = Allocation.createFromBitmap(rs, scaledBitmap);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, overlayAlloc.getElement());
        blur.setInput(overlayAlloc);
        blur.setRadius(25);
        // Input and output are the same allocation, so the blurred pixels overwrite the scaled
        // ones before copyTo writes them back into scaledBitmap.
        blur.forEach(overlayAlloc);
        overlayAlloc.copyTo(scaledBitmap);
        Drawable drawable = new BitmapDrawable(mContext.getResources(), scaledBitmap);
        // The RenderScript context is destroyed only after the pixels are copied out, since the
        // allocation belongs to it.
        rs.destroy();
        return drawable;
	}
}
