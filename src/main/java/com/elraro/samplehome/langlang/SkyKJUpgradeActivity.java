/*
 * Checks whether installed courseware apps have upgrades, from a server catalogue or from apk
 * files on a USB volume, shows the upgradable items in paged grids, then installs them,
 * downloading them first when they come from the server. mHandler runs on the main thread and acts
 * as the screen's state machine: CHECKING does setup, storage discovery and the network or USB
 * check, and background threads report back through their own handlers until an outcome code is
 * posted. LATEST_VERSION fills the static kjData map from filePathList or from kjAppList, chosen
 * by fromUSB. Its upgrade button then starts either direct installs from USB or a chain of size
 * probe, download and install. Worker threads update shared counters and lists and signal progress
 * only by messages, so every view change happens on the main thread.
 */
package com.elraro.samplehome.langlang;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.storage.StorageManager;
import android.support.v4.view.ViewPager;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elraro.samplehome.R;
import com.elraro.samplehome.bean.KJApp;
import com.elraro.samplehome.bean.StorageInfo;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.base.BaseActivity;
import com.elraro.samplehome.ui.layer.SkyStatusBar;
import com.elraro.samplehome.ui.layer.SkyViewPageAdapter;
import com.elraro.samplehome.ui.layer.skyKJGridViewAdapter;
import com.elraro.samplehome.utils.SkyStringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that also serves as the click listener for the two pager arrows. Each step change
 * arrives as a message to mHandler. The counters below are only meaningful within one pass of that
 * flow, because nothing resets them except a new activity instance.
 */
