/*
 * Shows the network settings screen. It styles the Wi-Fi and Ethernet labels, adds the shared
 * status bar, and marks the active link by querying the network helpers held statically on
 * SkyLauncherActivity. onCreate builds the label views before calling requestNetworkRefresh,
 * because the refresh writes into those fields. Network events reach onHandler, which queues them
 * as messages for mHandler; only three broadcast commands trigger another refresh, on the
 * handler's looper. The same events are also passed to SkyStatusData, whose reply onHandler
 * returns, and onDestroy detaches the status bar again.
 */
package com.elraro.samplehome.langlang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elraro.net.command.TCNetworkBroadcast;
import com.elraro.samplehome.R;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.base.BaseActivity;
import com.elraro.samplehome.ui.layer.SkyStatusBar;

import java.util.List;

public class SkyNetActivity extends BaseActivity{

	private RelativeLayout mMainLayout = null;
	private Context mContext = null;
	private SkyStatusBar mStatusBar = null;
	private SkyStatusData mStatusData = null;
	private TextView ethernet;
	private TextView wifi;
    private ImageView back_btn;//返回键
	private TextView page_name;
	private TextView wifi_name;//wifi名称
	private TextView ethernet_connected;// “已连接”
	
	
	/**
	 * The what-value mHandler switches on; onHandler tags every forwarded event with it.
	 */
	private static final int MSG_UPDATE_STATE = 1;
	private WifiManager wifiManager;
	//扫描结果
	private static List<ScanResult> scanList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assigns mContext first, because the Wi-Fi lookup and the password log below read
		// mContext.
		mContext = this;
		setContentView(R.layout.net_activity);
		mMainLayout = (RelativeLayout)findViewById(R.id.net);
		
		initUI();
		addStatusBar();
		// The WifiManager is needed for the enable check and for reading scan results further
		// down.
		wifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
		
		requestNetworkRefresh();
		
