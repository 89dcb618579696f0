/*
 * Shows a network settings screen with a wifi row and an ethernet row, and keeps their status
 * text, enabled state and ethernet loading spinner in step with the network service. The rows are
 * built once in onCreate and stored in itemLayoutMap by connection type, which every refresh
 * helper looks up. Status refreshes wait until both onResume and onCmdConnectorInit have run,
 * because the NetManager is created only in the latter. Ethernet and wifi broadcasts arriving
 * through onHandler become messages on UpdateUIHandler, which runs on the main looper and either
 * re-reads the network state or clears a pending ethernet connect. Clicking the ethernet row
 * starts a DHCP connect unless ethernet is already connected or a connect is pending; clicking the
 * wifi row, or a connected ethernet row, opens a detail screen.
 */
package com.elraro.samplehome.net;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;
import com.elraro.net.define.NetworkDefs.EthEvent;
import com.elraro.net.define.NetworkDefs.WifiEvent;
import com.elraro.samplehome.R;
import com.elraro.samplehome.bean.ConnectType;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.net.ethernet.EthernetActivity;
import com.elraro.samplehome.net.wifi.WifiActivity;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.base.BaseActivity;
import com.elraro.samplehome.ui.layer.SkyStatusBar;
import com.elraro.samplehome.ui.view.AlwaysMarqueeTextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.elraro.net.command.TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_ETH_EVENT;
import static com.elraro.net.command.TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_WIFI_EVENT;
import static com.elraro.samplehome.bean.ConnectType.TYPE_ETHERNET;
import static com.elraro.samplehome.bean.ConnectType.TYPE_WIFI;

/**
 * Acts as the click listener for both rows, through MainItemListener, and for the back image,
 * through View.OnClickListener.
 */