public class SkyKJUpgradeActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = SkyKJUpgradeActivity.class.getSimpleName();
    /**
     * Message codes for mHandler: CHECKING starts the flow, and the others select which screen
     * mHandler builds.
     */
    private static final int CHECKING = 0x01;
    private static final int IS_LATEST_VERSION = 0x02;
    private static final int LATEST_VERSION = 0x03;
    private static final int UPGRADING = 0x04;
    private static final int UNABLE = 5;
    private static final int NET_EXCEPTION = 7;
    private static final int SUCCESS = 8;
    private static final int NO_SDCARD = 9;
    /**
     * Number of courseware tiles per ViewPager page. refreshGridData divides kjData's size by it
     * and rounds up, and each GridView shows its tiles in three columns.
     */
    public static final int PAGE_SIZE = 6;

    /**
     * Display keys, mostly of the form key-level, mapped to drawable ids. The map is static and
     * public; initData clears it and the LATEST_VERSION case fills it, and its size decides the
     * page count. Being a map, two apps that produce the same key leave a single entry.
     */
    public static ArrayMap<String, Integer> kjData = new ArrayMap<String, Integer>();
    /**
     * Loaded from the teach_name string array the first time initData runs, and kept for the life
     * of the process because it is static.
     */
    public static String[] name_kj = null;
    public static int[] img = new int[] {
        R.drawable.teach_course_drawing_reading, R.drawable.teach_course_math2, R.drawable.teach_course_art_labour1,
        R.drawable.teach_course_structure1, R.drawable.teach_course_structure2, R.drawable.teach_course_chinese_enlightenment,
        R.drawable.teach_course_enlightenment_reading, R.drawable.teach_course_math1, R.drawable.teach_course_kindergarten_primary,
        R.drawable.teach_course_safety, R.drawable.teach_course_drawing_english, R.drawable.teach_course_art_labour2
    };
    /**
     * Eight level badges. getCornerIconFromString maps a suffix from 1 to 8 onto index 0 to 7 and
     * otherwise falls back to the first badge.
     */
    public static int[] level = new int[] {
        R.drawable.teach_level_1, R.drawable.teach_level_2, R.drawable.teach_level_3, R.drawable.teach_level_4,
        R.drawable.teach_level_5, R.drawable.teach_level_6, R.drawable.teach_level_7, R.drawable.teach_level_8
    };
    private RelativeLayout mMainLayout = null;
    private Context mContext = null;
    private TextView kj_upgrade_title = null;
    private TextView kj_upgrade_version = null;
    private TextView kj_upgrade_version_value = null;
    private TextView kj_upgrade_version_date = null;
    private TextView kj_upgrade_version_date_value = null;
    private TextView kj_upgrade_checking = null;
    private ImageView back_btn = null;
    /**
     * Only listAvailableStorage sets these flags, and only ever to true, when a kept volume's path
     * contains usb or sdcard. checkingNetAndUSB reads them, so storage discovery has to run first.
     */
    private boolean USBExist = false;
    private boolean sdcardExist = false;
    /**
     * Replaced by listAvailableStorage's result. The USB branches scan every entry whose path
     * contains usb.
     */
    private ArrayList<StorageInfo> storage_list = new ArrayList<>();
    private JSONArray jsonArray;
    private JSONObject jsonObject;
    /**
     * Chooses the source for the LATEST_VERSION screen and for the upgrade button. True uses
     * filePathList and installs straight from the USB paths; false uses kjAppList and downloads
     * first. It is set on the main thread just before LATEST_VERSION is posted.
     */
    private boolean fromUSB = false;
    private KJApp kjApp = null;
    /**
     * Server entries whose name equals an installed app's label plus .apk and whose version passes
     * SkyStringUtil.compareStr against the installed versionName. handlerGetAppList fills it on
     * the main thread.
     */
    private List<KJApp> kjAppList = new ArrayList<>();
    /**
     * Upgrade apks found on USB, each KJApp holding the file name and the full path in url. The
     * scan thread appends to it, and the main thread reads it only after handlerCheckLocal
     * receives message 1.
     */
    private List<KJApp> filePathList = new ArrayList<>();
    private LinearLayout linearLayout;
    private ProgressBar progressBar = null;
    /**
     * Content length of the file currently downloading. downFile rejects zero or negative values
     * by throwing.
     */
    private int fileSize;
    /**
     * Bytes received across all downloads, not per file, so progress is measured against
     * allFileSize. Example: two files of 400 and 600 bytes with 500 bytes read so far shows 50
     * percent.
     */
    private int downLoadFileSize = 0;
    /**
     * Sum of the content lengths that getAllFileSize managed to fetch. It becomes the progress bar
     * maximum during download.
     */
    private int allFileSize = 0;
    private SkyViewPageAdapter mSkyViewPageAdapter = null;
    private ViewPager mViewPager;
    private List<GridView> mLists;
    /**
     * pageCount comes from refreshGridData and page from the page-change listener; setArrows
     * combines the two.
     */
    private int pageCount = 0;
    private int page = 0;
    private ImageView leftIcon = null;
    private ImageView rightIcon = null;
    private TextView kj_upgrade_percent = null;
    /**
     * Answers received from the twelve catalogue requests, successes and failures alike. The
     * decision is made when this reaches 12.
     */
    private int countURL = 0;
    /**
     * Set when any catalogue request failed. If nothing upgradable was found, it turns the outcome
     * into NET_EXCEPTION instead of IS_LATEST_VERSION.
     */
    private boolean netFailed = false;
    /**
     * installAllSize is the number of packages to install and installSize the number processed so
     * far, rejections included. installHandler gets message 3 when the two become equal.
     */
    private int installAllSize = 0;
    private int installSize = 0;
    /**
     * Count of URLs that getAllFileSize has probed. It is raised in a finally block, so a failed
     * probe still counts.
     */
    private int fileCount = 0;
    /**
     * Number of completely downloaded files. When it equals kjAppList's size, downFile posts
     * message 3 to start installing.
     */
    private int downSize = 0;
    /**
     * Kept so onDestroy can interrupt it; downFile checks the interrupt flag before each read.
     */
    private Thread threadDownload = null;
    /**
     * Internal files directory set by initData. Downloads are written here under the last path
     * segment of their URL and installed from here.
     */
    private String savePAth;
    private String usbPath;
    /**
     * All five handlers are created on the main thread inside callbacks, so their messages are
     * handled there even when worker threads send them. Each must be assigned before the thread
     * that sends to it starts.
     */
    private Handler handlerGetAppList;
    private Handler handlerCheckLocal;
    private Handler installHandler;
    private Handler getSizeHandler;
    private Handler handler;

    /**
     * Binds the views, then queues CHECKING rather than running the checks inline. The message is
     * handled after onCreate returns, so addStatusBar has already run by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate方法执行开始");
        mContext = this;
        setContentView(R.layout.kj_upgrade);
        mMainLayout = (RelativeLayout) findViewById(R.id.kj_upgrade);
        kj_upgrade_title = (TextView) findViewById(R.id.kj_upgrade_title);
        kj_upgrade_version = (TextView) findViewById(R.id.kj_upgrade_version);
        kj_upgrade_version_value = (TextView) findViewById(R.id.kj_upgrade_version_value);
        kj_upgrade_version_date = (TextView) findViewById(R.id.kj_upgrade_version_date);
        kj_upgrade_version_date_value = (TextView) findViewById(R.id.kj_upgrade_version_date_value);
        kj_upgrade_checking = (TextView) findViewById(R.id.kj_upgrade_checking);
        back_btn = (ImageView) findViewById(R.id.back_icon);
        linearLayout = (LinearLayout) findViewById(R.id.kj_upgrade_layout);
        progressBar = (ProgressBar) findViewById(R.id.kj_upgrade_progress);
        mViewPager = (ViewPager) findViewById(R.id.kj_view_pager);
        leftIcon = (ImageView) findViewById(R.id.img_arrow_left_kj);
        rightIcon = (ImageView) findViewById(R.id.img_arrow_right_kj);
        kj_upgrade_percent = (TextView) findViewById(R.id.kj_upgrade_percent);
        mHandler.sendEmptyMessage(CHECKING);
        addStatusBar();
        Log.v(TAG, "onCreate方法执行结束");
    }


    /**
     * Applies the background colour and typefaces and wires the arrow and back buttons. The back
     * button finishes with result code 0 and an intent naming SkySettingActivity, the same as the
     * confirm and cancel buttons that mHandler builds.
     */
    private void initUI(){
        Log.d(TAG, "initUI方法执行开始");
        mMainLayout.setBackgroundColor(Color.parseColor("#5545ae"));
        kj_upgrade_title.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
        kj_upgrade_version.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        kj_upgrade_version_value.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        kj_upgrade_version_date.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        kj_upgrade_version_date_value.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        kj_upgrade_checking.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_BD);
        leftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SkyKJUpgradeActivity.this, SkySettingActivity.class);
                setResult(0, intent);
                SkyKJUpgradeActivity.this.finish();
            }
        });

        Log.d(TAG, "initUI方法执行结束");
    }

    /**
     * Clears the per-check lists and kjData before a new check, loads name_kj only when it is
     * still null, records the download directory and shows this app's version code. Because kjData
     * is static, clearing it here also drops entries left by an earlier instance.
     */
    private void initData(){
        Log.d(TAG, "initData方法执行开始");
        mViewPager.setOnPageChangeListener(new MyOnPageChanger());
        if(name_kj == null){
            name_kj = mContext.getResources().getStringArray(R.array.teach_name);
        }
        filePathList.clear();
        kjAppList.clear();
        kjData.clear();
        mLists = new ArrayList<GridView>();
        savePAth = mContext.getFilesDir().getPath();
        Log.d(TAG, "课件apk下载路径" + savePAth);
        kj_upgrade_version_value.setText(getAPPVersionCode(mContext));
        Log.d(TAG, "initData方法执行结束");
    }

    /**
     * Shows only the arrows that lead to an existing page. Example: with pageCount 3, page 0 shows
     * only the right arrow, page 1 shows both and page 2 only the left; pageCount 1 hides both.
     * With pageCount 0, the page == 0 branch applies.
     */
    private void setArrows() {
        if (pageCount == 1) {
            leftIcon.setVisibility(View.GONE);
            rightIcon.setVisibility(View.GONE);
        } else {
            if (page==0) {
                leftIcon.setVisibility(View.GONE);
                rightIcon.setVisibility(View.VISIBLE);
            } else if (page==pageCount-1) {
                leftIcon.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.GONE);
            } else {
                leftIcon.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 功能描述：获取当前app版本号
     */
    private static String getAPPVersionCode(Context mContext) {
        // Returns the integer versionCode as text, or an empty string if the package manager
        // cannot find this app's own package.
        String currentVersionCode = "";
        PackageManager manager = mContext.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(mContext.getPackageName(), 0);
            currentVersionCode = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersionCode;
    }

    /**
     * 功能描述：获取当前已安装的课件列表
     */
    private List<PackageInfo> getInstalledKJList() {
        // Queries every installed package and keeps those whose package name contains the fixed
        // courseware prefix anywhere. The result drives both the server match and the USB match,
        // and installAndUpgrade applies the same prefix to candidate apks.
        List<PackageInfo> packageInfoList = new ArrayList<>();
        List<PackageInfo> packageInfoAllList = getPackageManager().getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfoAllList) {
            if (packageInfo.packageName.contains("com.langlang.")) {
                packageInfoList.add(packageInfo);
            }
        }
        return packageInfoList;
    }

    /**
     * 功能描述：判断当前设备是否有互联网，有的话apk json文档的URL 请求Json文件先获取apk链接，并下载安装，
     * 如果无网络则检查设备是否有U盘插入并设置访问U盘的路径
     */
    private void checkingNetAndUSB() {
        // Picks the path from the flags set by listAvailableStorage and from the active network.
        // Online, it queries the server and looks at USB only when the server reports upgrades;
        // offline, it relies on USB alone. Each branch ends by posting an outcome code to
        // mHandler, either directly or from a callback handler.
        Log.d(TAG, "checkingNetAndUSB方法开始执行");
        // 课件服务器地址可由设置 langlang.upgrade.kejianUrl 指定
        String downLoadURL = System.getProperty("langlang.upgrade.kejianUrl", "http://updates.example/home/yitiji/getKejian");
        ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cwjManager.getActiveNetworkInfo();
        Log.d(TAG, "NetworkInfo值:" + info);
        // The sdcard check comes before the network check, so a device without a matching volume
        // never contacts the server or scans USB.
        if (!sdcardExist) {
            Log.d(TAG, "没有TF卡，请确认是否含有TF卡");
            mHandler.sendEmptyMessage(NO_SDCARD);
        } else {
            if (info != null && info.isAvailable()) {
                // Collects the catalogue answers on the main thread. Message 1 carries either a
                // response body or the text null after a failure. Both count toward countURL, so
                // the final decision still happens when some requests fail.
                handlerGetAppList = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                        case 1:
                            countURL++;
                            // A body is parsed only when it is not the null marker. A body that is
                            // not a JSON array is logged and skipped, but it has already been
                            // counted.
                            if (!msg.obj.equals("null")) {
                                try {
                                    jsonArray = new JSONArray((String) msg.obj);
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        jsonObject = jsonArray.getJSONObject(j);
                                        // Each catalogue entry is compared with every installed
                                        // courseware app: the app's label plus .apk must equal the
                                        // entry name ignoring case, and compareStr must accept the
                                        // entry version against the installed versionName. Each
                                        // match adds a fresh KJApp built from the entry's id,
                                        // name, url and version.
                                        for(PackageInfo packageInfo : getInstalledKJList()) {
                                            Log.i(TAG, "存在的" + packageInfo.applicationInfo.loadLabel(getPackageManager()).toString() + ".apk" + "新的" + jsonObject.get("name"));
                                            Log.i(TAG, "新的版本" + jsonObject.getString("version") + "旧版本" + packageInfo.versionName);
                                            if ((packageInfo.applicationInfo.loadLabel(getPackageManager()).toString() + ".apk").equalsIgnoreCase(String.valueOf(jsonObject.get("name"))) &&
                                                    (SkyStringUtil.compareStr(jsonObject.getString("version"), packageInfo.versionName))) {
                                                kjApp = new KJApp();
                                                kjApp.setId(Integer.parseInt(String.valueOf(jsonObject.get("id"))));
                                                kjApp.setName(String.valueOf(jsonObject.get("name")));
                                                kjApp.setUrl(String.valueOf(jsonObject.get("url")));
                                                kjApp.setVersion(String.valueOf(jsonObject.get("version")));
                                                kjAppList.add(kjApp);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    Log.d(TAG, "转json出错" + e);
                                    e.printStackTrace();
                                }
                            }
                            // 12 equals the number of ids requested below, 4 through 15, so this
                            // runs once after the last answer. Example: eleven answers with no
                            // match plus one failure leave kjAppList empty with netFailed set,
                            // which gives NET_EXCEPTION.
                            if(countURL == 12){
                                Log.d(TAG, "kjAppList.size()"+ kjAppList.size());
                                if(kjAppList.size() > 0){
                                    // With server upgrades and a USB volume present, a USB scan
                                    // runs. If it finds upgrade apks, fromUSB becomes true and the
                                    // USB files are offered instead of the downloads; otherwise
                                    // the server list is offered. LATEST_VERSION is posted either
                                    // way.
                                    if(USBExist){
                                        Log.d(TAG, "该设备已经联网&&检测到U盘插入");
                                        for(StorageInfo storageinfo : storage_list){
                                            if(storageinfo.getPath().contains("usb")){
                                                usbPath = storageinfo.getPath();
                                                // Assigned before the scan thread starts, so
                                                // getUpgradeFiles always has a handler to report to;
                                                // its messages are handled on the main thread.
                                                handlerCheckLocal = new Handler(){
                                                    @Override
                                                    public void handleMessage(Message msg){
                                                        switch (msg.what){
                                                            case 1:
                                                                if(filePathList.size() > 0){
                                                                    fromUSB = true;
                                                                    mHandler.sendEmptyMessage(LATEST_VERSION);
                                                                }else{
                                                                    Log.d(TAG, "插入U盘，但是没有升级包");
                                                                    fromUSB = false;
                                                                    mHandler.sendEmptyMessage(LATEST_VERSION);
                                                                }
                                                                break;
                                                        }

                                                    }
                                                };

                                                // The scan reads usbPath when it runs.
                                                // getUpgradeFiles sends message 1 on both of its
                                                // exits, including an unreadable directory.
                                                Thread threadCheckLocalAndNet = new Thread(){
                                                    @Override
                                                    public void run() {
                                                        getUpgradeFiles(usbPath);
                                                    }
                                                };
                                                threadCheckLocalAndNet.start();
                                            }
                                        }

                                    }else{
                                        Log.d(TAG, "该设备已经联网&&未检测到U盘插入");
                                        fromUSB = false;
                                        mHandler.sendEmptyMessage(LATEST_VERSION);
                                    }

                                }else{
                                    // Nothing upgradable was found: NET_EXCEPTION if any request
                                    // failed, otherwise IS_LATEST_VERSION.
                                    mHandler.sendEmptyMessage(netFailed ? NET_EXCEPTION : IS_LATEST_VERSION);
                                }
                            }
                            break;
                        // A failed request sets netFailed and is re-sent as message 1 carrying the
                        // null marker, so it is counted like an answer.
                        case -1:
                            netFailed = true;
                            sendMsg(handlerGetAppList, 1, "null");
                            break;
                        }
                    }
                };
                // 先有应答handler再发请求
                for (int i = 4; i <= 15; i++) {
                    // Starts one background request per id from 4 to 15, each added as an id query
                    // parameter. Answers may arrive in any order, since only their count decides
                    // when to continue.
                    checkIsLatestVersion(downLoadURL + "?id=" + i);
                }

            } else {
                // Offline, USB is the only source. Upgrade apks lead to LATEST_VERSION with
                // fromUSB true; an empty scan, or no USB volume at all, leads to UNABLE.
                if(USBExist){
                    Log.d(TAG, "该设备尚未联网&&检测到U盘插入");
                    for(StorageInfo storageinfo : storage_list){
                        if(storageinfo.getPath().contains("usb")){
                            Log.d(TAG, "U盘的路径:"+storageinfo.getPath());
                            usbPath = storageinfo.getPath();
                            handlerCheckLocal = new Handler(){
                                @Override
                                public void handleMessage(Message msg){
                                    switch (msg.what){
                                        case 1:
                                            if(filePathList.size() > 0){
                                                fromUSB = true;
                                                mHandler.sendEmptyMessage(LATEST_VERSION);
                                            }else {
                                                Log.d(TAG, "插入U盘，但是没有升级包");
                                                fromUSB = false;
                                                mHandler.sendEmptyMessage(UNABLE);
                                            }
                                        break;
                                    }

                                }
                            };

                            Thread threadCheckLocalAndNet = new Thread(){
                                @Override
                                public void run() {
                                    getUpgradeFiles(usbPath);
                                }
                            };
                            threadCheckLocalAndNet.start();
                        }
                    }
                }else {
                    Log.d(TAG, "该设备尚未联网&&未检测到U盘插入");
                    mHandler.sendEmptyMessage(UNABLE);
                }
            }
        Log.d(TAG, "checkingNetAndUSB方法执行结束");
        }
    }

    /**
     * 功能描述：请求URL，返回json字符串
     * 参数：Json文件URL
     */
    private void checkIsLatestVersion(final String stringUrl) {
        // Performs one GET on its own thread with 8 second connect and read timeouts, and reads
        // the body line by line, joining lines without separators. Success sends message 1 with
        // the body to handlerGetAppList; any exception sends -1. The connection is disconnected in
        // both cases.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(stringUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    InputStream in = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    String line;
                    String response = "";
                    while ((line = reader.readLine()) != null) {
                        response += line;
                    }
                    Log.d(TAG, "返回信息response" + response);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = response;
                    handlerGetAppList.sendMessage(msg);
                } catch (Exception e) {
                    Log.d(TAG, "网络连接失败" + e);
                    Message msg = new Message();
                    msg.what = -1;
                    handlerGetAppList.sendMessage(msg);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * 功能描述：获取存储卡信息
     * 参数：Context
     */
    private List<StorageInfo> listAvailableStorage(Context context) {
        // Lists storage volumes through reflective calls to StorageManager's getVolumeList and
        // getVolumeState and to each volume's getPath and isRemovable. A volume is kept only if
        // its path is an existing writable directory and StorageInfo reports it mounted once its
        // state is filled in. An exception in the outer block ends the loop but keeps the volumes
        // gathered so far.
        Log.d(TAG,"listAvailableStorage "+"方法执行开始");
        ArrayList<StorageInfo> storage = new ArrayList<StorageInfo>();
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
            getVolumeList.setAccessible(true);
            Object[] invokes = (Object[]) getVolumeList.invoke(sm);

            if (invokes != null) {
                for (int i = 0; i < invokes.length; i++) {
                    Object obj = invokes[i];
                    Method getPath = obj.getClass().getMethod("getPath");
                    String path = (String) getPath.invoke(obj);
                    StorageInfo info = new StorageInfo(path);
                    File file = new File(info.path);
                    if ((file.exists()) && (file.isDirectory()) && file.canWrite()) {
                        Method isRemovable = obj.getClass().getMethod("isRemovable");

                        // volume state
                        try {
                            Method getVolumeState = StorageManager.class.getMethod("getVolumeState", new Class[] { String.class });
                            String state = (String) getVolumeState.invoke(sm, info.path);
                            info.state = state;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(info.isMounted()){
                            info.isRemoveAble =(( Boolean) isRemovable.invoke(obj)).booleanValue();
                            storage.add(info);
                        }

                    }
                }
            }
        }
        catch (Exception e) {
            Log.d(TAG,"异常"+e);
            e.printStackTrace();
        }
        /**
         * 紧凑数组到它的当前大小。 这将通过减少数组不需要的存储器大小
         * 当前尺寸如果你确定一个数组永远东西也不会增加。
         */
        storage.trimToSize();
        Log.d(TAG, "存储列表大小:"+storage.size());
        // These flags are raised here and never cleared. One path can raise both if it contains
        // both substrings.
        if(storage.size() > 0){
            for (StorageInfo storageInfo : storage) {
                if (storageInfo.getPath().contains("usb")) {
                    USBExist = true;
                }
                if (storageInfo.getPath().contains("sdcard")) {
                    sdcardExist = true;
                }
            }
        }
        storage_list = storage;
        Log.d(TAG,"listAvailableStorage "+"方法执行结束");
        return storage;
    }

    /**
     * 功能描述：获取U盘插入路径根目录下的应用文件列表，并存入filePathList
     * 参数：路径
     */
    private List<KJApp> getUpgradeFiles(String path) {
        // Runs on a scan thread and lists only the top level of the path, skipping directories and
        // files whose extension is not apk. An apk is kept when it parses, when an installed
        // courseware app has the same package name ignoring case, and when compareStr accepts the
        // apk's versionName against the installed one. Kept files go into filePathList, and
        // handlerCheckLocal then gets message 1.
        Log.d(TAG,"getUpgradeFiles"+"方法开始执行");
        File root = new File(path);
        File[] files = root.listFiles();
        // listFiles returns null when the path is not a readable directory. The method still
        // reports, so the waiting handler moves on with whatever filePathList holds.
        if (files == null) {
            sendMsg(handlerCheckLocal, 1);
            return filePathList;
        }
        Log.d(TAG, "根目录文件列表大小为:" + files.length);
        if (files.length > 0) {
            for (File file : files) {
                if (file.isDirectory()) {
                    continue;
                } else {
                    if (file.getName().contains(".")) {
                        Log.d(TAG, "修改的代码有没有生效" + file.getName());
                        // The extension is the text after the last dot, compared ignoring case.
                        // Example: Math.v2.APK yields APK and passes, while a name with no dot was
                        // already skipped above.
                        if (file.getName().substring(file.getName().lastIndexOf('.') + 1).equalsIgnoreCase("apk")) {
                            if (getAPKPackageInfo(path + "/" + file.getName()) == null) {
                                continue;
                            }
                            for (PackageInfo packageInfo : getInstalledKJList()) {
                                Log.i(TAG," 已经安装的 " + packageInfo.packageName + "U盘的" +getAPKPackageInfo(path + "/" + file.getName()).packageName);
                                if (packageInfo.packageName.equalsIgnoreCase(getAPKPackageInfo(path + "/" + file.getName()).packageName)) {
                                    Log.d(TAG, "U盘课件的apk版本名字是:" +getAPKPackageInfo(path + "/" + file.getName()).versionName);
                                    Log.d(TAG, "已经安装课件的apk版本名字是:" + packageInfo.versionName);
                                    if (SkyStringUtil.compareStr(getAPKPackageInfo(path + "/" + file.getName()).versionName, packageInfo.versionName)) {
                                        kjApp = new KJApp();
                                        String filePath = path + "/" + file.getName();
                                        Log.d(TAG, "filePath是:" + filePath);
                                        kjApp.setName(file.getName());
                                        kjApp.setUrl(filePath);
                                        filePathList.add(kjApp);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        Log.d(TAG,"getUpgradeFiles"+"方法执行结束");
        Log.d(TAG, "可升级安装包路径列表大小:" + filePathList.size());
        sendMsg(handlerCheckLocal, 1);
        return filePathList;
    }

    /**
     * 功能描述：获取apk文件信息
     * 参数：apk绝对路径
     */
    private PackageInfo getAPKPackageInfo(String filePath) {
        // Parses an apk file without installing it. The platform returns null when the file cannot
        // be parsed, and callers treat that as not an upgrade candidate.
        return getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
    }

    /**
     * 功能描述：判断apk文件的签名是否与已安装的同名课件一致
     * 参数：apk绝对路径
     */
    private boolean hasInstalledSignature(String apkPath) {
        // Compares the signature sets of the apk file and of the installed package with the same
        // name, ignoring order. It returns false when the file cannot be parsed, carries no
        // signatures, names a package that is not installed, or when the installed package has no
        // signatures. As a result, only an existing install signed with the same certificates can
        // be replaced.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(archive.packageName, PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 功能描述：下载，边下载边存到本地,全部下载完成之后安装
     * 参数：下载路径url， 文件存储本地路径path
     *
     * @throws IOException
     */
    private void downFile(String url, String path) throws IOException {
        // Streams one URL into path under the URL's last segment in chunks of up to 1024 bytes.
        // Each chunk is added to downLoadFileSize and message 2 is posted to handler. A missing
        // content length, a null stream, an interrupt or an IO error throws, which ends the loop
        // in threadDownload and posts NET_EXCEPTION. The last completed file posts message 3.
        Log.d(TAG, "downFile方法开始"+path);
        // Example: a URL ending in /math.apk is saved as math.apk, and the install loop rebuilds
        // the same name from the URL.
        String filename = url.substring(url.lastIndexOf("/") + 1);
        Log.d(TAG, "文件名:" + filename);
        URL myURL = new URL(url);
        URLConnection conn = myURL.openConnection();
        conn.connect();
        InputStream is = conn.getInputStream();
        FileOutputStream fos = null;
        try {
            this.fileSize = conn.getContentLength();
            if (this.fileSize <= 0) {
                throw new RuntimeException("无法获知文件大小 ");
            }
            if (is == null) {
                throw new RuntimeException("stream is null");
            }
            fos = new FileOutputStream(path + "/" + filename);
            byte buf[] = new byte[1024];
            Log.i(TAG,"url000===>"+url);
            while (true) {
                // Checked before each read, so onDestroy's interrupt stops the download at the
                // next chunk. InterruptedIOException is an IOException and leaves through the
                // caller's catch.
                if (Thread.currentThread().isInterrupted()) {
                    throw new InterruptedIOException("download interrupted");
                }
                int numRead = is.read(buf);
                if (numRead == -1) {
                    break;
                }
                fos.write(buf, 0, numRead);
                this.downLoadFileSize += numRead;
                sendMsg(handler, 2);
            }
            fos.flush();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                if (is != null) {
                    is.close();
                }
            }
        }
        // Counted only after the file is closed, so message 3 means every file is on disk.
        this.downSize++;
        if(this.downSize == kjAppList.size()){
            sendMsg(handler, 3);
        }
        try {
            is.close();
        } catch (Exception ex) {
            Log.e(TAG, "error: " + ex.getMessage(), ex);
        }

    }

    /**
     * Posts a bare code to the given handler. The handler must already be assigned, so each
     * caller's handler is created before the thread that calls this starts.
     */
    private void sendMsg(Handler handlerArg, int flag) {
        Message msg = new Message();
        msg.what = flag;
        handlerArg.sendMessage(msg);
    }

    /**
     * Same as above, with text carried in obj. installHandler shows such text as a toast, and
     * handlerGetAppList reads it as a response body.
     */
    private void sendMsg(Handler handlerArg, int flag, String tip) {
        Message msg = new Message();
        msg.obj = tip;
        msg.what = flag;
        handlerArg.sendMessage(msg);
    }

    /**
     * 功能描述：获取所有下载文件总大小
     */
    private void getAllFileSize(){
        // Opens each download URL on the size thread and adds the reported content length to
        // allFileSize; a failed probe is logged and adds nothing. fileCount rises once per entry
        // in finally, so after the loop it matches the list size and message 0 tells
        // getSizeHandler to start downloading.
        URL myURL;
        for(KJApp kjApp : kjAppList){
            URLConnection conn = null;
            try {
                myURL = new URL(kjApp.getUrl());
                conn = myURL.openConnection();
                conn.connect();
                this.allFileSize += conn.getContentLength();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                this.fileCount++;
                if (conn instanceof HttpURLConnection) {
                    ((HttpURLConnection) conn).disconnect();
                }
            }
        }
        if(this.fileCount == kjAppList.size()){
            sendMsg(getSizeHandler, 0);
        }
    }

    /**
     * 功能描述：改变文件的读写，执行权限
     * 参数：Apk的路径
     */
    private void changePermissions(String path) {
        // Runs chmod 755 on the downloaded file, making it readable and executable by all users,
        // and waits for it before installing. A failure is only logged, and installation goes
        // ahead regardless.
        String command = "chmod 755 " + path;
        Runtime runtime = Runtime.getRuntime();
        try {
            Process process = runtime.exec(command);
            process.waitFor();
        } catch (Exception e) {
            Log.d(TAG, "改变权限时出现IO异常" + e);
        }
    }

    /**
     * 功能描述：安装和升级方法
     * 参数：Apk的路径
     */
    private boolean installAndUpgrade(String apkPath) {
        // Installs one apk with pm after two checks. An apk that cannot be parsed, lacks the
        // courseware prefix in its package name, or whose signatures differ from the installed
        // package is counted as processed and reported with toast text, and pm is not run.
        // Otherwise the result is true when pm's error output contains no Failure text. Callers
        // ignore the return value and follow progress through installHandler instead.
        Log.i(TAG, "installAndUpgrade开始");
        Boolean result = false;
        Process process = null;
        BufferedReader errorStream = null;
        Log.d(TAG, "安装的apk文件的路径是" + apkPath);
        if (getAPKPackageInfo(apkPath) == null || !getAPKPackageInfo(apkPath).packageName.contains("com.langlang.")) {
            this.installSize++;
            String tip = "安装的apk不是示例课件 apk，安装失败！";
            sendMsg(installHandler, 2, tip);
            if (this.installSize == this.installAllSize) {
                sendMsg(installHandler, 3, tip);
            }
            return false;
        }
        if (!hasInstalledSignature(apkPath)) {
            this.installSize++;
            String tip = "安装的apk签名与已安装课件不一致，安装失败！";
            sendMsg(installHandler, 2, tip);
            if (this.installSize == this.installAllSize) {
                sendMsg(installHandler, 3, tip);
            }
            return false;
        }
        // This string is built only for the log line; the process below receives the same
        // arguments as an array, so no shell interprets the path.
        String command = "pm install -s -r "
                + apkPath;
        Log.d(TAG, "command = " + command);
        try {
            process = Runtime.getRuntime().exec(new String[] {"pm", "install", "-s", "-r", apkPath});
            // The error stream is read after pm exits, and all its lines are joined before
            // searching for Failure.
            process.waitFor();
            errorStream = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String line;
            String msg = "";
            Log.d(TAG, "错误日志为:" + errorStream.toString());
            while ((line = errorStream.readLine()) != null) {
                msg += line;
            }
            Log.d(TAG, "install msg is " + msg);
            if ((!msg.contains("Failure"))) {
                result = true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            try {
                if (errorStream != null) {
                    errorStream.close();
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
            if (process != null) {
                process.destroy();
            }
        }
        // 成功或失败都计入已处理数，全部处理完显示结果
        this.installSize++;
        sendMsg(installHandler, 2);
        if (this.installSize == this.installAllSize) {
            sendMsg(installHandler, 3);
        }
        Log.d(TAG, "installAndUpgrade结束");
        return result;
    }

    /**
     * 功能描述：根据实际课件个数刷新显示
     */
    private void refreshGridData() {

        // Builds one GridView per page from kjData's size and hands the list to a new
        // SkyViewPageAdapter. Each grid's adapter receives its page index. Example: 7 entries give
        // ceil(7 / 6) = 2 pages, the second holding one tile.
        if (mLists != null) {
            mLists.clear();
        }
        pageCount = (int)Math.ceil(kjData.size()*1.0/PAGE_SIZE);
        Log.d(TAG,"pageCount = " + pageCount);
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = new GridView(mContext);
            gridView.setAdapter(new skyKJGridViewAdapter(mContext, i));
            gridView.setGravity(Gravity.CENTER);
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing(50);
            gridView.setVerticalSpacing(74);
            gridView.setColumnWidth(320);
            Log.d(TAG, "gridView对象是否为空:" + gridView);
            mLists.add(gridView);
        }

        mSkyViewPageAdapter = new SkyViewPageAdapter(mContext, mLists);
        mViewPager.setAdapter(mSkyViewPageAdapter);
        mSkyViewPageAdapter.notifyDataSetChanged();
        setArrows();
    }

    /**
     * Reads the number after the first dash and returns level[number - 1] for numbers 1 to 8. No
     * dash, a non-numeric part or an out-of-range number all fall back to level[0]. Example: a key
     * ending in -3 gives level[2], and one ending in -9 gives level[0].
     */
    public static int getCornerIconFromString(String data) {
        try {
            int index = Integer.parseInt(data.split("-")[1]);
            if (index > 0 && index < 9) {
                return level[index-1];
            }
        } catch (Exception e) {
            e.printStackTrace();
            return level[0];
        }
        return level[0];
    }

    private SkyStatusBar mStatusBar = null;
    /**
     * Adds a full-width SkyStatusBar to the main layout and wraps it in SkyStatusData, which
     * receives onHandler calls and is released in onDestroy. A new layout is created only if the
     * main layout was not found.
     */
    private void addStatusBar()
    {
        mStatusBar = new SkyStatusBar(this, 54);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SkyLauncherActivity.calculateDiv(86));
        mStatusBar.setLayoutParams(params);
        if(mMainLayout == null)
        {
            mMainLayout = new RelativeLayout(this);
        }
        mMainLayout.addView(mStatusBar);
        mStatusData = new SkyStatusData(mStatusBar, SkyKJUpgradeActivity.this);
    }

    private SkyStatusData mStatusData = null;
    /**
     * Forwards commands to mStatusData, which addStatusBar sets during onCreate and onDestroy
     * clears.
     */
    @Override
    public byte[] onHandler(String fromtarget, String cmd, byte[] body)
    {
        return mStatusData.onHandler(fromtarget, cmd, body);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Unregisters the status data receiver and removes this bar from the static
     * SkyStatusData.mStatusBar holder. It then interrupts a running download, which downFile
     * notices before its next read.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"onDestroy ready to start");
        Log.v(TAG,"KJ onDestroy unregister and remove statusbar");
        mStatusData.unRegisterReceiver();
        SkyStatusData.mStatusBar.remove(mStatusBar);
        mStatusData = null;
        mStatusBar = null;
        if(threadDownload != null) {
            threadDownload.interrupt();
        }
    }

    /**
     * Moves the pager one page left or right, ignoring a click that would go before page 0 or past
     * pageCount - 1. The page listener then updates the arrows.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_arrow_left_kj:

                int index_left = mViewPager.getCurrentItem() - 1;
                if (index_left >= 0) {
                    mViewPager.setCurrentItem(index_left);
                }
                Log.d(TAG, "arrow left onclick");
                break;
            case R.id.img_arrow_right_kj:
                int index_right = mViewPager.getCurrentItem() + 1;
                if (index_right < pageCount) {
                    mViewPager.setCurrentItem(index_right);
                }

                Log.d(TAG, "arrow right onclick");
                break;
        }
    }

    /**
     * Main-thread state machine for the screen. Each message builds a fresh confirm button, which
     * finishes with result 0 like the back button, and a fresh white text view. Only the cases
     * that add them put them on screen. Outcome cases recolour the panel and show a message with
     * the confirm button; LATEST_VERSION shows cancel and upgrade buttons over the courseware grid
     * instead.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final ImageView imageView = new ImageView(mContext);
            RelativeLayout.LayoutParams paramImg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            imageView.setImageDrawable(mContext.getDrawable(R.drawable.confirm));
            paramImg.setMargins(0, 638, 0, 0);
            paramImg.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imageView.setLayoutParams(paramImg);
            View.OnClickListener onClickListener = new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(SkyKJUpgradeActivity.this, SkySettingActivity.class);
                    setResult(0, intent);
                    SkyKJUpgradeActivity.this.finish();
                }
            };
            imageView.setOnClickListener(onClickListener);

            final TextView textView = new TextView(mContext);
            RelativeLayout.LayoutParams paramsTxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramsTxt.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);
            textView.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));

            switch (msg.what) {
            // The order matters: views, lists and kjData are prepared first, then the storage
            // flags and list are filled, and only then does checkingNetAndUSB read them.
            case CHECKING:
                initUI();
                initData();
                listAvailableStorage(mContext);
                checkingNetAndUSB();
                break;
            case IS_LATEST_VERSION:
                Log.d(TAG, "IS_LATEST_VERSION的UI展示");
                linearLayout.setBackgroundColor(Color.parseColor("#57209C"));
                mMainLayout.addView(imageView);
                textView.setText(mContext.getText(R.string.launcher_upgrade_is_latest));
                paramsTxt.setMargins(0, 444, 0, 0);
                textView.setLayoutParams(paramsTxt);
                mMainLayout.addView(textView);
                break;
            case UNABLE:
                Log.d(TAG, "UNABLE的UI展示");
                linearLayout.setBackgroundColor(Color.parseColor("#57209C"));
                mMainLayout.addView(imageView);
                textView.setText(mContext.getText(R.string.launcher_upgrade_unable));
                paramsTxt.setMargins(0, 444, 0, 0);
                textView.setLayoutParams(paramsTxt);
                mMainLayout.addView(textView);
                break;

            case NO_SDCARD:
                Log.d(TAG, "show no_sdcard UI");
                linearLayout.setBackgroundColor(Color.parseColor("#57209C"));
                mMainLayout.addView(imageView);
                textView.setText(mContext.getText(R.string.launcher_no_sdcard));
                paramsTxt.setMargins(0, 444, 0, 0);
                textView.setLayoutParams(paramsTxt);
                mMainLayout.addView(textView);
                break;

            // Fills kjData from filePathList or kjAppList according to fromUSB, turning each app
            // name into a display key and taking an image from the app's image map. The name
            // checks are tried in order, so the first matching substring decides the key.
            case LATEST_VERSION:
                Log.d(TAG, "LATEST_VERSION的UI展示");
                linearLayout.setBackgroundColor(Color.parseColor("#57209C"));
                final ImageView imageViewCancel = new ImageView(mContext);
                RelativeLayout.LayoutParams paramImgCancel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                imageViewCancel.setImageDrawable(mContext.getDrawable(R.drawable.cancel));
                paramImgCancel.setMargins(700, 716, 0, 0);
                imageViewCancel.setLayoutParams(paramImgCancel);
                imageViewCancel.setOnClickListener(onClickListener);
                mMainLayout.addView(imageViewCancel);

                final ImageView imageViewUpgrade = new ImageView(mContext);
                RelativeLayout.LayoutParams paramImgUpgrade = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                imageViewUpgrade.setImageDrawable(mContext.getDrawable(R.drawable.upgrade_now));
                paramImgUpgrade.setMargins(1032, 716, 0, 0);
                imageViewUpgrade.setLayoutParams(paramImgUpgrade);
                // The arrows are hidden first; refreshGridData shows them again through setArrows
                // when there is more than one page.
                leftIcon.setVisibility(View.GONE);
                rightIcon.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                if(fromUSB){
                    for(KJApp kjApp : filePathList) {
                        Log.i(TAG, "课件名字是什么" + kjApp.getName());
                        if(kjApp.getName().contains("幼小")){
                            kjData.put(kjApp.getKeyNameFull(), kjApp.getImgMap().get(kjApp.getKeyNameFull()));
                        }else if(kjApp.getName().contains("建构1")){
                            kjData.put("建构式课程-" + kjApp.getLevel(), kjApp.getImgMap().get("建构式课程"));
                        }else if(kjApp.getName().contains("建构2")){
                            Log.i(TAG, "进来没  建构2");
                            kjData.put("建构式课程2-" + kjApp.getLevel(), kjApp.getImgMap().get("建构式课程2"));
                        }else if(kjApp.getName().contains("国学")){
                            kjData.put("国学启蒙-" + kjApp.getLevel(), kjApp.getImgMap().get("国学启蒙3"));
                        }else{
                            kjData.put(kjApp.getKeyName() + "-" + kjApp.getLevel(), kjApp.getImgMap().get(kjApp.getKeyName()));
                            Log.d(TAG, "fromUSB课件数据kjData大小:" + kjData.size());
                        }
                    }
                }else{
                    for (KJApp kjApp : kjAppList) {
                        Log.i(TAG, "课件名字是什么" + kjApp.getName());
                        if(kjApp.getName().contains("幼小")){
                                kjData.put(kjApp.getKeyNameFull(), kjApp.getImgMap().get(kjApp.getKeyNameFull()));
                        }else if(kjApp.getName().contains("建构1")){
                                kjData.put("建构式课程-" + kjApp.getLevel(), kjApp.getImgMap().get("建构式课程"));
                        }else if(kjApp.getName().contains("建构2")){
                            Log.i(TAG, "进来没  建构2");
                            kjData.put("建构式课程2-" + kjApp.getLevel(), kjApp.getImgMap().get("建构式课程2"));
                        }else if(kjApp.getName().contains("国学")){
                            kjData.put("国学启蒙-" + kjApp.getLevel(), kjApp.getImgMap().get("国学启蒙3"));
                        }else{
                            kjData.put(kjApp.getKeyName() + "-" + kjApp.getLevel(), kjApp.getImgMap().get(kjApp.getKeyName()));
                            Log.d(TAG, "fromNet课件数据kjData大小:" + kjData.size());
                        }
                    }
                }

                refreshGridData();
                // Removes the offer buttons and grid and shows the progress bar. It then either
                // installs straight from USB or starts the server chain: size probe, downloads
                // into savePAth, and installs once every file is saved.
                imageViewUpgrade.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        mMainLayout.removeView(imageViewUpgrade);
                        mMainLayout.removeView(textView);
                        mMainLayout.removeView(imageViewCancel);
                        mViewPager.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        // Created before any install thread starts, because installAndUpgrade
                        // posts to it. Message 2 moves the bar to installSize and toasts any
                        // rejection text; message 3 shows the completion text and posts SUCCESS.
                        installHandler = new Handler(){
                            @Override
                            public void handleMessage(Message msg){
                                if(!Thread.currentThread().isInterrupted()){
                                    switch (msg.what){
                                        case 2:
                                            progressBar.setProgress(installSize);
                                            if (msg.obj!= null) {
                                                 Toast.makeText(mContext, (String)msg.obj, Toast.LENGTH_LONG).show();
                                            }
                                            break;
                                        case 3:
                                            if (msg.obj!= null) {
                                                 Toast.makeText(mContext, (String)msg.obj, Toast.LENGTH_LONG).show();
                                            }
                                            kj_upgrade_percent.setText("安装完成");
                                            mHandler.sendEmptyMessage(SUCCESS);
                                            break;
                                    }
                                }
                            }
                        };
                        if(fromUSB){

                            // For USB the bar counts packages rather than bytes: its maximum is
                            // the number of files, with one step per processed install.
                            installAllSize = filePathList.size();
                            progressBar.setMax(installAllSize);
                            kj_upgrade_percent.setVisibility(View.VISIBLE);
                            kj_upgrade_percent.setText("安装中...");
                            Thread threadInstall = new Thread(){
                                @Override
                                public void run() {
                                    try{
                                        // UPGRADING is posted from this worker thread, but
                                        // mHandler still handles it on the main thread.
                                        mHandler.sendEmptyMessage(UPGRADING);

                                        for(KJApp kjApp : filePathList) {
                                            installAndUpgrade(kjApp.getUrl());
                                        }
                                    }catch (Exception e){
                                    }

                                }
                            };
                            threadInstall.start();
                        }else{
                            // Message 0 arrives after every URL has been probed. It switches the
                            // screen to UPGRADING, sets the bar maximum to the total bytes and
                            // starts sequential downloads. An exception stops the remaining
                            // downloads and posts NET_EXCEPTION.
                            getSizeHandler = new Handler(){
                                @Override
                                public void handleMessage(Message msg){
                                    if(!Thread.currentThread().isInterrupted()){
                                        switch (msg.what){
                                            case 0:
                                                mHandler.sendEmptyMessage(UPGRADING);
                                                progressBar.setMax(allFileSize);
                                                Log.i(TAG, "文件总大小" + allFileSize);
                                                threadDownload = new Thread() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            for (KJApp kjApp : kjAppList) {
                                                                downFile(kjApp.getUrl(), savePAth);
                                                            }
                                                        } catch (Exception e) {
                                                            Log.e(TAG, "下载失败" + e);
                                                            mHandler.sendEmptyMessage(NET_EXCEPTION);
                                                        }
                                                    }
                                                };
                                                threadDownload.start();
                                                break;

                                        }
                                    }
                                }
                            };

                            // Probing sizes opens network connections, which Android refuses on
                            // the main thread, so the probe runs on its own thread.
                            Thread getSizeThread = new Thread() {
                                @Override
                                public void run() {
                                    try{
                                        getAllFileSize();
                                    }catch (Exception e){
                                    }
                                }
                            };
                            getSizeThread.start();


                            // Assigned after getSizeThread starts but still inside this click
                            // callback. downFile uses it only from the download thread, which
                            // getSizeHandler creates after this callback returns, so it is set in
                            // time. Message 2 shows the byte progress and message 3 switches to
                            // installing.
                            handler = new Handler(){
                                @Override
                                public void handleMessage(Message msg){
                                    if(!Thread.currentThread().isInterrupted()){
                                        switch (msg.what){
                                            case 1:
                                                progressBar.setMax(allFileSize);
                                                Log.i(TAG, "文件长度:" + allFileSize);
                                                break;
                                            case 2:
                                                progressBar.setProgress(downLoadFileSize);
                                                Log.i(TAG, "已经下载的文件长度:" + downLoadFileSize);
                                                kj_upgrade_percent.setVisibility(View.VISIBLE);
                                                NumberFormat numberFormat = NumberFormat.getInstance();
                                                numberFormat.setMaximumFractionDigits(2);
                                                // Example: 512000 of 2048000 bytes shows 25. With at
                                                // most two fraction digits, 1 of 3 bytes shows
                                                // 33.33.
                                                String result = numberFormat.format((float) downLoadFileSize / (float) allFileSize * 100);
                                                String txt = "下载中: " + result + "%";
                                                kj_upgrade_percent.setText(txt);
                                                break;
                                            case 3:
                                                Toast.makeText(mContext, "下载完成", Toast.LENGTH_LONG).show();
                                                kj_upgrade_percent.setText("安装中...");
                                                progressBar.setProgress(0);
                                                // Installs reuse the bar with one step per package.
                                                // Each file is chmodded and installed in list order
                                                // on a new thread.
                                                installAllSize = kjAppList.size();
                                                progressBar.setMax(installAllSize);
                                                final Thread thread = new Thread(){
                                                    @Override
                                                    public void run() {
                                                        try{
                                                            for(KJApp kjApp : kjAppList){
                                                                // downFile 以URL的文件名保存
                                                                String file = kjApp.getUrl().substring(kjApp.getUrl().lastIndexOf("/") + 1);
                                                                changePermissions(savePAth + "/" + file);
                                                                installAndUpgrade(savePAth + "/" + file);
                                                            }
                                                        }catch (Exception e){
                                                        }
                                                    }
                                                };
                                                thread.start();
                                                break;
                                        }
                                    }
                                }
                            };


                        }


                    }
                });
                // The upgrade button and offer text are added after the grid is built.
                mMainLayout.addView(imageViewUpgrade);
                textView.setText(mContext.getText(R.string.launcher_upgrade_latest));
                paramsTxt.setMargins(0, 331, 0, 0);
                textView.setLayoutParams(paramsTxt);
                mMainLayout.addView(textView);

                break;
            // Shows the in-progress text. It is posted from the USB install thread, or from
            // getSizeHandler before downloads begin.
            case UPGRADING:
                Log.d(TAG, "UPGRADING的UI展示");
                mMainLayout.removeView(textView);
                linearLayout.setBackgroundColor(Color.parseColor("#57209C"));
                textView.setText(mContext.getText(R.string.launcher_upgrading));
                paramsTxt.setMargins(0, 444, 0, 0);
                textView.setLayoutParams(paramsTxt);
                mMainLayout.addView(textView);

                break;

            // Posted by installHandler after the last package is processed, whatever the
            // individual results were. It adds the confirm button so the screen can be left.
            case SUCCESS:
                Log.d(TAG, "SUCCESS的UI展示");
                linearLayout.setBackgroundColor(Color.parseColor("#57209C"));
                paramsTxt.setMargins(0, 444, 0, 0);
                textView.setLayoutParams(paramsTxt);
                mMainLayout.addView(textView);
                mMainLayout.addView(imageView);
                break;
            // Reached when catalogue requests failed and nothing upgradable was found, or when a
            // download throws.
            case NET_EXCEPTION:
                Log.d(TAG, "NET_EXCEPTION的UI展示");
                linearLayout.setBackgroundColor(Color.parseColor("#57209C"));
                mMainLayout.addView(imageView);
                textView.setText(mContext.getText(R.string.launcher_net_error));
                paramsTxt.setMargins(0, 444, 0, 0);
                textView.setLayoutParams(paramsTxt);
                mMainLayout.addView(textView);
                break;
            }
        }
    };

    /**
     * mViewPager和指示灯联动
     *
     */
    class MyOnPageChanger implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        /**
         * Records the page reached by swipe or arrow click, so setArrows shows the matching
         * arrows.
         */
        @Override
        public void onPageSelected(int position) {
            page = position;
            Log.i(TAG, "当前在第" + page + "页");
            setArrows();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