		Log.v("net", " enable = " +SkyLauncherActivity.mNetApiForWifi.isWifiEnable());
		Log.v("net", " enable = " +SkyLauncherActivity.mNetApiForWifi.getWifiConnectSSID() );
		// Logs only whether a saved password exists for the current SSID, printing "<hidden>"
		// instead of the value.
		Log.v("net", " getLastPwdBySSID = " + (SkyLauncherActivity.mNetApiForWifi.getLastPwdBySSID(mContext,SkyLauncherActivity.mNetApiForWifi.getWifiConnectSSID()) != null ? "<hidden>" : "null") );
		Log.v("net", " info = " +SkyLauncherActivity.mNetApiForWifi.getCurrConnApInfo() );
		Log.v("net", " type = " +SkyLauncherActivity.mNetApi.getNetType() );
		
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true); 
		}
		// Reads whatever scan results the WifiManager holds at this moment; no scan is started
		// here.
		scanList = wifiManager.getScanResults();
	}

	/**
	 * Text sizes are given in raw pixels: 40 for the page title and 36 for the four labels.
	 */
	private void initUI() {
		mMainLayout.setBackgroundColor(Color.parseColor("#5545ae"));
		
		page_name = (TextView) findViewById(R.id.network_text);
        page_name.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
        page_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
	    
	    wifi = (TextView) findViewById(R.id.wifi);
	    wifi.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
	    wifi.setTextSize(TypedValue.COMPLEX_UNIT_PX,36);

	    ethernet = (TextView) findViewById(R.id.ethernet);
		ethernet.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		ethernet.setTextSize(TypedValue.COMPLEX_UNIT_PX,36);

		wifi_name = (TextView) findViewById(R.id.wifi_name);
		wifi_name.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		wifi_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,36);

		ethernet_connected = (TextView) findViewById(R.id.ethernet_connected);
		ethernet_connected.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		ethernet_connected.setTextSize(TypedValue.COMPLEX_UNIT_PX,36);
		
		back_btn = (ImageView) findViewById(R.id.back_icon);
		back_btn.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				 Intent intent = new Intent();
		         intent.setClass(SkyNetActivity.this, SkyLauncherActivity.class);
		         // Hands back result code 0 with an intent naming SkyLauncherActivity before
		         // closing this screen.
		         setResult(0, intent);
		         finish();
			}
		});
	}

	/**
	 * Builds a full-width status bar whose height comes from calculateDiv(86). SkyStatusData is
	 * bound to that bar; onHandler and onDestroy both dereference mStatusData, so this must run in
	 * onCreate.
	 */
	private void addStatusBar() {
		mStatusBar = new SkyStatusBar(this, 54);
        RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SkyLauncherActivity.calculateDiv(86));
        mStatusBar.setLayoutParams(params);
        
        if(null == mMainLayout){
        	mMainLayout = new RelativeLayout(this);
        }
        mMainLayout.addView(mStatusBar);
        mStatusData = new SkyStatusData(mStatusBar, this);
	}
	
	/**
	 * When connected, the net type string picks which label is shown. For "ETHERNET", "已连接" is
	 * shown and the SSID is hidden; for "WIFI", the SSID is shown and the Ethernet label is
	 * hidden. Any other type leaves both labels as they were.
	 */
	private void requestNetworkRefresh(){
		Boolean bln = SkyLauncherActivity.mNetApi.isConnect();
		if (bln) {
			String connectStatusStr = SkyLauncherActivity.mNetApi.getNetType();
			Log.i("net", "Requested network Status = " + connectStatusStr);
			
			// The comparison trims and upper-cases first, so a reported " wifi " still matches the
			// WIFI branch.
			if(connectStatusStr.trim().toUpperCase().equals("ETHERNET")){
				if(null != ethernet_connected){
					ethernet_connected.setText("已连接");
					ethernet_connected.setVisibility(View.VISIBLE);
				}
				if(null != wifi_name){
					wifi_name.setVisibility(View.INVISIBLE);
				}
			}else if(connectStatusStr.trim().toUpperCase().equals("WIFI")){
				if(null != wifi_name){
					wifi_name.setText(SkyLauncherActivity.mNetApiForWifi.getWifiConnectSSID());
					wifi_name.setVisibility(View.VISIBLE);
				}
				if(null != ethernet_connected){
					ethernet_connected.setVisibility(View.INVISIBLE);
				}
			}
		}else{
			// Both labels are hidden only when both views exist; if either is null, nothing
			// changes.
			if(null != wifi_name && null != ethernet_connected){
				wifi_name.setVisibility(View.INVISIBLE);
				ethernet_connected.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Runs refreshes on the looper this handler was created on, which is the thread that
	 * constructed the activity.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_UPDATE_STATE: {
					String cmd = msg.getData().getString("cmd");
					// Only the connect-state, Ethernet and Wi-Fi event commands cause a refresh;
					// every other command is consumed silently.
					if(cmd.equals(TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_CONNECTE_STATE_CHANGED.toString())  || 
							cmd.equals(TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_ETH_EVENT.toString())  ||
							cmd.equals(TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_WIFI_EVENT.toString()) ){
						requestNetworkRefresh();
					}
					break;
				}
				default:
					break;
			}
		}
	};
	
	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		// The cmd and body are copied into a Bundle under "cmd" and "body", so handleMessage can
		// read them later.
		Message msg = mHandler.obtainMessage(MSG_UPDATE_STATE);
		Bundle bundle = new Bundle();  
        bundle.putString("cmd", cmd);
        bundle.putByteArray("body", body);
        msg.setData(bundle);  
		mHandler.sendMessage(msg); 
		 
		// Every event also reaches the status bar data regardless of its command, and its reply is
		// returned to the caller.
		return mStatusData.onHandler(fromtarget, cmd, body);
	}
	
	/**
	 * Lists scan results, one inflated wifi_list_item row per ScanResult, showing the SSID and
	 * signal strength.
	 */
	public class MyWifiAdapter extends BaseAdapter{   
        List<ScanResult> list;   
        LayoutInflater inflater;   
        public MyWifiAdapter(Context context,List<ScanResult> list) {   
         inflater=LayoutInflater.from(context);   
         this.list=list;   
        }   
     @Override   
     public int getCount() {   
         return list.size();   
     }   
     @Override   
     public Object getItem(int position) {   
         // Returns the position itself rather than the ScanResult, so callers must index the list
         // themselves.
         return position;   
     }   
     
     @Override   
     public long getItemId(int position) {   
         return position;   
     }   

     @Override   
     public View getView(int position, View view, ViewGroup parent) {   
           
         View layout= inflater.inflate(R.layout.wifi_list_item, null);  //取得listview的布局   
         ScanResult scanResult=list.get(position);   
         TextView viewName=(TextView) layout.findViewById(R.id.textView);//取出layout里相应的textview   
         String str = scanResult.SSID;
         viewName.setText(str);   
         
         TextView viewStrenth = (TextView) layout.findViewById(R.id.signal_strenth);//取出layout里相应的textview   
         // The level is shown without its sign; for example, a level of -65 is displayed as 65.
         str = String.valueOf(Math.abs(scanResult.level));
         viewStrenth.setText(str);   
         
         return layout;   
     }   
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.v("net", "onDestroy unregister and remove statusbar");
		// Unregisters and removes the bar through SkyStatusData before clearing both references;
		// after this, a later onHandler call would find mStatusData null.
		mStatusData.unRegisterReceiver();
		mStatusData.mStatusBar.remove(mStatusBar);
		mStatusData = null;
		mStatusBar = null;
	}
	
	
}
