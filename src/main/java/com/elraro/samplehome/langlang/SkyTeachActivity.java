/*
 * Runs a paged grid screen for three kinds of content, chosen by `type`: courses (0), videos (1)
 * and reference material (2). Courses and reference material share the static `teachData` map, and
 * videos use `videoData`. Both maps are filled from SharedPreferences the first time they are
 * empty, sorted, and cut into GridViews of `PAGE_SIZE` items that a ViewPager shows. Tapping a
 * course either launches its installed app or installs its APK from external storage on a
 * `ThreadInstall` thread, which reports back through `mHandler`. Tapping a video builds a playlist
 * and opens the player, and a reference item opens `SkyJiaocanIndexActivity` with a resolved
 * folder. A `TEACH_DATA_REFRESH` message rebuilds the grids and saves the current map back to
 * preferences.
 */
package com.elraro.samplehome.langlang;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obbetia.langlang.MediaCenter.activity.VideoPalyerActivity;
import com.obbetia.langlang.MediaCenter.model.Videoinfo;
import com.elraro.samplehome.MyApplication;
import com.elraro.samplehome.R;
import com.elraro.samplehome.bean.CourseData;
import com.elraro.samplehome.bean.VideoData;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.base.BaseActivity;
import com.elraro.samplehome.ui.layer.SkyCourseGridViewAdapter;
import com.elraro.samplehome.ui.layer.SkyStatusBar;
import com.elraro.samplehome.ui.layer.SkyVideoGridViewAdapter;
import com.elraro.samplehome.ui.layer.SkyViewPageAdapter;
import com.elraro.samplehome.ui.view.AlwaysMarqueeTextView;
import com.elraro.samplehome.utils.LangLangUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * TargetApi only silences lint's new-API checks inside this class, for example on
 * `Context.getDrawable` in the dot code. It adds no runtime version check, so those calls still
 * need a device that supports them.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class SkyTeachActivity extends BaseActivity implements OnClickListener{

	private static final String TAG = "langlang";
	/**
	 * These name tables are static and are loaded from string-array resources only while they are
	 * still null. They therefore survive across activity instances in one process. `initData`
	 * reads `name_video` at indexes 0 to 17, so that resource must hold at least 18 entries.
	 */
	public static String[] name_teach = null;
	public static String[] name_video = null;
	public static String[] name_kinder = null;
	
	/**
	 * Maps course name to `CourseData` and keeps insertion order, and that order is the grid
	 * order: the item at grid position p on page n is entry n*PAGE_SIZE+p. When nothing is
	 * selected it holds a single placeholder under the key "empty", which opens the chooser when
	 * tapped.
	 */
	public static Map<String, CourseData> teachData = new LinkedHashMap<String, CourseData>();
	/**
	 * Maps video key to `VideoData` with the same ordering and "empty" placeholder rules as
	 * `teachData`. It is static, so its contents outlive this activity and are reused by the next
	 * instance instead of being reread from preferences.
	 */
	public static Map<String, VideoData> videoData = new LinkedHashMap<String, VideoData>();
	/**
	 * Items per grid page; the grids use 3 columns, so a page is two rows. The page count is
	 * ceil(size/6): 14 entries give 3 pages, and the last page holds 14-2*6 = 2 items.
	 */
	public static final int PAGE_SIZE = 6;
	/**
	 * Message codes for `mHandler`. `ThreadInstall` sends `INSTALL_FAILED` and `INSTALL_SUCCESS`,
	 * and `TEACH_DATA_REFRESH` makes the handler rebuild the grids and save the current map.
	 */
	public static final int INSTALL_FAILED = 1;
	public static final int INSTALL_SUCCESS = 2;
	public static final int TEACH_DATA_REFRESH = 0;
	
	public static int[] img_teach = {
		R.drawable.teach_course_drawing_reading3,R.drawable.teach_course_math3,R.drawable.teach_course_art_labour3,R.drawable.teach_course_structure2,
		R.drawable.teach_course_chinese_enlightenment3,R.drawable.teach_cource_music,R.drawable.teach_cource_art,R.drawable.teach_course_enlightenment_reading,
		R.drawable.teach_course_math,R.drawable.teach_course_structure1,R.drawable.teach_course_kindergarten_primary,R.drawable.teach_course_safety,
		R.drawable.teach_course_drawing_english,R.drawable.teach_course_art_labour2
	};
	
	public static int[] img_kinder = {
		R.drawable.teach_course_pinyin1,R.drawable.teach_course_pinyin2,R.drawable.teach_course_shizi1,
		R.drawable.teach_course_shizi2,R.drawable.teach_course_shuxue1,R.drawable.teach_course_shuxue2
	};
	
	
	/**
	 * Eighteen thumbnails paired by index with `name_video` in `initData`; entry k belongs to
	 * level k/3. For example, entry 7 is the second video of level 2.
	 */
	public static int[] img_video = {
		R.drawable.teach_video_xf_1,R.drawable.teach_video_zxd_1,
		R.drawable.teach_video_llq_1,R.drawable.teach_video_cc_2,
		R.drawable.teach_video_xh_2,R.drawable.teach_video_dwmf_2,
		R.drawable.teach_video_lg_3,R.drawable.teach_video_mzjs_3,
		R.drawable.teach_video_cd_3,R.drawable.teach_video_ts_4,
		R.drawable.teach_video_xq_4,R.drawable.teach_video_hlq_4,
		R.drawable.teach_video_lq_5,R.drawable.teach_video_sz_5,
		R.drawable.teach_video_wq_5,R.drawable.teach_video_s_6,
		R.drawable.teach_video_ws_6,R.drawable.teach_video_sjg_6,
	};
	
	
	public static int[] course_num = {
		R.drawable.course_num_1,R.drawable.course_num_2,R.drawable.course_num_3,
		R.drawable.course_num_4,R.drawable.course_num_5,R.drawable.course_num_6,
		R.drawable.course_num_7,R.drawable.course_num_8
	};
	
	public static int[] video_num = {
		R.drawable.video_num_1,R.drawable.video_num_2,R.drawable.video_num_3,
		R.drawable.video_num_4,R.drawable.video_num_5,R.drawable.video_num_6
	};
	
	public static int[] kingder_num = {
		R.drawable.kinder_py1,R.drawable.kinder_py2,R.drawable.kinder_sz1,
		R.drawable.kinder_sz2,R.drawable.kinder_sx1,R.drawable.kinder_sx2
	};
	
	/**
	 * Corner icons for levels 1 to 8, picked by `getCornerIconFromString` with index level-1.
	 */
	public static int[] level = {
		R.drawable.teach_level_1,R.drawable.teach_level_2,R.drawable.teach_level_3,
		R.drawable.teach_level_4,R.drawable.teach_level_5,R.drawable.teach_level_6,
		R.drawable.teach_level_7,R.drawable.teach_level_8
	};
	
	//播放列表
	public static ArrayList<Videoinfo> videoinfoList = new ArrayList<Videoinfo>();
	/**
	 * Maps a video type string to level (0 to 5) to that level's three `VideoData` items.
	 * `initData` recreates it on every `onCreate`, with the morning-exercise type as its only key.
	 */
	public static HashMap<String, HashMap<Integer,ArrayList<VideoData>>> mapVideoData = null;
	
	private ImageView back_btn;
	private ImageButton btn_course_choose;
	private LinearLayout round_list_teach;
	private ImageView img_arrow_left_teach;
	private ImageView img_arrow_right_teach;
	
	private LinearLayout layout_block_course;
	private LinearLayout layout_block_reference;
	private LinearLayout layout_block_video;
	
	private AlwaysMarqueeTextView tv_block_course;
	private AlwaysMarqueeTextView tv_block_reference;
	private AlwaysMarqueeTextView tv_block_video;
	
	private ImageView img_block_course;
	private ImageView img_block_reference;
	private ImageView img_block_video;
	
	
	private ViewPager mViewPager;
	private SkyViewPageAdapter mSkyViewPageAdapter = null;
	private List<GridView> mLists;
	
	private Context mContext;
	/**
	 * Index of the page the ViewPager is showing. It is updated by `MyOnPageChanger` and reset to
	 * 0 by `refreshGridData`, and tap handlers use it to turn a grid position into a map index.
	 */
	private int page = 0;
	private RelativeLayout mMainLayout=null;
	private SkyStatusBar mStatusBar=null;
	private SkyStatusData mStatusData=null;
	
	private SkyCourseChoose skyCourseChoose = null;
	private SkyVideoChoose skyVideoChoose = null;
	
	/**
	 * Number of grid pages for the current type. Because an empty map receives a placeholder
	 * before this is computed, it is at least 1 after `initCourseAndVideoData`.
	 */
	private int pageCount = 0;
	/**
	 * Previous page index, kept only so `onPageSelected` can shrink the dot that was big.
	 */
	private int old_index = 0;
	
	private  RelativeLayout shadow_teach_course = null;
	//类型0为课程学习，1为多媒体微课，2为教参
	private int type = 0;
	
	/**
	 * Course APKs are expected here as appName + ".apk". Both paths are fixed once when the class
	 * loads.
	 */
	private static String COURSE_PATH = Environment.getExternalStorageDirectory().getPath() + "/langlangjy/kejian/";
	private static String VIDEO_PATH = Environment.getExternalStorageDirectory().getPath() + "/langlangjy/shipinjx/zaocao/";
	private ThreadInstall threadInstall=null;
	/**
	 * Views of the grid item that is currently installing. The install UI methods look them up
	 * again after any grid rebuild, because the old item views are thrown away.
	 */
	private RelativeLayout rl_install = null; 
	private ImageView img_install_loading= null; 
	private ImageView img_install_unInstall= null; 
	
	/**
	 * The course being installed, set just before the install thread starts and cleared by the
	 * handler. While `isAppInstall` is true, a second install and the chooser button are both
	 * refused.
	 */
	private CourseData courseData_install = null;
	private boolean isAppInstall = false;
	
	/**
	 * This handler is created with the activity on the main thread, so the install thread's
	 * messages are handled on the UI thread where views and `teachData` may be touched. In the
	 * install cases the course is looked up again by name, so nothing is updated if the chooser
	 * removed it meanwhile.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TEACH_DATA_REFRESH:
				Log.d(TAG, "TEACH_DATA_REFRESH");
				// Rebuilds from the maps first and then persists them, so the saved data is the
				// sorted current map of whichever type is active.
				refreshGridData();
				writeDataToPreference();
				break;
			case INSTALL_FAILED:
				Log.d(TAG, "install failed");
				isAppInstall = false;
				if (courseData_install != null && (teachData.get(courseData_install.getCourseName()) != null)) {
					teachData.get(courseData_install.getCourseName()).setInstalled(false);
					installFailedDismissUi(0);
					// Saves only this one course's entry, which records its installed flag.
					writeCourseToPreference(teachData.get(courseData_install.getCourseName()));
					Toast.makeText(mContext, mContext.getString(R.string.course_app_install_failed), Toast.LENGTH_SHORT).show();
					courseData_install = null;
				} else {
					Log.d(TAG, "courseData_install  is null or data is remove");
					return;
				}
				break;
			case INSTALL_SUCCESS:
				Log.d(TAG, "install success");
				isAppInstall = false;
				if (courseData_install != null && (teachData.get(courseData_install.getCourseName()) != null)) {
					teachData.get(courseData_install.getCourseName()).setInstalled(true);
					installSuccessDismissUI(0);
					writeCourseToPreference(teachData.get(courseData_install.getCourseName()));
					Toast.makeText(mContext, mContext.getString(R.string.course_app_install_success), Toast.LENGTH_SHORT).show();
					courseData_install = null;
				} else {
					Log.d(TAG, "courseData_install  is null or data is remove");
					return;
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	
	 /**
	  * Finds the page whose adapter map holds the installing course, and the course's position
	  * inside that page from the key order. It then subtracts the grid's first visible position,
	  * because `getChildAt` only covers visible children: position 4 with first visible 0 gives
	  * child 4. If the item is not on screen, nothing is changed. Otherwise the loading animation
	  * restarts and the uninstall icon is hidden.
	  */
	 private void installingShowUi(int item_index) {
		GridView gv = null;
		int item_page_index = -1;
		for (int i = 0; i < mLists.size(); i++) {
			 SkyCourseGridViewAdapter adapter = (SkyCourseGridViewAdapter) mLists
					.get(i).getAdapter();
			 Map<String, CourseData> map = adapter.getArrayMap();
			 if (map.containsKey(courseData_install.getCourseName())) {
				 gv = mLists.get(i);
				 for (int j=0; j<map.size(); j++) {
					 if (((String)map.keySet().toArray()[j]).equalsIgnoreCase(courseData_install.getCourseName())) {
						 item_page_index = j;
						 break;
					 }
				 }
				 break;
			 } 
		 }
		 if (gv == null || item_page_index == -1) {
			 Log.d(TAG, "installingShowUi null == gv || item_page_index == -1");
			 return;
		 }
		 // A negative or too-large child index returns null, which the next check turns into an
		 // early return.
		 RelativeLayout itemView = (RelativeLayout)gv.getChildAt(item_page_index - gv.getFirstVisiblePosition());
		 if (itemView == null) {
			 Log.d(TAG, "installingShowUi null == arg1");
			 return;
		 } else {
			 rl_install = (RelativeLayout) itemView.findViewById(R.id.layout_teach_course_uninstall);
		     Log.d(TAG, "installingShowUi rl_install = " + rl_install);
		     img_install_loading = (ImageView) itemView.findViewById(R.id.img_teach_course_loading);
		     img_install_unInstall = (ImageView) itemView.findViewById(R.id.img_teach_course_uninstall);	
		     if(img_install_loading!=null){
				  showLoading(img_install_loading);
		     }
		     if(img_install_unInstall!=null){
				  img_install_unInstall.setVisibility(View.GONE);
		     }
		 }
		 
	}
	 
	 
	 
	/**
	 * Uses the same page and position lookup as `installingShowUi`. After a failed install it
	 * stops the loading animation and shows the uninstall icon again, so the tile looks
	 * installable for another try.
	 */
	private void installFailedDismissUi(int item_index) {
		GridView gv = null;
		int item_page_index = -1;
		for (int i = 0; i < mLists.size(); i++) {
			 SkyCourseGridViewAdapter adapter = (SkyCourseGridViewAdapter) mLists
					.get(i).getAdapter();
			 Map<String, CourseData> map = adapter.getArrayMap();
			 if (map.containsKey(courseData_install.getCourseName())) {
				 gv = mLists.get(i);
				 for (int j=0; j<map.size(); j++) {
					 if (((String)map.keySet().toArray()[j]).equalsIgnoreCase(courseData_install.getCourseName())) {
						 item_page_index = j;
						 break;
					 }
				 }
				 break;
			 } 
		 }
		 if (gv == null || item_page_index == -1) {
			 Log.d(TAG, "installFailedDismissUi null == gv || item_page_index == -1");
			 return;
		 }
		 RelativeLayout itemView = (RelativeLayout)gv.getChildAt(item_page_index - gv.getFirstVisiblePosition());
		 if (itemView == null) {
			 Log.d(TAG, "installingShowUi null == arg1");
			 return;
		 } else {
			 rl_install = (RelativeLayout) itemView.findViewById(R.id.layout_teach_course_uninstall);
		     Log.d(TAG, "installFailedDismissUi rl_install = " + rl_install);
		     img_install_loading = (ImageView) itemView.findViewById(R.id.img_teach_course_loading);
		     img_install_unInstall = (ImageView) itemView.findViewById(R.id.img_teach_course_uninstall);
		     if (img_install_loading!=null) {
		    	 dismissLoading(img_install_loading);
		     }
		     if (img_install_unInstall != null) {
		    	 img_install_unInstall.setVisibility(View.VISIBLE);
		     }
		 }
		
	}
		   
		   
	/**
	 * Uses the same page and position lookup as the other install UI methods. After a successful
	 * install it stops the animation and hides the whole uninstall overlay, so the tile shows as
	 * an installed course.
	 */
	private void installSuccessDismissUI(int item_index) {
		 GridView gv = null;
		 int item_page_index = -1;
		 for (int i = 0; i < mLists.size(); i++) {
			 SkyCourseGridViewAdapter adapter = (SkyCourseGridViewAdapter) mLists
					.get(i).getAdapter();
			 Map<String, CourseData> map = adapter.getArrayMap();
			 if (map.containsKey(courseData_install.getCourseName())) {
				 gv = mLists.get(i);
				 for (int j=0; j<map.size(); j++) {
					 if (((String)map.keySet().toArray()[j]).equalsIgnoreCase(courseData_install.getCourseName())) {
						 item_page_index = j;
						 break;
					 }
				 }
				 break;
			 } 
		 }
		 if (gv == null || item_page_index == -1) {
			 Log.d(TAG, "installSuccessDismissUI null == gv || item_page_index == -1");
			 return;
		 }
		 RelativeLayout itemView = (RelativeLayout)gv.getChildAt(item_page_index - gv.getFirstVisiblePosition());
		 if (itemView == null) {
			 Log.d(TAG, "installSuccessDismissUI null == arg1");
			 return;
		 } else {
			
			 rl_install = (RelativeLayout) itemView.findViewById(R.id.layout_teach_course_uninstall);
			 Log.d(TAG, "installSuccessDismissUI rl_install = " + rl_install);
		     img_install_loading = (ImageView) itemView.findViewById(R.id.img_teach_course_loading);
		     img_install_unInstall = (ImageView) itemView.findViewById(R.id.img_teach_course_uninstall);
		     if (img_install_loading != null) {
		    	 dismissLoading(img_install_loading);
		     }
		     if (rl_install != null) {
		    	 rl_install.setVisibility(View.GONE);
		     }
		 }
			
	}
		
	

	
	/**
	 * The root layout must exist before `initUI` and `addStatusBar` add views to it. `initData`
	 * must run before `initUI`, because the pager adapter receives `mLists` and the dots, shadows
	 * and arrows read `pageCount`. The two choosers get `mHandler`, so they can post messages back
	 * to this activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mMainLayout == null) {
			mMainLayout = new RelativeLayout(this);
		}
		this.setContentView(mMainLayout);
		mContext = this;
		
        initData();
		initUI();
		skyCourseChoose = new SkyCourseChoose(mContext, mHandler);
		skyVideoChoose = new SkyVideoChoose(mContext, mHandler);
	}
	
	@Override
	protected void onResume() {
		Log.d(TAG, "sky teach on resume");
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		Log.d(TAG, "sky teach on destroy");
		super.onDestroy();
		Log.v(TAG, "onDestroy unregister and remove statusbar");
		mStatusData.unRegisterReceiver();
		SkyStatusData.mStatusBar.remove(mStatusBar);
		mStatusData=null;
		mStatusBar=null;
	}
	
	/**
	 * Sizes come from `SkyLauncherActivity.calculateDiv` applied to a 1920-wide design. The 86 top
	 * margin leaves room for the 86-high status bar added by `addStatusBar`. The last five calls
	 * depend on `pageCount` and `page`, which `initData` has already set.
	 */
	private void initUI() {
		mMainLayout.setBackgroundColor(Color.parseColor("#5545ae"));
		RelativeLayout rl_center = (RelativeLayout)View.inflate(mContext, R.layout.teach_layout, null);
		LayoutParams layoutParams = new LayoutParams(SkyLauncherActivity.calculateDiv(1920),
				SkyLauncherActivity.calculateDiv(994));
		layoutParams.setMargins(0, SkyLauncherActivity.calculateDiv(86), 0, 0);
		rl_center.setLayoutParams(layoutParams);
		
		mViewPager = (ViewPager)rl_center.findViewById(R.id.view_pager);
		mViewPager.setOnPageChangeListener(new MyOnPageChanger());
		mSkyViewPageAdapter = new SkyViewPageAdapter(this, mLists);
		mViewPager.setAdapter(mSkyViewPageAdapter);
	
		mMainLayout.addView(rl_center);
		
		// Looked up on the activity instead of on `rl_center`; this works because `rl_center` has
		// already been added to the content view.
		back_btn = (ImageView)findViewById(R.id.back_icon);
		btn_course_choose = (ImageButton)rl_center.findViewById(R.id.btn_course_choose);
		round_list_teach = (LinearLayout) rl_center.findViewById(R.id.round_list_teach);
		back_btn.setOnClickListener(this);
		btn_course_choose.setOnClickListener(this);
		
		// arrows
		img_arrow_left_teach = (ImageView) rl_center.findViewById(R.id.img_arrow_left_teach);
		img_arrow_right_teach = (ImageView) rl_center.findViewById(R.id.img_arrow_right_teach);
		// Both arrows start hidden, and `setArrows` at the end of `initUI` sets their real state
		// from `pageCount`.
		img_arrow_left_teach.setVisibility(View.GONE);
		img_arrow_right_teach.setVisibility(View.GONE);
		img_arrow_left_teach.setOnClickListener(this);
		img_arrow_right_teach.setOnClickListener(this);
		
		//block views
		layout_block_course = (LinearLayout)rl_center.findViewById(R.id.layout_block_course);
		layout_block_reference = (LinearLayout)rl_center.findViewById(R.id.layout_block_reference);
		layout_block_video = (LinearLayout)rl_center.findViewById(R.id.layout_block_video);
		layout_block_course.setOnClickListener(this);
		layout_block_reference.setOnClickListener(this);
		layout_block_video.setOnClickListener(this);
		
		tv_block_course = (AlwaysMarqueeTextView)rl_center.findViewById(R.id.tv_block_course);
		tv_block_reference = (AlwaysMarqueeTextView)rl_center.findViewById(R.id.tv_block_reference);
		tv_block_video = (AlwaysMarqueeTextView)rl_center.findViewById(R.id.tv_block_video);
		img_block_course = (ImageView)rl_center.findViewById(R.id.img_block_course);
		img_block_reference = (ImageView)rl_center.findViewById(R.id.img_block_reference);
		img_block_video = (ImageView)rl_center.findViewById(R.id.img_block_video);
		
		tv_block_course.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		tv_block_reference.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		tv_block_video.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		
		// The course tab starts highlighted with size 28 against 25 for the others, matching the
		// default `type` 0. `onClick` keeps the same 28/25 split when tabs change.
		tv_block_course.setTextSize(28);
		tv_block_reference.setTextSize(25);
		tv_block_video.setTextSize(25);
		
		addStatusBar();
		addRounds();
		setCourseShadow();
		setArrows();
		setBtnCourseBg();
	}
	
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		// Read from resources only on the first creation in the process, because the arrays are
		// static.
		if (name_teach == null) {
			name_teach = mContext.getResources().getStringArray(R.array.teach_name);
		}
		
		if (name_video == null) {
			name_video = mContext.getResources().getStringArray(R.array.video_name);
			Log.d(TAG, "name video size = " + name_video.length);
		}
		
		if (name_kinder == null) {
			name_kinder = mContext.getResources().getStringArray(R.array.kinder_name);
		}
		
		// Builds 6 levels of 3 videos each; level j takes entries j*3 to j*3+2. For example, j=2
		// uses `name_video` and `img_video` at indexes 6, 7 and 8.
		mapVideoData = new HashMap<String, HashMap<Integer,ArrayList<VideoData>>>();
		String video_type = mContext.getString(R.string.video_type_morning_exercises);
		HashMap<Integer, ArrayList<VideoData>> mapLevel = new HashMap<Integer, ArrayList<VideoData>>();
		for (int j = 0; j< 6; j++) {
			ArrayList<VideoData> datas = new ArrayList<VideoData>();
			for (int m = 0; m < 3; m++) {
				VideoData data = new VideoData();
				data.setText(name_video[j*3 + m]);
				data.setPicId(img_video[j*3 + m]);
				datas.add(data);
			}
			mapLevel.put(j, datas);
		}
		mapVideoData.put(video_type, mapLevel);		
		
		// Saved data is loaded first, then each course's installed flag is checked against the
		// device, and only then are the grids built from the result.
		getDataFromPreference();
		refreshInatallApp();
	    initCourseAndVideoData();
	}
	
	
	/**
	 * 课程学习，多媒体微课，教参三种不同的数据
	 */
	private void initCourseAndVideoData() {
	    // The same list object is reused and emptied, and one GridView is added per page for the
	    // current type.
	    if (mLists == null) {
		    mLists = new ArrayList<GridView>();
	    } else if (!mLists.isEmpty()) {
	    	 mLists.clear();
	    }
	    
		// Courses and reference material both show `teachData` through the course adapter. The
		// adapter is given `type`, so it can tell the two apart.
		if ((type == 0) || (type ==2)) {
			// A placeholder with the "empty" picture keeps the map from being empty, so there is
			// always at least one page and one tappable tile that opens the chooser.
			if (teachData.size() == 0) { 
				CourseData empty_data = new CourseData();
				empty_data.setPicId(R.drawable.empty);
				teachData.put("empty", empty_data);
			}
			
			// Entries are sorted as a list and written back into the cleared LinkedHashMap, so
			// iteration order becomes the sorted order. The adapters and the page*PAGE_SIZE index
			// math rely on that order. The comparator is an inner class, so it needs a
			// `LangLangUtil` instance to be created.
			List<Map.Entry<String, CourseData>> list = new ArrayList<Map.Entry<String,CourseData>>(teachData.entrySet());
	        Collections.sort(list,(new LangLangUtil(mContext)).new CourseDataComparator());
	        teachData.clear();
	        for(Map.Entry<String, CourseData> map:list){
	        	teachData.put(map.getKey(), map.getValue());
	        }
	        
			// For example, 7 entries give ceil(1.17) = 2 pages, and 6 entries give exactly 1.
			pageCount = (int)Math.ceil(teachData.size() * 1.0 / PAGE_SIZE);
			Log.d(TAG, "pagecount = " + pageCount);
			for (int i=0; i<pageCount; i++) {
				GridView gv = new GridView(mContext);
				// Each page gets its own adapter built with its page index i, and that adapter
				// provides the page's tiles.
				gv.setAdapter(new SkyCourseGridViewAdapter(mContext, i, type));
				gv.setGravity(Gravity.CENTER);
				gv.setClickable(true);
				gv.setFocusable(true);
				gv.setNumColumns(3);
				gv.setHorizontalSpacing(110);
				gv.setVerticalSpacing(74);
				gv.setColumnWidth(316);
				gv.setOnItemClickListener(new OnItemClickListener() {
	
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// `arg2` is the position inside this page's grid, not an index into the
						// whole map.
						if (teachData == null || teachData.isEmpty()) {
							Log.d(TAG, "teach data is empty");
							return;
						}
						
						// The placeholder is only present when it is the sole entry, so it is
						// removed before the chooser opens. A snapshot of the current screen is
						// handed to the popup.
						if (teachData.keySet().toArray()[arg2].equals("empty")) {
							mMainLayout.buildDrawingCache();
							Bitmap bitmap=mMainLayout.getDrawingCache();
							teachData.remove("empty");
							skyCourseChoose.showPopView(bitmap);
							return;
						}
						
						//如果是课程学习
						if (type == 0) {
							// Turns the page position into a map index; on page 1, position 2
							// gives entry 1*6+2 = 8.
							final CourseData courseData = (CourseData) teachData.values().toArray()[page*PAGE_SIZE + arg2];
							// The flag set by `refreshInatallApp` can be stale, so the package
							// manager is asked again before launching. If the app has gone, a
							// toast is shown instead.
							if (courseData.isInstalled()) {
								boolean isInstalled = LangLangUtil.isAppInstalledM2(mContext, courseData.getPackageName());
								if (!isInstalled) {
									Log.d(TAG, "apk in not installed");
									Toast.makeText(mContext, mContext.getString(R.string.course_app_is_not_installed), Toast.LENGTH_SHORT).show();
									return;
								}
								MyApplication.startAppToPackageName(courseData.getPackageName(), "null");
							} else {
								Log.d(TAG, "isAppInstall = " + isAppInstall);
								// Only one install may run at a time; later taps just get the
								// "installing" toast.
								if (isAppInstall) {
									Log.d(TAG, "apk is installing");
									Toast.makeText(mContext, mContext.getString(R.string.course_app_installing), Toast.LENGTH_SHORT).show();
									return;
								}
								//判断安装的包名是否正确
								String appPath = COURSE_PATH + courseData.getAppName() + ".apk";
								Log.d(TAG, "app path = " + appPath);
								// Checks run in this order before anything starts: the APK exists,
								// at least 50 MiB of storage is free, and the APK's package
								// matches the course's expected package.
								boolean fileIsExists = LangLangUtil.judeFileExists(appPath);
								if (fileIsExists) {
									if (isSDcardNotEnough()) {
										Toast.makeText(mContext, mContext.getString(R.string.sdcard_space_not_enough), Toast.LENGTH_SHORT).show();
										return;
									}
									if (!judgeApkPackageName(appPath, courseData.getPackageName())) {
										Toast.makeText(mContext, mContext.getString(R.string.package_name_incorrect), Toast.LENGTH_SHORT).show();
										return;
									}
									// The flag and the course are set before the thread starts, so
									// the handler and `refreshGridData` can find this course while
									// it installs.
									isAppInstall = true;
									courseData_install = courseData;
									//显示安装动画
									rl_install = (RelativeLayout) arg1.findViewById(R.id.layout_teach_course_uninstall);
								    img_install_loading = (ImageView) arg1.findViewById(R.id.img_teach_course_loading);
								    img_install_unInstall = (ImageView) arg1.findViewById(R.id.img_teach_course_uninstall);	
								    rl_install.setVisibility(View.VISIBLE);
								    img_install_loading.setVisibility(View.VISIBLE);
								    img_install_unInstall.setVisibility(View.GONE);
								    showLoading(img_install_loading);
								    Log.d(TAG, "rl_install = " + rl_install.toString());
									
								    //安装
									threadInstall = new ThreadInstall(appPath, courseData);
									threadInstall.start();
									Toast.makeText(mContext, mContext.getString(R.string.course_app_installing), Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(mContext, mContext.getString(R.string.course_resource_not_existed), Toast.LENGTH_SHORT).show();
								}	
							}
						
						//如果是教参	
						} else if (type == 2) {
							// Reference folders are on external storage, so the tap is refused
							// with a toast unless it is mounted.
							boolean sdCardExist = Environment.getExternalStorageState().equals(
									android.os.Environment.MEDIA_MOUNTED);   
							if(sdCardExist)
							{
								Log.i("gene","arg2 = " + arg2);
								Log.i("gene","arg3 = " + arg3);
								Intent intenthanghai = new Intent();
								intenthanghai.setClass(SkyTeachActivity.this, SkyJiaocanIndexActivity.class);
								Log.i("gene","teachData.keyAt === " + teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]);
								
								
								String targetName = "逻辑数学2.0-3";
								boolean teststring = targetName.equals(teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]);
								Log.i("gene","teststring  =  " + teststring);
								// Returns a folder path relative to the external storage root, or
								// null. It shows its own toast when the folder is missing or
								// empty.
								String pathName = getJiaoCanPath(arg2);
								Log.i("gene","pathName == " + pathName);
								if(pathName != null)
								{
									Log.i("gene","startActivity ");
									// The extra holds the relative path from `getJiaoCanPath`, and
									// the course name is passed alongside it.
									intenthanghai.putExtra("absolute_path", pathName);
									intenthanghai.putExtra("course_name", (String)teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]);
									startActivity(intenthanghai);		
								}
							}
							else
							{
								Log.i("gene","sdDir is not exist");
								Toast.makeText(SkyTeachActivity.this, "请插入SD卡", Toast.LENGTH_SHORT).show();
							}
												
						}  
					}
				});
				mLists.add(gv);
			}
			
			//如果是多媒体微课
		} else if (type == 1) {
			// The local variable below hides the static field with the same name, so the map has
			// to be reached as `SkyTeachActivity.videoData`.
			if (videoData.size() == 0) { 
				VideoData videoData = new VideoData();
				SkyTeachActivity.videoData.put("empty", videoData);
			}
			List<Map.Entry<String, VideoData>> list = new ArrayList<Map.Entry<String,VideoData>>(videoData.entrySet());
            // Sorted and reinserted for the same reason as `teachData`: map order is grid order.
            Collections.sort(list,(new LangLangUtil(mContext)).new videoDataComparator());
	        videoData.clear();
	        for(Map.Entry<String, VideoData> map:list)
	        {
	        	videoData.put(map.getKey(), map.getValue());
	        }
            pageCount = (int)Math.ceil(videoData.size() * 1.0 / PAGE_SIZE);
			Log.d(TAG, "pagecount = " + pageCount);
			for (int i=0; i<pageCount; i++) {
				GridView gv = new GridView(mContext);
				gv.setAdapter(new SkyVideoGridViewAdapter(mContext, i));
				gv.setGravity(Gravity.CENTER);
				gv.setClickable(true);
				gv.setFocusable(true);
				gv.setNumColumns(3);
				// Video tiles use wider columns (366) with narrower spacing (38) than course
				// tiles.
				gv.setHorizontalSpacing(38);
				gv.setVerticalSpacing(74);
				gv.setColumnWidth(366);
				gv.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						if (videoData == null || videoData.isEmpty()) {
							Log.d(TAG, "video data is empty");
							return;
						}
						if (videoData.keySet().toArray()[arg2].equals("empty")) {
							mMainLayout.buildDrawingCache();
							Bitmap bitmap=mMainLayout.getDrawingCache();
							videoData.remove("empty");
							skyVideoChoose.showPopView(bitmap);
							return;
						}
						
						//点击item更换为播放视频页面
						VideoData vData = (VideoData) videoData.values().toArray()[page*PAGE_SIZE + arg2];
						boolean fileIsExists = LangLangUtil.judeDirExists(VIDEO_PATH);
						if (!fileIsExists) {
							Toast.makeText(mContext, mContext.getString(R.string.course_resource_not_existed), Toast.LENGTH_SHORT).show();
							return;
						}
						// Finds the file on storage whose name contains the part of the video text
						// before the first "-". If there is none, a toast is shown and nothing
						// plays.
						String fileName = getVideoName(VIDEO_PATH, vData.getText());
						Log.d(TAG, "contain name = " + vData.getText());
						Log.d(TAG, "video file name = " + fileName);
						if (fileName == null || fileName.isEmpty()) {
							Toast.makeText(mContext, mContext.getString(R.string.course_resource_not_existed), Toast.LENGTH_SHORT).show();
							return;	
						}
						// The playlist is rebuilt from every entry in `videoData` order, and
						// entries with no matching file are skipped. Playlist positions can
						// therefore differ from grid positions: with tiles A, B, C where B has no
						// file, the list is [A, C] and tapping C gives index 1.
						if (videoinfoList.size() != 0) {
							videoinfoList.clear();
						}
						Iterator<String> iterator = videoData.keySet().iterator();
						while (iterator.hasNext()) {
							 String key = iterator.next();
							 VideoData vData1 = videoData.get(key);
							 String SDcardVideoName=getVideoName(VIDEO_PATH,vData1.getText());
							 if (SDcardVideoName == null || SDcardVideoName.isEmpty()) {
								 continue;
							 }
							 Videoinfo videoinfo = new Videoinfo();
							 videoinfo.setname(SDcardVideoName);
							 videoinfo.setVideoPath(VIDEO_PATH+SDcardVideoName);
							 videoinfoList.add(videoinfo);
						}
						Log.i(TAG, "播放列表大小"+videoinfoList.size());
						Intent intent_video = new Intent();
						Bundle bundle = new Bundle();
						//查找选中在列表中的位置
						for (int i = 0; i < videoinfoList.size(); i++) {
							Log.d(TAG, "videoname = " + videoinfoList.get(i).getname());
							if (videoinfoList.get(i).getname().equalsIgnoreCase(fileName)) {
								intent_video.putExtra("index", i);
								bundle.putSerializable("video_info", videoinfoList.get(i));
								break;
							}
						} 
						intent_video.putExtras(bundle);
						intent_video.putExtra("type", "shipinjx");
						intent_video.setClass(mContext, VideoPalyerActivity.class);
						startActivity(intent_video);
					}
					
				});
				mLists.add(gv);
			}
		}
				
	}
	
	
	/**
	 * 设置btncourse的背景图
	 */
	private void setBtnCourseBg() {
		// Courses and reference material use the course chooser picture, and videos use the video
		// button picture.
		if (type == 0 || type ==2) {
			btn_course_choose.setBackgroundResource(R.drawable.course_choose);
		} else if (type == 1) {
			btn_course_choose.setBackgroundResource(R.drawable.btn_video);
		}
		
	}
	
	/**
	 * 状态栏
	 */
	private void addStatusBar() {
		// The bar is 86 design units high, matching the top margin of the centre layout. The
		// `SkyStatusData` created here has a receiver that `onDestroy` unregisters.
		mStatusBar = new SkyStatusBar(this, 54);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SkyLauncherActivity.calculateDiv(86));
		mStatusBar.setLayoutParams(params);
		if (mMainLayout == null) {
			mMainLayout = new RelativeLayout(this);
		}
		mMainLayout.addView(mStatusBar);
	    mStatusData=new SkyStatusData(mStatusBar, this);
	}
	
	/**
	 * 设置页数下面的小圆点，大圆点表示当前
	 */
	private void addRounds() {
		// Draws one dot per page, but only when there is more than one page. The first dot is big
		// because a rebuild always starts on page 0, and each later dot gets a 22-pixel left gap.
		// A dot's position among its siblings is its page, which its click listener uses to move
		// the pager.
		if (round_list_teach.getChildCount() > 0) {
			round_list_teach.removeAllViews();
		}
		if (pageCount > 1) {
			for (int i=0; i<pageCount; i++) {
				ImageView img = new ImageView(mContext);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				if (i == 0) {
					img.setImageDrawable(mContext.getDrawable(R.drawable.ellipse_big));
				} else {
					img.setImageDrawable(mContext.getDrawable(R.drawable.ellipse_small));
					params.setMargins(22, 0, 0, 0);
				}
				img.setLayoutParams(params);
				img.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int index = round_list_teach.indexOfChild(v);
						mViewPager.setCurrentItem(index, true);
					}
				});
				round_list_teach.addView(img);
			}
		}
	}
	
	/**
	 * 设置前页和后页箭头的显示与隐藏
	 */
	private void setArrows() {
		// Arrow states with 3 pages: page 0 shows only the right arrow, page 1 shows both, and
		// page 2 shows only the left arrow. A single page shows neither.
		if (pageCount == 1) {
			img_arrow_left_teach.setVisibility(View.GONE);
			img_arrow_right_teach.setVisibility(View.GONE);
		} else {
			if (page == 0) {
				img_arrow_left_teach.setVisibility(View.GONE);
				img_arrow_right_teach.setVisibility(View.VISIBLE);
			} else if (page == pageCount - 1) {
				img_arrow_left_teach.setVisibility(View.VISIBLE);
				img_arrow_right_teach.setVisibility(View.GONE);
			} else {
				img_arrow_left_teach.setVisibility(View.VISIBLE);
				img_arrow_right_teach.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Asks the package manager about every course's package and stores the answer in its installed
	 * flag, so flags loaded from preferences match the device.
	 */
	private void refreshInatallApp() {
		if (teachData == null || teachData.isEmpty()) {
			Log.d(TAG, "teach data is null or empty");
			return;
		}
		for (int i =0; i< teachData.size(); i++) {
			 boolean isInstall = LangLangUtil.isAppInstalledM2(mContext, ((CourseData)teachData.values().toArray()[i]).getPackageName());
			 ((CourseData)teachData.values().toArray()[i]).setInstalled(isInstall);
		}
	}
	

	/**
	 * Passes status bar commands straight to `mStatusData` and returns its reply. This needs
	 * `mStatusData`, which is set in `addStatusBar` and cleared in `onDestroy`.
	 */
	public byte[] onHandler(String fromtarget, String cmd, byte[] body)
	{
		return mStatusData.onHandler(fromtarget, cmd, body);
	}
	
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.back_icon:
			// Returns result code 0 with an intent naming the launcher activity, then closes this
			// screen.
			Intent intent = new Intent();
			intent.setClass(SkyTeachActivity.this, SkyLauncherActivity.class);
			setResult(0, intent);
			SkyTeachActivity.this.finish();
			break;
		case R.id.layout_block_course:
			layout_block_course.setBackgroundColor(Color.parseColor("#ff7e7c"));
			layout_block_reference.setBackgroundResource(0);
			layout_block_video.setBackgroundResource(0);       
			img_block_course.setBackgroundResource(R.drawable.cr_btn_select);
			img_block_reference.setBackgroundResource(R.drawable.cr_btn_normal);
			img_block_video.setBackgroundResource(R.drawable.cr_btn_normal);
			
			tv_block_course.setTextSize(28);
			tv_block_reference.setTextSize(25);
			tv_block_video.setTextSize(25);
			// The chooser is told the new type before the grids are rebuilt, and the chooser
			// button picture follows the type.
			type = 0;
			skyCourseChoose.setType(type);
			refreshGridData();
			setBtnCourseBg();
			break;
		case R.id.layout_block_reference:
			layout_block_course.setBackgroundResource(0);
			layout_block_reference.setBackgroundColor(Color.parseColor("#ff7e7c"));
			layout_block_video.setBackgroundResource(0);
			img_block_course.setBackgroundResource(R.drawable.cr_btn_normal);
			img_block_reference.setBackgroundResource(R.drawable.cr_btn_select);
			img_block_video.setBackgroundResource(R.drawable.cr_btn_normal);
			
			tv_block_course.setTextSize(25);
			tv_block_reference.setTextSize(28);
			tv_block_video.setTextSize(25);
			type = 2;
			skyCourseChoose.setType(type);
			refreshGridData();
			setBtnCourseBg();
			break;
		case R.id.layout_block_video:
			layout_block_course.setBackgroundResource(0);
			layout_block_reference.setBackgroundResource(0);
			layout_block_video.setBackgroundColor(Color.parseColor("#ff7e7c"));
			img_block_course.setBackgroundResource(R.drawable.cr_btn_normal);
			img_block_reference.setBackgroundResource(R.drawable.cr_btn_normal);
			img_block_video.setBackgroundResource(R.drawable.cr_btn_select);
			
			tv_block_course.setTextSize(25);
			tv_block_reference.setTextSize(25);
			tv_block_video.setTextSize(28);
			type = 1;
			skyCourseChoose.setType(type);
			refreshGridData();
			setBtnCourseBg();
			break;		
		case R.id.btn_course_choose:  
			// The chooser is refused during an install, since choosing could remove the installing
			// course from the map.
			if (isAppInstall) {
				Log.d(TAG, "apk is installing");
				Toast.makeText(mContext, mContext.getString(R.string.course_app_installing), Toast.LENGTH_SHORT).show();
				return;
			}
			mMainLayout.buildDrawingCache();
			Bitmap bitmap = mMainLayout.getDrawingCache();
			// Placeholders are dropped from both maps before the chooser opens, so what the
			// chooser works on holds only real entries.
			if (teachData.containsKey("empty")) {
				teachData.remove("empty");
			}
			if (videoData.containsKey("empty")) {
				videoData.remove("empty");
			}
			if (type == 0 || type ==2) {
				skyCourseChoose.showPopView(bitmap);
			} else if (type == 1) {
				skyVideoChoose.showPopView(bitmap);
			}
			break;
		case R.id.img_arrow_left_teach:
			// Each arrow moves one page within 0..pageCount-1. The pager then calls
			// `onPageSelected`, which updates `page`, the dots and the arrows.
			int index_left = mViewPager.getCurrentItem() - 1;
			if (index_left >= 0) {
				mViewPager.setCurrentItem(index_left);
			}
			Log.d(TAG, "arrow left onclick");
			break;
		case R.id.img_arrow_right_teach:
			int index_right = mViewPager.getCurrentItem() + 1;
			if (index_right < pageCount) {
				mViewPager.setCurrentItem(index_right);
			}
			Log.d(TAG, "arrow right onclick");
			break;
		default:
			break;
		}
			
	}
	

	/**
	 * 设置课程图标的阴影
	 */
	private void setCourseShadow() {
		
		// Removes the old shadow layer, if it was attached, and adds a fresh one for the current
		// type. Its children line up with the tiles, and only as many are shown as the current
		// page has items: with 14 entries on page 2, that is 14-2*6 = 2 shadows.
		if (shadow_teach_course != null && shadow_teach_course.getParent() != null) {
			mMainLayout.removeView(shadow_teach_course);
		}
		if (type == 0 || type ==2) {
			shadow_teach_course = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.shadow_teach_course_layout, null);	
		} else if (type == 1) {
			shadow_teach_course = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.shadow_teach_video_layout, null);
		}
		mMainLayout.addView(shadow_teach_course);
		
		int num = 0;
		if (type == 0 || type ==2) {
			if (page == pageCount - 1) {
				num = teachData.size() - page*PAGE_SIZE;
			} else {
				num = PAGE_SIZE;
			}	
		} else if (type == 1) {
			if (page == pageCount - 1) {
				num = videoData.size() - page*PAGE_SIZE;
			} else {
				num = PAGE_SIZE;
			}
		}
		
		Log.d(TAG, "item num = " + num);
		for (int i = 0; i< shadow_teach_course.getChildCount(); i++) {
			if (i < num) {
				shadow_teach_course.getChildAt(i).setVisibility(View.VISIBLE);
			} else {
				shadow_teach_course.getChildAt(i).setVisibility(View.GONE);
			}
		}
	}
	
	
	/**
	 * Reads the number after the first "-" in a course name and returns the matching level icon.
	 * For example, "X-3" gives `level[2]`. Numbers outside 1..8, or text that is not a number,
	 * give `level[0]`.
	 */
	public static int getCornerIconFromString(String data) {
		int index = -1;
		try{
			 index = Integer.parseInt(data.split("-")[1]);
			 if (index > 0 && index < 9) {
				 return level[index - 1];
			 }
		}catch(NumberFormatException e){
			e.printStackTrace();
			return level[0];
		}
		return level[0];
	}
	

	/**
	 * Rebuilds everything from the maps in order: installed flags, page grids, then a new pager
	 * adapter, because the GridViews were replaced. `page` is reset to 0 so the dots, shadows and
	 * arrows describe the first page.
	 */
	private void refreshGridData() {
			refreshInatallApp();
			initCourseAndVideoData();
			mSkyViewPageAdapter = new SkyViewPageAdapter(mContext, mLists);
			mViewPager.setAdapter(mSkyViewPageAdapter);
			mSkyViewPageAdapter.notifyDataSetChanged();
			page = 0;
			addRounds();
			setCourseShadow();
			setArrows();
			//如果类型是课程学习并且有正在安装的apk
			if ((type == 0) && isAppInstall && (courseData_install != null)) {
				 Log.d(TAG, "refreshGridData show loading");
		    	 // Waits 200 ms so the new grid has created its child views before
		    	 // `installingShowUi` looks them up with `getChildAt`. Only course tiles can show
		    	 // an install in progress.
		    	 mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						installingShowUi(0);
					}
				}, 200);
			}	
	}
	
	
	/**
	 * 写入单个课程数据到Preference 用json形式保存数据
	 */
	private void writeCourseToPreference(CourseData courseData) {
		Log.d(TAG, "writeCourseToPreference");
		SharedPreferences sharedPreferences= mContext.getSharedPreferences("langlang_course", mContext.MODE_PRIVATE);
		SharedPreferences.Editor editor= sharedPreferences.edit();
		String key = courseData.getCourseName();
		String json = JSON.toJSONString(courseData);
		editor.putString(key, json);
		editor.commit();
	}
	
	
    
    
    /**
     * 写入课程/视频数据到Preference 用json形式保存数据
     */
    private void writeDataToPreference() {
    	// Clears and rewrites the whole preference file for the current type only, so removed
    	// entries disappear from storage. Any placeholder present at that moment is saved too.
    	Log.d(TAG, "writeDataToPreference");
    	if ((type == 0 || type ==2)) {
    		SharedPreferences sharedPreferences= mContext.getSharedPreferences("langlang_course", mContext.MODE_PRIVATE);
    		SharedPreferences.Editor editor= sharedPreferences.edit();
    		editor.clear();
    		for (int i=0; i<teachData.size(); i++) {
        		String key = (String)teachData.keySet().toArray()[i];
        		String json = JSON.toJSONString(teachData.get(key));
        		editor.putString(key, json);
        	}
    		editor.commit();
    	} else if (type == 1) {
    		SharedPreferences sharedPreferences= mContext.getSharedPreferences("langlang_video", mContext.MODE_PRIVATE);
    		SharedPreferences.Editor editor= sharedPreferences.edit();
    		editor.clear();
    		Iterator<String> iterator = videoData.keySet().iterator();
			 while (iterator.hasNext()) {
				 String key = iterator.next();
				 String json = JSON.toJSONString(videoData.get(key));
				 editor.putString(key, json);
			 }
			editor.commit();
    	}
	}
    
    
    /**
     * 从preference中读取数据
     */
    private void getDataFromPreference() {
    	Log.d(TAG, "getDataFromPreference");
    	SharedPreferences sharedPreferences_course = mContext.getSharedPreferences("langlang_course", mContext.MODE_PRIVATE);
		Map<String, ?> map = sharedPreferences_course.getAll();
		if (teachData.isEmpty()) {
			Iterator<String> iterator = map.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				Object value = map.get(key);
				try {
					CourseData courseData = JSON.parseObject(value.toString(), CourseData.class);
					teachData.put(key, courseData);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
		
		SharedPreferences sharedPreferences_video = mContext.getSharedPreferences("langlang_video", mContext.MODE_PRIVATE);
		Map<String, ?> map_video = sharedPreferences_video.getAll();
		if (videoData.isEmpty()) {
			Iterator<String> iterator = map_video.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				Object value = map_video.get(key);
				try {
					VideoData vData = JSON.parseObject(value.toString(), VideoData.class);
					videoData.put(key, vData);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
    }
	
	/**
	 * Keeps `page` in step with the pager and moves the big dot from the old page to the new one.
	 * Shadows and arrows are then recalculated for the new page.
	 */
	class MyOnPageChanger implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		@Override
		public void onPageSelected(int arg0) {
			old_index = page;
			page = arg0;
			Log.i(TAG,"当前在第"+page+"页");
			((ImageView)round_list_teach.getChildAt(old_index)).setImageDrawable(mContext.getDrawable(R.drawable.ellipse_small));
			((ImageView)round_list_teach.getChildAt(page)).setImageDrawable(mContext.getDrawable(R.drawable.ellipse_big));
		     setCourseShadow();
			 setArrows();
		}
	}
	
	/**
	 * Runs `pm install` on the APK off the UI thread and treats it as successful only if its
	 * stderr contains no "Failure". On success it marks the course installed, records it in
	 * `MyApplication.listInstalledCourse` by package name, and sends the application handler a
	 * message with `what` 80 carrying the package name. Any exception counts as failure and sends
	 * `INSTALL_FAILED`.
	 */
	class ThreadInstall extends Thread {
		String path = null;
		CourseData courseData = null;
		 public ThreadInstall(String path, CourseData courseData) {
		    this.path = path;
		    this.courseData = courseData;
		}

		public void run() {
			Log.i(TAG, "install start");
			Boolean result = false;
			Process process = null;
			BufferedReader bufferedReader = null;
	        Log.d(TAG, "安装的apk文件的路径是" + path);
	        String command = "pm install -s " + path;
	        Log.d(TAG, "command = " + command);
			try {
				process = Runtime.getRuntime().exec(command);
				// Waits for `pm` to exit, then joins every stderr line into one string to search
				// for "Failure".
				process.waitFor();
				bufferedReader = new BufferedReader(
						new InputStreamReader(process.getErrorStream()));
				Log.d(TAG, "install log :" + bufferedReader.toString());
				String line = null;
				String msg = "";
				while ((line = bufferedReader.readLine()) != null) {
					msg = msg + line;
				}
				Log.d(TAG, "install msg is " + msg);
				if (!msg.contains("Failure")) {
					result = true;
				}
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			} finally {
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (IOException e) {
						Log.e(TAG, e.getMessage(), e);
					}
				}
				// The process is destroyed in every case, once its output has been read or an
				// exception has been caught.
				if (process != null) {
					process.destroy();
				}
			}

			if (result) {
				mHandler.sendEmptyMessage(INSTALL_SUCCESS);
				courseData.setInstalled(true);
				MyApplication.listInstalledCourse.put(courseData.getPackageName(), courseData);
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("package_name", courseData.getPackageName());
				msg.setData(bundle);
				msg.what = 80;
				MyApplication.getInstance().mHandler.sendMessage(msg);
			} else {
				mHandler.sendEmptyMessage(INSTALL_FAILED);
			}
			Log.d(TAG, "install end");
		}
	}
	

	
	/**
	 * The loaded animation is cast to `AnimationSet`, so `net_anim_loading` must have a set as its
	 * root element. The view is made visible before the animation is attached and started.
	 */
	public void showLoading(View loadview) {
		Log.d(TAG, "showLoading loadview = "  + loadview.toString());
		loadview.setVisibility(View.VISIBLE);
		AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(
				mContext, R.anim.net_anim_loading);
		loadview.setAnimation(animation);
		animation.start();
	}


	/**
	 * Hides the view and clears its animation only if one is attached.
	 */
	public void dismissLoading(View loadview) {
		Log.d(TAG, "dismissLoading loadview = "  + loadview.toString());
		loadview.setVisibility(View.GONE);
		Animation animation = loadview.getAnimation();
		if (animation != null) {
			loadview.clearAnimation();
		}
	}


    /**
     * Maps the selected course name, at page*PAGE_SIZE+arg2, to a reference folder under
     * langlangjy/jiaocan. Each family lists 8 names, and the match position j gives subfolder j+1;
     * for example, "绘本阅读3.0-5" gives langlangjy/jiaocan/yuedu2.0/5. A folder that exists and is
     * not empty is returned, otherwise a toast is shown and null returned. A name that matches no
     * family returns null with no toast.
     */
    private String getJiaoCanPath(int arg2) 
	{
		Log.i("gene","do getjiaocanpath");
		String pathName = null;
		String[] jiangoukecheng1 = {"建构式课程-1","建构式课程-2","建构式课程-3","建构式课程-4","建构式课程-5","建构式课程-6","建构式课程-7","建构式课程-8"};
		String[] jiangoukecheng2 = {"建构式课程2.0-1","建构式课程2.0-2","建构式课程2.0-3","建构式课程2.0-4","建构式课程2.0-5","建构式课程2.0-6","建构式课程2.0-7","建构式课程2.0-8"};
		String[] huibenyuedu = 	{"绘本阅读3.0-1","绘本阅读3.0-2","绘本阅读3.0-3","绘本阅读3.0-4","绘本阅读3.0-5","绘本阅读3.0-6","绘本阅读3.0-7","绘本阅读3.0-8"};
		String[] chuangyimeilao1 = {"创意美劳3.0-1","创意美劳3.0-2","创意美劳3.0-3","创意美劳3.0-4","创意美劳3.0-5","创意美劳3.0-6","创意美劳3.0-7","创意美劳3.0-8"};
		String[] chuangyimeilao2 = {"创意美劳2.0-1","创意美劳2.0-2","创意美劳2.0-3","创意美劳2.0-4","创意美劳2.0-5","创意美劳2.0-6","创意美劳2.0-7","创意美劳2.0-8"};
		String[] luojishuxue1 = {"逻辑数学-1","逻辑数学-2","逻辑数学-3","逻辑数学-4","逻辑数学-5","逻辑数学-6","逻辑数学-7","逻辑数学-8"};
		String[] luojishuxue2 = {"逻辑数学3.0-1","逻辑数学3.0-2","逻辑数学3.0-3","逻辑数学3.0-4","逻辑数学3.0-5","逻辑数学3.0-6","逻辑数学3.0-7","逻辑数学3.0-8"};
		String[] guoxueqimeng = {"国学启蒙3.0-1","国学启蒙3.0-2","国学启蒙3.0-3","国学启蒙3.0-4","国学启蒙3.0-5","国学启蒙3.0-6","国学启蒙3.0-7","国学启蒙3.0-8"};
		// For this family, positions 0 to 5 map to fixed folder names instead of numbered
		// subfolders.
		String[] youxiaoxianjie = {"幼小拼音-1","幼小拼音-2","幼小识字-1","幼小识字-2","幼小数学-1","幼小数学-2","幼小衔接-7","幼小衔接-8"};
		String[] anquanhuzhao = {"安全护照-1","安全护照-2","安全护照-3","安全护照-4","安全护照-5","安全护照-6","安全护照-7","安全护照-8"};
		String[] huibenyingyu = {"绘本英语-1" ,"绘本英语-2" ,"绘本英语-3" ,"绘本英语-4" ,"绘本英语-5" ,"绘本英语-6" ,"绘本英语-7" ,"绘本英语-8"};
		String[] qimengyuedu = new String[]{"启蒙阅读-1","启蒙阅读-2","启蒙阅读-3","启蒙阅读-4","启蒙阅读-5","启蒙阅读-6","启蒙阅读-7","启蒙阅读-8"};
		String[] yinyueqimeng = new String[]{"音乐启蒙-1","音乐启蒙-2","音乐启蒙-3","音乐启蒙-4","音乐启蒙-5","音乐启蒙-6","音乐启蒙-7","音乐启蒙-8"};
		String[] meishuqimeng = new String[]{"美术启蒙-1","美术启蒙-2","美术启蒙-3","美术启蒙-4","美术启蒙-5","美术启蒙-6","美术启蒙-7","美术启蒙-8"};
		// Every resolved folder is checked under the external storage root, but only the part
		// after the root is returned.
		String filePath = Environment.getExternalStorageDirectory().toString()+File.separator;
		String jiaocannamepath = null;
		
		
		// The first family that matches ends the loop, so each name resolves to at most one
		// folder.
		for(int j = 0;j < 8;j++)
		{
			if(jiangoukecheng1[j].equals(teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]))
			{
				
				jiaocannamepath = "langlangjy/jiaocan/jiangou1.0/"+(j+1);
				Log.i("gene", "jiaocannamepath = " + jiaocannamepath);
				File filecheck = new File(filePath + jiaocannamepath);
				Log.i("gene", "filecheck == " + filecheck);
				String[] fileSize = filecheck.list();
				
				if(filecheck.exists() && (fileSize.length != 0)) {
					Log.i("gene", "fileCheck.exists() == "+filecheck.exists());
					pathName = jiaocannamepath;
				} else {
					Toast.makeText(SkyTeachActivity.this, "建构式课程教参1.0-"+(j+1)+" 目录为空", Toast.LENGTH_SHORT).show();
					pathName = null;
				}
				break;
			}
			else if(jiangoukecheng2[j].equals(teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]))
			{
				
				
				jiaocannamepath = "langlangjy/jiaocan/jiangou2.0/"+(j+1);
				Log.i("gene", "jiaocannamepath = " +  jiaocannamepath);
				File filecheck = new File(filePath + jiaocannamepath);
				Log.i("gene", "filecheck == " + filecheck);
				String[] fileSize = filecheck.list();
				if(filecheck.exists() && (fileSize.length != 0)) {
					pathName = jiaocannamepath;
					Log.i("gene", "fileCheck.exists() == "+filecheck.exists());
				} else {
					Toast.makeText(SkyTeachActivity.this, "建构教参2.0-"+(j+1)+" 目录为空", Toast.LENGTH_SHORT).show();
					pathName = null;
				}
				break;
			}
			else if(huibenyuedu[j].equals(teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]))
			{
					
				jiaocannamepath = "langlangjy/jiaocan/yuedu2.0/"+(j+1);
				Log.i("gene", "jiaocannamepath = " +  jiaocannamepath);
				File filecheck = new File(filePath + jiaocannamepath);
				Log.i("gene", "filecheck == " + filecheck);
				
				String[] fileSize = filecheck.list();
				if(filecheck.exists() && (fileSize.length != 0)) {
					Log.i("gene", "fileCheck.exists() == "+filecheck.exists());
					pathName = jiaocannamepath;
				} else {
					Toast.makeText(SkyTeachActivity.this, "绘本阅读教参-"+(j+1)+" 目录为空", Toast.LENGTH_SHORT).show();
					pathName = null;
				}
				break;
			}
			else if(chuangyimeilao1[j].equals(teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]))
			{
			
				jiaocannamepath = "langlangjy/jiaocan/meilao3.0/"+(j+1);
				Log.i("gene", "jiaocannamepath = " + jiaocannamepath);
				File filecheck = new File(filePath + jiaocannamepath);
				Log.i("gene", "filecheck == " + filecheck);
				String[] fileSize = filecheck.list();
				if(filecheck.exists() && (fileSize.length != 0)) {
					Log.i("gene", "fileCheck.exists() == "+filecheck.exists());
					pathName = jiaocannamepath;
				} else {
					Toast.makeText(SkyTeachActivity.this, "创意美劳教参3.0-"+(j+1)+" 目录为空", Toast.LENGTH_SHORT).show();
					pathName = null;
				}
				break;
			}
			else if(chuangyimeilao2[j].equals(teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]))
			{
				Log.i("gene","meilao2.0,j = " + j);
				jiaocannamepath = "langlangjy/jiaocan/meilao2.0/"+(j+1);
				Log.i("gene", "jiaocannamepath = " + jiaocannamepath);
				File filecheck = new File(filePath + jiaocannamepath);
				Log.i("gene", "filecheck == " + filecheck);
				String[] fileSize = filecheck.list();
				if(filecheck.exists() && (fileSize.length != 0)) {
					Log.i("gene", "fileCheck.exists() == "+filecheck.exists());
					pathName = jiaocannamepath;
				} else {
					Toast.makeText(SkyTeachActivity.this, "创意美劳教参2.0-"+(j+1)+" 目录为空", Toast.LENGTH_SHORT).show();
					pathName = null;
				}
				break;
			}
			else if(luojishuxue1[j].equals(teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]))
			{
			
				jiaocannamepath = "langlangjy/jiaocan/shuxue1.0/" + (j+1);
				Log.i("gene", "jiaocannamepath = " + jiaocannamepath);
				File filecheck = new File(filePath + jiaocannamepath);
				Log.i("gene", "filecheck == " + filecheck);
				String[] fileSize = filecheck.list();
				Log.i("gene", "fileSize == " + (fileSize != null ? fileSize.length : 0));
				if(filecheck.exists() && (fileSize.length != 0)) {
					Log.i("gene", "fileCheck.exists() == "+filecheck.exists());
					pathName = jiaocannamepath;
				} else {
					Toast.makeText(SkyTeachActivity.this, "逻辑数学教参1.0-"+(j+1)+" 目录为空", Toast.LENGTH_SHORT).show();
					pathName = null;
				}
				break;
			}
			else if(luojishuxue2[j].equals(teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]))
			{
				Log.i("gene","shuxue2.0,j = " + j);
				jiaocannamepath = "langlangjy/jiaocan/shuxue2.0/"+(j+1);
				Log.i("gene", "jiaocannamepath = " + jiaocannamepath);
				File filecheck = new File(filePath + jiaocannamepath);
				Log.i("gene", "filecheck == " + filecheck);
				String[] fileSize = filecheck.list();
				if(filecheck.exists() && (fileSize.length != 0)) {
					Log.i("gene", "fileCheck.exists() == "+filecheck.exists());
					pathName = jiaocannamepath;
				} else {
					Toast.makeText(SkyTeachActivity.this, "逻辑数学教参3.0-"+(j+1)+" 目录为空", Toast.LENGTH_SHORT).show();
					pathName = null;
				}
				break;
			}	
			else if(guoxueqimeng[j].equals(teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]))
			{
				
				jiaocannamepath = "langlangjy/jiaocan/guoxue/"+(j+1);
				Log.i("gene", "jiaocannamepath = " + jiaocannamepath);
				File filecheck = new File(filePath + jiaocannamepath);
				Log.i("gene", "filecheck == " + filecheck);
				String[] fileSize = filecheck.list();
				if(filecheck.exists() && (fileSize.length != 0)) {
					Log.i("gene", "fileCheck.exists() == "+filecheck.exists());
					pathName = jiaocannamepath;
				} else {
					Toast.makeText(SkyTeachActivity.this, "国学启蒙教参-"+(j+1)+" 目录为空", Toast.LENGTH_SHORT).show();
					pathName = null;
				}
				break;
			}
			else if(youxiaoxianjie[j].equals(teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]))
			{
				String youxiaopath = null;
				if(j == 0)
				{
					youxiaopath = "pinys";
				}
				else if(j == 1)
				{
					youxiaopath = "pinyx";
				}
				else if(j == 2)
				{
					youxiaopath = "shizs";
				}
				else if(j == 3)
				{
					youxiaopath = "shizx";
				}
				else if(j == 4)
				{
					youxiaopath = "shuxs";
				}
				else if(j == 5)
				{
					youxiaopath = "shuxx";
				}
				
				jiaocannamepath = "langlangjy/jiaocan/youxiao/"+youxiaopath;
				Log.i("gene", "jiaocannamepath = " + jiaocannamepath);
				File filecheck = new File(filePath + jiaocannamepath);
				Log.i("gene", "filecheck == " + filecheck);
				String[] fileSize = filecheck.list();
				if(filecheck.exists() && (fileSize.length != 0)) {
					Log.i("gene", "fileCheck.exists() == "+filecheck.exists());
					pathName = jiaocannamepath;
				} else {
					Toast.makeText(SkyTeachActivity.this, teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]+" 目录为空", Toast.LENGTH_SHORT).show();
					pathName = null;
				}
				break;
			}
			else if(anquanhuzhao[j].equals(teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]))
			{
				jiaocannamepath = "langlangjy/jiaocan/anquan/"+(j+1);
				Log.i("gene", "jiaocannamepath = " + jiaocannamepath);
				File filecheck = new File(filePath + jiaocannamepath);
				Log.i("gene", "filecheck == " + filecheck);
				String[] fileSize = filecheck.list();
				if(filecheck.exists() && (fileSize.length!=0)) {
					Log.i("gene", "fileCheck.exists() == "+filecheck.exists());
					pathName = jiaocannamepath;
				} else {
					Toast.makeText(SkyTeachActivity.this, "安全护照教参-"+(j+1)+" 目录为空", Toast.LENGTH_SHORT).show();
					pathName = null;
				}
				break;
			}
			else if(huibenyingyu[j].equals(teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]))
			{
				jiaocannamepath = "langlangjy/jiaocan/yingyu/"+(j+1);
				Log.i("gene", "jiaocannamepath = " + jiaocannamepath);
				File filecheck = new File(filePath + jiaocannamepath);
				String[] fileSize = filecheck.list();
				Log.i("gene", "filecheck == " + filecheck);
				if(filecheck.exists() && (fileSize.length != 0)) {
					Log.i("gene", "fileCheck.exists() == "+filecheck.exists());
					pathName = jiaocannamepath;
				} else {
					Toast.makeText(SkyTeachActivity.this, "绘本英语教参-"+(j+1)+" 目录为空", Toast.LENGTH_SHORT).show();
					pathName = null;
				}
				break;
			}
			else if(qimengyuedu[j].equals(teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]))
			{		
				jiaocannamepath = "langlangjy/jiaocan/yuedu1.0/"+(j+1);
				Log.i("gene", "jiaocannamepath = " + jiaocannamepath);
				File filecheck = new File(filePath + jiaocannamepath);
				Log.i("gene", "filecheck == " + filecheck);
				String[] fileSize = filecheck.list();
				if(filecheck.exists() && (fileSize.length != 0)) {
					Log.i("gene", "fileCheck.exists() == "+filecheck.exists());
					pathName = jiaocannamepath;
				} else {
					Toast.makeText(SkyTeachActivity.this, "启蒙阅读教参-"+(j+1)+" 目录为空", Toast.LENGTH_SHORT).show();
					pathName = null;
				}
				break;
			}
			else if(yinyueqimeng[j].equals(teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]))
			{	
				jiaocannamepath = "langlangjy/jiaocan/yinyue/"+(j+1);
				Log.i("gene", "jiaocannamepath = " +  jiaocannamepath);
				File filecheck = new File(filePath + jiaocannamepath);
				Log.i("gene", "filecheck == " + filecheck);
				String[] fileSize = filecheck.list();
				if(filecheck.exists() && (fileSize.length != 0)) {
					Log.i("gene", "fileCheck.exists() == "+filecheck.exists());
					pathName = jiaocannamepath;
				} else {
					Toast.makeText(SkyTeachActivity.this, "音乐启蒙教参-"+(j+1)+" 目录为空", Toast.LENGTH_SHORT).show();
					pathName = null;
				}
				break;
			}
			else if(meishuqimeng[j].equals(teachData.keySet().toArray()[arg2 + page*PAGE_SIZE]))
			{		
				jiaocannamepath = "langlangjy/jiaocan/meishu/"+(j+1);
				Log.i("gene", "jiaocannamepath = " +  jiaocannamepath);
				File filecheck = new File(filePath + jiaocannamepath);
				Log.i("gene", "filecheck == " + filecheck);
				String[] fileSize = filecheck.list();
				if(filecheck.exists() && (fileSize.length != 0)) {
					Log.i("gene", "fileCheck.exists() == "+filecheck.exists());
					pathName = jiaocannamepath;
				} else {
					Toast.makeText(SkyTeachActivity.this, "美术启蒙教参-"+(j+1)+" 目录为空", Toast.LENGTH_SHORT).show();
					pathName = null;
				}
				break;
			}
			
		}
		return pathName;
	}
	
	
	
	/**
	  * 判断apk包名是否正确
	  * @param path
	  * apk的路径
	  * @param packageName
	  * 期望的包名
	  * @return
	  * true则正确，否则错误
	  */
	private boolean judgeApkPackageName(String path, String packageName) {
		boolean isCorrect = false;
		PackageManager pManager = mContext.getPackageManager();
		PackageInfo pInfo = pManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
		if (pInfo != null) {
			if (pInfo.packageName.equalsIgnoreCase(packageName)) {
				isCorrect = true;
			}
		}
		return isCorrect;
  }
	
	
	
	/**
	 * 静默安装
	 * @param path
	 */
	private void installAPKByPM(String path) {
		Log.i("langlang", "install start");
		Boolean result = false;
		Process process = null;
        BufferedReader bufferedReader = null;
        Log.d(TAG, "安装的apk文件的路径是" + path);
        String command = "pm install -s " + path;
        Log.d(TAG, "command = " + command);
		try {
			process = Runtime.getRuntime().exec(command);
			process.waitFor();
			bufferedReader = new BufferedReader(
					new InputStreamReader(process.getErrorStream()));
			Log.d(TAG, "install log :" + bufferedReader.toString());
			String line = null;
			String msg = "";
			while ((line = bufferedReader.readLine()) != null) {
				msg = msg + line;
			}
			Log.d(TAG, "install msg is " + msg);
			if (!msg.contains("Failure")) {
				result = true;
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
			
		}

		if (result) {
			mHandler.sendEmptyMessage(INSTALL_SUCCESS);
		} else {
			mHandler.sendEmptyMessage(INSTALL_FAILED);
		}
		Log.d(TAG, "install end");
	}
	
	
	
	
	
	/**
	 * 根据包含的字符获取文件名
	 * @param dirPath 文件夹的绝对路径
	 * @param text 取"-"前的部分作为包含的字符串
	 * @return
	 */
	private String getVideoName(String dirPath, String text) {
		String fileName = null;
		if (text == null || text.isEmpty()) {
			return fileName;
		}
		try {
			String containName = text.split("-")[0];
			File files[] = new File(dirPath).listFiles();
			for(int i =0; i < files.length; i++)
			{
				String tmp = files[i].getName();    
				if(tmp.contains(containName))
				{
					fileName = tmp;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileName;
	}
	
	
	/**
	 * Reports too little space when usable external storage is under 50*1024*1024 = 52,428,800
	 * bytes. The size is formatted only for the log.
	 */
	private boolean isSDcardNotEnough() {
		boolean isNotEnough = false; 
		//get sd card space
		File sdcard_filedir = Environment.getExternalStorageDirectory();
		long usableSpace = sdcard_filedir.getUsableSpace();
		String usableSpace_str = Formatter.formatFileSize(mContext, usableSpace);
		Log.d(TAG, "sd card space = " + usableSpace_str);
		if (usableSpace < (50 * 1024 * 1024)) {
			isNotEnough = true;
		}
		return isNotEnough;
	}
	
}
