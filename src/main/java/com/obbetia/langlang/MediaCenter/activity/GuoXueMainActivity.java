/*
 * Shows the classics menu. Five image buttons each open GuoXueListActivity with their category
 * constant in the "Type" int extra, and a back image finishes this screen. onCreate inflates the
 * layout and wires every button to one click handler, which dispatches on the view id.
 */
package com.obbetia.langlang.MediaCenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.obbetia.langlang.MediaCenter.util.ConstantsUtil;
import com.elraro.samplehome.R;

/**
 * 国学 
 */
public class GuoXueMainActivity extends Activity implements View.OnClickListener{
	
	private String TAG = "GuoXueMainActivity";
	/**
	 * Application context used for launching, which is why the launch intent carries
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	private Context mContext;
	private ImageView img_sanzi;
	private ImageView img_dizi;
	private ImageView img_tshi;
	private ImageView img_zgxw;
	private ImageView img_lvdw;
	
	private ImageView img_back;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guoxuemain);
		mContext = this.getApplicationContext();
		initView();
	}
	
	/**
	 * 初始化
	 */
	public void initView(){
		
		img_back = (ImageView)findViewById(R.id.back_gx_main);
		img_back.setOnClickListener(this);
		
		img_sanzi = (ImageView)findViewById(R.id.gx_sanzi);
		img_sanzi.setOnClickListener(this);
		
		img_dizi = (ImageView)findViewById(R.id.gx_dizi);
		img_dizi.setOnClickListener(this);
		
		img_tshi = (ImageView)findViewById(R.id.gx_shi);
		img_tshi.setOnClickListener(this);
		
		img_zgxw = (ImageView)findViewById(R.id.gx_zeng);
		img_zgxw.setOnClickListener(this);

		img_lvdw = (ImageView)findViewById(R.id.gx_liweng);
		img_lvdw.setOnClickListener(this);
		
	}
	
	/**
	 * 按type进入国学列表界面
	 * @param iType
	 */
	public void startGuoXueListActivity(int iType){
		Intent intent = new Intent(mContext,GuoXueListActivity.class);
		// Needed because startActivity is called on the application context instead of on an
		// activity; without the flag the call throws.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("Type", iType);
		mContext.startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		Log.i(TAG,"abc onClick");
		switch (id) {
		case R.id.gx_sanzi:
			// 三字经列表界面
			startGuoXueListActivity(ConstantsUtil.GX_SANZI);
			break;
		case R.id.gx_dizi:
			// 弟子规列表界面
			startGuoXueListActivity(ConstantsUtil.GX_DIZI);
			break;
		
		case R.id.gx_shi:
			// 唐诗
			startGuoXueListActivity(ConstantsUtil.GX_TSHI);
			break;
		
		case R.id.gx_zeng:
			// 增广贤文
			startGuoXueListActivity(ConstantsUtil.GX_ZGXW);
			break;
			
		// Opens the fifth category, which the list screen maps to its own folder and title.
		case R.id.gx_liweng:
			startGuoXueListActivity(ConstantsUtil.GX_LWDY);
			break;
			
		case R.id.back_gx_main:
			// 返回键，结束自己
			finish();
			break;
		default:
			break;
		}
	}
	
	
}
