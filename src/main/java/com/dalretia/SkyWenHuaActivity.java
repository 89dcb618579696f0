/*
 * Shows the culture category screen: a background bitmap, a back button that finishes the
 * activity, and a grid of six culture subtopics filled by TianWenGridViewAdapter. A tap first
 * checks that external storage is mounted, then maps the cell's icon resource to a relative folder
 * path. It stores that path in the static pathName and passes it as the "absolute_path" extra to
 * SkyBaiKePlayActivity. The static wenhuaContext is set in onCreate before initView reads it and
 * is cleared in onDestroy.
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


public class SkyWenHuaActivity extends Activity{
	
	ImageButton exitButton;
	/**
	 * Static reference to the running instance; onDestroy clears it only while it still points at
	 * that instance, so a newer instance that has already replaced it keeps its value.
	 */
	private static Context wenhuaContext;
	/**
	 * Relative folder of the last tapped subtopic; each case overwrites it before putting it into
	 * its launch intent.
	 */
	public static String pathName;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skywenhuaactivity);
		
		ImageView imageView = (ImageView) findViewById(R.id.wenhua_backgroud_img);
		// Loaded through the readBitMap wrapper at the end of this class, which forwards to
		// SkyTianWenActivity.readBitMap, then set directly on the layout's background ImageView.
		Bitmap bitmap = readBitMap(this, R.drawable.wenhuabeijing);
		Log.i("gene", "bitmap.width() == " + bitmap.getWidth());
		Log.i("gene", "bitmap.height() == " + bitmap.getHeight());
		Log.i("gene", "bitmap == " + bitmap);
		Log.i("gene", "imageView == " + imageView);
		imageView.setImageBitmap(bitmap);
		
		exitActivity();	
		
		// Must be assigned before initView runs, because initView hands wenhuaContext to the
		// adapter, which builds its LayoutInflater from it.
		wenhuaContext = this;
		initView();
	}
	
	
	/***
	 * 退出Activity
	 */
	public void exitActivity(){
		exitButton = (ImageButton)findViewById(R.id.wenhuabackbutton);
		exitButton.setOnClickListener(new View.OnClickListener(){
		
			public void onClick(View v){
				finish();
			}
			
		});
			
	}
	/** 
     * 自定义一个方法：初始化一个GridView的内容 
     */  
    public void initView(){  
        // 绑定GridView  
        GridView diliGridView = (GridView) findViewById(R.id.wenhuagridView);
        
        // 通过适配器绑定数据和视图的关系  
        TianWenGridViewAdapter adapterWenhua = new TianWenGridViewAdapter(wenhuaContext, SkyUiSource.wenhua_activtiy_type);
        
      //设置适配器
      diliGridView.setAdapter(adapterWenhua);
      //设置点击监听
      diliGridView.setOnItemClickListener(new ItemClickListener());
    }
   
    /** 
     * GridView单项点击事件监听器 
     */  
    public   class ItemClickListener implements AdapterView.OnItemClickListener{

		/**
		 * Each position 0 to 5 reaches a case because the switch is on wenhua_icon[position]; for
		 * example, position 2 yields R.drawable.shiershengxiao and opens
		 * "langlangjy/baike/wenhua/sx".
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
	         Log.i("gene", "wenhua position = " + position);
	         // Only the mounted state counts; any other storage state, such as removed or shared,
	         // shows the toast instead of launching.
	         boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	         
	         if(sdCardExist)
	         {
		         switch(SkyUiSource.wenhua_icon[position])
		         {
		         case R.drawable.ershisijieqi:
		        	 Log.i("gene", "start ershisijieqi play activity");
		        	 Intent intentershisijieqi = new Intent();
		 			intentershisijieqi.setClass(SkyWenHuaActivity.this, SkyBaiKePlayActivity.class);
		 			pathName = "langlangjy/baike/wenhua/jq";
		 			intentershisijieqi.putExtra("absolute_path", pathName);
		 			Log.i("gene", "start ershisijieqi play activity, intentzhongyi = " + intentershisijieqi);
		 			
		 			startActivity(intentershisijieqi);		        	 
		        	 break;
		         case R.drawable.qita:
		        	 Log.i("gene", "start qita play activity");
		        	 Intent intentqita = new Intent();
		 			intentqita.setClass(SkyWenHuaActivity.this, SkyBaiKePlayActivity.class);
		 			pathName = "langlangjy/baike/wenhua/qt";
		 			intentqita.putExtra("absolute_path", pathName);
		 			Log.i("gene", "start qita play activity, intentzhongyi = " + intentqita);
		 			
		 			startActivity(intentqita);	        	 
		        	 break;
		         case R.drawable.shiershengxiao:
		        	 Log.i("gene", "start shiershengxiao play activity");
		        	 Intent intentshiershengxiao = new Intent();
		        	 intentshiershengxiao.setClass(SkyWenHuaActivity.this, SkyBaiKePlayActivity.class);
		        	 pathName = "langlangjy/baike/wenhua/sx";
		        	 intentshiershengxiao.putExtra("absolute_path", pathName);
		        	 Log.i("gene", "start shiershengxiao play activity, intentzhongyi = " + intentshiershengxiao);
		 			
		        	 startActivity(intentshiershengxiao);		 			
		        	 break;
		         case R.drawable.shijiejieri:
		        	 Log.i("gene", "start shijiejieri play activity");
		        	 Intent intentshijiejr = new Intent();
		        	 intentshijiejr.setClass(SkyWenHuaActivity.this, SkyBaiKePlayActivity.class);
		        	 pathName = "langlangjy/baike/wenhua/jr";
		        	 intentshijiejr.putExtra("absolute_path", pathName);
		        	 Log.i("gene", "start shijiejieri play activity, intentzhongyi = " + intentshijiejr);
		 			Log.i("gene", "R.drawable.shijiejieri the position is = " + position);
		        	 startActivity(intentshijiejr);
		        	 // 无break，继续执行下一分支；下一分支只在position为4时启动
		         case R.drawable.shijiezhongjiao:
		        	 Log.i("gene", "the position is = " + position);
		        	 Log.i("gene", "start shijiezhongjiao play activity");
		        	 Intent intentshijiezhongjiao = new Intent();
		        	 intentshijiezhongjiao.setClass(SkyWenHuaActivity.this, SkyBaiKePlayActivity.class);
		        	 pathName = "langlangjy/baike/wenhua/zj";
		        	 intentshijiezhongjiao.putExtra("absolute_path", pathName);
		        	 Log.i("gene", "start shijiezhongjiao play activity, intentzhongyi = " + intentshijiezhongjiao);
		 			
		        	 if(position == 4)
		        	 {
		        		 startActivity(intentshijiezhongjiao);
		        	 }
		        	 break;
		         // Last case in the switch, so control leaves it without a break.
		         case R.drawable.zhongyi:
		        	 Log.i("gene", "start zhongyi play activity");
		        	 Intent intentzhongyi = new Intent();
		 			intentzhongyi.setClass(SkyWenHuaActivity.this, SkyBaiKePlayActivity.class);
		 			pathName = "langlangjy/baike/wenhua/zy";
		 			intentzhongyi.putExtra("absolute_path", pathName);
		 			Log.i("gene", "start zhongyi play activity, intentzhongyi = " + intentzhongyi);
		 			
		 			startActivity(intentzhongyi);			
		         }
	         }
	         else
	         {
	        	 Toast.makeText(SkyWenHuaActivity.this, "资源不存在，请检查TF卡资源", 
	        			 Toast.LENGTH_SHORT).show(); 
	         }
		}  

    }  
    
	/**
	 * Setting resource 0 removes the decor view's background drawable each time the screen pauses;
	 * nothing in this class sets it back.
	 */
	@Override
	public void onPause() {
		super.onPause();
		//释放资源
		getWindow().getDecorView().setBackgroundResource(0);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (wenhuaContext == this) {
			wenhuaContext = null;
		}
		// Only asks the runtime to collect garbage once the static reference is dropped; it does
		// not guarantee that the bitmap memory is freed.
		System.gc();
	}
	
	/**
	 * Static wrapper so this class calls readBitMap locally; the decoding happens in
	 * SkyTianWenActivity.
	 */
	public static Bitmap readBitMap(Context context, int resId){
		return SkyTianWenActivity.readBitMap(context, resId);
	}
}
