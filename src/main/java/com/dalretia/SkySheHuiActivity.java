/*
 * Follows the same flow as the other topic grids: background picture, back button, and a grid
 * filled from SkyUiSource.shehui_activtiy_type. When external storage is mounted, a tap maps the
 * position through SkyUiSource.shehui_icon to one of four drawable ids. It then starts
 * SkyBaiKePlayActivity with a folder under "langlangjy/baike/shehui" in the "absolute_path" extra;
 * when storage is not mounted, a toast appears instead. The static kejiContext is set before
 * initView reads it and is cleared in onDestroy only by the instance that still holds it.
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


public class SkySheHuiActivity extends Activity{

    /**
     * Overwritten on every tap just before it is put into the intent, so it holds only the most
     * recent folder.
     */
    public String pathName;// 用于传递路径
    
	/**
	 * Private static, so it is a separate field from the same-named one in SkyKeJiActivity and is
	 * shared only by instances of this class.
	 */
	private static Context kejiContext; //用于加载gridView
    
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
        // Uses the shared RGB_565 decoder in SkyTianWenActivity to keep the background's pixel
        // memory low.
        Bitmap bitmap = readBitMap(this,R.drawable.shehuibeijing);
        Log.i("gene", "bitmap.width() == " + bitmap.getWidth());
        Log.i("gene", "bitmap.height() == " + bitmap.getHeight());
        Log.i("gene", "bitmap == " + bitmap);
        Log.i("gene", "imageView == " + imageView);
        imageView.setImageBitmap(bitmap);
        
        //声明退出按钮
        exitActivity();
     
		// Set before initView, which passes it to the adapter; before this line it is null on
		// first creation.
		kejiContext = this; 
        
        initView();
    }
    
  //退出界面
    public void exitActivity(){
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
		
		TianWenGridViewAdapter adapter  = new TianWenGridViewAdapter(kejiContext,SkyUiSource.shehui_activtiy_type);
		gridView.setAdapter(adapter);  
		gridView.setOnItemClickListener(new ItemClickListener());
	}

	/**
	     * 点击GridView项时所触发的事件
	     */
	public class ItemClickListener implements AdapterView.OnItemClickListener {
        
		@Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            // Evaluated per tap, so the mounted state at the moment of the click decides
	            // between launching and the toast.
	            boolean sdCardExist = Environment.getExternalStorageState().equals(
	            	        Environment.MEDIA_MOUNTED);
	            //判断sd卡是否挂载
	            if (sdCardExist) 
	             {
	              // The case is chosen by the drawable id stored at the tapped position, not by
	              // the position; for example, a cell whose id is R.drawable.chuantonghangye sends
	              // "langlangjy/baike/shehui/ct". position has to stay below shehui_icon's length.
	              switch (SkyUiSource.shehui_icon[position]) {
		                case R.drawable.shehuihuodong:
		                	Intent intentshehuihuodong = new Intent();		                
			                intentshehuihuodong.setClass(SkySheHuiActivity.this, SkyBaiKePlayActivity.class);
			                
			                pathName = "langlangjy/baike/shehui/shyd";
			                
			                intentshehuihuodong.putExtra("absolute_path", pathName);
			                startActivity(intentshehuihuodong);
		                	
		                	break;
		                case R.drawable.hulianwanghangye:
		                	Intent intenthulianwanghangye = new Intent();
			                intenthulianwanghangye.setClass(SkySheHuiActivity.this, SkyBaiKePlayActivity.class);
			                
			                pathName = "langlangjy/baike/shehui/hlw";
			                
							intenthulianwanghangye.putExtra("absolute_path", pathName);
							startActivity(intenthulianwanghangye);
							break;
		                case R.drawable.chuantonghangye:
		                	Intent intentchuantonghangye = new Intent();
			                intentchuantonghangye.setClass(SkySheHuiActivity.this, SkyBaiKePlayActivity.class);
			                
			                pathName = "langlangjy/baike/shehui/ct";
			                
							intentchuantonghangye.putExtra("absolute_path", pathName);
							startActivity(intentchuantonghangye);
							
		                	break;
		                case R.drawable.shehuiguanxi:
		                	Intent intentshehuiguanxi = new Intent();
			                intentshehuiguanxi.setClass(SkySheHuiActivity.this, SkyBaiKePlayActivity.class);
			                
			                pathName = "langlangjy/baike/shehui/shgx";
			                
							intentshehuiguanxi.putExtra("absolute_path", pathName);
							startActivity(intentshehuiguanxi);
		                	

		                // Reached both by ids not listed above and by falling through from the
		                // shehuiguanxi case, which has no break; either way nothing more happens.
		                default:
							break;
					}
	           
	           } else {
	            	// Shown instead of navigating when storage is not mounted; the tap is
	            	// otherwise ignored.
	            	Toast.makeText(SkySheHuiActivity.this,"资源不存在，请检查TF卡资源" ,Toast.LENGTH_SHORT).show();
					return;
				}
	    }
	}
    
    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause and leaves the ImageView's bitmap in place.
        getWindow().getDecorView().setBackgroundResource(0);//清除背景图片
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only cleared while it still refers to this instance, because a newer instance may
        // already have stored itself in the static field.
        if (kejiContext == this) {
            kejiContext = null;
        }
        System.gc();
    } 
    
    /**
     * 以最省内存的方式读取本地资源的图片,防止内存溢出
     */
    public static Bitmap readBitMap(Context context, int resId){
        // Delegates so this screen decodes its background with the same options as the others.
        return SkyTianWenActivity.readBitMap(context, resId);
    }
}
