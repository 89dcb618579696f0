/*
 * A Wi-Fi IP settings panel that shows the address, netmask, gateway, DNS and MAC from a SkyIpInfo
 * and lets the user step through NetConnectType values with left/right arrows. Confirming copies
 * the edited fields back into that same SkyIpInfo object and passes it to the listener with the
 * chosen type and access point; the ignore button passes just the access point. update() must run
 * before any click, because the click handlers read currentConnectType, skyIpInfo and apItem. The
 * DHCP type greys out and disables the edit fields, while the static type enables them.
 */
package com.elraro.samplehome.net.wifi;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elraro.net.data.SkyIpInfo;
import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.samplehome.R;
import com.elraro.samplehome.net.NetConnectType;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.view.AlwaysMarqueeTextView;

import java.util.List;

public class WifiIpInfoLayout extends FrameLayout implements View.OnClickListener
{
    private final String TAG = "wifi";

    /**
     * Inflated root holding all child views; every lookup except the confirm button goes through
     * it.
     */
    private FrameLayout mMainLayout = null;
    private Context mContext = null;

    private LinearLayout ly_ip_type;

    /**
     * view
     */
    private AlwaysMarqueeTextView tv_ip_type;
    private AlwaysMarqueeTextView tv_ip_type_title;
    private AlwaysMarqueeTextView tv_ip_address;
    private AlwaysMarqueeTextView tv_net_mask;
    private AlwaysMarqueeTextView tv_gateway;
    private AlwaysMarqueeTextView tv_dns;
    private AlwaysMarqueeTextView tv_mac_title;
    private AlwaysMarqueeTextView tv_mac;

    private EditText et_ip_address;
    private EditText et_net_mask;
    private EditText et_gateway;
    private EditText et_dns;

    private ImageView img_ip_type_arrow_left;
    private ImageView img_ip_type_arrow_right;

    private AlwaysMarqueeTextView tv_sure;
    private ImageView loadingView;

    private LinearLayout ly_net_sure;
    private LinearLayout ly_wifi_ignore;

    private Animation animation;

    /**
     * data
     */
    SkyIpInfo skyIpInfo;
    /**
     * This field, currentConnectType and apItem are assigned by update(); the arrow buttons then
     * change currentConnectType in place.
     */
    List<NetConnectType> connectType;
    NetConnectType currentConnectType;
    SkyWifiAPItem apItem;
    
    /**
     * Callbacks for confirming the IP settings and for forgetting the network; both pass the
     * SkyWifiAPItem stored by update().
     */
    public interface WifiIpInfoLayoutListener{
        public void onSetIpClick(NetConnectType connectType, SkyWifiAPItem wifi, SkyIpInfo ipInfo);
        public void onIgnoreWifiClick(SkyWifiAPItem wifi);
    }

    private WifiIpInfoLayoutListener wifiIpInfoLayoutListener;

    public WifiIpInfoLayout(Context context)
    {
        super(context);

        mContext = context;

        mMainLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.ip_info_layout, null);
        this.addView(mMainLayout);

        tv_ip_type = (AlwaysMarqueeTextView) mMainLayout.findViewById(R.id.tv_net_ip_type);
        tv_ip_type_title = (AlwaysMarqueeTextView) mMainLayout.findViewById(R.id.tv_net_ip_type_title);
        tv_ip_address = (AlwaysMarqueeTextView) mMainLayout.findViewById(R.id.tv_net_ip_address);
        tv_net_mask = (AlwaysMarqueeTextView) mMainLayout.findViewById(R.id.tv_net_netmask);
        tv_gateway = (AlwaysMarqueeTextView) mMainLayout.findViewById(R.id.tv_net_gateway);
        tv_dns = (AlwaysMarqueeTextView) mMainLayout.findViewById(R.id.tv_net_dns);
        tv_mac_title = (AlwaysMarqueeTextView) mMainLayout.findViewById(R.id.tv_net_mac_title);
        tv_mac = (AlwaysMarqueeTextView) mMainLayout.findViewById(R.id.tv_net_mac);
        et_ip_address = (EditText) mMainLayout.findViewById(R.id.et_net_ipaddress);
        et_net_mask = (EditText) mMainLayout.findViewById(R.id.et_net_netmask);
        et_gateway = (EditText) mMainLayout.findViewById(R.id.et_net_gateway);
        et_dns = (EditText) mMainLayout.findViewById(R.id.et_net_dns);

        img_ip_type_arrow_left = (ImageView) mMainLayout.findViewById(R.id.img_net_ip_type_left);
        img_ip_type_arrow_right = (ImageView) mMainLayout.findViewById(R.id.img_net_ip_type_right);

