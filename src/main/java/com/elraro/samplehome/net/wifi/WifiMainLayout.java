/*
 * Builds and runs the Wi-Fi settings screen. It is a full-screen RelativeLayout holding a content
 * column, a title, a back image and a status bar, and the column shows one of four sub-screens at
 * a time. Each sub-screen is created on first use, filled through its own update method, then
 * placed in the column by setWifiView, which also records which type is showing. User actions from
 * the sub-screens come in through the implemented callback interfaces and are passed on unchanged
 * to the single WifiLayoutListener set by the owner; when no listener is set they are dropped.
 * release must be called when the screen is discarded, to undo the status-bar setup done in the
 * constructor.
 */
package com.elraro.samplehome.net.wifi;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elraro.net.data.SkyIpInfo;
import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.samplehome.R;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.net.NetConnectType;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.layer.SkyStatusBar;
import com.elraro.samplehome.ui.view.AlwaysMarqueeTextView;

import java.util.List;

public class WifiMainLayout extends RelativeLayout implements WifiConnectedAplistLayout.IWifiConnectedApListLayout,
        WifiOtherLayout.IWifiOtherWifi, WifiInputPswLayout.IWifiInputPasswordLayoutListener,
        WifiIpInfoLayout.WifiIpInfoLayoutListener, View.OnClickListener {

    private final String TAG = "wifi";

    private Context context;
    private LinearLayout contentLayout;
    private WifiConnectedAplistLayout apListLayout;
    private WifiOtherLayout wifiOtherLayout;
    private WifiInputPswLayout wifiInputPswLayout;
    private WifiIpInfoLayout wifiIpInfoLayout;
    private AlwaysMarqueeTextView tv_title;
    private ImageView img_back;

    private WifiLayoutListener listener;
    /**
     * Starts as EMPTY, so the first setWifiView call always adds a view. It is the only record of
     * which sub-screen is showing, and getCurrentWifiView exposes it to the owner.
     */
    WIFI_VIEW_TYPE currentType = WIFI_VIEW_TYPE.WIFI_VIEW_TYPE_EMPTY;
    private SkyStatusBar mStatusBar = null;
    private SkyStatusData mStatusData = null;
    RelativeLayout mainLayout;

    // WIFI_VIEW_TYPE_AP_LIST : 已连接wifi界面，WIFI_VIEW_TYPE_OTHER_WIFI : 其他wifi界面，
    // WIFI_VIEW_TYPE_INPUT_PASSWORD : 输入密码界面，WIFI_VIEW_TYPE_IP_INFO : IP信息界面
    public static enum WIFI_VIEW_TYPE {
        WIFI_VIEW_TYPE_EMPTY, WIFI_VIEW_TYPE_AP_LIST, WIFI_VIEW_TYPE_IP_INFO, WIFI_VIEW_TYPE_INPUT_PASSWORD, WIFI_VIEW_TYPE_OTHER_WIFI
    }

    public WifiMainLayout(Context context) {
        super(context);
        this.context = context;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.parseColor("#5545ae"));
        contentLayout = new LinearLayout(context);

        // Every size and margin on this screen goes through SkyLauncherActivity.calculateDiv,
        // never raw pixels, so all elements scale together.
        LayoutParams params = new LayoutParams(SkyLauncherActivity.calculateDiv(1338),
                LayoutParams.WRAP_CONTENT);
        params.topMargin = SkyLauncherActivity.calculateDiv(272);
        params.leftMargin = SkyLauncherActivity.calculateDiv(290);
        contentLayout.setLayoutParams(params);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(contentLayout);

        // contentLayout is added first, and the title, back image and status bar after it.
        // RelativeLayout draws children in the order they were added, so these later views draw
        // above the content column where they overlap.
        this.initTitleAndBack();
        this.addStatusBar();
    }

    private void initTitleAndBack() {
        tv_title = new AlwaysMarqueeTextView(context);
        LayoutParams params_title = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params_title.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params_title.topMargin = SkyLauncherActivity.calculateDiv(150);
        tv_title.setText(context.getString(R.string.wifi));
        tv_title.setTextSize(36);
        tv_title.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
        tv_title.setTextColor(context.getResources().getColor(R.color.white));
        tv_title.setLayoutParams(params_title);
        addView(tv_title);

        img_back = new ImageView(context);
        // The id lets onClick recognise the back image in its switch, since this class is the
        // click listener.
        img_back.setId(R.id.net_wifi_back);
        LayoutParams params_back = new LayoutParams(SkyLauncherActivity.calculateDiv(157),
                SkyLauncherActivity.calculateDiv(52));
        params_back.leftMargin = SkyLauncherActivity.calculateDiv(1676);
        params_back.topMargin = SkyLauncherActivity.calculateDiv(981);
        img_back.setLayoutParams(params_back);
        img_back.setBackground(context.getDrawable(R.drawable.back));
        img_back.setOnClickListener(this);
        addView(img_back);
    }

    private void addStatusBar() {
        mStatusBar = new SkyStatusBar(context, 54);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                SkyLauncherActivity.calculateDiv(86));
        mStatusBar.setLayoutParams(params);
        addView(mStatusBar);
        // mStatusData is built around the bar just added; release unregisters its receiver and
        // removes the bar from the static SkyStatusData.mStatusBar list.
        mStatusData = new SkyStatusData(mStatusBar, context);
    }

    /** Releases the status bar's receiver and its place in the shared status-bar list. */
    public void release() {
        // mStatusData is always set by the constructor, so release can run at any time after
        // construction.
        mStatusData.unRegisterReceiver();
        SkyStatusData.mStatusBar.remove(mStatusBar);
    }

    public WIFI_VIEW_TYPE getCurrentWifiView() {
        return currentType;
    }

    public void setWifiLayoutListener(WifiLayoutListener layoutListener) {
        listener = layoutListener;
    }

    /**
     * Creates the AP-list sub-screen if needed, but does not put it on screen or change
     * currentType. The "other Wi-Fi" item can therefore be reached before the list has ever been
     * shown.
     */
    public WifiApListItemLayout getOtherWifiItem() {
        if (apListLayout == null) {
            apListLayout = new WifiConnectedAplistLayout(context, this);
        }
        return apListLayout.getOtherWifiItem();
    }

    /**
     * Uses the same lazy creation as showOtherWifiView and registers this class as the listener
     * only once. It returns the form without showing it.
     */
    public WifiOtherLayout getWifiOtherLayout() {
        if (wifiOtherLayout == null) {
            wifiOtherLayout = new WifiOtherLayout(context);
            wifiOtherLayout.setIWifiOtherWifi(this);
        }
        return wifiOtherLayout;
    }

    public void showApListView(List<SkyWifiAPItem> apItemList, SkyWifiAPItem connectedApItem, boolean needRefresh) {
        Log.d(TAG, "showApListView");
        if (apListLayout == null) {
            apListLayout = new WifiConnectedAplistLayout(context, this);
        }
        // If the list is already showing, setWifiView returns early. The updates made here are
        // still what refresh the visible list in place.
        apListLayout.updateConnectedItem(connectedApItem);
        apListLayout.updateConnectedApListView(apItemList, needRefresh);
        setWifiView(apListLayout, WIFI_VIEW_TYPE.WIFI_VIEW_TYPE_AP_LIST);
    }

    /**
     * Applies the same two updates as showApListView but never calls setWifiView. The visible
     * sub-screen and currentType stay as they were, even if another sub-screen is in front.
     */
    public void updateApListViewSilently(List<SkyWifiAPItem> apItemList, SkyWifiAPItem connectedApItem,
            boolean needRefresh) {
        Log.d(TAG, "updateApListViewSilently, connectedWifi=" + (connectedApItem == null ? "null" : connectedApItem.ssid));
        if (apListLayout == null) {
            apListLayout = new WifiConnectedAplistLayout(context, this);
        }
        apListLayout.updateConnectedItem(connectedApItem);
        apListLayout.updateConnectedApListView(apItemList, needRefresh);
    }

    /**
     * Updates only the connected entry and leaves the list contents untouched before showing the
     * list.
     */
    public void showInitConnectedApView(SkyWifiAPItem connectedApItem) {
        Log.d(TAG, "showInitConnectedApView, connectedWifi=" + (connectedApItem == null ? "null" : connectedApItem.ssid));
        if (apListLayout == null) {
            apListLayout = new WifiConnectedAplistLayout(context, this);
        }
        apListLayout.updateConnectedItem(connectedApItem);
        setWifiView(apListLayout, WIFI_VIEW_TYPE.WIFI_VIEW_TYPE_AP_LIST);
    }

    public void showInputPasswordView(String ssid, String password, String capabilities,
            boolean isErrorPassword, boolean isTimeout, boolean isIpInfoView, boolean isStatic) {
        Log.d(TAG, "showInputPasswordView : ssid=" + ssid
                + ", capabilities" + capabilities + ", isErrorPassword=" + isErrorPassword
                + ", isTimeout=" + isTimeout);
        if (wifiInputPswLayout == null) {
            wifiInputPswLayout = new WifiInputPswLayout(context);
            wifiInputPswLayout.setIWifiInputPasswordLayoutListener(this);
        }
        // The flags are passed unchanged to the password form, which decides from them what to
        // display. This layer keeps none of them.
        wifiInputPswLayout.update(ssid, password, capabilities, isErrorPassword, isTimeout, isIpInfoView, isStatic);
        setWifiView(wifiInputPswLayout, WIFI_VIEW_TYPE.WIFI_VIEW_TYPE_INPUT_PASSWORD);
    }

    public void showIpInfoView(List<NetConnectType> connectType, NetConnectType currentConnectType, boolean hasIgnoreWifi,
            SkyWifiAPItem apItem, SkyIpInfo ipInfo, boolean isConnected) {
        Log.d(TAG, "showIpInfoView");
        if (wifiIpInfoLayout == null) {
            wifiIpInfoLayout = new WifiIpInfoLayout(context);
            wifiIpInfoLayout.setWifiIpInfoLayoutListener(this);
        }
        wifiIpInfoLayout.update(connectType, currentConnectType, hasIgnoreWifi, apItem, ipInfo, isConnected);
        setWifiView(wifiIpInfoLayout, WIFI_VIEW_TYPE.WIFI_VIEW_TYPE_IP_INFO);
    }

    public void showOtherWifiView(List<String> capablities, int index) {
        Log.d(TAG, "showIpInfoView");
        if (wifiOtherLayout == null) {
            wifiOtherLayout = new WifiOtherLayout(context);
            wifiOtherLayout.setIWifiOtherWifi(this);
        }
        wifiOtherLayout.update(capablities, index);
        setWifiView(wifiOtherLayout, WIFI_VIEW_TYPE.WIFI_VIEW_TYPE_OTHER_WIFI);
    }

    /**
     * Each type has exactly one cached instance. Seeing the same type again therefore means that
     * instance is already in the column. For example, a second showApListView call updates the
     * list, then stops here because AP_LIST equals currentType. Any other type clears the column
     * first, so it never holds more than one sub-screen.
     */
    private void setWifiView(View view, WIFI_VIEW_TYPE type) {
        Log.d(TAG, "setWifiView : " + type);
        if (type == currentType) {
            Log.d(TAG, "current is the view, just update");
            return;
        }
        currentType = type;
        if (contentLayout.getChildCount() > 0) {
            Log.d(TAG, "remove previous wifi views.");
            contentLayout.removeAllViews();
            contentLayout.addView(view);
        } else {
            Log.d(TAG, "add wifi views");
            contentLayout.addView(view);
        }
    }

    /**
     * The owner implements this to receive every user action from the screen. Each method is
     * called from exactly one callback below, with the same arguments.
     */
    public interface WifiLayoutListener {
        void onApListItemClick(WifiApListItemLayout itemLayout);

        void onApListItemKeyRight(SkyWifiAPItem apItemData);

        void onWifiInputPasswordClick(String ssid, String password, boolean isIpInfoView,
                boolean isStatic, boolean isErrorPassword);

        void onOtherWifiClick(String ssid, String password, int index);

        void onIgnoreWifi(SkyWifiAPItem apItem);

        void onSetIp(NetConnectType connectType, SkyWifiAPItem apItem, SkyIpInfo ipInfo);

        void onBackClick();
    }

    /**
     * RSSI updates are ignored until the AP-list sub-screen has been created.
     */
    public void onRssiChanged(int rssi) {
        if (apListLayout != null) {
            apListLayout.onRssiChanged(rssi);
        }
    }

    @Override
    public void onWifiApListItemClick(WifiApListItemLayout itemLayout) {
        // The item's AP data may be null, so the log line checks for it before reading the ssid.
        Log.d(TAG, "onWifiApListItemClick : " + ((itemLayout.getApItemData() == null) ? "null"
                : itemLayout.getApItemData().ssid));
        if (listener != null) {
            listener.onApListItemClick(itemLayout);
        }
    }

    @Override
    public void onWifiApListItemRightArrowClick(SkyWifiAPItem apItemData) {
        if (listener != null) {
            listener.onApListItemKeyRight(apItemData);
        }
    }

    @Override
    public void onWifiOtherWifiClick(String ssid, String password, int capablitiesIndex) {
        if (listener != null) {
            listener.onOtherWifiClick(ssid, password, capablitiesIndex);
        }
    }

    @Override
    public void onWifiInputPasswordLayoutClick(String ssid, String password, boolean isIpInfoView,
            boolean isStatic, boolean isErrorPassword) {
        if (listener != null) {
            listener.onWifiInputPasswordClick(ssid, password, isIpInfoView, isStatic, isErrorPassword);
        }
    }

    @Override
    public void onIgnoreWifiClick(SkyWifiAPItem apItem) {
        if (listener != null) {
            listener.onIgnoreWifi(apItem);
        }
    }

    @Override
    public void onSetIpClick(NetConnectType connectType, SkyWifiAPItem apItem, SkyIpInfo ipInfo) {
        if (listener != null) {
            listener.onSetIp(connectType, apItem, ipInfo);
        }
    }

    @Override
    public void onClick(View view) {
        // Only img_back registers this class as its click listener; any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.net_wifi_back:
                if (listener != null) {
                    listener.onBackClick();
                }
                break;
            default:
                break;
        }
    }
}
