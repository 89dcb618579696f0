/*
 * Shows the children's song menu. Each image button opens ErGeListActivity with an integer
 * category in the "Type" extra, and the back image closes this screen. onCreate inflates the
 * layout, keeps the application context and wires the buttons to this activity's one click
 * handler, which dispatches on the view id.
 */
package com.obbetia.langlang.MediaCenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obbetia.langlang.MediaCenter.util.ConstantsUtil;
import com.elraro.samplehome.R;

public class ErGeMainActivity extends Activity implements View.OnClickListener{
	
	private String TAG = "ErGeMainActivity";
	
	private ImageView img_cn;
	private ImageView img_eng;
	private ImageView img_lvd;
	private ImageView img_jieri;
	private ImageView img_ktv;
	private ImageView img_sanzi;
	private ImageView img_tpr;
	private ImageView img_tmp;
	private ImageView img_back;
	
	/**
	 * Application context rather than the activity; it is used to launch the list screen, which is
	 * why the launch intent needs FLAG_ACTIVITY_NEW_TASK.
	 */
	private Context mContext;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ergemain);
		mContext = this.getApplicationContext();
		// Runs after setContentView so that findViewById can find the buttons in the inflated
		// layout.
		initView();
	}
		
	/**
	 * 初始化界面
	 */
	private void initView(){
		img_cn = (ImageView)findViewById(R.id.erge_cn);
		img_cn.setOnClickListener(this); 
		
		img_eng = (ImageView)findViewById(R.id.erge_eng);
		img_eng.setOnClickListener(this);
		
		img_lvd = (ImageView)findViewById(R.id.erge_lvd);
		img_lvd.setOnClickListener(this);
		
		img_jieri = (ImageView)findViewById(R.id.erge_jieri);
		img_jieri.setOnClickListener(this);
		
		img_ktv = (ImageView)findViewById(R.id.erge_ktv);
		img_ktv.setOnClickListener(this);
		
		img_sanzi = (ImageView)findViewById(R.id.erge_sanzi);
		img_sanzi.setOnClickListener(this);
		
		img_tpr = (ImageView)findViewById(R.id.erge_tpr);
		img_tpr.setOnClickListener(this);
		
		img_tmp = (ImageView)findViewById(R.id.erge_tmp);
		img_tmp.setOnClickListener(this);
		
		img_back = (ImageView)findViewById(R.id.back_main);
		img_back.setOnClickListener(this);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Builds the list-screen intent, and the list screen reads the category from the "Type" int
	 * extra. Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, so
	 * dropping the flag would make startActivity throw.
	 */
	private void startErGeListActivity(int iType){
		Intent intent = new Intent(mContext,ErGeListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("Type", iType);
		mContext.startActivity(intent);
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Maps the tapped view's id to its category constant; an id with no case falls to default
		// and does nothing.
		switch (id) {
		case R.id.erge_cn:
			startErGeListActivity(ConstantsUtil.ERGE_CN);
			break;
		case R.id.erge_eng:
			startErGeListActivity(ConstantsUtil.ERGE_ENG);
			break;
		case R.id.erge_lvd:
			startErGeListActivity(ConstantsUtil.ERGE_LVD);
			break;
		case R.id.erge_jieri:
			startErGeListActivity(ConstantsUtil.ERGE_JIERI);
			break;
		case R.id.erge_ktv:
			startErGeListActivity(ConstantsUtil.ERGE_KTV);
			break;
		case R.id.erge_sanzi:
			startErGeListActivity(ConstantsUtil.ERGE_SANZI);
			break;
		case R.id.erge_tpr:
			startErGeListActivity(ConstantsUtil.ERGE_TPR);
			break;
		case R.id.back_main:
			// 返回键
			finish();
			break;

		default:
			break;
		}
	}

}
