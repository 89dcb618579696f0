/*
 * Builds the same kind of topic grid as the sibling Sky*Activity screens, but does the grid setup
 * inline in onCreate and keeps its context in an instance field. Clicks are resolved through this
 * class's own icon array, while the grid content comes from SkyUiSource.tianwen_activtiy_type, so
 * both have to list the items in the same order. It also holds readBitMap, the background decoder
 * the other screens delegate to; it trades colour depth for memory and closes the resource stream
 * on every path.
 */
package com.dalretia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class SkyTianWenActivity extends Activity{
	
    public static Typeface typeFace;
    
    /**
     * An instance field, so unlike the static context fields in the sibling screens it needs no
     * clearing in onDestroy.
     */
    private Context mContext; //用于加载gridView
    
	/**
	 * Labels in the same order as icon.
	 */
	public static String [] data={"八大行星","天文名词","天文学家","星座"};//GridView的图片名称
	
	/**
	 * Read by the click handler: the id at the tapped position picks the folder, so its order has
	 * to match the adapter's cell order; position 3 gives R.drawable.xingzuo and the folder
	 * "langlangjy/baike/tianwen/xz".
	 */
	public static int [] icon={R.drawable.badaxinxing,R.drawable.tianwenmingci,
		R.drawable.tianwenxuejia,R.drawable.xingzuo
        };
	
	public static ArrayList<HashMap<String,Object>> grid = new ArrayList<HashMap<String,Object>>();
	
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
        Bitmap bitmap = readBitMap(this,R.drawable.tianwenbeijing);
        Log.i("gene", "bitmap.width() == " + bitmap.getWidth());
        Log.i("gene", "bitmap.height() == " + bitmap.getHeight());
        Log.i("gene", "bitmap == " + bitmap);
        Log.i("gene", "imageView == " + imageView);
        imageView.setImageBitmap(bitmap);
        
        //声明退出按钮
        exitActivity();
     
        mContext = this; 
		
		GridView gridView = (GridView) findViewById(R.id.gridView);
		// mContext was set just above, so the adapter receives this activity.
		TianWenGridViewAdapter adapter  = new TianWenGridViewAdapter(mContext,SkyUiSource.tianwen_activtiy_type);
		gridView.setAdapter(adapter);  
		gridView.setOnItemClickListener(new ItemClickListener());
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
     * 点击GridView项时所触发的事件
     */
	public class ItemClickListener implements AdapterView.OnItemClickListener {
        
		@Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            // Checked per tap, so the mounted state at the moment of the click decides between
	            // launching and the toast.
	            boolean sdCardExist = Environment.getExternalStorageState().equals(
	            	        Environment.MEDIA_MOUNTED);
	            //判断sd卡是否挂载
	            if (sdCardExist) 
	             {
	              // position must stay below icon's length, which is four.
	              switch (icon[position]) {
		                case R.drawable.badaxinxing:
		                	Intent intentbadaxinxing = new Intent();
			                intentbadaxinxing.setClass(SkyTianWenActivity.this, SkyBaiKePlayActivity.class);
			                
			                pathName = "langlangjy/baike/tianwen/xx";
			                
			                intentbadaxinxing.putExtra("absolute_path", pathName);
			                startActivity(intentbadaxinxing);
		                	
		                	break;
		                case R.drawable.tianwenmingci:
		                	Intent intenttianwenmingci = new Intent();
			                intenttianwenmingci.setClass(SkyTianWenActivity.this, SkyBaiKePlayActivity.class);
			                
			                pathName = "langlangjy/baike/tianwen/mc";
			                
			                intenttianwenmingci.putExtra("absolute_path", pathName);
			                startActivity(intenttianwenmingci);
		                	
							break;
		                case R.drawable.tianwenxuejia:
		                	Intent intenttianwenxuejia = new Intent();
			                intenttianwenxuejia.setClass(SkyTianWenActivity.this, SkyBaiKePlayActivity.class);
			                
			                pathName = "langlangjy/baike/tianwen/xj";
			                
			                intenttianwenxuejia.putExtra("absolute_path", pathName);
							startActivity(intenttianwenxuejia);
							
		                	break;
		                case R.drawable.xingzuo:
		                	Intent intentxingzuo = new Intent();
			                intentxingzuo.setClass(SkyTianWenActivity.this, SkyBaiKePlayActivity.class);
			                
			                pathName = "langlangjy/baike/tianwen/xz";
			                
							intentxingzuo.putExtra("absolute_path", pathName);
							startActivity(intentxingzuo);
		                	

		                // Reached by ids not listed above and by falling through from the xingzuo
		                // case, which has no break; either way nothing more happens.
		                default:
							break;
					}
	           
	           } else {
	            	// Shown instead of navigating when storage is not mounted.
	            	Toast.makeText(SkyTianWenActivity.this,"资源不存在，请检查TF卡资源" ,Toast.LENGTH_SHORT).show();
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
        // Only a request; the runtime may ignore it.
        System.gc();
    } 
    
    /**
     * 以最省内存的方式读取本地资源的图片,防止内存溢出
     */
    public static Bitmap readBitMap(Context context, int resId){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888: an 800x480 image takes
        // 768,000 bytes instead of 1,536,000, at the cost of alpha and colour depth.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // Together with inInputShareable, lets older platform versions drop the pixel data under
        // memory pressure and decode it again later; newer versions ignore both flags.
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        Log.i("gene", "resId == " + resId);
        Log.i("gene", "context == " + context);
        // Reads the resource file as stored, so the decoded bitmap keeps the file's pixel size
        // without the density scaling that decodeResource would apply.
        InputStream is = context.getResources().openRawResource(resId);
        try {
            // decodeStream returns null when the data cannot be decoded, and that null is passed
            // straight to the caller.
            return BitmapFactory.decodeStream(is,null,opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Log.w("gene", "close failed", e);
            }
        }
    }
  }