public class SkyNetMainActivity extends BaseActivity implements NetMainItemLayout.MainItemListener,
        View.OnClickListener {
    /**
     * Also read by UpdateUIHandler when it logs the pending-connect state.
     */
    private final String TAG = SkyNetMainActivity.class.getSimpleName();
    private RelativeLayout mMainLayout = null;
    private Context mContext= null;
    private SkyStatusBar mStatusBar = null;
    private SkyStatusData mStatusData = null;
    /**
     * Set on the first onResume and never cleared. Together with isCmdConnectorInit it gates
     * updateConnectData.
     */
    private boolean bOnResumed = false;
    private boolean isCmdConnectorInit = false;
    /**
     * Written in onResume and onPause and read in onHandler. The AtomicBoolean keeps the value
     * visible if onHandler runs on a thread other than the main one.
     */
    private AtomicBoolean bOnPaused = new AtomicBoolean(false);

    /**
     * Read once in onCmdConnectorInit. True selects netNewRefresh, which also enables or disables
     * rows; false selects netOldRefresh, which only sets text.
     */
    private boolean isNetCompatable;
    /**
     * True from the moment a DHCP connect is requested until a connected refresh or
     * MSG_DISMISS_ETH_ITEM_LOADING clears it. It blocks a second request, and while it is set
     * netOldRefresh leaves the "connecting" text on the ethernet row.
     */
    private boolean isConnectingEthernet;
    private NetManager netManager;
    private NetMainItemLayout ethernetLayout, wifiLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext= this;
        mMainLayout = new RelativeLayout(mContext);
        setContentView(mMainLayout);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Must exist before anything posts to it, since showToast and both state-change methods
        // send through uiHandler.
        uiHandler = new UpdateUIHandler(this);
        initUI();
        // Called after initUI, so the status bar is the last child added and is drawn above the
        // title and rows.
        addStatusBar();
    }


    @Override
    public void onCmdConnectorInit() {
        super.onCmdConnectorInit();
        isCmdConnectorInit = true;
        // Compatibility is read once here. If onResume has not run yet, updateConnectData does
        // nothing now, and the refresh happens on resume instead.
        netManager = new NetManager(this);
        if (netManager != null) {
            isNetCompatable = netManager.isNetworkCompatible();
        }
        updateConnectData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bOnPaused.set(false);
        bOnResumed = true;
        // Refreshes on every resume so the rows catch up with events that onHandler skipped while
        // the screen was paused.
        updateConnectData();
    }

    @Override
    protected void onPause() {
        // Set before super.onPause so that broadcasts arriving during the pause are not acted on.
        bOnPaused.set(true);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy unregister and remove statusbar");
        // mStatusData and mStatusBar were created in addStatusBar during onCreate.
        // SkyStatusData.mStatusBar is a static collection, so without this removal it would keep
        // holding this screen's bar.
        mStatusData.unRegisterReceiver();
        SkyStatusData.mStatusBar.remove(mStatusBar);
        mStatusData = null;
        mStatusBar = null;
    }


    /**
     * Receives IPC commands by name, with a serialized body. Only the ethernet and wifi broadcast
     * names are decoded here; every command is passed on to super, and super's result is returned.
     */
    @Override
    public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
        Log.d(TAG, "cmd = " + cmd);
        // While paused, network events are not handled, except that an ethernet connect result
        // clears the pending connect state. onResume triggers a full refresh to catch up. The
        // command is still passed to super in both cases.
        if (bOnPaused.get()) {
            Log.d(TAG, "** ConnectSetting bOnPaused, not response ipc cmd **");
            if (TC_NETWORK_BROADCAST_NET_ETH_EVENT.toString().equals(cmd)) {
                EthEvent state = SkyObjectByteSerialzie.toObject(body, EthEvent.class);
                // Cable plug and unplug events are not connect results, so they leave a pending
                // connect alone. Every other ethernet event ends the pending state.
                if (state != EthEvent.EVENT_ETH_CABLE_CONNECTED
                        && state != EthEvent.EVENT_ETH_CABLE_DISCONNECTED) {
                    uiHandler.sendEmptyMessage(MSG_DISMISS_ETH_ITEM_LOADING);
                }
            }
        } else {
            if (TC_NETWORK_BROADCAST_NET_ETH_EVENT.toString().equals(cmd)) {
                Log.d(TAG, "ConnectSetting onHandler : " + cmd);
                EthEvent state = SkyObjectByteSerialzie.toObject(body, EthEvent.class);
                onEthernetStateChanged(state);
            } else if (TC_NETWORK_BROADCAST_NET_WIFI_EVENT.toString().equals(cmd)) {
                Log.d(TAG, "onHandler : TC_NETWORK_BROADCAST_NET_WIFI_EVENT");
                WifiEvent state = SkyObjectByteSerialzie.toObject(body, WifiEvent.class);
                onWifiStateChanged(state);
            }
        }
        return super.onHandler(fromtarget, cmd, body);
    }


    /**
     * while received Event_Eth broadcast, it will call this
     *
     * @param state
     */
    private void onEthernetStateChanged(EthEvent state) {
        Log.d(TAG, "onEthernetStateChanged : " + state);
        switch (state) {
            // A cable change alone only triggers a re-read of the connection state.
            case EVENT_ETH_CABLE_CONNECTED:
            case EVENT_ETH_CABLE_DISCONNECTED:
                uiHandler.sendEmptyMessage(MSG_UPDATE_NET_ITEM);
                break;
            // Here the refresh comes first. When ethernet is connected, the refresh itself clears
            // the flag and the spinner, and the dismiss that follows finds nothing pending.
            case EVENT_ETH_CONNECT_SUCCEEDED://eth connect success
                uiHandler.sendEmptyMessage(MSG_UPDATE_NET_ITEM);
                uiHandler.sendEmptyMessage(MSG_DISMISS_ETH_ITEM_LOADING);
                break;
            case EVENT_ETH_CONNECT_FAILD://eth connect failed
                showToast(mContext.getString(R.string.net_ethernet_connect_fail), Toast.LENGTH_SHORT);
                uiHandler.sendEmptyMessage(MSG_DISMISS_ETH_ITEM_LOADING);
                uiHandler.sendEmptyMessage(MSG_UPDATE_NET_ITEM);
                break;
            case EVENT_ETH_CONNECT_INIT_FAIL://eth device init failed
                showToast(mContext.getString(R.string.net_ethernet_init_failed), Toast.LENGTH_SHORT);
                uiHandler.sendEmptyMessage(MSG_DISMISS_ETH_ITEM_LOADING);
                uiHandler.sendEmptyMessage(MSG_UPDATE_NET_ITEM);
                break;
            case EVENT_ETH_CONNECT_FAILD_BY_TIMEOUT://eth connect time out
                showToast(mContext.getString(R.string.net_ethernet_connect_fail), Toast.LENGTH_SHORT);
                uiHandler.sendEmptyMessage(MSG_DISMISS_ETH_ITEM_LOADING);
                uiHandler.sendEmptyMessage(MSG_UPDATE_NET_ITEM);
                break;
            case EVENT_ETH_CONNECT_FAILD_BY_CABLE_NOT_CONNECT:// eth cable disconnected
                Log.d(TAG, "onEthernetStateChanged isConnectingEthernet = " + isConnectingEthernet);
                showToast(mContext.getString(R.string.net_ethernet_cable_not_plugin),
                        Toast.LENGTH_SHORT);
                uiHandler.sendEmptyMessage(MSG_DISMISS_ETH_ITEM_LOADING);
                uiHandler.sendEmptyMessage(MSG_UPDATE_NET_ITEM);
                break;
        }
    }

    /**
     * Only a disconnect or a successful connect triggers a refresh; every other wifi event is
     * ignored.
     */
    private void onWifiStateChanged(WifiEvent state) {
        Log.d(TAG, "onWifiStateChanged : " + state);
        switch (state) {
            case EVENT_WIFI_CONNECT_DISCONNECTED:
                uiHandler.sendEmptyMessage(MSG_UPDATE_NET_ITEM);
                break;
            case EVENT_WIFI_CONNECT_SUCCEEDED:
                uiHandler.sendEmptyMessage(MSG_UPDATE_NET_ITEM);
                break;
            default:
                break;
        }
    }



    /**
     * Positions are fixed pixel margins inside the RelativeLayout. For example, the wifi row spans
     * 272 to 408 (272 + 136), so the ethernet row at 414 sits 6 pixels below it. Each row is
     * registered in itemLayoutMap, and the helpers skip any type that is not in the map.
     */
    private void initUI() {
        itemLayoutMap = new HashMap<>();
        mMainLayout.setBackgroundColor(Color.parseColor("#5545ae"));
        AlwaysMarqueeTextView title = new AlwaysMarqueeTextView(mContext);
        title.setText(R.string.network);
        title.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
        title.setTextSize(40);
        title.setTextColor(mContext.getResources().getColor(R.color.white));
        LayoutParams params_title = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params_title.setMargins(922, 150, 0, 0);
        title.setLayoutParams(params_title);
        mMainLayout.addView(title);

        // wifi layout
        wifiLayout = new NetMainItemLayout(mContext);
        wifiLayout.setItemNameText(mContext.getString(R.string.wifi));
        wifiLayout.setImgHeaderBg(R.drawable.wifi);
        LayoutParams params_wifi = new LayoutParams(1338, 136);
        params_wifi.setMargins(290, 272, 0, 0);
        wifiLayout.setLayoutParams(params_wifi);
        wifiLayout.setType(ConnectType.TYPE_WIFI);
        wifiLayout.setMainItemListener(this);
        mMainLayout.addView(wifiLayout);
        itemLayoutMap.put(ConnectType.TYPE_WIFI, wifiLayout);

        // ethernet layout
        ethernetLayout = new NetMainItemLayout(mContext);
        ethernetLayout.setType(ConnectType.TYPE_ETHERNET);
        ethernetLayout.setItemNameText(mContext.getString(R.string.ethernet));
        ethernetLayout.setImgHeaderBg(R.drawable.ethernet);
        LayoutParams params_ethernet = new LayoutParams(1338, 136);
        params_ethernet.setMargins(290, 414, 0, 0);
        ethernetLayout.setLayoutParams(params_ethernet);
        ethernetLayout.setMainItemListener(this);
        mMainLayout.addView(ethernetLayout);
        itemLayoutMap.put(ConnectType.TYPE_ETHERNET, ethernetLayout);


        ImageView img_back = new ImageView(mContext);
        // The id is what onClick matches to finish the screen.
        img_back.setId(R.id.net_main_back);
        LayoutParams params_back = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params_back.setMargins(1676, 981, 0, 0);
        img_back.setLayoutParams(params_back);
        img_back.setBackgroundResource(R.drawable.back);
        img_back.setOnClickListener(this);
        mMainLayout.addView(img_back);
    }

    private void addStatusBar() {
        mStatusBar = new SkyStatusBar(this, 54);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                SkyLauncherActivity.calculateDiv(86));
        mStatusBar.setLayoutParams(params);
        if (mMainLayout == null) {
            mMainLayout = new RelativeLayout(this);
        }
        mMainLayout.addView(mStatusBar);
        // Holds the status bar and registers a receiver, which onDestroy unregisters.
        mStatusData = new SkyStatusData(mStatusBar, this);
    }


    /**
     * Both flags are needed: netManager exists only after connector init, and refreshing before
     * resume is deferred. Whichever of the two callbacks comes second performs the first refresh.
     */
    private void updateConnectData() {
        if (bOnResumed && isCmdConnectorInit) {
            updateNetItem();
        }
    }


    /**
     * Also reached from MSG_UPDATE_NET_ITEM. The null check covers broadcasts that arrive before
     * onCmdConnectorInit has created netManager.
     */
    private void updateNetItem() {
        if (netManager == null) {
            Log.e(TAG, "NetManager is null, not connect to SystemService yet !!!");
        } else {
            Log.d(TAG, "updateNetItem--->");
            if (this.isNetCompatable) {
                netNewRefresh();
            } else {
                netOldRefresh();
            }
        }
    }


    /**
     * Handles three cases. With no connection, both rows read "disconnected", and the wifi row is
     * enabled only when ethernet is not available. With an ethernet connection (type compared
     * case-insensitively with "ethernet"), the ethernet row reads "connected" and the pending
     * connect is cleared. Any other connection type is shown as wifi, with the SSID as its text.
     */
    public void netNewRefresh() {
        if (!netManager.isNetConnected()) {
            if (netManager.isEthernetAvaiable()) {
                Log.d(TAG, "netManager.isEthernetCompatible()-->ethernet is true");
                refreshItem(R.string.net_disconnected, R.string.net_disconnected);
                setWifiEthernetEnable(false, true, true);
            } else {
                Log.d(TAG, "netManager isEthernetCompatilbe--false");
                refreshItem(R.string.net_disconnected, R.string.net_disconnected);
                setWifiEthernetEnable(true, false, false);
            }
        } else {
            String type = netManager.getConnectType();
            if (type.toLowerCase().equals("ethernet")) {
                Log.d(TAG, "type is ethernet");
                refreshItem(R.string.net_disconnected, R.string.net_connected);
                isConnectingEthernet = false;
                setItemLoading(TYPE_ETHERNET, false);
                setWifiEthernetEnable(false, true, true);
            } else {
                refreshItem(TYPE_WIFI, netManager.getWifiSSID() + "");
                isConnectingEthernet = false;
                refreshItem(TYPE_ETHERNET, getResources().getText(R.string.net_disconnected).toString());
                setItemLoading(TYPE_ETHERNET, false);
                setWifiEthernetEnable(true, false, false);
            }
        }
    }

    /**
     * Same three cases as netNewRefresh, but no row is enabled or disabled. While disconnected, a
     * pending ethernet connect keeps its "connecting" text instead of being overwritten.
     */
    public void netOldRefresh() {
        Log.d(TAG, "netOldRefresh--->");
        if (!netManager.isNetConnected()) {
            refreshItem(TYPE_WIFI, getResources().getText(R.string.net_disconnected).toString());
            if (!this.isConnectingEthernet) {
                refreshItem(TYPE_ETHERNET, getResources().getText(R.string.net_disconnected).toString());
            }
        } else {
            String type = netManager.getConnectType();
            if (type.toLowerCase().equals("ethernet")) {
                refreshItem(TYPE_WIFI, getResources().getText(R.string.net_disconnected).toString());
                refreshItem(TYPE_ETHERNET, getResources().getText(R.string.net_connected).toString());
                isConnectingEthernet = false;
                setItemLoading(TYPE_ETHERNET, false);
            } else {
                refreshItem(TYPE_WIFI, netManager.getWifiSSID() + "");
                isConnectingEthernet = false;
                refreshItem(TYPE_ETHERNET, getResources().getText(R.string.net_disconnected).toString());
                setItemLoading(TYPE_ETHERNET, false);
            }
        }
    }


    public void setWifiEthernetEnable(boolean wifiEnable, boolean ethEnable, boolean hotspotEnable) {
        setItemEnable(TYPE_WIFI, wifiEnable);
        setItemEnable(TYPE_ETHERNET, true);
    }


    /**
     * Takes string resource ids and resolves them to text for the wifi and ethernet rows.
     */
    public void refreshItem(int wifi, int ethernet) {
        refreshItem(TYPE_WIFI, mContext.getString(wifi));
        refreshItem(TYPE_ETHERNET, mContext.getString(ethernet));
    }


    /**
     * Ignores a null type or a type with no registered row.
     */
    private void refreshItem(ConnectType type, String content) {
        if (type != null && itemLayoutMap.get(type) != null) {
            itemLayoutMap.get(type).setStatusName(content);
        }
    }

    private void setItemVisiable(ConnectType type, int visibility) {
        if (type != null && itemLayoutMap.get(type) != null) {
            itemLayoutMap.get(type).setVisibility(visibility);
        }
    }

    /**
     * Shows or hides the row's spinner. It does not change isConnectingEthernet, so callers update
     * the flag themselves.
     */
    private void setItemLoading(ConnectType type, boolean showLoading) {
        if (type != null && itemLayoutMap.get(type) != null) {
            if (showLoading) {
                itemLayoutMap.get(type).showLoading();
            } else {
                itemLayoutMap.get(type).dismissLoading();
            }
        }
    }

    private void setItemEnable(ConnectType type, boolean enable) {
        if (type != null && itemLayoutMap.get(type) != null) {
            Log.d(TAG, type.toString() + "--" + enable);
            if (enable) {
                itemLayoutMap.get(type).enable();
            } else {
                itemLayoutMap.get(type).disable();
            }
        }
    }

    /**
     * For the ethernet row, a connected state opens the detail screen; otherwise a DHCP connect
     * starts once. The text, spinner and flag are set before connectEthByDhcp, so a result
     * broadcast finds the connect pending. Further clicks are ignored until a result or refresh
     * clears the flag, and nothing happens if netManager is not ready.
     */
    @Override
    public void itemOnclick(ConnectType type) {
        Log.d(TAG, "onConnectSettingItemClick : " + type);
        if (type == ConnectType.TYPE_ETHERNET) {
            boolean isEthernetConnected = false;
            if (netManager == null) {
                Log.e(TAG, "NetManager is null, not connect to SystemService yet !!!");
                return;
            }
            if (netManager.isNetConnected()
                    && netManager.getConnectType().toLowerCase().equals(
                    "ethernet")) {
                isEthernetConnected = true;
            }
            if (isEthernetConnected) {
                itemBtnOnclick(type);
            } else {
                if (this.isConnectingEthernet) {
                    Log.d(TAG, "is already ConnectingEthernet");
                } else {
                    Log.d(TAG, "connectEthByDhcp and show loading...");
                    refreshItem(ConnectType.TYPE_ETHERNET, mContext.getString(R.string.net_connecting));
                    setItemLoading(ConnectType.TYPE_ETHERNET, true);
                    isConnectingEthernet = true;
                    netManager.connectEthByDhcp();
                }
            }
        } else {
            itemBtnOnclick(type);
        }
    }

    /**
     * Opens the wifi or ethernet detail activity. A type that is neither one does nothing.
     */
    @Override
    public void itemBtnOnclick(ConnectType type) {
        if (type == ConnectType.TYPE_WIFI) {//wifi
            Log.d(TAG, "start wifi activity");
            Intent intent_wifi = new Intent();
            intent_wifi.setClass(mContext, WifiActivity.class);
            startActivity(intent_wifi);
        } else if (type == ConnectType.TYPE_ETHERNET) {//eth
            Log.d(TAG, "start ethernet activity");
            Intent intent_ethernet = new Intent();
            intent_ethernet.setClass(mContext, EthernetActivity.class);
            startActivity(intent_ethernet);
        }
    }

    /**
     * Only the back image, matched by net_main_back, is handled.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.net_main_back:
                finish();
                break;

            default:
                break;
        }

    }


    /**
     * Off the main thread, the text and duration travel in msg.obj and msg.arg1 to
     * UpdateUIHandler, which shows the toast on the main looper. On the main thread the toast is
     * shown directly.
     */
    protected void showToast(String text, int duraion) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Message msg = new Message();
            msg.what = MSG_SHOW_TOAST;
            msg.arg1 = duraion;
            msg.obj = text;
            uiHandler.sendMessage(msg);
        } else {
            innerShowToast(text, duraion);
        }
    }

    private void innerShowToast(String text, int duration) {
        Toast toast = Toast.makeText(mContext, text, duration);
        toast.show();
    }

    /**
     * Message codes handled by UpdateUIHandler. Only MSG_SHOW_TOAST, MSG_UPDATE_NET_ITEM and
     * MSG_DISMISS_ETH_ITEM_LOADING are sent in this class.
     */
    static final int MSG_SHOW_TOAST = 0x33;
    static final int MSG_UPDATE_HOTSPOT_ITEM = 0x34;
    static final int MSG_UPDATE_HOTSPOT_ITEM_ENABLE = 0x35;
    static final int MSG_UPDATE_HOTSPOT_ITEM_DISABLE = 0x36;

    static final int MSG_UPDATE_BLUETOOTH_ITEM = 0x37;
    static final int MSG_UPDATE_NET_ITEM = 0x38;
    static final int MSG_DISMISS_ETH_ITEM_LOADING = 0x39;
    static final int MSG_UPDATE_ETHERNET_CONNECT_ITEM = 0x3a;
    static final int MSG_UPDATE_ETHERNET_DISCONNECT_ITEM = 0x3b;

    /**
     * Static and bound to the main looper. It holds the activity only through a WeakReference, so
     * queued messages do not keep a destroyed screen alive.
     */
    protected static class UpdateUIHandler extends Handler {
        WeakReference<SkyNetMainActivity> refActivity;

        public UpdateUIHandler(SkyNetMainActivity activity) {
            super(Looper.getMainLooper());
            refActivity = new WeakReference<SkyNetMainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, any queued message is dropped.
            if (refActivity == null || refActivity.get() == null) {
                return;
            }
            switch (msg.what) {
                case MSG_SHOW_TOAST:
                    // A toast is shown only when the payload is a String.
                    if (msg.obj instanceof String) {
                        refActivity.get().innerShowToast((String) msg.obj,
                                msg.arg1);
                    }
                    break;
                case MSG_UPDATE_BLUETOOTH_ITEM:
                    break;
                case MSG_UPDATE_HOTSPOT_ITEM:
                    break;
                case MSG_UPDATE_HOTSPOT_ITEM_DISABLE:
                    break;
                case MSG_UPDATE_HOTSPOT_ITEM_ENABLE:
                    break;
                case MSG_UPDATE_ETHERNET_CONNECT_ITEM:
                    break;
                case MSG_UPDATE_ETHERNET_DISCONNECT_ITEM:
                    break;
                case MSG_UPDATE_NET_ITEM:
                    refActivity.get().updateNetItem();
                    break;
                // Clears the spinner and the flag only if a connect is pending; otherwise the
                // ethernet row is left as it is.
                case MSG_DISMISS_ETH_ITEM_LOADING:
                    Log.d(refActivity.get().TAG, "UpdateUIHandler isConnectingEthernet = " + refActivity.get().isConnectingEthernet);
                    if (refActivity.get().isConnectingEthernet) {
                        refActivity.get().setItemLoading(ConnectType.TYPE_ETHERNET, false);
                        refActivity.get().isConnectingEthernet = false;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created in onCreate, before any message can be sent.
     */
    UpdateUIHandler uiHandler;

    /**
     * Filled in initUI with one row for TYPE_WIFI and one for TYPE_ETHERNET.
     */
    Map<ConnectType, NetMainItemLayout> itemLayoutMap;

}
