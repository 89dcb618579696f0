/*
 * Shows the geography menu: a background image and a grid of topic icons whose cells come from
 * TianWenGridViewAdapter with the dili type. A click on a cell checks that external storage is
 * mounted, maps the icon at that position to a folder under the storage root and starts
 * SkyBaiKePlayActivity with that folder in the "absolute_path" extra. The back button finishes the
 * activity, and the static diliContext holds the running instance for the adapter.
 */
package com.dalretia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elraro.samplehome.R;

import java.io.IOException;
import java.io.InputStream;

public class SkyDiLiActivity extends Activity {
	private Context context;
	private RelativeLayout mainLayout = null;
    ImageButton exitButton;
    private LayoutInflater inflater;
    /**
     * Static, so it outlives a single instance; set in onCreate before initView reads it and
     * cleared in onDestroy.
     */
    private static Context diliContext;
    public String pathName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skybaike);	
		context = this;	
		ImageView imageView = (ImageView)findViewById(R.id.backgroud_img);
		Bitmap bitmap = readBitMap(SkyDiLiActivity.this, R.drawable.dilibeijing);
		Log.i("gene" , "bitmap.width() == " + bitmap.getWidth());	
		Log.i("gene" , "bitmap.height() == " + bitmap.getHeight());
		Log.i("gene" , "bitmap == " + bitmap);
		Log.i("gene" , "imageView == " + imageView);
		imageView.setImageBitmap(bitmap);
		exitActivity();
		// Has to be set before initView, which hands it to the adapter.
		diliContext = this;
		initView();
	}
	
    public void exitActivity() {
		exitButton = (ImageButton) findViewById(R.id.backbutton);
		exitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				}
			});
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	// Removes the window background while the activity is not in front.
    	getWindow().getDecorView().setBackgroundResource(0);
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if it still points at this instance, so a newer instance that already
		// stored itself keeps its reference.
		if (diliContext == this) {
			diliContext = null;
		}
		System.gc();
    }	
    
    public void initView(){
		GridView mainview = (GridView)findViewById(R.id.gridView);
		Log.i("gene","diliactivity diliContext = " + diliContext);
		TianWenGridViewAdapter mainadapter = new TianWenGridViewAdapter(diliContext,SkyUiSource.dili_activtiy_type);
		mainview.setAdapter(mainadapter);
		mainview.setOnItemClickListener(new ItemClickListener());	
	}
	
	/**
	 * Decodes the background resource as RGB_565 with purgeable and shareable input, closes the
	 * stream and wraps the bitmap with the activity's resources.
	 */
	private BitmapDrawable setBackGround() throws IOException {
		BitmapFactory.Options opt = new BitmapFactory.Options(); 
		opt.inPreferredConfig = Bitmap.Config.RGB_565; 
		opt.inPurgeable = true; 
		opt.inInputShareable = true; 		
		//get resources from raw
		InputStream is = context.getResources().openRawResource(R.drawable.dilibeijing);
		Bitmap bitmapbackground = BitmapFactory.decodeStream(is, null, opt);		
		is.close();
		return new BitmapDrawable(context.getResources(),bitmapbackground);
	}
	
	/**
	 * Delegates to SkyTianWenActivity.readBitMap with the same arguments.
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		return SkyTianWenActivity.readBitMap(context, resId);
	}
	
	public class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, 
				int position, long id) {
			// Position indexes SkyUiSource.dili_icon, so that array must be in the same order as
			// the grid cells. A drawable without a case opens nothing.
			//check the TF card
			boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
			// With no mounted storage no player starts; only a toast appears.
			if (sdCardExist) {
				switch (SkyUiSource.dili_icon[position]) {
				
				case R.drawable.shijiedili: //the earth's geography
				Intent intentshijiedili = new Intent();
				intentshijiedili.setClass(SkyDiLiActivity.this, SkyBaiKePlayActivity.class);
				// The player joins this path under the external storage root, so only the part
				// below the root is passed.
				pathName = "langlangjy/baike/dili/sjdl";
				intentshijiedili.putExtra("absolute_path", pathName);
				startActivity(intentshijiedili);
				break;
										
				case R.drawable.shijiefengguang: //the earth's views
				Intent intentshijiefg = new Intent();
				intentshijiefg.setClass(SkyDiLiActivity.this, SkyBaiKePlayActivity.class);
				pathName = "langlangjy/baike/dili/sjfg";
				intentshijiefg.putExtra("absolute_path", pathName);
				startActivity(intentshijiefg);
				break;
					
				case R.drawable.zhongguodili: //the geography of China
				Intent intentzhongguodili = new Intent();
				intentzhongguodili.setClass(SkyDiLiActivity.this, SkyBaiKePlayActivity.class);
				pathName = "langlangjy/baike/dili/zgdl";
				intentzhongguodili.putExtra("absolute_path", pathName);
				startActivity(intentzhongguodili);
				break;
		   		
				case R.drawable.zhongguofengguang: //the views of China
				Intent intentzhongguofg = new Intent();
				intentzhongguofg.setClass(SkyDiLiActivity.this, SkyBaiKePlayActivity.class);
				pathName = "langlangjy/baike/dili/zgfg";
				intentzhongguofg.putExtra("absolute_path", pathName);
				startActivity(intentzhongguofg);
				break;
			   }			
			} else {
				Log.i("gene","sdDir is not exist");
			    Toast.makeText(SkyDiLiActivity.this, "资源不存在，请检查TF卡资源", Toast.LENGTH_SHORT).show(); 			
			} 
		}
	 }
}
