/*
 * Shows a background picture, a back button that finishes the screen, and a grid built by
 * TianWenGridViewAdapter from SkyUiSource.keji_activtiy_type. A tap first checks that external
 * storage is mounted, otherwise it shows a toast. If storage is mounted, the tap looks up the
 * drawable id at the tapped position in SkyUiSource.keji_icon and starts SkyBaiKePlayActivity with
 * the matching folder in the "absolute_path" extra. The static kejiContext has to be set in
 * onCreate before initView, which hands it to the adapter.
 */
package com.dalretia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.elraro.samplehome.R;


public class SkyKeJiActivity extends Activity{
    /**
     * Four labels kept in the same order as keji_icon, so index i of one pairs with index i of the
     * other.
     */
    public static String [] keji_data={"航海","航空航天","计算机设备","汽车"};
	    
	    public static int [] keji_icon={R.drawable.hanghai,
	    	R.drawable.hangkonghangtian,
	    	R.drawable.jisuanjishebei,
	    	R.drawable.qiche
	        };	
	    
	    /**
	     * Static, so it is shared by every instance of this screen; onDestroy clears it only when
	     * it still points to the instance being destroyed.
	     */
	    private static Context kejiContext; //用于加载gridView
	    
	    public String pathName;// 用于传递路径
		
	    ImageButton exitButton; //声明退出Button
	   
		 /**
	     * Called when the activity is first created.
	     */
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        setContentView(R.layout.skybaike);
	        //设置背景图片
	        ImageView imageView = (ImageView) findViewById(R.id.backgroud_img);
	        // Decoded through SkyTianWenActivity.readBitMap, which uses RGB_565 to keep pixel
	        // memory at half of a 32-bit bitmap.
	        Bitmap bitmap = readBitMap(this,R.drawable.kejibeijing);
	        Log.i("gene", "bitmap.width() == " + bitmap.getWidth());
	        Log.i("gene", "bitmap.height() == " + bitmap.getHeight());
	        Log.i("gene", "bitmap == " + bitmap);
	        Log.i("gene", "imageView == " + imageView);
	        imageView.setImageBitmap(bitmap);
	        
	        //声明退出按钮
	        exitActivity();
	     
	        // Must come before initView, which passes this field to the adapter; on the first
	        // creation the field is still null until this line runs.
	        kejiContext=this;
	        
	        initView();
	    }
	    
	    //退出界面
	    public void exitActivity(){
	    	// R.id.backbutton has to exist in R.layout.skybaike, otherwise findViewById returns
	    	// null and setting the listener throws.
	    	exitButton=(ImageButton)findViewById(R.id.backbutton);
	    	exitButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
					
				}
			});
	    }
	    
	    
	    /**
		 * 将数据写到GridView中
		 */
		public void initView() {
			
			GridView gridView = (GridView) findViewById(R.id.gridView); // 从布局文件中得到GridView的ID
			
			TianWenGridViewAdapter adapter  = new TianWenGridViewAdapter(kejiContext,SkyUiSource.keji_activtiy_type);
			gridView.setAdapter(adapter);  
			gridView.setOnItemClickListener(new ItemClickListener());
		}

		/**
		     * 点击GridView项时所触发的事件
		     */
		public class ItemClickListener implements AdapterView.OnItemClickListener {
	        
			@Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		            // Checked on every tap rather than once at startup, so a card removed while
		            // the screen is open leads to the toast instead of a launch.
		            boolean sdCardExist = Environment.getExternalStorageState().equals(
		            	        Environment.MEDIA_MOUNTED);
		            //判断sd卡是否挂载
		            if (sdCardExist) 
		            {
		              // Switches on the drawable id found at the tapped position rather than on
		              // the position, so each icon keeps its own folder if SkyUiSource.keji_icon
		              // is reordered; position must stay below that array's length. Example: if
		              // index 1 holds R.drawable.hangkonghangtian, tapping the second cell sends
		              // "langlangjy/baike/keji/hk".
		              switch (SkyUiSource.keji_icon[position]) {
			                case R.drawable.hanghai:
			                	
			                	Intent intenthanghai = new Intent();
				                intenthanghai.setClass(SkyKeJiActivity.this, SkyBaiKePlayActivity.class);
				                
					            // pathName is reassigned on every tap right before it goes into
					            // the intent, so it only holds the folder of the last tap; the
					            // value has no leading separator.
					            pathName = "langlangjy/baike/keji/hh";
					                
				                intenthanghai.putExtra("absolute_path", pathName);
				                startActivity(intenthanghai);
				                
			                	break;
			                case R.drawable.hangkonghangtian:
			                	Intent intenthangkonghangtian = new Intent();
				                intenthangkonghangtian.setClass(SkyKeJiActivity.this, SkyBaiKePlayActivity.class);
				                
				                pathName = "langlangjy/baike/keji/hk";
				                
				                intenthangkonghangtian.putExtra("absolute_path", pathName);
				                startActivity(intenthangkonghangtian);
				                
								break;
			                case R.drawable.jisuanjishebei:
			                	Intent intentjisuanjishebei = new Intent();
				                intentjisuanjishebei.setClass(SkyKeJiActivity.this, SkyBaiKePlayActivity.class);
				                
				                pathName = "langlangjy/baike/keji/jsj";
				                
				                intentjisuanjishebei.putExtra("absolute_path", pathName);
				                startActivity(intentjisuanjishebei);
				                
								break;
							
			                case R.drawable.qiche:
			                	Intent intentqiche = new Intent();
				                intentqiche.setClass(SkyKeJiActivity.this, SkyBaiKePlayActivity.class);
				                
				                pathName = "langlangjy/baike/keji/qc";
				                
				                intentqiche.putExtra("absolute_path", pathName);
				                startActivity(intentqiche);
				                
								break;
							

			                // An id not listed above starts nothing and shows no message.
			                default:
								break;
						}
		           
		           } else {
		            	Log.i("gene", "sdDir is not exist");
		            	Toast.makeText(SkyKeJiActivity.this,"资源不存在，请检查TF卡资源" ,Toast.LENGTH_SHORT).show();
						return;
					}
		    }
		}
	    
	    @Override
	    public void onPause() {
	        super.onPause();
	        // Runs on every pause; the bitmap put into the ImageView in onCreate is not touched
	        // here.
	        getWindow().getDecorView().setBackgroundResource(0);//清除背景图片
	    }

	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        // A newer instance may already have stored itself in the static field, so the field is
	        // only cleared while it still refers to this one.
	        if (kejiContext == this) {
	            kejiContext = null;
	        }
	        // Only a request to the runtime, which may ignore it.
	        System.gc();
	    } 
	    
	    /**
	     * 以最省内存的方式读取本地资源的图片,防止内存溢出
	     */
	    public static Bitmap readBitMap(Context context, int resId){
	    	// Delegates so every topic screen decodes its background with the same options.
	    	return SkyTianWenActivity.readBitMap(context, resId);
	    }
}
