/*
 * Shows a full-screen course picker as its own 1920x1080 window over a blurred copy of a bitmap
 * from the caller, and adds chosen courses to the shared SkyTeachActivity.teachData map. A grid
 * click picks a course and rebuilds the row of level buttons in setButtons. A level button calls
 * setTeachData, which inserts a CourseData only if that course name is absent. The list shows
 * teachData's keys. showPopView and hidePopView alternate, and the back button hides the window
 * and then sends message 0 to the constructor's handler.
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elraro.samplehome.MyApplication;
import com.elraro.samplehome.R;
import com.elraro.samplehome.bean.CourseData;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.view.AlwaysMarqueeTextView;
import com.elraro.samplehome.utils.LangLangUtil;

import java.util.ArrayList;

public class SkyCourseChoose implements View.OnClickListener{
	private final String TAG = "langlang";
	
	private WindowManager mWindowManager = null;
	private boolean isShown = false;
	private View mView = null;
	private ListView listView = null;
	private GridView gridView = null;
	private LinearLayout mainLayout = null;
	/**
	 * One flag per entry of SkyTeachActivity.name_teach, filled with false by the constructor and
	 * reset to false on every showPopView; get(i) in that loop relies on this size.
	 */
	private ArrayList<Boolean> listCourseSelected = new ArrayList<Boolean>();
	private Context mContext;
	private static SkyCourseChoose instance = null;
	private Handler mHandler = null;
	private Button btn_course_choose_back;
	private LinearLayout layout_btns_course_choose = null;
	private ImageButton btn_course_choose_arrow_down;
	private ImageButton btn_course_choose_arrow_up;
	private AlwaysMarqueeTextView tv_choosed_course_hint;
	private AlwaysMarqueeTextView tv_course_level_hint;
	private AlwaysMarqueeTextView tv_course_type_hint;
	private AlwaysMarqueeTextView tv_course_level;
	private AlwaysMarqueeTextView tv_course_type;
	private int type = 0;
	/**
	 * Grid position of the selected course, starting at 0; it picks the name and image tables used
	 * by setButtons and setTeachData, with 10 meaning the kindergarten tables.
	 */
	private int index_selected_course = 0;
	private int index_selected_video = 0;
	
	public SkyCourseChoose(Context context, Handler handler){
		mContext = context;
		mHandler = handler;
		for(int i=0; i<SkyTeachActivity.name_teach.length; i++){
			listCourseSelected.add(false);
		}
	}
	
	/**
	 * Values outside 0 to 2 fall back to 0, so setType(5) and setType(-1) both store 0.
	 */
	public void setType(int t){
		if(t < 0 || t > 2){
			t = 0;
		}
		
		type = t;
	}

	/**
	 * Show the popup view over a blurred copy of the given bitmap.
	 * @param bmp 
	 */
	public void showPopView(Bitmap bmp){
		// The guard keeps mainLayout from being passed to WindowManager.addView again while it is
		// still attached.
		if (isShown) {
			Log.i(TAG, "return cause already shown");
			return;
		}else{
			for(int i=0; i<SkyTeachActivity.name_teach.length; i++){
				if(listCourseSelected.get(i) == true){
					listCourseSelected.set(i, false);
				}
			}
		}

		isShown = true;
		Log.i(TAG, "showPopupWindow");
		
		mWindowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		
        // Configure the view's layout
		final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
	    params.type = WindowManager.LayoutParams.TYPE_PHONE;
	    params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
	    params.format = PixelFormat.TRANSLUCENT;
	    params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
	    // Fixed 1920x1080 window centred on screen, the same size as mainLayout below.
	    params.width = 1920;
	    params.height = 1080;
	    params.gravity = Gravity.CENTER;
	    
	    // The blurred background is computed only when mainLayout is created. Because hidePopView
	    // nulls mainLayout and mView, each show after a hide blurs the new bitmap and inflates a
	    // fresh view, while index_selected_course and btnNumFlag keep their last values.
	    if(mainLayout == null){
	    	mainLayout = new LinearLayout(mContext);
	    	final LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(1920, 1080);
	    	mainLayout.setBackground(blur(bmp));
	    	mainLayout.setLayoutParams(linearLayoutParams);
	    	
	    	mainLayout.setGravity(Gravity.CENTER);
	    	
	    }

	    if(mView == null){
	    	mView = setupView(mContext);
	    }
	    
		// A view can have only one parent, so mView is added only while it is unattached.
		if(mView.getParent() == null){
			mainLayout.addView(mView);
		}

		mWindowManager.addView(mainLayout, params);
	    Log.i(TAG, "add view");
	}
	
	/**
	 * Hide the view.
	 */
	public void hidePopView(){
		Log.i(TAG, "hide " + isShown  + ", " + mView);
		// Removes the window only if it was shown and is still attached; the references are then
		// dropped so the next showPopView rebuilds everything.
		if (isShown && (mainLayout != null) && (mainLayout.getParent() != null)) {
			Log.i(TAG, "hidePopView");
			mWindowManager.removeView(mainLayout);
			isShown = false;
			mView = null;
			mainLayout = null;
		}
	}
	
	/**
	 * Inflate the view from XML.
	 * 
	 * @param context
	 */
	private View setupView(Context context) {
		Log.i(TAG, "setUp view");
		View view = LayoutInflater.from(context).inflate(R.layout.course_choose_layout, null);

		gridView = (GridView) view.findViewById(R.id.grid_view_course_choose);
		gridView.setGravity(Gravity.CENTER);
		gridView.setClickable(true);
		gridView.setFocusable(true);
		gridView.setNumColumns(6); //设置每行列数
		gridView.setHorizontalSpacing(0); //设置水平间距
		gridView.setVerticalSpacing(0); //设置垂直间距
		// Six 210-pixel columns with no spacing give a 1260-pixel row.
		gridView.setColumnWidth(210);
		
		gridView.setAdapter(gridViewAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				ImageView img_bg = (ImageView) view
						.findViewById(R.id.img_course_gv_bg);
				Log.d(TAG, "img_bg Visible = " + img_bg.getVisibility());
				// These positions get the 8-button level row (btnNumFlag false), and every other
				// position gets the 6-button row. The flag is set before index_selected_course
				// changes, and setButtons at the end reads both.
				if (position == 0 || position == 1 || position == 2 || position == 5 || position == 6 || position == 13) {
					btnNumFlag = false;
				} else {
					btnNumFlag = true;
				}

				// A click on the already selected cell only toggles its highlight and keeps the
				// index, so a second click hides the highlight while the course stays selected.
				if (position == index_selected_course) {
					if (img_bg.getVisibility() == View.INVISIBLE){
						img_bg.setVisibility(View.VISIBLE);
					}else{
						img_bg.setVisibility(View.INVISIBLE);
					}
				}
				// 判断是否有元素已经被选中
				else if (index_selected_course >= 0
						&& index_selected_course < SkyTeachActivity.name_teach.length) {
					// The previous highlight is found with getChildAt, which indexes the grid's
					// currently attached children, and is hidden before the new cell is
					// highlighted.
					ImageView old_img_bg = (ImageView) parent.getChildAt(
							index_selected_course).findViewById(
							R.id.img_course_gv_bg);
					old_img_bg.setVisibility(View.INVISIBLE);
					img_bg.setVisibility(View.VISIBLE);
					index_selected_course = position;
				}

				setButtons();
			}
		});

		listView = (ListView) view.findViewById(R.id.listview_course_choose);
		listView.setAdapter(listViewAdapter);
		listView.setSelector(R.drawable.gridview_course_choose_selector);

		btn_course_choose_back = (Button) view.findViewById(R.id.btn_course_back);
		btn_course_choose_back.setOnClickListener(this);
		btn_course_choose_back.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
		
		btn_course_choose_arrow_down = (ImageButton) view.findViewById(R.id.course_choose_arrow_down);
		btn_course_choose_arrow_up = (ImageButton) view.findViewById(R.id.course_choose_arrow_up);
		btn_course_choose_arrow_up.setOnClickListener(this);
		btn_course_choose_arrow_down.setOnClickListener(this);
		
		tv_choosed_course_hint = (AlwaysMarqueeTextView) view.findViewById(R.id.tv_choosed_course_hint);
		tv_course_level = (AlwaysMarqueeTextView) view.findViewById(R.id.tv_course_level);
		tv_course_level_hint = (AlwaysMarqueeTextView) view.findViewById(R.id.tv_course_level_hint);
		tv_course_type = (AlwaysMarqueeTextView) view.findViewById(R.id.tv_course_type);
		tv_course_type_hint = (AlwaysMarqueeTextView) view.findViewById(R.id.tv_course_type_hint);

		tv_choosed_course_hint.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
		tv_course_level.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
		tv_course_level_hint.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		tv_course_type.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
		tv_course_type_hint.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		tv_course_type.setText(mContext.getString(R.string.course_type));
		tv_course_type_hint.setText(mContext.getString(R.string.course_type_hint));

		layout_btns_course_choose = (LinearLayout) view
				.findViewById(R.id.layout_btns_course_choose);
		// Builds the first level row from the current btnNumFlag and index_selected_course, before
		// any grid click.
		setButtons();

		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The up arrow scrolls the list 400 pixels forward and the down arrow 400 pixels back,
		// each over 1000 ms.
		case R.id.course_choose_arrow_up:
			listView.smoothScrollBy(400, 1000);

			break;
		case R.id.course_choose_arrow_down:
			listView.smoothScrollBy(-400, 1000);

			break;
		case R.id.btn_course_back:
			// The window is removed first, and only then is message 0 sent to the handler.
			hidePopView();
			mHandler.sendEmptyMessage(0);
			break;

		default:
			break;
		}
	}

	/**
	 * false selects the 8-button level row and true the 6-button row; only grid clicks write it.
	 */
	private boolean btnNumFlag = false;
	private BaseAdapter gridViewAdapter = new BaseAdapter() {

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder viewHolder = null;
			if (convertView == null) {
				viewHolder = new Holder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.course_grid_view_item, null);
				viewHolder.img_bg = ((ImageView) convertView
						.findViewById(R.id.img_course_gv_bg));
				viewHolder.img_course = ((ImageView) convertView
						.findViewById(R.id.img_course_gv_img));
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (Holder) convertView.getTag();
			}

			// Each cell's image comes from img_teach by position, and getCount uses the same
			// array, so positions stay in range.
			viewHolder.img_course.setBackgroundResource(SkyTeachActivity.img_teach[position]);

			convertView.setElevation(15F);

			return convertView;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return SkyTeachActivity.img_teach[position];
		}

		@Override
		public int getCount() {
			return SkyTeachActivity.img_teach.length;
		}

		class Holder {
			ImageView img_bg;
			ImageView img_course;
			AlwaysMarqueeTextView tv_video_name;
		}

	};

	private BaseAdapter listViewAdapter = new BaseAdapter() {

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder viewHolder = null;
			if (convertView == null) {
				viewHolder = new Holder();

				convertView = LayoutInflater.from(mContext).inflate(R.layout.course_choose_item, null);
				viewHolder.textView = ((AlwaysMarqueeTextView) convertView.findViewById(R.id.tv_course_choose_item));

				viewHolder.imageButton = (Button) convertView.findViewById(R.id.btn_course_choose_item);
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (Holder) convertView.getTag();
			}

			// Row text is the position-th key of teachData.keySet(), so rows follow the map's key
			// iteration order; getItem and the delete button index keys the same way.
			viewHolder.textView.setText((CharSequence)
					SkyTeachActivity.teachData.keySet().toArray()[position]);
			viewHolder.textView.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
			// The delete listener is set again on every bind, so a recycled row removes the key
			// for its current position. notifyDataSetChanged then makes getCount and the rows
			// match the smaller map.
			viewHolder.imageButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SkyTeachActivity.teachData.remove(SkyTeachActivity.teachData.keySet().toArray()[position]);
					listViewAdapter.notifyDataSetChanged();
				}
			});
			
			
			return convertView;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return SkyTeachActivity.teachData.keySet().toArray()[position];
		}

		@Override
		public int getCount() {
			return SkyTeachActivity.teachData.size();
		}

		class Holder {
			AlwaysMarqueeTextView textView;
			Button imageButton;
		}

	};

	/**
	 * Halves the bitmap in each dimension, e.g. 1920x1080 to 960x540, and blurs it with the
	 * RenderScript Gaussian intrinsic at its largest radius, 25. The result is wrapped as a
	 * drawable. As a background, the half-size bitmap is stretched back over the layout, so the
	 * blur spans about twice as many screen pixels.
	 */
	private Drawable blur(Bitmap bkg) {

		int scaleRatio = 2; // 缩放比例
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bkg, bkg.getWidth() / scaleRatio, bkg.getHeight() / scaleRatio, false); // 先缩放

		// ------------使用android提供的Render Script 实现高斯模糊------------
		RenderScript rs = RenderScript.create(mContext);
		// One allocation is both input and output, and copyTo writes the blurred pixels back into
		// scaledBitmap before it is wrapped.
		final Allocation overlayAlloc = Allocation.createFromBitmap(rs, scaledBitmap);
		ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, overlayAlloc.getElement());
		blur.setInput(overlayAlloc);

		// radius must be 0 < r <= 25
		blur.setRadius(25.0f); // 设置模糊因子
		blur.forEach(overlayAlloc); // 模糊处理
		// ------------使用android提供的Render Script 实现高斯模糊------------
		overlayAlloc.copyTo(scaledBitmap); // 重新赋值

		Drawable drawable = new BitmapDrawable(mContext.getResources(), scaledBitmap);

		// RenderScript is destroyed only after copyTo, so the drawable holds plain bitmap pixels.
		rs.destroy(); // 释放内存
		
		return drawable;
	}
	
	/**
	 * Rebuilds the level row from scratch. When btnNumFlag is false it adds 8 buttons of 134x73
	 * with course_num images. Otherwise it adds 6 buttons of 184x73 with kingder_num images for
	 * grid position 10 and video_num images for other positions. Every button but the first has a
	 * 28-pixel left margin, so the rows are 8*134+7*28 = 1268 and 6*184+5*28 = 1244 pixels wide.
	 */
	private void setButtons(){
		
		if(layout_btns_course_choose.getChildCount() > 0){
			layout_btns_course_choose.removeAllViews();
		}
		if (btnNumFlag == false) {
			for (int i = 0; i < 8; i++) {
				Button btn = new Button(mContext);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(134, 73);
				btn.setLayoutParams(lp);
				if (i > 0) {
					lp.setMargins(28, 0, 0, 0);
				}

				btn.setBackgroundResource(SkyTeachActivity.course_num[i]);

				btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Buttons go in loop order into an emptied layout, so the child index
						// equals the level index, e.g. the third button passes 2.
						int id_btn = layout_btns_course_choose.indexOfChild(v);

						// true means the course was already in teachData and nothing was added;
						// the list is refreshed either way.
						boolean isContain = setTeachData(id_btn);
						listViewAdapter.notifyDataSetChanged();
						if (isContain) {
							Toast.makeText(MyApplication.mContext,
									mContext.getString(R.string.course_has_existed),
									Toast.LENGTH_SHORT).show();
						}
					}
				});

				layout_btns_course_choose.addView(btn);

			}
		} else if (btnNumFlag == true) {
			for (int i = 0; i < 6; i++) {
				Button btn = new Button(mContext);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(184, 73);
				btn.setLayoutParams(lp);
				if (i > 0) {
					lp.setMargins(28, 0, 0, 0);
				}

				// Position 10 takes the kindergarten images, matching the name_kinder branch in
				// setTeachData.
				if (index_selected_course == 10) {
					btn.setBackgroundResource(SkyTeachActivity.kingder_num[i]);
				} else {
					btn.setBackgroundResource(SkyTeachActivity.video_num[i]);
				}

				btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int id_btn = layout_btns_course_choose.indexOfChild(v);


						boolean isContain = setTeachData(id_btn);
						listViewAdapter.notifyDataSetChanged();
						if (isContain) {
							Toast.makeText(MyApplication.mContext,
									mContext.getString(R.string.course_has_existed),
									Toast.LENGTH_SHORT).show();
						}
					}
				});

				layout_btns_course_choose.addView(btn);

			}
		}
	}
	
	/**
	 * Adds the course for the selected grid cell and level to teachData when it is missing and
	 * returns false. It returns true when the name already exists or index_selected_course is out
	 * of range. The package name is looked up by course name, and the app name by that package
	 * name.
	 */
	private Boolean setTeachData(int class_level){
		String name_course;
		String packageName;
		String appName;
		Boolean isAllContains = true;
		
		if (index_selected_course >= 0 && index_selected_course < SkyTeachActivity.name_teach.length) {
			if(index_selected_course == 10){  //幼教处理
				// Kindergarten courses are named straight from name_kinder by level and use the
				// per-level image from img_kinder.
				name_course = SkyTeachActivity.name_kinder[class_level];
				
				if(SkyTeachActivity.teachData.containsKey(name_course) == false){
					packageName = MyApplication.mapCouseNameAndPackageName.get(name_course);
					appName = MyApplication.mapAppNameAndPackageName.get(packageName);
					CourseData courseData = new CourseData();
					courseData.setCourseName(name_course);
					courseData.setPackageName(packageName);
					courseData.setAppName(appName);
					courseData.setInstalled(LangLangUtil.isAppInstalledM2(mContext, packageName));
					courseData.setPicId(SkyTeachActivity.img_kinder[class_level]);
					SkyTeachActivity.teachData.put(name_course, courseData);
					isAllContains = false;
					
					Log.d(TAG, "course data = " + JSON.toJSONString(courseData));
				}
			}else{
				// Other courses are named as the name_teach entry, a dash and class_level + 1, so
				// the first button gives the suffix -1; all levels share the grid cell's image.
				name_course = SkyTeachActivity.name_teach[index_selected_course] + "-" + (class_level + 1);
				
				if(SkyTeachActivity.teachData.containsKey(name_course) == false){
					packageName = MyApplication.mapCouseNameAndPackageName.get(name_course);
					appName = MyApplication.mapAppNameAndPackageName.get(packageName);
					CourseData courseData = new CourseData();
					courseData.setCourseName(name_course);
					courseData.setPackageName(packageName);
					courseData.setAppName(appName);
					courseData.setInstalled(LangLangUtil.isAppInstalledM2(mContext, packageName));
	
					courseData.setPicId(SkyTeachActivity.img_teach[index_selected_course]);
					
					SkyTeachActivity.teachData.put(name_course, courseData);
					isAllContains = false;
					
					Log.d(TAG, "course data = " + JSON.toJSONString(courseData));
				}
			}
		}
		
		return isAllContains;
		
	}
	
}
