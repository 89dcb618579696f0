/*
 * Shows the wired network's IP settings on an Android screen and lets the user switch between DHCP
 * and static addressing and apply the choice. onCreate builds the views and a status bar, then
 * posts a message to a main-thread handler. That handler reads the current IP info from the
 * network manager, fills gaps with default values and renders the form. The arrow buttons cycle
 * the connect type, and the confirm button reads the fields back, checks them and asks the manager
 * to connect by DHCP or by static config. Ethernet events arriving through onHandler hide the
 * loading spinner and then either toast a failure or close the screen on success. The toast and
 * spinner helpers post to the handler when they are called off the main thread.
 */
package com.elraro.samplehome.net.ethernet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obbetia.framework.skysdk.properties.SkySystemProperties;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;
import com.elraro.net.command.TCNetworkBroadcast;
import com.elraro.net.data.SkyIpInfo;
import com.elraro.net.define.NetworkDefs;
import com.elraro.samplehome.R;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.net.IpChecker;
import com.elraro.samplehome.net.NetConnectType;
import com.elraro.samplehome.net.NetManager;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.base.BaseActivity;
import com.elraro.samplehome.ui.layer.SkyStatusBar;
import com.elraro.samplehome.ui.view.AlwaysMarqueeTextView;

import java.lang.ref.WeakReference;

public class EthernetActivity extends BaseActivity implements View.OnClickListener{
	
	
	/**
	 * Log tag taken from the class's simple name.
	 */
	private final String TAG = EthernetActivity.class.getSimpleName();
	
	private RelativeLayout mMainLayout = null;
	
	private Context mContext = null;
	private SkyStatusBar mStatusBar = null;
	private SkyStatusData mStatusData = null;
	/**
	 * UI thread's handler
	 */
	private static final int MSG_SHOW_TOAST = 1;
	/**
	 * Handler message codes. MSG_SHOW_IP_INFO has no case of its own in UpdateUIHandler, so it
	 * reaches handleMainLoopMessage through the default branch.
	 */
	private static final int MSG_SHOW_LOADING = 2;
	private static final int MSG_DISMISS_LOADING = 3;
	private final int MSG_SHOW_IP_INFO = 17;

	/**
	 * Bound to the main looper. It is created in onCreate before onCreatedAndCmdInited posts the
	 * first message to it.
	 */
	protected UpdateUIHandler mHandler = null;
 
	private NetManager netManager;
	
	/**
	 * IP data shown in the form. It is replaced by an object built from the typed fields when the
	 * confirm button is pressed.
	 */
	private SkyIpInfo skyIpInfo;
	
	/**
	 * UI about
	 */	
	private AlwaysMarqueeTextView tv_title,tv_ip_type,tv_net_mask,tv_gateway,tv_dns,tv_mac,tv_mac_title,tv_ip_type_title,tv_ip_address;
	private EditText et_ip_address,et_net_mask,et_gateway,et_dns;
	private ImageView img_ip_type_arrow_left,img_ip_type_arrow_right,img_back;
	
	private AlwaysMarqueeTextView tv_sure;
	private ImageView loadingView;
	private LinearLayout ly_net_sure;
	
	
	private Animation animation;
	
	/**
	 * Connect type shown in the UI. It is first set when MSG_SHOW_IP_INFO is handled, and the
	 * arrow cases in onClick read its ordinal, so they depend on that message having run.
	 */
	private NetConnectType currentConnectType = null;
	/**
	 * Compared against the manager's connect type after it is lowercased, so it must stay
	 * lowercase.
	 */
	private final String NET_TYPE = "ethernet";
	