        tv_sure = (AlwaysMarqueeTextView) mMainLayout.findViewById(R.id.tv_net_sure);
        loadingView = (ImageView) mMainLayout.findViewById(R.id.net_loading);
        ly_wifi_ignore = (LinearLayout) mMainLayout.findViewById(R.id.wifi_ignore_net);

        tv_ip_type.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        tv_ip_type_title.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        tv_ip_address.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        tv_net_mask.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        tv_gateway.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        tv_dns.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        tv_mac_title.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        tv_sure.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
        tv_mac.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        
        // Looked up through this view's own tree rather than mMainLayout; onClick matches the same
        // ethernet_sure id.
        ly_net_sure = (LinearLayout) findViewById(R.id.ethernet_sure);
        ly_ip_type = (LinearLayout) mMainLayout.findViewById(R.id.ethernet_ip_type);
        ly_ip_type.setBackgroundColor(mContext.getResources().getColor(R.color.setting_item_bg));

        img_ip_type_arrow_left.setOnClickListener(this);
        img_ip_type_arrow_right.setOnClickListener(this);
        ly_net_sure.setOnClickListener(this);
        ly_wifi_ignore.setOnClickListener(this);
    }

    /**
     * ipInfo and currentConnectType must be non-null. hasIgnoreWifi only toggles the visibility of
     * the ignore button.
     */
    public void update(List<NetConnectType> connectType, NetConnectType currentConnectType, boolean hasIgnoreWifi,
            SkyWifiAPItem apItem, SkyIpInfo ipInfo, boolean isConnected)
    {
        Log.d(TAG, "update currentConnectType=" + currentConnectType + ", hasIgnoreWifi=" + hasIgnoreWifi + ", ssid="
                + apItem + ", ipInfo=" + ipInfo + ", isConnected=" + isConnected);
        if (apItem != null)
        {
            Log.d(TAG, "wifi = " + apItem);
        }
        this.connectType = connectType;
        this.currentConnectType = currentConnectType;
        this.skyIpInfo = ipInfo;
        this.apItem = apItem;

        if (hasIgnoreWifi)
        {
            ly_wifi_ignore.setVisibility(View.VISIBLE);
        }
        else
        {
            ly_wifi_ignore.setVisibility(View.GONE);
        }

        // The label is chosen by comparing name suffixes. A type matching neither suffix leaves
        // the label from the previous call.
        if (currentConnectType.toString().endsWith(NetConnectType.SKY_CFG_TV_NET_CONNECT_TYPE_DHCP.toString()))
        {
            tv_ip_type.setText(mContext.getString(R.string.net_ip_type_dynamic));
        }
        else if (currentConnectType.toString().endsWith(NetConnectType.SKY_CFG_TV_NET_CONNECT_TYPE_STATIC.toString()))
        {
            tv_ip_type.setText(mContext.getString(R.string.net_ip_type_static));
        }
        
        et_ip_address.setText(ipInfo.ip);
        et_net_mask.setText(ipInfo.netmask);
        et_gateway.setText(ipInfo.gateway);
        et_dns.setText(ipInfo.dns0);
        tv_mac.setText(ipInfo.mac);
        
        // This is an identity test, so every type other than DHCP enables the fields here.
        // setIpInfo() enables them only for the static type.
        if (currentConnectType == NetConnectType.SKY_CFG_TV_NET_CONNECT_TYPE_DHCP)
        {
            disableViews();
        }
        else
        {
            enableViews();
        }
    }

    /**
     * Reloads the fields from skyIpInfo, so switching type with the arrows discards any edits not
     * yet confirmed. A type that is neither DHCP nor static leaves the label and enabled state
     * unchanged.
     */
    private void setIpInfo()
    {
        et_ip_address.setText(skyIpInfo.ip);
        et_net_mask.setText(skyIpInfo.netmask);
        et_gateway.setText(skyIpInfo.gateway);
        et_dns.setText(skyIpInfo.dns0);
        tv_mac.setText(skyIpInfo.mac);

        if (currentConnectType == NetConnectType.SKY_CFG_TV_NET_CONNECT_TYPE_DHCP)
        {
            tv_ip_type.setText(mContext.getString(R.string.net_ip_type_dynamic));
            disableViews();
        }
        else if (currentConnectType == NetConnectType.SKY_CFG_TV_NET_CONNECT_TYPE_STATIC)
        {
            tv_ip_type.setText(mContext.getString(R.string.net_ip_type_static));
            enableViews();
        }
    }

    /**
     * The single path taken after an arrow changes currentConnectType.
     */
    private void onNetConnectTypeChanged()
    {
        Log.d(TAG, "ui switch type : " + currentConnectType);
        setIpInfo();
    }

    /**
     * Labels and values use the dimmed color. The MAC has no edit field, so it is only recolored.
     */
    private void disableViews()
    {
        tv_ip_address.setTextColor(mContext.getResources().getColor(R.color.color_white_40));
        et_ip_address.setTextColor(mContext.getResources().getColor(R.color.color_white_40));

        tv_net_mask.setTextColor(mContext.getResources().getColor(R.color.color_white_40));
        et_net_mask.setTextColor(mContext.getResources().getColor(R.color.color_white_40));

        tv_gateway.setTextColor(mContext.getResources().getColor(R.color.color_white_40));
        et_gateway.setTextColor(mContext.getResources().getColor(R.color.color_white_40));

        tv_dns.setTextColor(mContext.getResources().getColor(R.color.color_white_40));
        et_dns.setTextColor(mContext.getResources().getColor(R.color.color_white_40));

        tv_mac_title.setTextColor(mContext.getResources().getColor(R.color.color_white_40));
        tv_mac.setTextColor(mContext.getResources().getColor(R.color.color_white_40));

        et_ip_address.setEnabled(false);
        et_net_mask.setEnabled(false);
        et_gateway.setEnabled(false);
        et_dns.setEnabled(false);
    }

    /**
     * Mirror of disableViews(), restoring the white color and making the four edit fields
     * editable.
     */
    private void enableViews()
    {
        tv_ip_address.setTextColor(mContext.getResources().getColor(R.color.white));
        et_ip_address.setTextColor(mContext.getResources().getColor(R.color.white));

        tv_net_mask.setTextColor(mContext.getResources().getColor(R.color.white));
        et_net_mask.setTextColor(mContext.getResources().getColor(R.color.white));

        tv_gateway.setTextColor(mContext.getResources().getColor(R.color.white));
        et_gateway.setTextColor(mContext.getResources().getColor(R.color.white));

        tv_dns.setTextColor(mContext.getResources().getColor(R.color.white));
        et_dns.setTextColor(mContext.getResources().getColor(R.color.white));

        tv_mac_title.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_mac.setTextColor(mContext.getResources().getColor(R.color.white));

        et_ip_address.setEnabled(true);
        et_net_mask.setEnabled(true);
        et_gateway.setEnabled(true);
        et_dns.setEnabled(true);
    }

    public void setWifiIpInfoLayoutListener(WifiIpInfoLayoutListener listener)
    {
        // A null argument is ignored, so the previously set listener stays in place.
        if (listener != null)
        {
            wifiIpInfoLayoutListener = listener;
        }
    }

    private void onIgnoreWifiClick()
    {
        if (wifiIpInfoLayoutListener != null)
        {
            wifiIpInfoLayoutListener.onIgnoreWifiClick(apItem);
        }
    }

    /**
     * Edits are written only when a listener exists. They go into the same object passed to
     * update(), so the caller's SkyIpInfo changes too. The MAC is not copied back.
     */
    private void onEnsureClick()
    {
        if (wifiIpInfoLayoutListener != null)
        {
            skyIpInfo.ip = et_ip_address.getText().toString();
            skyIpInfo.netmask = et_net_mask.getText().toString();
            skyIpInfo.dns0 = et_dns.getText().toString();
            skyIpInfo.gateway = et_gateway.getText().toString();
            wifiIpInfoLayoutListener.onSetIpClick(currentConnectType, apItem, skyIpInfo);
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.wifi_ignore_net:
                onIgnoreWifiClick();
                break;
            case R.id.img_net_ip_type_left:
                Log.d(TAG, "switch onKeyLeft");
                // Cycle backwards through the connect types, wrapping to the last one
                int left = currentConnectType.ordinal() - 1;
                // Example: at ordinal 0, left becomes -1 and wraps to the last value's index,
                // values().length - 1.
                if (left < 0)
                {
                    left = NetConnectType.values().length - 1;
                }
                currentConnectType = NetConnectType.values()[left];
                onNetConnectTypeChanged();
                break;
            case R.id.img_net_ip_type_right:
                Log.d(TAG, "switch onKeyRight");
                // Cycle forwards through the connect types, wrapping to the first one
                int right = currentConnectType.ordinal() + 1;
                // Example: at the last ordinal n - 1, right becomes n, which equals the length and
                // wraps to 0.
                if (right >= NetConnectType.values().length)
                {
                    right = 0;
                }
                currentConnectType = NetConnectType.values()[right];
                onNetConnectTypeChanged();
                break;
            // Confirm button, found by id at construction; this sends the edited settings to the
            // listener.
            case R.id.ethernet_sure:
                onEnsureClick();
                break;

            default:
                break;
        }
    }
}
