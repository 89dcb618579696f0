/*
 * Shows the table of contents of one course level as pages of a four-column grid, and opens the
 * player for the chosen entry. onCreate reads the path and the name-level extras. initData fills
 * the static datas map from a bundled text asset through getContentAndIndex and builds one
 * GridView per 20 entries. initUI hands those grids to a ViewPager and adds a status bar and one
 * dot per page. A click turns its page and cell into a position in datas, read in insertion order
 * by getNkey and getNvalue, so currentPage must track the shown page.
 */
package com.elraro.samplehome.langlang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elraro.samplehome.R;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.base.BaseActivity;
import com.elraro.samplehome.ui.layer.JiaocanIndexGridViewAdapter;
import com.elraro.samplehome.ui.layer.SkyStatusBar;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SkyJiaocanIndexActivity extends BaseActivity {
	private static final String TAG = "SkyJiaocanIndexActivity";
	public static SkyJiaocanIndexActivity Instance = null;
	public static final int UPDATE_APP_MESSAGE = 0x13;

	private RelativeLayout mMainLayout = null;
	private Context mContext = null;
	private SkyStatusBar mStatusBar = null;
	private SkyStatusData mStatusData = null;

	/**
	 * Static, so getNkey and getNvalue (and any other class) read the entries of the level loaded
	 * last. Keys are entry titles and values the numbers parsed after the ellipsis, kept in file
	 * order.
	 */
	public static LinkedHashMap<String, Integer> datas = new LinkedHashMap<String, Integer>();

	/**
	 * Also the stride that turns a page and cell into a map position: page 2, cell 3 is position
	 * 43.
	 */
	public static final int PAGE_SIZE = 20; // 每页显示的数量
	/**
	 * Pages needed for datas, rounded up. It is static, so it holds the value computed by the most
	 * recent instance.
	 */
	private static int PageCount = 0;
	private ViewPager mViewPager; // viewPager对象
	private List<GridView> mLists;// 存放每页数据的集合
	private ViewPageAdapter mSkyViewPageAdapter = null;
	private JiaocanIndexGridViewAdapter mAdapter = null;
	private List<JiaocanIndexGridViewAdapter> mAdapterList = new ArrayList<JiaocanIndexGridViewAdapter>();
	/**
	 * Page shown by the ViewPager, kept up to date by MyOnPageChangeListener; old_page is the page
	 * before it and is used only to shrink that page's dot.
	 */
	private int currentPage = 0;
	private int old_page = 0;
	private ImageView back_btn;
	private LinearLayout mRoundLayout2;
	private TextView page_name;
	private String namePath = "";
	private String course_name = "";
	private String course_level = "";

	/**
	 * course_name must hold at least one '-': the first part becomes the name and the second the
	 * level, so "Math-2" gives "Math" and "2". initData must run before initUI, because initUI
	 * hands mLists to the pager adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Instance = this;
		mContext = this;
		setContentView(R.layout.jiaocanindex_activity);
		mMainLayout = (RelativeLayout) findViewById(R.id.jiaocanindex);
		Intent intent = getIntent();
		namePath = intent.getStringExtra("absolute_path");
		String[] s = intent.getStringExtra("course_name").split("-");
		course_name = s[0];
		course_level = s[1];
		initData();
		initUI();
	}

	private void initUI() {
		mMainLayout.setBackgroundColor(Color.parseColor("#5545ae"));
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		mSkyViewPageAdapter = new ViewPageAdapter(this, mLists);
		mViewPager.setAdapter(mSkyViewPageAdapter);
		mRoundLayout2 = (LinearLayout) findViewById(R.id.round_layout_2);
		addStatusBar();
		addRounds();

		page_name = (TextView) findViewById(R.id.tittle);
		page_name.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
		page_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);

		page_name.setText(course_name + " 级别" + course_level);

		back_btn = (ImageView) findViewById(R.id.back_icon);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SkyJiaocanIndexActivity.this, SkyTeachActivity.class);
				SkyJiaocanIndexActivity.this.setResult(0, intent);
				SkyJiaocanIndexActivity.this.finish();
			}
		});
	}

	private void initData() {
		for (int i = 0; i < 50; i++) {
			datas.put("前言跑马灯跑马灯1111111111111 " + i, i + 1);
		}
		// Replaces the map with the parsed entries, so only the asset contents decide the page
		// count.
		datas = getContentAndIndex(namePath);

		// Ceiling division: 45 entries give 45 / 20 = 2 with remainder 5, so 3 pages; 40 entries
		// give exactly 2; an empty map gives 0 pages and no grids.
		if (datas.size() % PAGE_SIZE == 0) {
			PageCount = datas.size() / PAGE_SIZE;
		} else {
			PageCount = datas.size() / PAGE_SIZE + 1;
		}
		Log.v(TAG, "init Data datas.size()  = " + datas.size() + " PageCount = " + PageCount);
		mLists = new ArrayList<GridView>();
		JiaocanIndexGridViewAdapter tempAdapter = null;

		for (int i = 0; i < PageCount; i++) {
			tempAdapter = new JiaocanIndexGridViewAdapter(this, i);
			mAdapterList.add(tempAdapter);
			GridView gv = new GridView(this);
			gv.setAdapter(tempAdapter);
			gv.setGravity(Gravity.FILL);
			gv.setClickable(true);
			gv.setFocusable(true);
			gv.setNumColumns(4);
			gv.setHorizontalSpacing(44);
			gv.setVerticalSpacing(50);
			gv.setColumnWidth(380);

			Log.v(TAG, "add grid view i =" + i);
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// arg2 is the cell within the page, so the map position is currentPage *
					// PAGE_SIZE + arg2: on page 1, cell 4 gives position 24. The title is only
					// logged; the number, made 0-based, goes to the player as jiaocan_index.
					String index_name = getNkey(currentPage * PAGE_SIZE + arg2);
					int index = getNvalue(currentPage * PAGE_SIZE + arg2) - 1;

					Intent i = new Intent();
					i.setClass(SkyJiaocanIndexActivity.this,
							SkyJiaoCanPlayActivity.class);
					i.putExtra("absolute_path", namePath);
					i.putExtra("jiaocan_index", index);
					Log.v(TAG, "N = " + arg2 + "index_name = " + index_name + " index = " + index + " absolute_path = " + namePath);
					startActivity(i);
				}
			});
			mLists.add(gv);
		}
	}

	/**
	 * Walks datas in insertion order and returns the key of entry n + 1, so n = 0 gives the first.
	 * An n at or past the size yields the last entry's key. Cost grows linearly with n.
	 */
	public static String getNkey(int n) {
		Map.Entry<String, Integer> pair = null;
		Iterator<Map.Entry<String, Integer>> iterator = datas.entrySet().iterator();
		int i = 0;
		while (iterator.hasNext() && i <= n) {
			pair = iterator.next();
			i++;
		}

		return pair.getKey();
	}

	/**
	 * Same walk as getNkey, but returns that entry's value.
	 */
	public static int getNvalue(int n) {
		Map.Entry<String, Integer> pair = null;
		Iterator<Map.Entry<String, Integer>> iterator = datas.entrySet().iterator();
		int i = 0;

		while (iterator.hasNext() && i <= n) {
			pair = iterator.next();
			i++;
		}

		return pair.getValue();
	}

	/**
	 * Serves the page grids built beforehand. Nothing is inflated here; each position maps to the
	 * GridView at that index of the list given to the constructor.
	 */
	public static class ViewPageAdapter extends PagerAdapter {
		private List<GridView> mLists;

		public ViewPageAdapter(Context context, List<GridView> lists) {
			mLists = lists;
		}

		@Override
		public int getCount() {
			if (mLists != null) {
				return mLists.size();
			}
			Log.v(TAG, "get Count return 0");
			return 0;
		}

		/**
		 * Adds the page's grid to the pager and returns the grid itself as the key object, which
		 * isViewFromObject compares by identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mLists.get(position));
			return mLists.get(position);
		}

		// Used to remove & recycle view.
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		/**
		 * POSITION_NONE marks every page as changed on notifyDataSetChanged, so the pager removes
		 * and re-adds all grids.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Swaps the dot images: the previous page's dot goes small and the new page's dot big.
		 * This relies on dot child index equalling page index, which addRounds sets up.
		 */
		@Override
		public void onPageSelected(int position) {
			old_page = currentPage;
			currentPage = position;

			Log.i(TAG, "currentPage = " + currentPage);
			((ImageView) mRoundLayout2.getChildAt(old_page)).setImageDrawable(mContext.getDrawable(R.drawable.ellipse_small));
			((ImageView) mRoundLayout2.getChildAt(currentPage)).setImageDrawable(mContext.getDrawable(R.drawable.ellipse_big));
		}

	}

	/**
	 * Builds one clickable dot per page, but only when there are at least two pages; with one page
	 * or none, the dot row stays empty.
	 */
	private void addRounds() {
		if (PageCount > 1) {
			for (int i = 0; i < PageCount; i++) {
				final ImageView img = new ImageView(mContext);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

				if (i == 0) {
					img.setImageDrawable(mContext.getDrawable(R.drawable.ellipse_big));
				} else {
					img.setImageDrawable(mContext.getDrawable(R.drawable.ellipse_small));
					// Each dot after the first sits 22 px from the one before it.
					params.setMargins(22, 0, 0, 0);
				}

				img.setLayoutParams(params);

				img.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// A dot's position in the row is its page number, since the row holds only
						// these dots, added in page order.
						int index = mRoundLayout2.indexOfChild(view);
						// 切换动画
						mViewPager.setCurrentItem(index, true);
					}
				});
				mRoundLayout2.addView(img);
			}
		}
	}

	/**
	 * Creates the status bar with a height from calculateDiv(86), adds it to the main layout and
	 * binds SkyStatusData to it. onDestroy and onHandler rely on mStatusData being set here.
	 */
	private void addStatusBar() {
		mStatusBar = new SkyStatusBar(this, 54);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				SkyLauncherActivity.calculateDiv(86));
		mStatusBar.setLayoutParams(params);

		if (mMainLayout == null) {
			mMainLayout = new RelativeLayout(this);
		}

		mMainLayout.addView(mStatusBar);
		mStatusData = new SkyStatusData(mStatusBar, this);
	}

	/**
	 * Reads a whole asset text file, picks the section for one level and turns each line holding
	 * an ellipsis into a title-to-number entry. With path "/sdcard/Book/3", split("/") gives "",
	 * "sdcard", "Book", "3", so the asset is "Book.txt" and the section header is "Book-3". A read
	 * failure is logged and leaves the list empty, so an empty map is returned.
	 */
	public LinkedHashMap<String, Integer> getContentAndIndex(String absolutePath) {
		Log.i(TAG, "string = " + absolutePath);
		String line;
		LinkedHashMap<String, Integer> linked = new LinkedHashMap<String, Integer>();
		List<String> list = new ArrayList<String>();
		try {
			InputStream in = mContext.getResources().getAssets().open(absolutePath.split("/")[2] + ".txt");
			Log.i(TAG, "in" + in.toString() + in.available());
			InputStreamReader inReader = new InputStreamReader(in, "UTF-8");
			BufferedReader bufReader = new BufferedReader(inReader);
			int lineNumber = 1;
			while((line = bufReader.readLine()) != null) {
				Log.i(TAG, "第" + lineNumber + "行：" + line);
				lineNumber++;
				list.add(line);
			}
			bufReader.close();
			inReader.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "读取文件出错！");
			System.out.println("读取文件出错！");
		}

		// begin stays 0 when no header matches, so the section is then taken from the file's first
		// line.
		int begin = 0, end = 0;
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				// The header match ignores case, but the whole line, with no surrounding spaces,
				// must equal book-level.
				if (list.get(i).equalsIgnoreCase(absolutePath.split("/")[2] + "-" + absolutePath.split("/")[3])) {
					begin = i + 1;
					break;
				}
			}

			for (int m = begin; m < list.size(); m++) {
				// The section ends at the next line that mentions the book name. If there is no
				// such line, the section runs to the end of the file. end is exclusive in the loop
				// below.
				if (list.get(m).contains(absolutePath.split("/")[2])) {
					end = m;
					break;
				}
			}

			if (end == 0) {
				end = list.size();
			}

			Log.v("yuqi" , "begin = " + begin + " end = " + end);

			for (int j = begin; j < end; j++) {
				Log.v("yuqi", "qqq = " + list.get(j).trim().indexOf("…"));
				// Lines without the ellipsis character are skipped.
				if (list.get(j).trim().indexOf("…") < 0) {
					continue;
				}
				// The key is the trimmed text before the first ellipsis and the value the integer
				// after the last one: "Unit 1……12" gives "Unit 1" → 12. A tail that is not an
				// integer throws NumberFormatException out of the method. A repeated title keeps
				// its first position but takes the later number.
				linked.put(list.get(j).trim().substring(0, list.get(j).trim().indexOf("…")).trim(), Integer.parseInt(list.get(j).trim().substring(list.get(j).trim().lastIndexOf("…") + 1).trim()));
			}
		}

		return linked;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(TAG, ">YM OEM HOME onKeyDown<-->" + keyCode);

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Unregisters the receiver and removes the bar through SkyStatusData before dropping both
	 * references; this expects addStatusBar to have run.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.v(TAG, "onDestroy unregister and remove statusbar");
		mStatusData.unRegisterReceiver();
		mStatusData.mStatusBar.remove(mStatusBar);
		mStatusData = null;
		mStatusBar = null;
	}

	/**
	 * Forwards handler messages to the status data, which exists from initUI until onDestroy.
	 */
	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		return mStatusData.onHandler(fromtarget, cmd, body);
	}
}
