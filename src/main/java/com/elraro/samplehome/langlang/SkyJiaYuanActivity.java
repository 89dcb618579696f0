/*
 * Shows a menu screen with four image tiles, a back icon and a status bar. Each tile click posts a
 * message code (1, 2, 3 or 5) to mHandler, which starts the matching activity when the message is
 * handled; the back icon finishes the activity. The status bar is created after the layout is set,
 * and its SkyStatusData gets the commands passed through onHandler. onDestroy unregisters that
 * data object and removes the bar from the shared SkyStatusData.mStatusBar.
 */
package com.elraro.samplehome.langlang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalretia.SkyBaiKeActivity;
import com.obbetia.langlang.MediaCenter.activity.ErGeMainActivity;
import com.obbetia.langlang.MediaCenter.activity.GuoXueMainActivity;
import com.obbetia.langlang.MediaCenter.activity.GushiMainActivity;
import com.elraro.samplehome.R;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.base.BaseActivity;
import com.elraro.samplehome.ui.layer.SkyStatusBar;

public class SkyJiaYuanActivity extends BaseActivity {

	private Context mContext = null;
	private SkyStatusBar mStatusBar = null;
	private SkyStatusData mStatusData = null;
	private ImageView img_baike,img_guoxue,img_gushi;
	private ImageView img_back;
	private View erge;
	private RelativeLayout mMainLayout = null;

	private static final int BAIKE_CLICK = 1;
	private static final int GUOXUE_CLICK = 2;
	private static final int GUSHI_CLICK = 3;
	/**
	 * Message codes handled in mHandler; sendMessage is public, so other code can open the same
	 * screens by code.
	 */
	private static final int ERGE_CLICK = 5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.jiayuan);
		mMainLayout = (RelativeLayout) findViewById(R.id.main);
		initView();
		addStatusBar();
	}

	private void initView() {
		img_baike = (ImageView) findViewById(R.id.baike);
		img_guoxue = (ImageView) findViewById(R.id.guoxue);
		img_gushi = (ImageView) findViewById(R.id.gushi);
		img_back = (ImageView) findViewById(R.id.back_icon);
		erge = findViewById(R.id.erge);
		img_baike.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendMessage(BAIKE_CLICK);
			}
		});
		img_guoxue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendMessage(GUOXUE_CLICK);
			}
		});
		img_gushi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendMessage(GUSHI_CLICK);
			}
		});
		img_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		erge.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendMessage(ERGE_CLICK);
			}
		});
	}
	

	/**
	 * Created during field initialization without a Looper argument, so it is bound to the thread
	 * constructing the activity. Launches therefore run on a later pass of that thread's message
	 * loop rather than inside the click callback.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case BAIKE_CLICK:
				Intent intent_bk = new Intent();
				intent_bk.setClass(mContext, SkyBaiKeActivity.class);
				startActivity(intent_bk);
				break;
			case GUOXUE_CLICK:
				Intent intent_gx = new Intent();
				intent_gx.setClass(mContext, GuoXueMainActivity.class);
				startActivity(intent_gx);
				break;
			case GUSHI_CLICK:
				Intent intent_gs = new Intent();
				intent_gs.setClass(mContext, GushiMainActivity.class);
				startActivity(intent_gs);
				break;
			case ERGE_CLICK:
				Intent intent_erg = new Intent();
				intent_erg.setClass(mContext, ErGeMainActivity.class);
				startActivity(intent_erg);
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();

		Log.v("jiayuan", "onDestroy unregister and remove statusbar");
		// Undoes the status-bar setup: unRegisterReceiver on the data object and removal of this
		// bar from the static SkyStatusData.mStatusBar, before both fields are nulled.
		this.mStatusData.unRegisterReceiver();
		SkyStatusData.mStatusBar.remove(mStatusBar);
		mStatusData = null;
		mStatusBar = null;
	}

	// 添加statusbar
	private void addStatusBar() {
		// The bar spans the full width at height calculateDiv(86) and is added to the root
		// RelativeLayout; SkyStatusData is created last, with the attached bar.
		mStatusBar = new SkyStatusBar(this, 54);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				SkyLauncherActivity.calculateDiv(86));
		mStatusBar.setLayoutParams(params);

		if (mMainLayout == null) {
			mMainLayout = new RelativeLayout(this);
		}
		mMainLayout.addView(mStatusBar);

		mStatusData = new SkyStatusData(mStatusBar, this);
	}

	public void sendMessage(int what) {
		mHandler.sendEmptyMessage(what);
	}

	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {

		// Passes each command on to the status data, which addStatusBar sets during onCreate.
		return mStatusData.onHandler(fromtarget, cmd, body);
	}
}