	private boolean onEthernetConnectSuccess = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// The layout must be set before any findViewById call. The handler must exist before
		// onCreatedAndCmdInited, which posts the first message.
		setContentView(R.layout.ethernet_main_layout);
		netManager = new NetManager(this);
		mMainLayout = (RelativeLayout)findViewById(R.id.ethernet_layout);
		mHandler = new UpdateUIHandler(this);
		initUI();
		addStatusBar();
		onCreatedAndCmdInited();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Drops a pending IP-info message so it is not rendered after the activity has been
		// destroyed.
		mHandler.removeMessages(MSG_SHOW_IP_INFO);
		super.onDestroy();
		Log.v(TAG, "onDestroy unregister and remove statusbar");
		// Unregisters the status receiver and takes this screen's bar out of the shared static
		// list that SkyStatusData keeps.
		mStatusData.unRegisterReceiver();
		SkyStatusData.mStatusBar.remove(mStatusBar);
		mStatusData = null;
		mStatusBar = null;
	}
	
	@Override
	public void onCmdConnectorInit() {
		super.onCmdConnectorInit();
	}
	
	/**
	 * The form is filled whether or not ethernet is connected; the connection state only changes
	 * what is logged.
	 */
	private void onCreatedAndCmdInited() {
		netManager = new NetManager(this);
		if (netManager == null) {
			Log.e(TAG, "Cannot new NetManager based on IPC");
			finish();
		} else {
			if (isNetConnected()) {
				showIpInfoViews();
				Log.d(TAG, "isConnected, showIpInfoView");
			} else {
				showIpInfoViews();
			}
		}
	}
	
	/**
	 * True only when the manager reports a connection and its connect type, once lowercased,
	 * equals "ethernet". For example "Ethernet" gives true and "wifi" gives false.
	 */
	private boolean isNetConnected() {
		return netManager.isNetConnected() && netManager.getConnectType().toLowerCase().equals(NET_TYPE);
	}
	
	private void initUI(){
		
		mMainLayout.setBackgroundColor(Color.parseColor("#5545ae"));
		tv_title = (AlwaysMarqueeTextView)findViewById(R.id.ethernet_text);
		/**
		 * show the ip info
		 */
		tv_ip_type = (AlwaysMarqueeTextView)findViewById(R.id.tv_net_ip_type);
		tv_ip_type_title = (AlwaysMarqueeTextView)findViewById(R.id.tv_net_ip_type_title);
		tv_ip_address = (AlwaysMarqueeTextView)findViewById(R.id.tv_net_ip_address);
		tv_net_mask = (AlwaysMarqueeTextView)findViewById(R.id.tv_net_netmask);
		tv_gateway = (AlwaysMarqueeTextView)findViewById(R.id.tv_net_gateway);
		tv_dns = (AlwaysMarqueeTextView)findViewById(R.id.tv_net_dns);
		tv_mac_title = (AlwaysMarqueeTextView)findViewById(R.id.tv_net_mac_title);
		tv_mac = (AlwaysMarqueeTextView)findViewById(R.id.tv_net_mac);
		
		
		// show the ip info
		et_ip_address=(EditText)findViewById(R.id.et_net_ipaddress);
		et_net_mask=(EditText)findViewById(R.id.et_net_netmask);
		et_gateway=(EditText)findViewById(R.id.et_net_gateway);
		et_dns = (EditText)findViewById(R.id.et_net_dns);
		
		
		img_ip_type_arrow_left=(ImageView)findViewById(R.id.img_net_ip_type_left);
		img_ip_type_arrow_right=(ImageView)findViewById(R.id.img_net_ip_type_right);
		tv_sure = (AlwaysMarqueeTextView)findViewById(R.id.tv_net_sure);
		loadingView = (ImageView)findViewById(R.id.net_loading);
		
		/**
		 * set fonts
		 */
		tv_title.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
		tv_ip_type.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		tv_ip_type_title.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		tv_ip_address.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		tv_net_mask.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		tv_gateway.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		tv_dns.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		tv_mac_title.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		tv_sure.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
		tv_mac.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		
		
		img_back=(ImageView)findViewById(R.id.net_ip_info_back);
		// Gives the back button the initial focus so key navigation starts there.
		img_back.requestFocus();
		img_back.setOnClickListener(this);
		
		img_ip_type_arrow_left.setOnClickListener(this);
		img_ip_type_arrow_right.setOnClickListener(this);
		
		ly_net_sure = (LinearLayout)findViewById(R.id.ethernet_sure);
		ly_net_sure.setOnClickListener(this);
	}
	
	private void addStatusBar(){
		mStatusBar =  new SkyStatusBar(this, 54);
		// The bar spans the full width, and its height is 86 units scaled through calculateDiv.
		RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				SkyLauncherActivity.calculateDiv(86));
		mStatusBar.setLayoutParams(para);
		
		// Falls back to a new layout when the inflated one was not found. A layout created this
		// way is not attached to the window.
		if (mMainLayout == null) {
			mMainLayout = new RelativeLayout(EthernetActivity.this);
		}
		mMainLayout.addView(mStatusBar);
		mStatusData = new SkyStatusData(mStatusBar, this);
	}
	
	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		Log.d(TAG, "onhandle ethernet cmd = " + cmd);
		if (TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_ETH_EVENT.toString().equals(cmd)) {
			Log.d(TAG, "EthernetActivity onHandler : " + cmd);
			NetworkDefs.EthEvent event = SkyObjectByteSerialzie.toObject(body, NetworkDefs.EthEvent.class);
			onEthernetStateChanged(event);
		}
		return super.onHandler(fromtarget, cmd, body);
	}
	
	/**
	 * Each failure event hides the spinner and shows a toast, and success closes the screen. Any
	 * other event is only logged.
	 */
	private void onEthernetStateChanged(NetworkDefs.EthEvent event) {
		Log.d(TAG, "onEthernetStateChanged : " + event);
		switch (event) {
		case EVENT_ETH_CONNECT_SUCCEEDED:
			onConnectSuccess();
			break;
		case EVENT_ETH_CONNECT_FAILD:
			dismissLoading();
			showToast(mContext.getResources().getString(R.string.net_ethernet_connect_fail), Toast.LENGTH_SHORT);
			break;
		case EVENT_ETH_CONNECT_FAILD_BY_CABLE_NOT_CONNECT:
			showToast(mContext.getResources().getString(R.string.net_ethernet_cable_not_plugin), Toast.LENGTH_SHORT);
			dismissLoading();
			break;
		case EVENT_ETH_CONNECT_INIT_FAIL:
			showToast(mContext.getResources().getString(R.string.net_ethernet_init_failed), Toast.LENGTH_SHORT);
			dismissLoading();
			break;
		case EVENT_ETH_CONNECT_FAILD_BY_TIMEOUT:
			dismissLoading();
			showToast(mContext.getResources().getString(R.string.net_ethernet_connect_fail), Toast.LENGTH_SHORT);
		default:
			break;
		}
	}
	
	/**
	 * The spinner is cleared before finish so it is not left running while the screen closes.
	 */
	private void onConnectSuccess() {
		Log.d(TAG, "onConnectSuccess");
		dismissLoading();
		 finish();
	}
	
	protected void handleMainLoopMessage(Message msg){
		switch (msg.what) {
		case MSG_SHOW_IP_INFO:
			skyIpInfo = netManager.getIpInfo();
			Log.d(TAG, "ipInfo == " + skyIpInfo);
			if (skyIpInfo.ip == null || skyIpInfo.ip.equals("0.0.0.0")){
				skyIpInfo.ip = "192.168.1.100";
			}
			if (skyIpInfo.netmask == null || skyIpInfo.netmask.equals("0.0.0.0")){
				skyIpInfo.netmask = "255.255.255.0";
			}
			if (skyIpInfo.gateway == null || skyIpInfo.gateway.equals("0.0.0.0")){
				skyIpInfo.gateway = "";
			}
			if (skyIpInfo.dns0 == null || skyIpInfo.dns0.equals("0.0.0.0")){
				skyIpInfo.dns0 = "192.168.1.2";
			}
			if(skyIpInfo.dns1==null||skyIpInfo.dns1.equals("0.0.0.0")||skyIpInfo.dns1.equals("TEST")){
				skyIpInfo.dns1=skyIpInfo.dns0;
			}
			if(skyIpInfo.mac==null || skyIpInfo.mac.equals("")){
				skyIpInfo.mac = SkySystemProperties.getProperty("third.get.mac");
			}
			// A null mode, or one that contains "dhcp" in any case, means DHCP; any other value
			// means static. For example "STATIC" selects static and "DhcpClient" selects DHCP.
			String currentConnectMode = netManager.getConnectIpMode();
			currentConnectType = NetConnectType.SKY_CFG_TV_NET_CONNECT_TYPE_DHCP;
			if (currentConnectMode != null && !currentConnectMode.toLowerCase().contains("dhcp")) {
				currentConnectType = NetConnectType.SKY_CFG_TV_NET_CONNECT_TYPE_STATIC;
			} else {
				currentConnectType = NetConnectType.SKY_CFG_TV_NET_CONNECT_TYPE_DHCP;
			}
			setIpInfo();
			break;
		}
	}
	
	private void showIpInfoViews() {
		mHandler.sendEmptyMessage(MSG_SHOW_IP_INFO);
	}
	
	/**
	 * Writes the stored info into the form; dns1 is never shown. DHCP dims and locks the four edit
	 * fields, and static brightens and unlocks them. Any other type leaves both the label and the
	 * field states as they were.
	 */
	private void setIpInfo() {
		et_ip_address.setText(skyIpInfo.ip);
		et_net_mask.setText(skyIpInfo.netmask);
		et_gateway.setText(skyIpInfo.gateway);
		et_dns.setText(skyIpInfo.dns0);
		tv_mac.setText(skyIpInfo.mac);
		if (currentConnectType == NetConnectType.SKY_CFG_TV_NET_CONNECT_TYPE_DHCP) {
			tv_ip_type.setText(mContext.getString(R.string.net_ip_type_dynamic));
			disableViews();
		} else if (currentConnectType == NetConnectType.SKY_CFG_TV_NET_CONNECT_TYPE_STATIC) {
			tv_ip_type.setText(mContext.getString(R.string.net_ip_type_static));
			enableViews();
		}
	}

	/**
	 * Colors both the labels and the values with the dimmed color resource, then disables editing
	 * so DHCP values cannot be typed over.
	 */
	private void disableViews() {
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
	
	private void enableViews() {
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
	
	/**
	 * A Toast must be created on the main thread. Callers on other threads therefore post
	 * MSG_SHOW_TOAST, carrying the duration in arg1 and the text in obj.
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
	
	private void innerShowToast(String text, int duration) {
		Toast mToast = Toast.makeText(mContext, text, duration);
		mToast.show();
	}

	/**
	 * The text argument is passed along but innerShowLoading only logs and animates; it never
	 * displays the text.
	 */
	private void showLoading(String text) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Message msg = new Message();
			msg.what = MSG_SHOW_LOADING;
			msg.obj = text;
			mHandler.sendMessage(msg);
		} else {
			innerShowLoading(text);
		}
	}
	
	/**
	 * Called from the ethernet event path, which may run off the main thread, so it routes through
	 * the handler in that case.
	 */
	private void dismissLoading() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			mHandler.sendEmptyMessage(MSG_DISMISS_LOADING);
		} else {
			innerDissmissLoading();
		}
	}
	
	/**
	 * The animation is loaded once and then reused. The cast to AnimationSet requires the
	 * animation resource's root element to be a set.
	 */
	private void innerShowLoading(String text) {
		Log.d(TAG, "showLoading");
		loadingView.setVisibility(View.VISIBLE);
		if (animation == null) {
			animation = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.net_anim_loading);
		}
		loadingView.setAnimation(animation);
		animation.start();
	}
	
	private void innerDissmissLoading() {
		Log.d(TAG, "dismissLoading");
		// INVISIBLE keeps the spinner's layout space, so the surrounding views do not shift when
		// it hides.
		loadingView.setVisibility(View.INVISIBLE);
		if (animation != null){
			loadingView.clearAnimation();
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.net_ip_info_back:
			finish();
			break;
			
		case R.id.img_net_ip_type_left:
			Log.d(TAG, "switch onKeyLeft");
			// Steps back with wraparound. With N connect types, ordinal 0 becomes N-1.
			int lastOrdinal = currentConnectType.ordinal() - 1;
			if (lastOrdinal < 0) {
				lastOrdinal = NetConnectType.values().length - 1;
			}
			currentConnectType = NetConnectType.values()[lastOrdinal];
			onNetConnectTypeChanged();
			break;
			
		case R.id.img_net_ip_type_right:
			Log.d(TAG, "switch onKeyRight");
			// Steps forward with wraparound. Ordinal N-1 becomes 0.
			int nextOrdinal = currentConnectType.ordinal() + 1;
			if (nextOrdinal >= NetConnectType.values().length) {
				nextOrdinal = 0;
			}
			currentConnectType = NetConnectType.values()[nextOrdinal];
			onNetConnectTypeChanged();
			break;
		case R.id.ethernet_sure:
			// The object is built fresh from the fields, so dns1 and mac stay unset on it.
			skyIpInfo = getSkyInfo();
			onSureClick(currentConnectType, skyIpInfo);
			break;
		}
	}
	
	private void onNetConnectTypeChanged() {
		Log.d(TAG, "ui switch type : " + currentConnectType);
		setIpInfo();
	}
	
	private SkyIpInfo getSkyInfo(){
		SkyIpInfo skyInfo = new SkyIpInfo();
	     skyInfo.ip = et_ip_address.getText().toString();
	     skyInfo.netmask = et_net_mask.getText().toString();
	     skyInfo.gateway = et_gateway.getText().toString();
	     skyInfo.dns0 = et_dns.getText().toString();
	     return skyInfo;
	}
	
	/**
	 * If the real mode is known and the UI type is not static, a DHCP mode with the DHCP type only
	 * shows a toast, and any non-DHCP mode starts DHCP behind the spinner. Otherwise, when the
	 * mode is null or static is chosen, ip, netmask, gateway and dns0 are checked in that order.
	 * The first bad field is named in a toast, and only if all four pass does the static connect
	 * start.
	 */
	private void onSureClick(NetConnectType uiType, SkyIpInfo ipInfo) {
		Log.d(TAG, "onSetIpClick : currentConnectType=" + uiType + ", ipInfo=" + ipInfo);
		// Copies dns0 into dns1 only when dns1 holds the "TEST" marker, the same rule
		// handleMainLoopMessage applies.
		if (ipInfo.dns1 != null && ipInfo.dns1.equals("TEST")) {
			Log.d(TAG, "modify dns1");
			ipInfo.dns1 = ipInfo.dns0;
		}
		String currentConnectMode = netManager.getConnectIpMode();
		Log.d(TAG, "in actual, current connect mode = " + currentConnectMode);
		if (currentConnectMode != null && uiType != NetConnectType.SKY_CFG_TV_NET_CONNECT_TYPE_STATIC) {
			if (currentConnectMode.toLowerCase().contains("dhcp")) {
				if (uiType == NetConnectType.SKY_CFG_TV_NET_CONNECT_TYPE_DHCP) {
					showToast(mContext.getResources().getString(R.string.net_already_in_dhcp), Toast.LENGTH_SHORT);
				}
			} else {
				// The spinner is started here and stays up until an ethernet event dismisses it.
				showLoading("");
				netManager.connectEthByDhcp();
			}
		} else {
			if (!IpChecker.check(ipInfo.ip)) {
				Log.d(TAG, "invalid ip.");
				showInvalidConfigToast(mContext.getResources().getString(R.string.net_ip_address));
			} else if (!IpChecker.check(ipInfo.netmask)) {
				Log.d(TAG, "invalid netmask.");
				showInvalidConfigToast(mContext.getResources().getString(R.string.net_netmask));
			} else if (!IpChecker.check(ipInfo.gateway)) {
				Log.d(TAG, "invalid gateway.");
				showInvalidConfigToast(mContext.getResources().getString(R.string.net_gateway));
			} else if (!IpChecker.check(ipInfo.dns0)) {
				Log.d(TAG, "invalid dns0.");
				showInvalidConfigToast(mContext.getResources().getString(R.string.net_dns));
			} else {
				showLoading("");
				netManager.connectEthByStatic(ipInfo);
			}
		}
	}
	
	private void showInvalidConfigToast(String invalidItem) {
		// The format string receives the localized label of the field that failed the check.
		Toast	mToast = Toast.makeText(mContext, String.format(mContext.getString(R.string.net_static_ip_invalid), invalidItem), Toast.LENGTH_SHORT);
		mToast.show();
	}
	
	
	/**
	 * Static, and holding only a weak reference, so queued messages do not keep a destroyed
	 * activity in memory. The constructor binds it to the main looper whichever thread creates it.
	 */
	protected static class UpdateUIHandler extends Handler {
		WeakReference<EthernetActivity> refActivity;
		
		public UpdateUIHandler(EthernetActivity activity) {
			super(Looper.getMainLooper());
			this.refActivity = new WeakReference<EthernetActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages are dropped once the activity has been garbage collected.
			if (refActivity == null || refActivity.get() == null) {
				return;
			}
			switch (msg.what) {
			case MSG_SHOW_TOAST:
				// The toast is shown only when obj is a String; any other payload is ignored.
				if (msg.obj instanceof String) {
					refActivity.get().innerShowToast((String) msg.obj, msg.arg1);
				}
				break;
			case MSG_SHOW_LOADING:
				refActivity.get().innerShowLoading((String) msg.obj);
				break;
			case MSG_DISMISS_LOADING:
				refActivity.get().innerDissmissLoading();
				break;
			default:
				// Every other code, including MSG_SHOW_IP_INFO, is handed to the activity's
				// handleMainLoopMessage.
				refActivity.get().handleMainLoopMessage(msg);
			}
		}
		
	}

}
