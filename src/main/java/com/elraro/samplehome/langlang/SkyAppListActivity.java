/*
 * Shows the installed launchable activities as a horizontally paged grid of eight per page, with a
 * row of page-indicator dots and a status bar. getInstalledApp fills the static datas list, and
 * initData splits it into PageCount GridViews, each with its own adapter for one page index.
 * initUI then hands those grids to the ViewPager and builds the dots, so the three must run in
 * that order. Tapping an icon launches its app on a background thread, and package add, remove or
 * replace broadcasts rerun the same three steps and reset to page 0.
 */
package com.elraro.samplehome.langlang;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elraro.samplehome.MyApplication;
import com.elraro.samplehome.R;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.base.BaseActivity;
import com.elraro.samplehome.ui.layer.AppListGridViewAdapter;
import com.elraro.samplehome.ui.layer.SkyStatusBar;
import com.elraro.samplehome.ui.layer.SkyViewPageAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SkyAppListActivity extends BaseActivity {
    private final static String TAG = "SkyAppListActivity";
    /**
     * Apps per page; four columns of two rows fill it, and click handling maps page and position
     * to a datas index with it.
     */
    public final static int PAGE_SIZE = 8;
    private RelativeLayout mMainLayout = null;
    private Context mContext = null;
    private SkyStatusBar mStatusBar = null;
    private SkyStatusData mStatusData = null;
    /**
     * Holds the most recently created instance; onCreate sets it.
     */
    public static SkyAppListActivity Instance = null;
    /**
     * Static and shared: click handling reads entries from it by currentPage * PAGE_SIZE +
     * position.
     */
    public static List<ActivityInfo> datas = null;

    private ViewPager mViewPager;
    private List<GridView> mLists;
    private SkyViewPageAdapter mSkyViewPageAdapter = null;
    /**
     * Number of pages, derived from datas.size() in initData and read by initUI through addRounds.
     */
    private static int PageCount = 0;


    private AppListGridViewAdapter mAdapter = null;
    private List<AppListGridViewAdapter> mAdapterList = new ArrayList<AppListGridViewAdapter>();
    private LinearLayout mRoundLayout2;

    private String pkgName = "";
    private String className = "";
    private int currentPage = 0;
    /**
     * Page that was selected before the last change, so its dot can be shrunk again.
     */
    private int old_page = 0;
    private ImageView back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Instance = this;
        mContext = this;

        setContentView(R.layout.applist_activity);
        mMainLayout = (RelativeLayout) findViewById(R.id.applist);

        // Steps run in order: datas must be loaded before initData counts pages, and mLists must
        // exist before initUI gives them to the pager.
        registerReceiver();
        getInstalledApp();

        initData();
        initUI();
        // The adapter refresh is queued on the handler rather than run inline, so it runs after
        // onCreate returns.
        mHandler.sendEmptyMessage(UPDATE_APP_MESSAGE);
    }


    public static final int UPDATE_APP_MESSAGE = 19;
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case UPDATE_APP_MESSAGE:
                    Log.i(TAG, "大小" + mAdapterList.size() + "  " + mLists.size());
                    // Relies on mAdapterList and mLists having one entry per page each, which
                    // initData guarantees by adding both in the same loop.
                    for (int i = 0; i < mAdapterList.size(); i++) {
                        Log.v(TAG, "i = " + i + "notify change");
                        Log.v(TAG, "adapter i = " + mAdapterList.get(i));
                        mAdapterList.get(i).notifyDataSetChanged();
                        Log.v(TAG, "list adapter i = " + mLists.get(i).getAdapter());
                    }
                    break;
                default:
                    break;

            }

        }
    };

    private void initUI() {
        mMainLayout.setBackgroundColor(Color.parseColor("#5545ae"));
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // The pager shows the GridViews built by initData, one per page.
        mSkyViewPageAdapter = new SkyViewPageAdapter(this, mLists);
        mViewPager.setAdapter(mSkyViewPageAdapter);

        mRoundLayout2 = (LinearLayout) findViewById(R.id.round_layout_2);
        // A rebuild after a package change keeps the bar it already has.
        if (mStatusBar == null) addStatusBar();
        // Depends on PageCount, so initData must already have run.
        addRounds();

        back_btn = (ImageView)findViewById(R.id.back_icon);
        back_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SkyAppListActivity.this,SkyLauncherActivity.class);
                // Returns result code 0 with an intent naming the launcher activity, then closes.
                setResult(0,intent);
                finish();
            }
        });

    }

    private void getInstalledApp() {
        Log.v(TAG, "getInstalledApp");
        // Empties the previous list object before the field is pointed at the freshly loaded one.
        if (datas != null)
            datas.clear();

        Log.v(TAG, "datas == null");
        datas = MyApplication.localAppHelper.getInstalledAppList(mContext);
    }

    /**
     * Removes, in place, every entry whose package name contains the given substring, using the
     * iterator's remove so the loop stays valid. It returns the same list, or null when the input
     * is null or empty.
     */
    public static List<ActivityInfo> removeSpecifiedApps(List<ActivityInfo> datas) {
        if (datas == null || datas.size() == 0) {
            return datas = null;
        }
        Log.v(TAG, "--removeSpecifiedApps--size-start->" + datas.size());
        for (Iterator<ActivityInfo> iterator = datas.iterator(); iterator.hasNext(); ) {
            ActivityInfo info = iterator.next();
            if (info.packageName.contains("com.langlang")) {
                iterator.remove();
            }
        }
        Log.v(TAG, "--removeSpecifiedApps--size-end->" + datas.size());
        return datas;

    }

    private void initData() {
        // Adapters from an earlier build are dropped so the list again holds one per page.
        if (mAdapterList != null && mAdapterList.size() != 0)
            mAdapterList.clear();
        // Rounds up: 17 apps give 17 / 8 = 2 with remainder 1, so 3 pages; 16 give exactly 2; 0
        // give 0 pages and no grids. datas must be non-null here.
        if (datas.size() % PAGE_SIZE == 0)
            PageCount = datas.size() / PAGE_SIZE;
        else
            PageCount = datas.size() / PAGE_SIZE + 1;
        Log.v(TAG, "init Data datas.size()  = " + datas.size() + " PageCount = " + PageCount);

        mLists = new ArrayList<>();

        for (int i = 0; i < PageCount; i++) {
            // Each adapter is told only its page index.
            AppListGridViewAdapter tempAdapter = new AppListGridViewAdapter(SkyAppListActivity.this, i);
            mAdapterList.add(tempAdapter);
            GridView gv = new GridView(SkyAppListActivity.this);
            gv.setAdapter(tempAdapter);

            gv.setGravity(Gravity.FILL);
            gv.setClickable(true);
            gv.setFocusable(true);
            gv.setNumColumns(4);
            gv.setHorizontalSpacing(32);
            gv.setVerticalSpacing(29);
            gv.setColumnWidth(310);
            Log.v(TAG, "add grid view i =" + i);
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Uses currentPage, not the loop index, to find the app; page 2, position 3
                    // maps to datas index 19.
                    pkgName = datas.get(currentPage * PAGE_SIZE + position).packageName;
                    className = datas.get(currentPage * PAGE_SIZE + position).applicationInfo.className;
                    Log.v(TAG, "pkgName = " + pkgName + " className = " + className);
                    if (checkApp(pkgName)) {
                        // Launches off the UI thread. The thread uses copies of pkgName and
                        // className taken at the time of this click.
                        final String launchPkgName = pkgName;
                        final String launchClassName = className;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.startAppToPackageName(launchPkgName, launchClassName);
                            }
                        }).start();
                    } else {
                        // Sent to the application's handler when the package name is empty or the
                        // package is not installed.
                        MyApplication.getInstance().mHandler.sendEmptyMessage(17);
                    }
                }
            });
            mLists.add(gv);

        }

    }


    /**
     * Minimal pager adapter: each page's key object is its GridView itself, added to the pager on
     * instantiate and removed on destroy.
     */
    private class ViewPageAdapter extends PagerAdapter {

        private List<GridView> mLists;

        private ViewPageAdapter(Context context, List<GridView> array) {
            mLists = array;
        }

        @Override
        public int getCount() {
            int i = 0;
            if (mLists != null) {
                i = mLists.size();
            } else
                Log.v(TAG, "get Count return 0");
            return i;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mLists.get(position));

            return mLists.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity check works because instantiateItem returns the very view it added.
            return view == o;
        }

    }


    /**
     * Rebuilds the indicator dots from scratch: one per page, and none when there is a single
     * page. The first dot is drawn large, and the rest are small with a 22-pixel left gap.
     */
    private void addRounds() {
        if (mRoundLayout2.getChildCount() > 0) {
            mRoundLayout2.removeAllViews();
        }

        if (PageCount > 1) {
            for (int i = 0; i < PageCount; i++) {
                ImageView img = new ImageView(mContext);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );

                if (i == 0) {
                    img.setImageDrawable(mContext.getDrawable(R.drawable.ellipse_big));
                } else {
                    img.setImageDrawable(mContext.getDrawable(R.drawable.ellipse_small));
                    params.setMargins(22, 0, 0, 0);
                }

                img.setLayoutParams(params);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dots are added in page order, so a dot's child index equals its page
                        // number.
                        int index = mRoundLayout2.indexOfChild(v);
                        mViewPager.setCurrentItem(index, true);
                    }
                });
                mRoundLayout2.addView(img);
            }
        }
    }

    private boolean checkApp(String pkgName) {
        // Fails for a null or empty name, or a package MyApplication reports as not installed.
        if (pkgName == null || pkgName.length() <= 0 || !MyApplication.isInstallApp(pkgName)) {
            return false;
        }
        return true;
    }

    /**
     * Adds the status bar at the top of the layout with full width. SkyStatusData wraps it and is
     * later used by onHandler and torn down in onDestroy.
     */
    private void addStatusBar() {
        mStatusBar = new SkyStatusBar(this, 54);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, SkyLauncherActivity.calculateDiv(86)
        );
        mStatusBar.setLayoutParams(params);
        if (mMainLayout == null) {
            mMainLayout = new RelativeLayout(this);
        }
        mMainLayout.addView(mStatusBar);

        mStatusData = new SkyStatusData(mStatusBar, this);
    }

    /**
     * On the custom action in the filter, moves the whole task to the background. Bluetooth state
     * changes also reach it but are only logged.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.v(TAG, "action = " + action);
            if (action.equals("com.obbetia.broadcast.clear.float.ui")) {
                SkyAppListActivity.this.moveTaskToBack(true);
            }
        }
    };

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.obbetia.broadcast.clear.float.ui");
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Reloads datas on a worker thread; it neither rebuilds the pages nor notifies the adapters.
     */
    private void updateAllList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                datas = MyApplication.localAppHelper.getInstalledAppList(mContext);
                Log.v(TAG, "UPDATE applist datas");
            }
        }).start();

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

    @Override
    protected void onStart() {
        super.onStart();
        // Registered once (onStart runs again after every onStop); unregistered in onDestroy.
        if (refreshAPPListReceiver != null) return;
        refreshAPPListReceiver = new RefreshAPPListReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        filter.addAction("android.intent.action.PACKAGE_REPLACED");
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        registerReceiver(refreshAPPListReceiver, filter);
    }

    private RefreshAPPListReceiver refreshAPPListReceiver;

    public class RefreshAPPListReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any of the three package actions rebuilds the list, the pages and the pager.
            // currentPage goes back to 0 because the new pager adapter starts on the first page.
            if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED") || intent.getAction().equals("android.intent.action.PACKAGE_REMOVED") || intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")) {
                Toast.makeText(context, "检测到APP列表改变", Toast.LENGTH_SHORT).show();
                getInstalledApp();
                initData();
                initUI();
                currentPage = 0;
                Log.i(TAG, "当前页面是:" + currentPage);
                mHandler.sendEmptyMessage(UPDATE_APP_MESSAGE);

            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy unregister and remove statusbar");
        unregisterReceiver(mReceiver);
        // mStatusData is set in addStatusBar during onCreate, so it is expected to exist here.
        mStatusData.unRegisterReceiver();
        mStatusData.mStatusBar.remove(mStatusBar);
        mStatusData = null;
        mStatusBar = null;

        // Null only if onStart never ran; onStart registers it at most once.
        if (refreshAPPListReceiver !=null)
            unregisterReceiver(refreshAPPListReceiver);
    }

    @Override
    public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
        // Delegates every command to the status-bar data object.
        return mStatusData.onHandler(fromtarget, cmd, body);
    }


    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Shrinks the previous page's dot and enlarges the new one, keeping exactly one large
            // dot.
            old_page = currentPage;
            currentPage = position;
            Log.i(TAG, "currentPage = " + currentPage);
            ImageView imageView = (ImageView) mRoundLayout2.getChildAt(old_page);
            imageView.setImageDrawable(mContext.getDrawable(R.drawable.ellipse_small));

            ImageView imageView1 = (ImageView) mRoundLayout2.getChildAt(currentPage);
            imageView1.setImageDrawable(mContext.getDrawable(R.drawable.ellipse_big));
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

}
