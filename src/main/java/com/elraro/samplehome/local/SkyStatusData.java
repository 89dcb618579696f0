package com.elraro.samplehome.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.storage.StorageEventListener;
import android.os.storage.StorageManager;
import android.util.Log;

import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;
import com.elraro.net.command.TCNetworkBroadcast;
import com.elraro.samplehome.R;
import com.elraro.samplehome.langlang.SkyMsgManager;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.layer.SkyStatusBar;
import com.elraro.system.api.TCSystemService;
import com.elraro.system.command.TCSystemDefs;
import com.elraro.system.data.TCInfoSetData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Tracks network, weather, time, USB and message state and pushes each change to every registered
 * status bar. mStatusBar is static, so each instance's updates reach the bars added by all
 * instances.
 */
public class SkyStatusData {
	private static final String TAG = "SkyStatusData";
	public static ArrayList<SkyStatusBar> mStatusBar = new ArrayList<SkyStatusBar>();
	private String mTime = "";
	private String mAmPm = "";
	
	private Context mContext = null;
	
	
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			
			String action =intent.getAction();
			Log.v(TAG, "action = " + action);
			// Bars show whether any message is still unread.
			if(action.equals("com.langlang.message.update")) {
				boolean unread = SkyMsgManager.getInstance(mContext).isAnyUnReadMsg();
				for(int i = 0;i < mStatusBar.size();i++) {
					mStatusBar.get(i).updateInfo(unread);
				}
			}
		}
		
	};
	
	public SkyStatusData(SkyStatusBar rootView, Context context){
		// The bar is added before the first requests so that their updates already reach it.
		mStatusBar.add(rootView);
		Log.v("size", "mStatusBar.size() = " + mStatusBar.size());
		mContext = context;
		
		requestNetworkDataWithRefresh();
		mHandler.sendEmptyMessage(MSG_UPDATE_USER);
		
		// Time is always requested, but weather only when a network is connected.
		if(SkyLauncherActivity.mNetApi.isConnect()) {
			Log.i(TAG,"SkyStatusData Net Connected, will request weather, location and time");
			requestWeatherDataWithRefresh();
			requestTimeDateWithRefresh();
		}else{
			requestTimeDateWithRefresh();
			Log.i(TAG,"SkyStatusData Net Disconnected !!!!!!!!!!!!!");
		}
		StorageManager mStorageManager  = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);       
		mStorageManager.registerListener(mStorageListener);
		registerReceiver();
	}
	
	
	private void registerReceiver(){
		IntentFilter filter =new IntentFilter("com.langlang.message.update");
		mContext.registerReceiver(mReceiver, filter);
	}
	public void unRegisterReceiver() {
		if(mContext != null && mReceiver != null) {
			mContext.unregisterReceiver(mReceiver);
		}
	}
	
	
	public void sendMessageToHandler(int msgid,Object obj){
		// A null obj sends an empty message with no payload.
		if (obj==null) {
			mHandler.sendEmptyMessage(msgid);
		}else{
			Message msg = mHandler.obtainMessage();
			msg.what=msgid;
			msg.obj=obj;
			mHandler.sendMessage(msg);
		}
	}
	private static final int MSG_UPDATE_STATE = 0x0;
	private static final int MSG_UPDATE_TIME = 0x01;
	private static final int MSG_UPDATE_USER = 0x02;
	
	public enum Weather {
		CLOUDY(R.drawable.cloudy, R.string.cloudy),
		OVERCAST(R.drawable.overcast, R.string.overcast),
		RAIN_LIGHT(R.drawable.rain_light, R.string.rain_light),
		RAIN_MODERATE(R.drawable.rain_moderate, R.string.rain_moderate),
		RAIN_SHOWER(R.drawable.rain_moderate, R.string.rain_shower),
		RAIN_LIGHT_TO_MODERATE(R.drawable.rain_moderate, R.string.rain_light_to_moderate),
		RAIN_DOWNPOUR(R.drawable.rain_heavy, R.string.rain_downpour),
		RAIN_HEAVY(R.drawable.rain_heavy, R.string.rain_heavy),
		RAIN_STORM(R.drawable.rain_heavy, R.string.rain_storm),
		RAIN_VERY_HEAVY(R.drawable.rain_heavy, R.string.rain_very_heavy),
		RAIN_MODERATE_TO_HEAVY(R.drawable.rain_heavy, R.string.rain_moderate_to_heavy),
		RAIN_HEAVY_TO_STORM(R.drawable.rain_heavy, R.string.rain_heavy_to_storm),
		SUNNY(R.drawable.sunny, R.string.sunny),
		SNOW_LIGHT(R.drawable.snow_light, R.string.snow_light),
		SNOW_MODERATE(R.drawable.snow_moderate, R.string.snow_moderate),
		SNOW_SHOWER(R.drawable.snow_moderate, R.string.snow_shower),
		SNOW_LIGHT_TO_MODERATE(R.drawable.snow_moderate, R.string.snow_light_to_moderate),
		SNOW_HEAVY(R.drawable.snow_heavy, R.string.snow_heavy),
		SNOW_STORM(R.drawable.snow_heavy, R.string.snow_storm),
		SNOW_MODERATE_TO_HEAVY(R.drawable.snow_heavy, R.string.snow_moderate_to_heavy),
		SNOW_HEAVY_TO_STORM(R.drawable.snow_heavy, R.string.snow_heavy_to_storm),
		RAIN_THUNDER(R.drawable.thunder, R.string.rain_thunder),
		SLEET(R.drawable.sleet, R.string.snow_sleet),
		HAZE(R.drawable.fog, R.string.fog);
		
		int iconId;
		int strId;
		Weather(int conId, int strId) {
			this.iconId = conId;
			this.strId = strId;
		}
		
		public int getIconId() {
			return iconId;
		}
		
		public int getStrId() {
			return strId;
		}
	};
	
	/**
	 * This Handler binds to the looper of the constructing thread. The timer thread posts
	 * MSG_UPDATE_TIME here so the bars are updated on that thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case MSG_UPDATE_STATE: //update state info
				{
					Bundle bundle = msg.getData();
					String cmd = bundle.getString("cmd");
					byte[] body = bundle.getByteArray("body");
					
					if(cmd.equals(TCSystemDefs.TCSystemBroadcast.TC_SYSTEM_BROADCAST_NOTIFY_ENV_CHANCHED.toString())) 
					{
						if(body != null) {
							// The body deserializes to a String naming the setting that changed.
							// Other keys are ignored.
							String key = SkyObjectByteSerialzie.toObject(body, String.class);
							if(key.equals("SKY_SYSTEM_ENV_WEATHER")) {
								requestWeatherDataWithRefresh();
							}
							else if(key.equals("SYSTEM_TIME")) {
								requestTimeDateWithRefresh();
							}
						}
					}
					else if(cmd.equals(TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_CONNECTE_STATE_CHANGED.toString())
							|| cmd.equals(TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_ETH_EVENT.toString())
							|| cmd.equals(TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_WIFI_EVENT.toString())) 
					{
						requestNetworkDataWithRefresh();
					}
					else if(cmd.equals("SMART_UI_START_END")||cmd.equals("com.obbetia.broadcast.clear.float.ui"))
					{
						((android.app.Activity) mContext).finish();
					}
					
				}
				break;
				case MSG_UPDATE_TIME: {
					for(int i = 0; i < mStatusBar.size();i++) {
						mStatusBar.get(i).updateTime(mTime);
						mStatusBar.get(i).updateAmPm(mAmPm);
					}
				}				
				break;
				
				default:
				break;
			}
		}
	};
	
	/**
	 * Hands cmd and body to the handler in a Bundle and always returns null.
	 */
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		Log.i(TAG,"SkyStatusData-----------------------onHandler Receive, cmd = " + cmd);
		
		Message msg = mHandler.obtainMessage(MSG_UPDATE_STATE);
		Bundle bundle = new Bundle();
		bundle.putString("cmd", cmd);
		bundle.putByteArray("body", body);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
		
		return null;
	}
	
	StorageEventListener mStorageListener = new StorageEventListener() {        
        @Override
        public void onStorageStateChanged(String path,String oldState,String newState) {
            // Only storage paths containing "usb" are handled, and only the "mounted" and
            // "unmounted" states change the icon.
            if(path.contains("usb")){
            	Log.i(TAG, path+":"+oldState+"--->newState");
            	if(newState.equals("unmounted")) {
            		for(int i = 0; i < mStatusBar.size();i++) {
                		mStatusBar.get(i).updateUSBIcon(false);
                	}
            	}
            	if(newState.equals("mounted")) {
            		for(int i = 0; i < mStatusBar.size();i++) {
                		mStatusBar.get(i).updateUSBIcon(true);
                	}
            	}
            }
        }};
	
	private void requestIsDownloadingData(){
	}
	
	private void requestWeatherDataWithRefresh() {
		
		TCInfoSetData data = (TCInfoSetData) TCSystemService.getInstance().getSetData("SKY_SYSTEM_ENV_WEATHER");
		// The expected format is "NAME,text,min,max". For example, "SUNNY,sunny,18,26" gives
		// tempStr "18℃~26℃". Non-numeric temperatures make parseInt throw NumberFormatException.
		if(data != null  && data.getCurrent().trim().length()>0) {
			String weatherStr = new String( data.getCurrent());	
			String [] weatherData= weatherStr.split(",");
			if(weatherData.length == 4){
				int max= Integer.parseInt(weatherData[3]);
				int min = Integer.parseInt(weatherData[2]);
				String tempStr=String.format("%d℃~%d℃",min, max);
				boolean existflag=false;
				for(Weather e:Weather.values()){
					Log.v(TAG,"e.name() ="+e.name());
					if(e.name().equals(weatherData[0])){
						existflag=true;
						
					}
				}
				// An unknown name returns without an update, since valueOf would throw
				// IllegalArgumentException for it.
				if(!existflag){
					return ;
				}
				Weather weather= Weather.valueOf(weatherData[0]);
				Log.v(TAG,"weather = "+ weatherData[0]  + " " + weatherData[1]+ " " + weatherData[2] + " " + weatherData[3]);
				if(weather != null) {
					for(int i = 0; i < mStatusBar.size();i++) {
						mStatusBar.get(i).updateWeather(weather, weatherData[1], tempStr);
					}
				}
				return;
			}
			Log.i(TAG,"SkyStatusData received weatherStr format is not correct");
		}
		Log.i(TAG,"SkyStatusData received weatherStr == null or empty end");
			
	}
	
	private void requestTimeDateWithRefresh() {
		// Runs on a new thread. The time is refreshed and the timer started only when SYSTEM_TIME
		// data is returned.
		Thread thread = new Thread() {
			@Override
			public void run() {
				Log.v(TAG,"requestTimeDateWithRefresh START ");
				
				TCInfoSetData dateTimeData = (TCInfoSetData) TCSystemService.getInstance().getSetData("SYSTEM_TIME");
				Log.v(TAG,"requestTimeDateWithRefresh get dateTimeData ");
				if(dateTimeData != null) {
					refreshTime();
					beginTimer();
				}
				
			}
		};
		
		thread.start();
	}
	
	private void beginTimer(){
		Timer timer=new Timer(); //定时器
		TimerTask task=new TimerTask() //任务
		{
		  
			@Override
			public void run(){ //需要定时实现的内容
				refreshTime();
			}
		};
			// The first refresh comes 30 s later, then one every 60 s.
			timer.schedule(task,30*1000, 60*1000); 
	}
	private void refreshTime(){
		Date now = new Date();
		// "hh" is a 12-hour clock, and AM/PM is appended separately with a leading space. For
		// example, 14:05 gives "02:05" and " PM".
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");	
		String time = timeFormat.format(now);
		GregorianCalendar ca = new GregorianCalendar();
		String ampm =(ca.get(GregorianCalendar.AM_PM) == 0 ? " AM" : " PM");
		mTime = time; mAmPm = ampm;
		mHandler.sendEmptyMessage(MSG_UPDATE_TIME);
	}
	
	private void requestNetworkDataWithRefresh() {
        Log.v(TAG,"SkyStatusData requestNetworkDataWithRefresh");
		Boolean isConnect = SkyLauncherActivity.mNetApi.isConnect();
		if(isConnect) {
			String connectStatusStr = SkyLauncherActivity.mNetApi.getNetType();
			Log.i(TAG,"SkyStatusData Requested network Status = " + connectStatusStr);
			// The net type is compared after trim and upper-casing. Types other than ETHERNET or
			// WIFI leave the icon unchanged.
			if(connectStatusStr.trim().toUpperCase().equals("ETHERNET")) {
				for(int i = 0; i < mStatusBar.size();i++) {
					mStatusBar.get(i).updateNetIcon(R.drawable.ethernet);
				}
			}else if(connectStatusStr.trim().toUpperCase().equals("WIFI")) {
				for(int i = 0; i < mStatusBar.size();i++) {
					mStatusBar.get(i).updateNetIcon(R.drawable.wifi);
				}
			}
		}else {
			for(int i = 0; i < mStatusBar.size();i++) {
				// When disconnected, -1 is passed as the net icon and the weather is hidden.
				mStatusBar.get(i).updateNetIcon(-1);
				mStatusBar.get(i).hideWeather();
			}
		}

		
	}
	
	/**
	 * Letters and ASCII digits count as half, and everything else counts as one. The sum is
	 * truncated, so "ab中" is 2 and "a中" (1.5) is 1.
	 */
	private int calculateStrLength(String str) {
		float strLength =0;
		for(int i = 0; i< str.length(); i++) {
			if(isLetterOrNum(str.charAt(i))) {
				strLength +=0.5;
			}
			else{
				strLength ++;
			}
		}
		return (int) strLength;
	}
	private boolean isLetterOrNum(char c) {
		String str = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		return str.contains("" + c);
		
	}
	
	public void storePushMsg(String str) {
		// Each call overwrites the previous PUSH_KEY, and commit writes it synchronously.
		SharedPreferences sp = mContext.getSharedPreferences("PUSHMSG", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("PUSH_KEY", str);
		editor.commit();
	}
}
