/*
 * Drives a Wi-Fi settings screen. Network events arrive through onHandler and are decoded there,
 * and the last scan result is kept both as a list and as a map keyed by SSID. User actions
 * reported by WifiMainLayout are turned into NetManager calls that connect, ignore a network or
 * set IP configuration. Events may come from callback threads, so view changes are posted as
 * messages to UpdateUIHandler, which runs on the main looper and hands most codes to
 * handleMainLoopMessage. AtomicBoolean flags carry state from a user action to the callbacks that
 * follow it: bReceiveSupplication gates supplicant tracking, connectWifiWithPasswordFlag decides
 * what a failure reopens, and bIsIgnoringWifi turns the next disconnect into a return to the list.
 * On start the connected item or the other-Wi-Fi item is shown, and a scan is started whose result
 * redraws the list.
 */
package com.elraro.samplehome.net.wifi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.obbetia.framework.skysdk.properties.SkySystemProperties;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;
import com.elraro.net.command.TCNetworkBroadcast;
import com.elraro.net.command.TCNetworkCmd;
import com.elraro.net.data.SkyIpInfo;
import com.elraro.net.data.SkyRouteConfig;
import com.elraro.net.data.SkySupplicantInfo;
import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.net.data.SkyWifiAPStaticItem;
import com.elraro.net.define.NetworkDefs.SkyIpAssignment;
import com.elraro.net.define.NetworkDefs.SkySupplicantState;
import com.elraro.net.define.NetworkDefs.WifiCapabilities;
import com.elraro.net.define.NetworkDefs.WifiEvent;
import com.elraro.samplehome.R;
import com.elraro.samplehome.net.IpChecker;
import com.elraro.samplehome.net.NetConnectType;
import com.elraro.samplehome.net.NetManager;
import com.elraro.samplehome.net.wifi.WifiMainLayout.WIFI_VIEW_TYPE;
import com.elraro.samplehome.ui.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registered as its own layout's listener in onCreate, so the click and key handlers further down
 * are the entry points for user actions.
 */
public class WifiActivity extends BaseActivity implements WifiMainLayout.WifiLayoutListener{
	/**
	 * UpdateUIHandler handles codes 1 to 3 itself and passes every other code to
	 * handleMainLoopMessage, so the instance codes below must not reuse 1, 2 or 3.
	 */
	private static final int MSG_SHOW_TOAST = 1;
	private static final int MSG_SHOW_LOADING = 2;
	private static final int MSG_DISMISS_LOADING = 3;

	private final String TAG = "wifi";
	
	/* 持有的上下文 */
	private Context mContext = null;
	
	/* 当前正在连接的Wifi */
	private SkyWifiAPItem currentConnectWifiApItem;
	
	/* 当前有过事件交互的wifi，用于更新UI */
	private WifiApListItemLayout currentConnectWifiApItemLayout;
	
	/* 已经扫描到的wifi列表 */
	private List<SkyWifiAPItem> historyWifiList = new ArrayList<SkyWifiAPItem>();
	/**
	 * Replaced as a whole, never cleared in place, when a scan completes or fails. It is volatile
	 * so that a reader on another thread sees the newest map. Keys are SSIDs, so when two scanned
	 * APs share an SSID, the one later in scan order wins.
	 */
	private volatile Map<String, SkyWifiAPItem> historyWifiApItemMap = new HashMap<String,SkyWifiAPItem>();
	
	/* 是否正在扫描 */
	private AtomicBoolean bIsScanning = new AtomicBoolean(false) ;
	
	/* 是否正在忽略已连接的wifi */
	private AtomicBoolean bIsIgnoringWifi = new AtomicBoolean(false);
	
	/* 页面更新 */
	private final int MSG_SHOW_AP_LIST = 16;
	private final int MSG_SHOW_IPADDRESS = 17;
	private final int MSG_SHOW_INPUT_PASSWORD = 18;
	private final int MSG_UPDATE_AP_LIST_SILENTLY = 20;
	private final int MSG_SHOW_CONNECTED_ITEM = 21;
	private final int MSG_SHOW_OTHER_WIFI_ITEM = 22;
	private final int MSG_BACK_TO_AP_LIST = 23;
	private final int MSG_DISMISS_WIFI_ITEM_LOADING = 24;
	private final int MSG_WIFI_RSSI_CHANGED = 25;
	private final int MSG_OTHER_WIFI_DISMISS_LOADING = 32;

    /* 正在输入密码的Wifi的SSID */
    private String currentInputPasswordSSID = null;
    
    /* 网络关操作主类 */
	private NetManager netManager = null;
	
	/* IP输入试图，WIFI支持DHCP和静态IP两种模式 */
    private List<NetConnectType> connectType = null;
    
    /* 静态IP信息 */
	private SkyIpInfo staticIpInfo;
    
    /* 扫描和页面更新的保护锁 */
    private AtomicBoolean bDoingScanFinish = new AtomicBoolean(false);
    
    /* 页面信息 */
    protected AtomicBoolean bIsEmptyUI = new AtomicBoolean(true);
    
    /* 扫描保护锁 */
    private AtomicBoolean bScanningWifi = new AtomicBoolean(false);
	
    /* 主界面 */
	private WifiMainLayout mMainLayout = null;
	
	
	/**
	 * Bound to the main looper, so messages sent from any thread are handled on the UI thread in
	 * the order they were queued.
	 */
	protected UpdateUIHandler mHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = this;

		mMainLayout = new WifiMainLayout(this);
		mMainLayout.setWifiLayoutListener(this);
		setContentView(mMainLayout);
		
		// Must exist before onCreatedAndCmdInited, because showIpInfoView and showConnectView post
		// messages to it at once.
		mHandler = new UpdateUIHandler(this);
		
