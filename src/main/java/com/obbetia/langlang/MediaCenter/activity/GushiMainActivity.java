/*
 * Shows the story menu. Six image buttons open ErGeListActivity, the same list screen the
 * children's song menu uses, each with a GS_ category constant in the "Type" int extra. The back
 * image finishes this screen. The buttons are wired in onCreate to one click handler that
 * dispatches on the view id.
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

/**
 * 故事主界面
 * 点击进入
 * 童话，神话，国学等，进入对应的列表界面
 */

public class GushiMainActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Application context; any launch made from it needs FLAG_ACTIVITY_NEW_TASK.
	 */
	private Context context;
	private String TAG = "GushiMainActivity";
	
	private ImageView img_tonghua;
	private ImageView img_shenhua;
	private ImageView img_guoxue;
	private ImageView img_yuyan;
	private ImageView img_chengyu;
	private ImageView img_huiben;
	
	private ImageView img_back;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gushimain);
		
		context = this.getApplicationContext();
		initView();
		
	}
	
	/**
	 * 初始化
	 */
	private void initView(){
		
		img_back = (ImageView)findViewById(R.id.back_main_gs);
		img_back.setOnClickListener(this);

		img_tonghua = (ImageView)findViewById(R.id.gs_tonghua);
		img_tonghua.setOnClickListener(this);
		
		img_shenhua = (ImageView)findViewById(R.id.gs_shenhua);
		img_shenhua.setOnClickListener(this);
		
		img_guoxue = (ImageView)findViewById(R.id.gs_guoxue);
		img_guoxue.setOnClickListener(this);
		
		img_yuyan = (ImageView)findViewById(R.id.gs_yuyan);
		img_yuyan.setOnClickListener(this);
		
		img_chengyu = (ImageView)findViewById(R.id.gs_chengyu);
		img_chengyu.setOnClickListener(this);
		
		img_huiben = (ImageView)findViewById(R.id.gs_huiben);
		img_huiben.setOnClickListener(this);
		
	}
	
	
	/**
	 * 点击图片进入对应的二级列表界面
	 * @param iType  图片对应的type
	 */
	public void startGuShiList(int iType){
		// Targets ErGeListActivity, so that screen receives these GS_ constants as well as the
		// song categories sent by the song menu. The new-task flag is needed because the launch
		// goes through the application context.
		Intent intent = new Intent(context,ErGeListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("Type", iType);
		context.startActivity(intent);
	}
	
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		// There is no default branch, so a view id with no case does nothing.
		switch (id) {
		
			case R.id.gs_tonghua:
				startGuShiList(ConstantsUtil.GS_TH);
				break;
				
			case R.id.gs_shenhua:
				startGuShiList(ConstantsUtil.GS_SH);
				break;
				
			case R.id.gs_guoxue:
				startGuShiList(ConstantsUtil.GS_GX);
				break;
				
			case R.id.gs_yuyan:
				startGuShiList(ConstantsUtil.GS_YY);
				break;
				
			case R.id.gs_chengyu:
				startGuShiList(ConstantsUtil.GS_CY);
				break;
				
			case R.id.gs_huiben:
				startGuShiList(ConstantsUtil.GS_HB);
				break;
	
			case R.id.back_main_gs:
				finish();
				break;
		}
	}

}
