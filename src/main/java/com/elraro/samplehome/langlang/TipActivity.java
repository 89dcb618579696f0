/*
 * Shows a tip screen with a status bar and, after it stays in the foreground for 5 seconds, opens
 * UserInfoViewActivity when the stored "isEdited" flag is true or UserInfoActivity otherwise, then
 * finishes. The back image finishes it early, onPause cancels the pending start, and status
 * commands reach SkyStatusData through onHandler.
 */
package com.elraro.samplehome.langlang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elraro.samplehome.R;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.base.BaseActivity;
import com.elraro.samplehome.ui.layer.SkyStatusBar;
import com.elraro.samplehome.utils.SharePreferencesUtils;

public class TipActivity extends BaseActivity {
	/**
	 * Its value must match the case 1000 in the handler below; changing one without the other
	 * stops the delayed start.
	 */
	protected static int MSG_START_USER_INFO_EDIT = 1000;
	private ImageView mBack;
	private SkyStatusBar mStatusBar = null;
	private SkyStatusData mStatusData = null;
	private RelativeLayout mMainLayout = null;


	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				// Defaults to false when the flag was never saved, so a first run opens
				// UserInfoActivity.
				boolean isEdited = SharePreferencesUtils.get("isEdited", false);
				if(isEdited){
					Intent intent = new Intent(getApplicationContext(),UserInfoViewActivity.class);
					// The start uses the application context, not an activity, so
					// FLAG_ACTIVITY_NEW_TASK is needed.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getApplicationContext().startActivity(intent);
					finish();
				}else{
					Intent intent = new Intent(getApplicationContext(),UserInfoActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getApplicationContext().startActivity(intent);
					finish();
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
		
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tip);
		mMainLayout = (RelativeLayout) findViewById(R.id.tip_rl);
		addStatusBar();
		mBack = (ImageView)findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
    private void addStatusBar() {
    	mStatusBar = new SkyStatusBar(this, 54, 57);
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
    			SkyLauncherActivity.calculateDiv(86));
    	mStatusBar.setLayoutParams(params);
		if (mMainLayout == null) {
			mMainLayout = new RelativeLayout(this);
		}
		mMainLayout.addView(mStatusBar);
		// Created after the bar is added; onHandler and onDestroy both use it.
		mStatusData = new SkyStatusData(mStatusBar, this);
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Posted on every resume and removed in onPause, so only one start is pending.
		mHandler.sendEmptyMessageDelayed(MSG_START_USER_INFO_EDIT, 5000);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mHandler.removeMessages(MSG_START_USER_INFO_EDIT);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeMessages(MSG_START_USER_INFO_EDIT);
		Log.v("tipActivity", "onDestroy unregister and remove statusbar");
		// Unregisters the status receiver and drops this bar from the shared
		// SkyStatusData.mStatusBar collection, so updates stop reaching a destroyed activity.
		mStatusData.unRegisterReceiver();
		SkyStatusData.mStatusBar.remove(mStatusBar);
		mStatusData = null;
		mStatusBar = null;
	}

	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		return mStatusData.onHandler(fromtarget, cmd, body);
	}
}