		onCreatedAndCmdInited();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// Drops pending list, password and IP-page redraws before the layout is released.
		mHandler.removeMessages(MSG_SHOW_AP_LIST);
		mHandler.removeMessages(MSG_SHOW_INPUT_PASSWORD);
		mHandler.removeMessages(MSG_SHOW_IPADDRESS);
		mMainLayout.release();
		super.onDestroy();
	}
	
	@Override
	public void onCmdConnectorInit() {
		super.onCmdConnectorInit();
	}
	
	private void onCreatedAndCmdInited() {
		// A live Wi-Fi link opens on the connected item; otherwise the other-Wi-Fi item is shown.
		// Either path then starts a scan.
		netManager = new NetManager(this);
		if (netManager == null) {
			Log.e(TAG, "Cannot new NetManager based on IPC");
			finish();
		} else if (isNetConnected()) {
			showIpInfoView();
			
			Log.d(TAG, "isConnected, showIpInfoView");
		} else {
			showConnectView();
		}
	}
	
	/**
	 * True only when a link is up and its connect type, compared in lower case, is "wifi"; an
	 * ethernet link gives false.
	 */
	private boolean isNetConnected() {
		return netManager.isNetConnected()
				&& netManager.getConnectType().toLowerCase().equals("wifi");
	}
	
	/**
	 * Static, and holds the activity weakly, so queued messages do not keep a finished activity
	 * alive; once the activity is collected, messages are dropped.
	 */
	static protected class UpdateUIHandler extends Handler {
		WeakReference<WifiActivity> refActivity;

		public UpdateUIHandler(WifiActivity activity) {
			super(Looper.getMainLooper());
			refActivity = new WeakReference<WifiActivity>(activity);
		}

        @Override
        public void handleMessage(Message msg) {
			if (refActivity == null || refActivity.get() == null)
				return;

            switch (msg.what) {
                case MSG_SHOW_TOAST:
                	// A non-String obj is ignored and no toast appears.
                	if (msg.obj instanceof String)
                		refActivity.get().innerShowToast((String) msg.obj, msg.arg1);
                	break;
                case MSG_SHOW_LOADING:
                	refActivity.get().innerShowLoading((String) msg.obj);
                	break;
                case MSG_DISMISS_LOADING:
                	refActivity.get().innerDismissLoading();
                	break;
                default:
                	refActivity.get().handleMainLoopMessage(msg);
                    break;
            }
        }
	}
	
	/**
	 * Runs on the main looper. The list cases pass historyWifiList together with msg.obj, which is
	 * the connected item or null. The third argument is true after a scan result and false when
	 * returning to the list from another action.
	 */
	protected void handleMainLoopMessage(Message msg) {
		switch (msg.what) {
			case MSG_SHOW_AP_LIST:
				// Until this runs, onWifiScannFinish ignores any further scan results, because
				// bDoingScanFinish is still true.
				bDoingScanFinish.set(false);
				
				mMainLayout.showApListView(historyWifiList, (SkyWifiAPItem) msg.obj, true);
				break;
			case MSG_UPDATE_AP_LIST_SILENTLY:
				bDoingScanFinish.set(false);
				
				mMainLayout.updateApListViewSilently(historyWifiList, (SkyWifiAPItem) msg.obj, true);
				break;
			case MSG_SHOW_INPUT_PASSWORD:
				// Keys match those written by showInputPasswordView; a missing boolean key reads
				// as false.
				Bundle inputPasswordBundle = msg.getData();
				
				mMainLayout.showInputPasswordView(inputPasswordBundle.getString("ssid"), inputPasswordBundle.getString("password")
						,inputPasswordBundle.getString("capabilities"),
						inputPasswordBundle.getBoolean("isErrorPassword"),inputPasswordBundle.getBoolean("isTimeout"),inputPasswordBundle.getBoolean("isIpInfoView"),
						inputPasswordBundle.getBoolean("isStatic"));
				break;
			case MSG_SHOW_IPADDRESS:
				
				showIpAddressView(msg);
				break;
			case MSG_SHOW_CONNECTED_ITEM:
				mMainLayout.showInitConnectedApView((SkyWifiAPItem) msg.obj);
				break;
			case MSG_SHOW_OTHER_WIFI_ITEM:
				mMainLayout.showApListView(historyWifiList, (SkyWifiAPItem) msg.obj, false);
				
				break;
			case MSG_BACK_TO_AP_LIST:
				mMainLayout.showApListView(historyWifiList, (SkyWifiAPItem) msg.obj, false);
				break;
				
			case MSG_DISMISS_WIFI_ITEM_LOADING:
				// Null until connectWifi first runs, so a failure before any list click only skips
				// this step.
				if (currentConnectWifiApItemLayout != null) {
					currentConnectWifiApItemLayout.dismissLoading();
				}
				break;

			case MSG_WIFI_RSSI_CHANGED:
				// arg1 carries the level returned by getRssi in onWifiRssiChanged, or 0 when
				// netManager was null.
				mMainLayout.onRssiChanged(msg.arg1);
				break;
				
			case MSG_OTHER_WIFI_DISMISS_LOADING:
				mMainLayout.getWifiOtherLayout().dismissLoading();
				break;
			default:
				break;
		}
	}
	
	/**
	 * May be called from callback threads. Off the main looper the toast is posted; on it the
	 * toast is shown at once.
	 */
	private void showToast(String text, int duraion) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Message msg = new Message();
			msg.what = MSG_SHOW_TOAST;
			msg.arg1 = duraion;
			msg.obj = text;
			mHandler.sendMessage(msg);
		} else {
			innerShowToast(text, duraion);
		}
	}
	
	/**
	 * Must run on the main looper; showToast and the handler both route here.
	 */
	private void innerShowToast(String text, final int duration) {
		Toast toast = Toast.makeText(mContext, text, duration);
		toast.show();
	}
	
	private void showLoading(String text) {
		// Same thread routing as showToast: off the main looper it is posted as MSG_SHOW_LOADING,
		// and on the main looper it runs at once.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Message msg = new Message();
			msg.what = MSG_SHOW_LOADING;
			msg.obj = text;
			mHandler.sendMessage(msg);
		} else {
			innerShowLoading(text);
		}
	}
	
	private void innerShowLoading(String text) {
		Log.d(TAG, "showLoading");
		// The indicator is always the other-Wi-Fi item's, whichever entry started the action.
		mMainLayout.getOtherWifiItem().showLoading();
	}
	
	private void innerDismissLoading() {
		Log.d(TAG, "dismissLoading");
		mMainLayout.getOtherWifiItem().dismissLoading();
	}
	
	/**
	 * Unlike showLoading, nothing is posted here; innerDismissLoading runs on the calling thread.
	 */
	protected void dismissLoading() {
		innerDismissLoading();
	}
	
	private void startScan() {
		Log.d(TAG, "startScan");
		// Marks a scan that was asked for, so that only a failure of such a scan shows the failure
		// toast and empties the map. The result itself arrives later through onHandler.
		bScanningWifi.set(true);
		showToast(mContext.getString(R.string.net_wifi_scan_start), Toast.LENGTH_SHORT);
		netManager.startWifiScan();
	}

	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		Log.d(TAG, "onhandler wifi cmd = " + cmd);
		if (TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_WIFI_EVENT.toString().equals(cmd)) {
			Log.d(TAG, "onHandler : TC_NETWORK_BROADCAST_NET_WIFI_EVENT");
			
			WifiEvent wifiState = SkyObjectByteSerialzie.toObject(body, WifiEvent.class);
			onWifiStateChanged(wifiState);
			
		} else if (TCNetworkCmd.TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST.toString().equals(cmd)) {
			Log.d(TAG, "onHandler : TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST");
			
			// Deserialized as a raw List, so its elements must be SkyWifiAPItem; the loop in
			// onWifiScannFinish casts each one and would throw ClassCastException otherwise.
			List<SkyWifiAPItem> wifiApItemList = SkyObjectByteSerialzie.toObject(body, List.class);
			onWifiScannFinish(wifiApItemList);
		} else if (TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_WIFI_SUPPLICANT_STATE_CHANGED.toString().equals(cmd)) {
			Log.d(TAG, "onHandler : TC_NETWORK_BROADCAST_NET_WIFI_SUPPLICANT_STATE_CHANGED");
			
			SkySupplicantInfo info = SkyObjectByteSerialzie.toObject(body, SkySupplicantInfo.class);
			onWifiSupplicantStateChanged(info);
		}
		return super.onHandler(fromtarget, cmd, body);
	}

	/**
	 * Stores a scan result and schedules a list redraw. bDoingScanFinish stays true from here
	 * until the main thread handles MSG_SHOW_AP_LIST or MSG_UPDATE_AP_LIST_SILENTLY, so results
	 * that arrive in between are dropped, not queued.
	 */
	private void onWifiScannFinish(List<SkyWifiAPItem> wifiApItemList) {
		final String SCANING_FINISH_EXCLUDE_IGNORE_MAC = "onWifiScannFinish";
		Log.d(TAG, SCANING_FINISH_EXCLUDE_IGNORE_MAC + ", bDoingScanFinish="+bDoingScanFinish.get());
		if (!bDoingScanFinish.get()) {// 防止重复处理扫描结果
			bDoingScanFinish.set(true);
			// Once a result has arrived, a later scan failure no longer dismisses the loader.
			if (bIsScanning.get()) {
				bIsScanning.set(false);
			}
			
			// Rebuilt into a fresh map, so SSIDs that left the scan stop resolving in
			// getConnectedApItem.
			Map<String, SkyWifiAPItem> scannedApItemMap = new HashMap<String, SkyWifiAPItem>();
			
			// For a null or empty result, the map and the list are both emptied and the guard is
			// released here, because no redraw message is sent and the handler will not clear it.
			if (wifiApItemList == null || wifiApItemList.size() == 0) {
				Log.d(TAG, "ApList is null");
				historyWifiApItemMap = scannedApItemMap;
				showToast(mContext.getString(R.string.net_wifi_no_wifi_scaned), Toast.LENGTH_SHORT);
				bDoingScanFinish.set(false);
				
				if (historyWifiList != null) {
					historyWifiList = new ArrayList<SkyWifiAPItem>();
				}
			} else {
				Log.d(TAG, "scaned wifiList.size() == " + wifiApItemList.size());
				for (SkyWifiAPItem apItem : wifiApItemList) {
					scannedApItemMap.put(apItem.ssid, apItem);
				}
				historyWifiApItemMap = scannedApItemMap;
				
				Message msg = new Message();
				WIFI_VIEW_TYPE currentWifiViewType = mMainLayout.getCurrentWifiView();
				Log.d(TAG, "currentWifiViewType == " + currentWifiViewType);
				// A null view, the AP-list view or the empty view gets a full redraw; any other
				// view gets MSG_UPDATE_AP_LIST_SILENTLY instead.
				if(currentWifiViewType==null || currentWifiViewType==WIFI_VIEW_TYPE.WIFI_VIEW_TYPE_AP_LIST
						|| currentWifiViewType==WifiMainLayout.WIFI_VIEW_TYPE.WIFI_VIEW_TYPE_EMPTY){
					msg.what = MSG_SHOW_AP_LIST;
				}else{
					msg.what = MSG_UPDATE_AP_LIST_SILENTLY;
				}
			
				historyWifiList = wifiApItemList;
				// The map was replaced just above, so the connected item is looked up in this scan
				// rather than the previous one.
				msg.obj = getConnectedApItem();
				
				mHandler.sendMessage(msg);
			}
		}
	}
	
	private void onWifiStateChanged(WifiEvent state) {
		Log.d(TAG, "onWifiStateChanged : " + state);
		switch (state) {
			case EVENT_WIFI_SCAN_FAIL:
				Log.d(TAG, "bReceiveApList = " + bScanningWifi.get());
				// Only a scan started by startScan shows the failure toast. Emptying the map makes
				// getConnectedApItem fall back to NetManager's current AP info.
				if (bScanningWifi.get()) {
					bScanningWifi.set(false);
					showToast(mContext.getString(R.string.net_wifi_scaned_failed), Toast.LENGTH_SHORT);
					historyWifiApItemMap = new HashMap<String, SkyWifiAPItem>();
				}
				
				// Still set means the first scan started on screen entry produced no result, so
				// its loader is closed here.
				if (bIsScanning.get()) {
					bIsScanning.set(false);
					dismissLoading();
				}
				break;
				
			case EVENT_WIFI_CONNECT_SUCCEEDED:
				onWifiConnectSuccess();
			
				Log.d(TAG,"set connectWifiWithPasswordFlag false");
				// Cleared after either outcome, so the next connect starts with whatever value its
				// own action sets.
				connectWifiWithPasswordFlag.set(false);
				break;
			case EVENT_WIFI_CONNECT_FAILD:
				dismissLoading();
				mHandler.sendEmptyMessage(MSG_DISMISS_WIFI_ITEM_LOADING);
				// onConnectFailed reads connectWifiWithPasswordFlag, so it must run before the
				// flag is cleared below.
				onConnectFailed();
		
				Log.d(TAG,"set connectWifiWithPasswordFlag false");
				connectWifiWithPasswordFlag.set(false);
				break;
				
			case EVENT_WIFI_CONNECT_DISCONNECTED:
				// A disconnect returns to the list only when it follows onIgnoreWifi on the
				// connected network; ordinary disconnects leave the view as it is.
				if (bIsIgnoringWifi.get()) {
					bIsIgnoringWifi.set(false);

					dismissLoading();
					Message msg = mHandler.obtainMessage(MSG_BACK_TO_AP_LIST);
					msg.obj = null;
					mHandler.sendMessage(msg);
				}
				break;

			case EVENT_WIFI_RSSI_CHANGED:
				onWifiRssiChanged();
				break;
				
			default:
				break;
		}
	}
	
	private void onWifiRssiChanged() {
		Log.d(TAG, "onWifiRssiChanged");
		int rssi_level = netManager == null ? 0 : netManager.getRssi("");
		Log.d(TAG, "getRssi return : " + rssi_level);
		Message msg = mHandler.obtainMessage(MSG_WIFI_RSSI_CHANGED);
		msg.arg1 = rssi_level;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Set by connect actions, and cleared by COMPLETED, by PWD_ERROR, or by a DISCONNECTED that
	 * follows an ASSOCIATING.
	 */
	private AtomicBoolean bReceiveSupplication = new AtomicBoolean(false);
	private AtomicBoolean bReceiveSupplicantDisconnect = new AtomicBoolean(false);
	/**
	 * Tracks supplicant states only while bReceiveSupplication is set by a connect action.
	 * AUTHENTICATING is ignored; ASSOCIATING only arms the DISCONNECTED check below.
	 */
	private void onWifiSupplicantStateChanged(SkySupplicantInfo info) {
		Log.d(TAG, "onWifiSupplicantStateChanged, Supplicant info : ssid= " + info.ssid + ", state=" + info.state);
		
		Log.d(TAG, "bReceiveSupplication = " + bReceiveSupplication.get());
		
		if (bReceiveSupplication.get()) {// if supplication state changes not relative to connect action, nothing to do
			// ASSOCIATING is recorded first so that a later DISCONNECTED can end tracking. For
			// example, ASSOCIATING, AUTHENTICATING, DISCONNECTED clears both flags, while a
			// DISCONNECTED with no ASSOCIATING before it leaves tracking on.
			if (info.state == SkySupplicantState.ASSOCIATING) bReceiveSupplicantDisconnect.set(true);
			if (info.state != SkySupplicantState.AUTHENTICATING
					&& info.state != SkySupplicantState.ASSOCIATING) {
				if (info.state == SkySupplicantState.COMPLETED) {
					bReceiveSupplication.set(false);
				} else if (info.state == SkySupplicantState.DISCONNECTED) {
					Log.d(TAG, "bReceiveSupplicantDisconnect = " + bReceiveSupplicantDisconnect.get());
					if(bReceiveSupplicantDisconnect.get()){
					
						bReceiveSupplicantDisconnect.set(false);
						bReceiveSupplication.set(false);
					}
				} else if(info.state == SkySupplicantState.PWD_ERROR){
					// A wrong password ends tracking and closes both loaders; onErrorPassword then
					// chooses the view.
					bReceiveSupplication.set(false);
					dismissLoading();
					mHandler.sendEmptyMessage(MSG_DISMISS_WIFI_ITEM_LOADING);
				
					onErrorPassword();
				}
			} 
		}
	}

	/**
	 * True when the pending connect used a password, whether typed or saved. It decides whether a
	 * failure or a wrong password reopens the password view.
	 */
	private AtomicBoolean connectWifiWithPasswordFlag = new AtomicBoolean(false);
	
	/**
	 * On the other-Wi-Fi view only a timeout toast and loader dismissal happen. Elsewhere, a
	 * password connect reopens the input view with isTimeout true and an empty password, and a
	 * passwordless connect changes nothing. This relies on currentConnectWifiApItem having been
	 * set by connectWifi, onSetIp or onOtherWifiClick.
	 */
	private void onConnectFailed() {
		Log.d(TAG, "onConnectFailed , flag = " + connectWifiWithPasswordFlag.get());
		WIFI_VIEW_TYPE currentWifiViewType = mMainLayout.getCurrentWifiView();
		Log.d(TAG, "currentWifiViewType == " + currentWifiViewType );
		if(connectWifiWithPasswordFlag.get()){//if this wifi has password , show password input layout
			if(currentWifiViewType!=null&&currentWifiViewType == WifiMainLayout.WIFI_VIEW_TYPE.WIFI_VIEW_TYPE_OTHER_WIFI){
				showToast(mContext.getString(R.string.net_wifi_connect_timeout), Toast.LENGTH_SHORT);
				mHandler.sendEmptyMessage(MSG_OTHER_WIFI_DISMISS_LOADING);
			}else{
				showInputPasswordView(currentConnectWifiApItem, null, false, true, false, false);
			}
			return;
		}else{
			if(currentWifiViewType!=null&&currentWifiViewType == WifiMainLayout.WIFI_VIEW_TYPE.WIFI_VIEW_TYPE_OTHER_WIFI){
				showToast(mContext.getString(R.string.net_wifi_connect_timeout), Toast.LENGTH_SHORT);
				mHandler.sendEmptyMessage(MSG_OTHER_WIFI_DISMISS_LOADING);
			}
			return;
		}
	}
	
	/**
	 * Same branching as onConnectFailed, but with the wrong-password toast, and the input view
	 * reopens with isErrorPassword true instead of isTimeout.
	 */
	private void onErrorPassword() {
		Log.d(TAG, "onErrorPassword , flag = " + connectWifiWithPasswordFlag);
		WIFI_VIEW_TYPE currentWifiViewType = mMainLayout.getCurrentWifiView();
		Log.d(TAG, "currentWifiViewType == " + currentWifiViewType);
		if(connectWifiWithPasswordFlag.get()){//if this wifi has password , show password input layout
			if(currentWifiViewType!=null&&currentWifiViewType == WifiMainLayout.WIFI_VIEW_TYPE.WIFI_VIEW_TYPE_OTHER_WIFI){
				showToast(mContext.getString(R.string.net_wifi_connect_error_password), Toast.LENGTH_SHORT);
				mHandler.sendEmptyMessage(MSG_OTHER_WIFI_DISMISS_LOADING);
			}else{
				showInputPasswordView(currentConnectWifiApItem, null, true, false, false, false);
			}
			return;
		}else{
			if(currentWifiViewType!=null&&currentWifiViewType == WifiMainLayout.WIFI_VIEW_TYPE.WIFI_VIEW_TYPE_OTHER_WIFI){
				showToast(mContext.getString(R.string.net_wifi_connect_error_password), Toast.LENGTH_SHORT);
				mHandler.sendEmptyMessage(MSG_OTHER_WIFI_DISMISS_LOADING);
			}
			return;
		}
	}
	
	/**
	 * Chooses where to go after a connect succeeds, based on the view currently shown.
	 */
	private void onWifiConnectSuccess() {
		Log.d(TAG, "onWifiConnectSuccess");
		dismissLoading();
		
		SkyWifiAPItem connectedApItem = getConnectedApItem();
		// With no connected item resolved, only the loader is dismissed and no view change is
		// posted.
		if (connectedApItem == null) {
			Log.d(TAG, "receive wifi success msg, but getConnectedApItem is null !");
		} else {
			
			WIFI_VIEW_TYPE currentWifiViewType = mMainLayout.getCurrentWifiView();
			Log.d(TAG, "currentWifiViewType == " + currentWifiViewType);
			// On the password or other-Wi-Fi view, a link to the SSID being entered returns to the
			// list. A link to any other SSID keeps the page, toasts the SSID reached and updates
			// the list silently. For example, if "B" is being entered but the link reaches "A",
			// the toast names "A". With currentInputPasswordSSID null, nothing is posted.
			if(currentWifiViewType!=null&&(currentWifiViewType == WifiMainLayout.WIFI_VIEW_TYPE.WIFI_VIEW_TYPE_INPUT_PASSWORD
					|| currentWifiViewType ==WifiMainLayout.WIFI_VIEW_TYPE.WIFI_VIEW_TYPE_OTHER_WIFI)){//if input password layout is showing ,receive wifi success msg changel to AppListView
					if(currentInputPasswordSSID!=null){
						Log.d(TAG, "currentInputPasswordSSID == "+currentInputPasswordSSID);
						Log.d(TAG, "currentConnectedApItem == "+connectedApItem.ssid);
						if(connectedApItem.ssid.equals(currentInputPasswordSSID)){
							Log.d(TAG, "jump to AP list view.");
							Message msg = mHandler.obtainMessage(MSG_SHOW_AP_LIST);
							msg.obj = connectedApItem;
							
							mHandler.sendMessage(msg);
						}else{
							Log.d(TAG, "Stay at wifi password input view.");
							mHandler.sendEmptyMessage(MSG_OTHER_WIFI_DISMISS_LOADING);
							showToast(mContext.getString(R.string.net_wifi_connect_supplicant_completed_to_ssid) + connectedApItem.ssid, Toast.LENGTH_SHORT);
							
							Message msg = mHandler.obtainMessage(MSG_UPDATE_AP_LIST_SILENTLY);
							msg.obj = connectedApItem;
							
							mHandler.sendMessage(msg);
						}
					}
			}else if(currentWifiViewType==WifiMainLayout.WIFI_VIEW_TYPE.WIFI_VIEW_TYPE_AP_LIST){
				
				Message msg = mHandler.obtainMessage(MSG_SHOW_AP_LIST);
				msg.obj = connectedApItem;
				
				mHandler.sendMessage(msg);
			}else if(currentWifiViewType == WIFI_VIEW_TYPE.WIFI_VIEW_TYPE_IP_INFO){//receive wifi success msg changel to AppListView
				
				Message msg = mHandler.obtainMessage(MSG_SHOW_AP_LIST);
				msg.obj = connectedApItem;
				mHandler.sendMessage(msg);
			}else{
				showToast(mContext.getString(R.string.net_wifi_connect_supplicant_completed_to_ssid) + connectedApItem.ssid, Toast.LENGTH_SHORT);
				
				Message msg = mHandler.obtainMessage(MSG_UPDATE_AP_LIST_SILENTLY);
				msg.obj = connectedApItem;
				mHandler.sendMessage(msg);
			}
		}
	}

	@Override
	public void onApListItemClick(WifiApListItemLayout itemLayout) {
		Log.d(TAG, "onApListItemClick");
		if(itemLayout.getApItemData()==null){
			Log.d(TAG, "apItemData==null, otherWifi");
			
			initCapablities();

			mMainLayout.showOtherWifiView(capablitiesUIList, 0);
		}else{
			Log.d(TAG, "ssid="+itemLayout.getApItemData().ssid);
			
	        SkyWifiAPItem connectedApItem = getConnectedApItem();
	        
	        // if the connectedApItem is same as current wifi item, and network is connected.
	        if (connectedApItem != null && itemLayout.getApItemData() != null 
					&& connectedApItem.ssid.equals(itemLayout.getApItemData().ssid)){
	        	Log.d(TAG, "already  connected item " + itemLayout.getApItemData().ssid);
	        	onApListItemKeyRight(itemLayout.getApItemData());
			} else {
				connectWifi(itemLayout);
			}
		}
	}

	@Override
	public void onApListItemKeyRight(SkyWifiAPItem apItemData) {
		Log.d(TAG, "onApListItemKeyRight");
		if(apItemData==null){
			Log.d(TAG, "apItemData==null, otherWifi");
			
			initCapablities();

			mMainLayout.showOtherWifiView(capablitiesUIList, 0);
		}else{
			Log.d(TAG, "ssid="+apItemData.ssid);
			Message msg = mHandler.obtainMessage(MSG_SHOW_IPADDRESS);

			SkyWifiAPItem connectedApItem = getConnectedApItem();
	        // if the connectedApItem is same as current wifi item, and network is connected.
			if (connectedApItem != null && connectedApItem.ssid.equals(apItemData.ssid)) {
				msg.arg1 = 1;
			} else {
				msg.arg1 = 0;
			}
			msg.obj = apItemData;
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Builds two parallel lists once. Index i of capablitiesUIList is what the form shows, and
	 * index i of capablitiesList is the value onOtherWifiClick uses, so both lists must keep the
	 * same order. For example, index 1 shows net_wifi_others_none and maps to NONE.
	 */
	private void initCapablities() {
		if (capablitiesUIList == null) {
			capablitiesUIList = new ArrayList<String>(3);
			capablitiesUIList.add("net_wifi_others_wpawpa2");
			capablitiesUIList.add("net_wifi_others_none");
			capablitiesUIList.add("net_wifi_others_wep");

			capablitiesList = new ArrayList<String>(3);
			capablitiesList.add(WifiCapabilities.WPA_PSK.toString());
			capablitiesList.add(WifiCapabilities.NONE.toString());
			capablitiesList.add(WifiCapabilities.WEP.toString());
		}
	}
	
	@Override
	public void onWifiInputPasswordClick(String ssid, String password, boolean isIpInfoView,boolean isStatic, boolean isErrorPassword) {
		Log.d(TAG, "onWifiPasswordClick : ssid="+ssid+", password=***, isIpInfoView="+isIpInfoView+", isStatic="+isStatic+", isErrorPassword="+isErrorPassword);
		SkyWifiAPItem apItem = null;
		for(SkyWifiAPItem item :historyWifiList){
			if(item.ssid.equals(ssid)){
				apItem = item;
				break;
			}
		}

		if(apItem!=null){
			currentInputPasswordSSID = ssid;
			Log.d(TAG,"set connectWifiWithPasswordFlag true");
			connectWifiWithPasswordFlag.set(true);
			bReceiveSupplication.set(true);
			Log.d(TAG, "onWifiPasswordClick : apItem="+apItem+", pwd=***");
			// The password is written into the scan item itself, so it stays on that object until
			// a later scan replaces the list.
			apItem.pwd = password;
			
			// From the IP page, the static choice decides: static connects with staticIpInfo,
			// otherwise a password connect is used. From the plain password view, innerConnectWifi
			// chooses static or password from the saved route config.
			if(isIpInfoView){
				Log.d(TAG, "staticIpInfo == "+staticIpInfo);
				SkyWifiAPStaticItem staticItem = new SkyWifiAPStaticItem();
				if(isStatic){
					staticItem.setIpInfo(staticIpInfo);
					staticItem.setWifiAPItem(apItem);
					// On a retry after a wrong password, saveConfig is called with the item before
					// the connect.
					if(isErrorPassword){
						netManager.saveConfig(staticItem);
					}
					netManager.connectWifiByStatic(staticItem);
				}else{
					if(isErrorPassword){
						staticItem.setWifiAPItem(apItem);
						netManager.saveConfig(staticItem);
					}
					netManager.connectWifiByPwd(apItem);
				}
			}else{
				if(isErrorPassword){
					SkyWifiAPStaticItem staticItem = new SkyWifiAPStaticItem();
					staticItem.setWifiAPItem(apItem);
					netManager.saveConfig(staticItem);
				}
				
				innerConnectWifi(apItem);
			}
		}else{
			Message msg = mHandler.obtainMessage(MSG_SHOW_AP_LIST);
			msg.obj = getConnectedApItem();
			mHandler.sendMessage(msg);
		}
	}
	

	@Override
	public void onIgnoreWifi(SkyWifiAPItem apItem) {
		Log.d(TAG, "onIgnoreWifi : " + apItem);
		if (apItem != null) {
			SkyWifiAPItem connectedApItem = getConnectedApItem();
	        if (connectedApItem != null && connectedApItem.ssid.equals(apItem.ssid)) {
				Log.d(TAG, "ignore connected apItem");
				showLoading("");
				bIsIgnoringWifi.set(true);
				// isConfig is cleared locally on the last scan's entry (if any), so the redrawn list
				// shows it unsaved without a rescan.
				SkyWifiAPItem historyItem = historyWifiApItemMap.get(apItem.ssid);
				if (historyItem != null) historyItem.isConfig = false;
				netManager.ingoreWifi(apItem.ssid);
				
			} else {
				Log.d(TAG, "ignore configed but not connected apItem");
				// Cleared so that an unrelated later disconnect does not trigger the return to the
				// list.
				bIsIgnoringWifi.set(false);
				netManager.ingoreWifi(apItem.ssid);

				SkyWifiAPItem historyItem = historyWifiApItemMap.get(apItem.ssid);
				if (historyItem != null) historyItem.isConfig = false;
				Message msg = mHandler.obtainMessage(MSG_BACK_TO_AP_LIST);
				msg.obj = connectedApItem;
				mHandler.sendMessage(msg);
			}
		}
	}
	
	@Override
	public void onSetIp(NetConnectType uiType, SkyWifiAPItem apItem, SkyIpInfo ipInfo) {
		Log.d(TAG, "onSetIp : uiType="+uiType+", apItem="+apItem+", ipInfo="+ipInfo);
		// Set before validation, so even a rejected form becomes the target of later failure
		// views.
		currentConnectWifiApItem = apItem;
		
		// "TEST" means dns1 is not set, fall back to dns0
		if(ipInfo.dns1!=null&&ipInfo.dns1.equals("TEST")){
			Log.d(TAG,"modify dns1");
			ipInfo.dns1 = ipInfo.dns0;
		}
		if (uiType == NetConnectType.SKY_CFG_TV_NET_CONNECT_TYPE_STATIC) {
			if (!IpChecker.check(ipInfo.ip)) {
				Log.e(TAG, "invalid ip.");
				showInvalidConfigToast(mContext.getString(R.string.net_ip_address));
			} else if (!IpChecker.check(ipInfo.netmask)) {
				Log.e(TAG, "invalid netmask.");
				showInvalidConfigToast(mContext.getString(R.string.net_netmask));
			} else if (!IpChecker.check(ipInfo.gateway)) {
				Log.e(TAG, "invalid gateway.");
				showInvalidConfigToast(mContext.getString(R.string.net_gateway));
			} else if (!IpChecker.check(ipInfo.dns0)) {
				Log.e(TAG, "invalid dns0.");
				showInvalidConfigToast(mContext.getString(R.string.net_dns));
			} else {
				SkyWifiAPItem connectedApItem = getConnectedApItem();
		        if (connectedApItem != null && connectedApItem.ssid.equals(apItem.ssid)) {
					Log.d(TAG, "current setIp wifi is connected wifi");
					SkyWifiAPStaticItem staticItem = new SkyWifiAPStaticItem();
					staticItem.setWifiAPItem(apItem);
					staticItem.setIpInfo(ipInfo);
					Log.d(TAG,"saveConfig : " + staticItem);
					if (netManager.saveConfig(staticItem)) {
						showToast(mContext.getString(R.string.net_wifi_save_static_info_success), Toast.LENGTH_SHORT);
					} else {
						showToast(mContext.getString(R.string.net_wifi_save_static_info_fail), Toast.LENGTH_SHORT);
					}
				} else {
					bIsEmptyUI.set(false);
					
					SkyRouteConfig config = new SkyRouteConfig();
					config.ip = ipInfo.ip;
					config.gateway = ipInfo.gateway;
					config.dns = ipInfo.dns0;
					config.netmask = ipInfo.netmask;
					config.capabilities = apItem.capabilities;
					config.routeName = apItem.ssid;
					config.ip_assignment = SkyIpAssignment.STATIC.toString();
			
					if (netManager.setRouteConfig(config)) {
						showToast(mContext.getString(R.string.net_wifi_save_static_info_success), Toast.LENGTH_SHORT);
					} else {
						showToast(mContext.getString(R.string.net_wifi_save_static_info_fail), Toast.LENGTH_SHORT);
					}
				}
		    }
		} else {
			SkyWifiAPItem connectedApItem = getConnectedApItem();
	        if (connectedApItem != null && connectedApItem.ssid.equals(apItem.ssid)) {
				Log.d(TAG, "current setIp wifi is connected wifi");
				
				SkyWifiAPStaticItem staticItem = new SkyWifiAPStaticItem();
				staticItem.setWifiAPItem(apItem);
				// DHCP on the connected network is saved with null IP info.
				staticItem.setIpInfo(null);
				Log.d(TAG,"saveConfig : " + staticItem);
				if (netManager.saveConfig(staticItem)) {
					showToast(mContext.getString(R.string.net_wifi_save_static_info_success), Toast.LENGTH_SHORT);
				} else {
					showToast(mContext.getString(R.string.net_wifi_save_static_info_fail), Toast.LENGTH_SHORT);
				}
				
				
			} else {
				SkyRouteConfig config = new SkyRouteConfig();
				config.ip = ipInfo.ip;
				config.gateway = ipInfo.gateway;
				config.dns = ipInfo.dns0;
				config.netmask = ipInfo.netmask;
				config.capabilities = apItem.capabilities;
				config.routeName = apItem.ssid;
				config.ip_assignment = SkyIpAssignment.DHCP.toString();
				
				netManager.setRouteConfig(config);
				
				// encrypt 0 connects without a password and without supplicant tracking. encrypt 1
				// with no saved config asks for a password. Any other case connects with stored
				// settings and turns tracking on.
				if(apItem.encrypt==0){
					Log.d(TAG, "connectWifi (no need password): " + apItem);
					showLoading("");
					netManager.connectWifiByPwd(apItem);
				}else if(apItem.encrypt==1&&!netManager.isApHadConfig(apItem)){
					currentInputPasswordSSID = apItem.ssid;
					
					showInputPasswordView(apItem, "", false, false, true, false);
				}else{
					bReceiveSupplication.set(true);
					
					Log.d(TAG, "connectWifi (with password): " + apItem);
					showLoading("");
					netManager.connectWifiByPwd(apItem);
				}
			}
			
			// Set on every DHCP path, whether or not a connect was started.
			bIsEmptyUI.set(false);
		}
	}

	@Override
	public void onOtherWifiClick(String ssid, String password, int capablitiesIndex) {
		Log.d(TAG, "onOtherWifiClick : ssid="+ssid+", password=***, capablitiesIndex="+capablitiesIndex);
		SkyWifiAPItem apItem = new SkyWifiAPItem();
		apItem.ssid = ssid;
		
		String capablities = capablitiesList.get(capablitiesIndex);
		Log.d(TAG, "capablities == "+capablities);
		// A value containing WEP or WPA marks the AP as encrypted and keeps the typed password;
		// any other value connects with an empty password.
		if(capablities.contains("WEP") || capablities.contains("WPA")){
			apItem.pwd = password;
			apItem.encrypt = 1;
		}else{
			apItem.pwd = "";
			apItem.encrypt = 0;
		}
		
		currentInputPasswordSSID = ssid;
		apItem.capabilities = capablities;
		currentConnectWifiApItem = apItem;
		bReceiveSupplication.set(true);
		Log.d(TAG,"set connectWifiWithPasswordFlag false");
		// The flag is false, so a failure here only toasts on the other-Wi-Fi view and never
		// reopens the password view.
		connectWifiWithPasswordFlag.set(false);
		
		// A saved config for the same SSID is removed before connecting.
		if(netManager.isApHadConfig(apItem)){
			Log.d(TAG, "check is otherWifi hasConfig true, forget this wifi first. ssid = "+ssid);
			netManager.ingoreWifi(ssid);
		}
		
		netManager.connectWifiByPwd(apItem);
	}

	@Override
	public void onBackClick() {
		finish();
	}
	
	/**
	 * Returns null unless a Wi-Fi link is up. It prefers the entry from the last scan map and
	 * falls back to NetManager's current AP info. The chosen item gets its saved password and
	 * current RSSI written into it; a map hit is the scan object itself, so these writes also show
	 * up in historyWifiList.
	 */
	private SkyWifiAPItem getConnectedApItem() {
		Log.d(TAG, "getConnectedApItem");
        SkyWifiAPItem connectedApItem = null;
        if (netManager.isNetConnected()) {// whether connected
        	Log.d(TAG, "isNetConnected");
        	if (netManager.getConnectType().toLowerCase().equals("wifi")) {
        		Log.d(TAG, "connectType : " + netManager.getConnectType());
        		connectedApItem = historyWifiApItemMap.get(netManager.getWifiSSID());// get the connected AP item info from scanned list
        		if(connectedApItem == null){// may not get connected info from AP list
        			 connectedApItem = netManager.getCurrConnApInfo();
        			 if (connectedApItem != null) {
        				 connectedApItem.signal_level = netManager.getRssi("");
        			 }
        			 Log.d(TAG, "connectedApItem ============ " + connectedApItem);
        		}
        		if (connectedApItem != null) {
        			connectedApItem.pwd = netManager.getSavedPasswordBySSID(connectedApItem.ssid);
        			connectedApItem.signal_level = netManager.getRssi("");
        			Log.d(TAG, "connectedApItem ssid="+netManager.getWifiSSID()+", pwd=***");
        			Log.d(TAG, "connectedApItem == " + connectedApItem);
        		} else {
        			Log.e(TAG, "wifi connected, but getCurrConnApInfo is null !");
        		}
        	} else {
        		Log.d(TAG, "connectType = " + netManager.getConnectType());
        	}
        } else {
        	Log.d(TAG, "getConnectedApItem null !!!");
        }
		return connectedApItem;
	}
	
	protected void showIpInfoView() {
		// bIsScanning is set before startScan so that the scan result or a scan failure can clear
		// it and close the loader.
		bIsEmptyUI.set(true);
		
		Message msg = mHandler.obtainMessage(MSG_SHOW_CONNECTED_ITEM);
		msg.obj = getConnectedApItem();
		mHandler.sendMessage(msg);
		bIsScanning.set(true);
		
		startScan();
	}
	
	protected void showConnectView() {
		// Same sequence as showIpInfoView, but it opens the other-Wi-Fi item with the list, not
		// the connected item.
		bIsEmptyUI.set(true);
		
		Message msg = mHandler.obtainMessage(MSG_SHOW_OTHER_WIFI_ITEM);
		msg.obj = getConnectedApItem();
		mHandler.sendMessage(msg);
		bIsScanning.set(true);
		
		startScan();
	}
	
	/**
	 * Packs the arguments into a Bundle under the keys that handleMainLoopMessage reads; apitem
	 * must not be null.
	 */
	private void showInputPasswordView(SkyWifiAPItem apitem, String password,
			boolean isErrorPassword, boolean isTimeout,
			boolean isIpInfoView, boolean isStatic) {

		Log.d(TAG, "showInputPasswordView");
		Message msg = mHandler.obtainMessage(MSG_SHOW_INPUT_PASSWORD);
		
		Bundle data = new Bundle();
		data.putString("ssid", apitem.ssid);
		data.putString("password", password);
		data.putString("capabilities", apitem.capabilities);
		data.putBoolean("isErrorPassword", isErrorPassword);
		data.putBoolean("isTimeout", isTimeout);
		data.putBoolean("isIpInfoView", isIpInfoView);
		data.putBoolean("isStatic", isStatic);
		msg.setData(data);

		mHandler.sendMessage(msg);
	}
	
	private void showIpAddressView(Message msg) {
		SkyWifiAPItem apItem = (SkyWifiAPItem) msg.obj;
		
		boolean isRouteConfiged = false;
		boolean hasIgnoreWifi;
		SkyIpInfo ipInfo;
		// With arg1 1, live IP info comes from netManager and hasIgnoreWifi is true. With arg1 0,
		// the values come from the saved route config, and hasIgnoreWifi is true only if the AP
		// has a saved config.
		if (msg.arg1 == 1) {
			hasIgnoreWifi = true;
			ipInfo = netManager.getIpInfo();
		} else { 
			hasIgnoreWifi = netManager.isApHadConfig(apItem);
			SkyRouteConfig routeConfig = netManager.getRouteConfig(apItem.ssid, apItem.capabilities);
			ipInfo = new SkyIpInfo();
			if(routeConfig != null){
				Log.d(TAG, "isRouteConfiged");
				isRouteConfiged = true;
				ipInfo.ip = routeConfig.ip;
				ipInfo.netmask = routeConfig.netmask;
				ipInfo.gateway = routeConfig.gateway;
				ipInfo.dns0 = routeConfig.dns;
				ipInfo.dns1 = ipInfo.dns1;
			}
		}
		
		Log.d(TAG, "ipInfo == " + ipInfo);
		// replace missing or zero values with defaults for display
		if (ipInfo.ip == null || ipInfo.ip.equals("0.0.0.0")) {
			ipInfo.ip = "192.168.1.100";
	    } 
	    if (ipInfo.netmask == null || ipInfo.netmask.equals("0.0.0.0")) {
			ipInfo.netmask = "255.255.255.0";
	    }
	    if (ipInfo.gateway == null || ipInfo.gateway.equals("0.0.0.0")) {
			ipInfo.gateway = "";
	    }	    
	    if (ipInfo.dns0 == null || ipInfo.dns0.equals("0.0.0.0")) {
			ipInfo.dns0 = "192.168.1.2";
	    }
	    if (ipInfo.dns1 == null || ipInfo.dns1.equals("0.0.0.0")|| ipInfo.dns1.equals("TEST")) {
			ipInfo.dns1 = ipInfo.dns0;
	    }

	    // An empty or missing MAC is filled from a system property.
	    if(ipInfo.mac == null || ipInfo.mac.equals("")){
	    	ipInfo.mac = SkySystemProperties.getProperty("third.get.mac");
	    }
	    String currentConnectMode = null;
	    if(msg.arg1 == 1){//if this item is connected wifi ,get its current net work type
	    	 currentConnectMode = netManager.getConnectIpMode();
	    }
	    
	    Log.d(TAG,"currentConnectMode = "+currentConnectMode);
	    // For the connected item, a mode containing "dhcp" gives DHCP and any other non-null mode
	    // gives static; for example, "STATIC" gives static. For other items, a saved route config
	    // gives static, else DHCP.
	    NetConnectType currentIndex = NetConnectType.SKY_CFG_TV_NET_CONNECT_TYPE_DHCP;
	    if(currentConnectMode!=null&&currentConnectMode.toLowerCase().contains("dhcp")){
	    	currentIndex = NetConnectType.SKY_CFG_TV_NET_CONNECT_TYPE_DHCP;
	    }else if(currentConnectMode!=null){
	    	currentIndex = NetConnectType.SKY_CFG_TV_NET_CONNECT_TYPE_STATIC;
	    }else if(isRouteConfiged){
	    	currentIndex = NetConnectType.SKY_CFG_TV_NET_CONNECT_TYPE_STATIC;
	    }
	    
	    boolean isWifiConnected = false;
	    // Any connected type other than ethernet counts as Wi-Fi here, which is looser than
	    // isNetConnected's exact "wifi" check.
	    if (netManager.isNetConnected() && !"ethernet".equals(netManager.getConnectType().toLowerCase())) {
	    	isWifiConnected = true;
		} else {
			isWifiConnected = false;
		}

		mMainLayout.showIpInfoView(connectType, currentIndex, hasIgnoreWifi, apItem, ipInfo, isWifiConnected);
	}
	
	private List<String> capablitiesUIList;
	private List<String> capablitiesList;
	/**
	 * Open networks (encrypt 0) and networks with a saved config connect at once, with the item's
	 * loader shown. Other encrypted networks open the password view. The previous item's loader is
	 * closed first, so only one item shows loading.
	 */
	private void connectWifi(WifiApListItemLayout itemLayout) {
		Log.d(TAG, "connectWifi : " + itemLayout.getApItemData());
		currentConnectWifiApItem = itemLayout.getApItemData();
		if(currentConnectWifiApItemLayout!=null){
			currentConnectWifiApItemLayout.dismissLoading();
		}
		
		currentConnectWifiApItemLayout = itemLayout;
		
		if(itemLayout.getApItemData().encrypt==0){
			bReceiveSupplication.set(true);
			
			Log.d(TAG,"set connectWifiWithPasswordFlag false");
			// An open network uses no password, so a failure will not reopen the password view.
			connectWifiWithPasswordFlag.set(false);
			
			itemLayout.showLoading();
			
			innerConnectWifi(itemLayout.getApItemData());
		}else if(netManager.isApHadConfig(itemLayout.getApItemData())){
			
			bReceiveSupplication.set(true);
			
			Log.d(TAG,"set connectWifiWithPasswordFlag true");
			connectWifiWithPasswordFlag.set(true);
			
			itemLayout.showLoading();
			
			innerConnectWifi(itemLayout.getApItemData());
		}else{// encrypted wifi without saved config, ask for the password
			currentInputPasswordSSID = itemLayout.getApItemData().ssid;
			
			showInputPasswordView(itemLayout.getApItemData(), "", false, false, false, false);
		}
	}
	
	/**
	 * A saved route config whose ip_assignment equals STATIC's string connects with its static
	 * addresses. Anything else, including no saved config, uses connectWifiByPwd.
	 */
	private void innerConnectWifi(SkyWifiAPItem apItemData) {
		SkyRouteConfig routeConfig = netManager.getRouteConfig(apItemData.ssid, apItemData.capabilities);
		if(routeConfig!=null&&routeConfig.ip_assignment!=null
				&&routeConfig.ip_assignment.equals(SkyIpAssignment.STATIC.toString())){
			Log.d(TAG,"saved static routeConfig.");
			SkyWifiAPStaticItem staticItem = new SkyWifiAPStaticItem();
			SkyIpInfo ipInfo = new SkyIpInfo();
			ipInfo.ip = routeConfig.ip;
			ipInfo.netmask = routeConfig.netmask;
			ipInfo.gateway = routeConfig.gateway;
			ipInfo.dns0 = routeConfig.dns;
			ipInfo.dns1 = ipInfo.dns1;
			staticItem.setIpInfo(ipInfo);
			staticItem.setWifiAPItem(apItemData);
			Log.d(TAG, "connectWifi by static : " + ipInfo);

			netManager.connectWifiByStatic(staticItem);
		}else{
			netManager.connectWifiByPwd(apItemData);
		}
	}
	
	/**
	 * Puts the field name into the net_static_ip_invalid format string and shows the toast
	 * directly, with no looper check.
	 */
	private void showInvalidConfigToast(String text) {
		Toast toast = Toast.makeText(mContext, String.format(mContext.getString(R.string.net_static_ip_invalid), text), Toast.LENGTH_SHORT);
		toast.show();
	}
}
