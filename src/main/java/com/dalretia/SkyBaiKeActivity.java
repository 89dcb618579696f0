/*
 * Shows the encyclopedia screen: a background image, an exit button and a nine-cell grid of topic
 * icons. onCreate builds the grid rows from the parallel arrays SkyUiSource.baike_icon and
 * baike_data. A tap starts the topic activity that matches the tapped cell's icon. The typeface is
 * held in a static field, so it is shared by every instance.
 */
package com.dalretia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.tellatro.SkyLifeActivity;
import com.tellatro.SkyTiYuActivity;
import com.tellatro.SkyYiShuActivity;
import com.elraro.samplehome.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SkyBaiKeActivity extends Activity {
	/**
	 * Static, so it keeps its value across instances of this activity. setTypeface fills it only
	 * while it is still null.
	 */
	public static Typeface ARUDJingXiHeiE1G30_HV;		
	ImageButton exitBaikeActivityButton;					//退出百科按钮
	private Context mContext;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.skybaikeactivity_main);
		
		Bitmap bitmap;
		ImageView imageView = (ImageView)findViewById(R.id.baike_backgroud_img);
			
		//设置百科背景图片
		bitmap = readBitMap(this, R.drawable.baikebeijing);
		// The bitmap is dereferenced here, so readBitMap must return a non-null Bitmap for this
		// resource.
		Log.i("gene",  "bitmap.width() == " + bitmap.getWidth());
		Log.i("gene",  "bitmap.height() == " + bitmap.getHeight());
		Log.i("gene",  "bitmap == " + bitmap);
		Log.i("gene",  "imageView == " + imageView);
		imageView.setImageBitmap(bitmap);
		
		mContext = this.getApplicationContext();
		setTypeface();
		exitMainActivity();
		
		// 生成动态数组，加入数据  
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// The loop runs for i = 0 through 8, which makes nine cells. Both SkyUiSource arrays
		// therefore need at least nine entries.
		for (int i = 0; i <= 8; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			/* baike_icon 表示天文，生物等图片
			 * baike_data 表示图片下面的文字*/
			map.put("baikegrid_image", SkyUiSource.baike_icon[i]);
			map.put("baikegrid_text", SkyUiSource.baike_data[i]);
			listItem.add(map);
		}
		
		//引入gridView 
		GridView gridView = (GridView) findViewById(R.id.baikegridView);	
		String from[] = new String[] {"baikegrid_image"};
		int[] to = {R.id.baikegrid_image};
		SimpleAdapter adapter = new SimpleAdapter(this,listItem,  
				R.layout.skybaikeactivity_item,from,to);  
		gridView.setAdapter(adapter);  	
		gridView.setOnItemClickListener(new ItemClickListener());
	}
	
	/*---- 退出百科Activity ----*/
	public void exitMainActivity(){
		exitBaikeActivityButton = (ImageButton) findViewById(R.id.baikeexitbutton);
		exitBaikeActivityButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Ends this activity only. The previous activity in the back stack is shown again.
				SkyBaiKeActivity.this.finish();		
			}
		});
	}
	
	/** GridView **/
	public class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent_baikeactivity;		
			
			// The switch uses the icon resource at the tapped position, not the position itself.
			// If baike_icon[2] is R.drawable.geography, tapping cell 2 starts SkyDiLiActivity
			// wherever that icon sits in the array. An icon with no case starts nothing.
			switch (SkyUiSource.baike_icon[position]) {
				case R.drawable.biology:
					intent_baikeactivity = new Intent(SkyBaiKeActivity.this, SkyShengWuActivity.class);
					SkyBaiKeActivity.this.startActivity(intent_baikeactivity);
					break;
					
				case R.drawable.astronomy:
					intent_baikeactivity = new Intent(SkyBaiKeActivity.this, SkyTianWenActivity.class);
					SkyBaiKeActivity.this.startActivity(intent_baikeactivity);
					break;
					
				case R.drawable.geography:
					intent_baikeactivity = new Intent(SkyBaiKeActivity.this, SkyDiLiActivity.class);
					SkyBaiKeActivity.this.startActivity(intent_baikeactivity);
					break;
				case R.drawable.art:
					intent_baikeactivity = new Intent(SkyBaiKeActivity.this, SkyYiShuActivity.class);
					SkyBaiKeActivity.this.startActivity(intent_baikeactivity);
					break;
					
				case R.drawable.culture:
					intent_baikeactivity = new Intent(SkyBaiKeActivity.this, SkyWenHuaActivity.class);
					SkyBaiKeActivity.this.startActivity(intent_baikeactivity);
					break;
				case R.drawable.science:
					intent_baikeactivity = new Intent(SkyBaiKeActivity.this, SkyKeJiActivity.class);
					SkyBaiKeActivity.this.startActivity(intent_baikeactivity);
					break;
					
				case R.drawable.society:
					intent_baikeactivity = new Intent(SkyBaiKeActivity.this, SkySheHuiActivity.class);
					SkyBaiKeActivity.this.startActivity(intent_baikeactivity);
					break;
				case R.drawable.physical:
					intent_baikeactivity = new Intent(SkyBaiKeActivity.this, SkyTiYuActivity.class);
					SkyBaiKeActivity.this.startActivity(intent_baikeactivity);
					break;
				case R.drawable.live:
					intent_baikeactivity = new Intent(SkyBaiKeActivity.this, SkyLifeActivity.class);
					SkyBaiKeActivity.this.startActivity(intent_baikeactivity);				
					break;
			}
		}		
	}
		
	@Override
	public void onPause() {
        super.onPause();
        // Clears the window's background drawable while the activity is paused.
        this.getWindow().getDecorView().setBackgroundResource(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the runtime for a garbage collection once the activity is torn down. The VM may
        // ignore the request.
        System.gc();
    }    
	
    public static Bitmap readBitMap(Context context, int resId){
        // Delegates to SkyTianWenActivity's static loader, so both screens decode resources the
        // same way.
        return SkyTianWenActivity.readBitMap(context, resId);
    }
    
    /**Load the shared typeface once**/
    private void setTypeface()
    {
        // Because the field is static, the first instance to get here creates the typeface. Every
        // later instance reuses it.
        if(ARUDJingXiHeiE1G30_HV == null){
        	ARUDJingXiHeiE1G30_HV = Typeface.createFromAsset(getAssets(),"");   	
        }
    }    
    
}
