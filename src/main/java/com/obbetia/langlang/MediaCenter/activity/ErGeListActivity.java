/*
 * Shows a paged grid of videos for one content category, picked by the int "Type" intent extra.
 * onCreate loads two fonts, works out a video folder, a picture folder and a title for that type
 * on external storage, binds the views, and then fills a videoAdapter from Util.GetVideoFile and
 * attaches it to the pager. The page counter and the previous/next arrows are refreshed after each
 * load and on every page change. For the KTV category, a switch button flips between two
 * subfolders and reloads. Tapping a grid item starts VideoPalyerActivity with the item's overall
 * list index. The loaded list is also kept in the public static videoinfoList.
 */
package com.obbetia.langlang.MediaCenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetia.langlang.MediaCenter.model.Videoinfo;
import com.obbetia.langlang.MediaCenter.model.videoAdapter;
import com.obbetia.langlang.MediaCenter.util.ConstantsUtil;
import com.obbetia.langlang.MediaCenter.util.Util;
import com.obbetia.langlang.MediaCenter.view.MyViewPager;
import com.obbetia.langlang.MediaCenter.view.myGridView;
import com.elraro.samplehome.R;

import java.util.ArrayList;

public class ErGeListActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private String TAG = "ErGeListActivity";
	private Context mContext;
	private MyViewPager myViewPager;
	private TextView tv_curPage, tv_totalPage, tv_title;
	private ImageView img_pre, img_next, img_back, img_switch;
	/**
	 * Folder scanned for videos. It stays null when no card is mounted or when Type matches no
	 * case, and the switch button rewrites it for the KTV category.
	 */
	private String vPath = null;
	/**
	 * Picture folder passed with vPath to Util.GetVideoFile; only initPath sets it.
	 */
	private String pPath = null;
	private String sdCardPath = null;
	private String titile_Name = null;
	private videoAdapter myVideoAdapter;
	/**
	 * Replaced on each initData call and, being static, shared by every instance of this activity.
	 */
	public static ArrayList<Videoinfo> videoinfoList;
	/**
	 * Category code from the "Type" intent extra, 0 when the extra is absent; it picks the
	 * folders, the title and whether the switch button is shown.
	 */
	private int Type = 0;
	/**
	 * 0 means the yuanchang subfolder is loaded and 1 means banzou; only onClick changes it.
	 */
	private int switchType = 0;
	/**
	 * Static, so each onCreate reloads both fonts from assets and overwrites them for all
	 * instances.
	 */
	public static Typeface Type_xihei_BD;
	public static Typeface Type_xihei_HV;

	ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Runs for swipes and for arrow scrolls alike, keeping the counter and arrows in step
			// with the page shown.
			updatePageNum();

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ergelist);
		mContext = getApplicationContext();
		Type = getIntent().getIntExtra("Type", 0);

		// Order matters: the fonts and title must exist before initView applies them, and initView
		// must find the pager and counters before initData fills and updates them.
		initTypeface();
		initPath();
		initView();
		initData();

	}

	private void initPath() {
		// Without a mounted card the paths and title stay null and only a toast is shown; onCreate
		// still goes on to run initView and initData.
		if (Util.checkSDCardExist()) {

			sdCardPath = Environment.getExternalStorageDirectory().toString();

			switch (Type) {
			case ConstantsUtil.ERGE_ENG:// 英文儿歌
				vPath = sdCardPath + "/langlangjy/erge/yingw/video";
				pPath = sdCardPath + "/langlangjy/erge/yingw/pictures";
				titile_Name = getResources().getString(R.string.erge_eng).toString();
				break;
			case ConstantsUtil.ERGE_CN:// 中文儿歌
				vPath = sdCardPath + "/langlangjy/erge/zhongw/video";
				pPath = sdCardPath + "/langlangjy/erge/zhongw/pictures";
				titile_Name = getResources().getString(R.string.erge_cn).toString();
				break;
			case ConstantsUtil.ERGE_JIERI:// 节日儿歌
				vPath = sdCardPath + "/langlangjy/erge/jier/video";
				pPath = sdCardPath + "/langlangjy/erge/jier/pictures";
				titile_Name = getResources().getString(R.string.erge_jieri).toString();
				break;
			case ConstantsUtil.ERGE_LVD:
				vPath = sdCardPath + "/langlangjy/erge/lvd/video";
				pPath = sdCardPath + "/langlangjy/erge/lvd/pictures";
				titile_Name = getResources().getString(R.string.erge_lvd).toString();
				break;
			case ConstantsUtil.ERGE_SANZI:// 三字儿歌
				vPath = sdCardPath + "/langlangjy/erge/sanz/video";
				pPath = sdCardPath + "/langlangjy/erge/sanz/pictures";
				titile_Name = getResources().getString(R.string.erge_sanzi).toString();
				break;
			case ConstantsUtil.ERGE_TPR:
				vPath = sdCardPath + "/langlangjy/erge/tpr/video";
				pPath = sdCardPath + "/langlangjy/erge/tpr/pictures";
				titile_Name = getResources().getString(R.string.erge_tpr).toString();
				break;
			case ConstantsUtil.ERGE_KTV:// ktv儿歌
				vPath = sdCardPath + "/langlangjy/erge/ktv/video";
				// KTV starts on the yuanchang subfolder, which matches the initial switchType of
				// 0.
				vPath += "/yuanchang";
				pPath = sdCardPath + "/langlangjy/erge/ktv/pictures";
				titile_Name = getResources().getString(R.string.erge_ktv).toString();
				break;
			case ConstantsUtil.GS_TH:// 童话故事
				vPath = sdCardPath + "/langlangjy/gushi/tonghua/video";
				pPath = sdCardPath + "/langlangjy/gushi/tonghua/pictures";
				titile_Name = getResources().getString(R.string.gs_tonghua).toString();
				break;
			case ConstantsUtil.GS_SH:// 神话故事
				vPath = sdCardPath + "/langlangjy/gushi/shenhua/video";
				pPath = sdCardPath + "/langlangjy/gushi/shenhua/pictures";
				titile_Name = getResources().getString(R.string.gs_shenhua).toString();
				break;
			case ConstantsUtil.GS_GX:// 国学
				vPath = sdCardPath + "/langlangjy/gushi/guoxue/video";
				pPath = sdCardPath + "/langlangjy/gushi/guoxue/pictures";
				titile_Name = getResources().getString(R.string.gs_guoxue).toString();
				break;
			case ConstantsUtil.GS_YY:
				vPath = sdCardPath + "/langlangjy/gushi/yuyan/video";
				pPath = sdCardPath + "/langlangjy/gushi/yuyan/pictures";
				titile_Name = getResources().getString(R.string.gs_yuyan).toString();
				break;
			case ConstantsUtil.GS_CY:// 成语
				vPath = sdCardPath + "/langlangjy/gushi/chengyu/video";
				pPath = sdCardPath + "/langlangjy/gushi/chengyu/pictures";
				titile_Name = getResources().getString(R.string.gs_chengyu).toString();
				break;
			case ConstantsUtil.GS_HB:// 绘本
				vPath = sdCardPath + "/langlangjy/gushi/huiben/video";
				pPath = sdCardPath + "/langlangjy/gushi/huiben/pictures";
				titile_Name = getResources().getString(R.string.gs_huiben).toString();
				break;
			}
		} else {
			Toast.makeText(mContext, getString(R.string.toast_sdCard).toString(), Toast.LENGTH_LONG)
					.show();
		}
	}

	public void initTypeface() {
		AssetManager mgr = getAssets();
		Type_xihei_BD = Typeface.createFromAsset(mgr, "fonts/ARUDJingXiHeiE1G30_BD.TTC");
		Type_xihei_HV = Typeface.createFromAsset(mgr, "fonts/ARUDJingXiHeiE1G30_HV.TTC");
	}

	private void initView() {

		img_back = (ImageView) findViewById(R.id.back_ergelist);
		img_back.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.titlename_ergelist);
		// A null title, from a missing card or an unknown Type, leaves whatever text the layout
		// gives the title view.
		if (titile_Name != null) {
			tv_title.setText(titile_Name);
		}
		tv_title.setTypeface(Type_xihei_HV);

		tv_curPage = (TextView) findViewById(R.id.cur_page);
		tv_totalPage = (TextView) findViewById(R.id.total_page);
		tv_totalPage.setTypeface(Type_xihei_HV);
		tv_curPage.setTypeface(Type_xihei_HV);

		img_pre = (ImageView) findViewById(R.id.pre_left);
		img_pre.setOnClickListener(this);
		img_next = (ImageView) findViewById(R.id.next_right);
		img_next.setOnClickListener(this);

		img_switch = (ImageView) findViewById(R.id.erge_switch);
		img_switch.setOnClickListener(this);
		// 原唱/伴奏切换只用于ktv儿歌
		if (Type == ConstantsUtil.ERGE_KTV) {
			img_switch.setVisibility(View.VISIBLE);
		}

		myViewPager = (MyViewPager) findViewById(R.id.myViewpage);

	}

	private void initData() {
		// A fresh adapter is built on every call, so a vocal/backing switch starts from an empty
		// item list rather than the previous one.
		myVideoAdapter = new videoAdapter(mContext);
		videoinfoList = new ArrayList<Videoinfo>();
		videoinfoList = Util.GetVideoFile(vPath, pPath);
		// If no files were found, the adapter stays empty but is still attached, so the counter
		// shows page 0.
		if (videoinfoList.size() > 0) {
			// Emptying first keeps each entry once even if the adapter already held items; the
			// loop then appends them in the order GetVideoFile returned.
			if (myVideoAdapter.getVideoArryList().size() > 0) {
				myVideoAdapter.getVideoArryList().clear();
			}
			for (int i = 0; i < videoinfoList.size(); i++) {

				myVideoAdapter.getVideoArryList().add(videoinfoList.get(i));
			}
			myVideoAdapter.notifyDataSetChanged();
		}

		// The second argument is the grid's spacing type, not a page: on a vocal/backing reload the
		// pager keeps its page, or goes to the new last page.
		myViewPager.setAdapter(myVideoAdapter, 0);
		// Called after setAdapter so the page count and current item reflect the newly loaded
		// list.
		updatePageNum(); // 更新页码
		myViewPager.setOnItemClickListener(this);
		// The item listener is registered on both the pager and its adapter; onItemClick then
		// filters by the grid's view id.
		myViewPager.getAdapter().setOnItemClickListener(this);
		myViewPager.setOnPageChangeListener(mOnPageChangeListener);

	}

	/**
	 * Shows a 1-based page number. For 3 pages, item 0 shows 1 with only the next arrow, item 1
	 * shows 2 with both arrows, and item 2 shows 3 with only the previous arrow.
	 */
	private void updatePageNum() {
		int totalItem = myVideoAdapter.getVideoArryList().size();
		int totalPage = myVideoAdapter.getPageCount();
		int curPage = 0;
		// An empty list forces page 0, which also hides the previous arrow.
		if (totalItem == 0)
			curPage = 0;
		else
			curPage = myViewPager.getCurrentItem() + 1;

		tv_totalPage.setText(Integer.toString(totalPage));
		tv_curPage.setText(Integer.toString(curPage));

		if (curPage > 1) {
			img_pre.setVisibility(View.VISIBLE);
		} else {
			img_pre.setVisibility(View.GONE);
		}

		// Next is shown only while a later page exists; a single page hides both arrows.
		if (totalPage > 1 && curPage < totalPage) {
			img_next.setVisibility(View.VISIBLE);
		} else {
			img_next.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.erge_switch:
			// Each branch rebuilds vPath from sdCardPath instead of appending, so repeated toggles
			// never stack subfolder names; the icon shows the mode now loaded.
			if (switchType == 0) {
				vPath = sdCardPath + "/langlangjy/erge/ktv/video";
				vPath += "/banzou";
				switchType = 1;
				img_switch.setImageResource(R.drawable.icon_banzou);
				// Reloads the list from the other subfolder and re-attaches a new adapter.
				initData();
			} else {
				vPath = sdCardPath + "/langlangjy/erge/ktv/video";
				vPath += "/yuanchang";
				switchType = 0;
				img_switch.setImageResource(R.drawable.icon_yuanch);
				initData();
			}
			break;
		case R.id.pre_left:
			// Moving the pager fires onPageSelected, which refreshes the counter and arrows.
			myViewPager.arrowScroll(View.FOCUS_BACKWARD);
			break;
		case R.id.next_right:
			myViewPager.arrowScroll(View.FOCUS_FORWARD);
			break;
		case R.id.back_ergelist:
			finish();
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int viewId = parent.getId();
		Log.i(TAG, "lhy onItemClick");
		switch (viewId) {
		// Only clicks from grids with this id open the player; all others are ignored.
		case R.id.my_gridview:
			myGridView gridVeiw = (myGridView) parent;
			int pageNum = gridVeiw.getPageNum();
			// Converts a position within the clicked page to an index in the whole list. If
			// getPageSize() returned 6, position 2 on page 1 would give 1*6+2 = 8.
			int index = pageNum * myVideoAdapter.getPageSize() + position;
			Log.i(TAG, "index=" + index);
			Intent intent = new Intent();
			intent.setClass(mContext, VideoPalyerActivity.class);
			// The player receives the fixed category string "erge" and the list index, not a file
			// path.
			intent.putExtra("type", "erge");
			intent.putExtra("index", index);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
}
