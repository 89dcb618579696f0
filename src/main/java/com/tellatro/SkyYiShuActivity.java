/*
 * Shows a paged grid of art tiles over a decoded background bitmap, and opens SkyBaiKePlayActivity
 * with a folder path when a tile is tapped. onCreate builds a SkyModel list from
 * SkyUiSource.yishu_data, using drawables named yishu_<i>, and splits it into pages of four. It
 * builds one GridView per page, wrapping a short last page in a RelativeLayout with three columns,
 * and hands the page views to SkyViewPagerAdapter. The page listener stores curIndex, which the
 * item listener uses to turn a page-local position into a global index. The left and right arrows
 * scroll the pager and are shown or hidden on page selection.
 */
package com.tellatro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalretia.SkyBaiKePlayActivity;
import com.dalretia.SkyTianWenActivity;
import com.dalretia.SkyUiSource;
import com.elraro.samplehome.R;

import java.util.ArrayList;
import java.util.List;

public class SkyYiShuActivity extends Activity {
	private LayoutInflater inflater;
	private LinearLayout mLlDot;
	GridView gridView;
	public String pathName;
	/**
	 * Tiles in SkyUiSource.yishu_data order, each paired with the drawable named yishu_<i>.
	 */
	private List<SkyModel> mDatas;
	private ViewPager mPager;
	/**
	 * The last-page check in onCreate compares against the literal 4, which matches this value.
	 */
	private int pageSize = 4;// 一页显示的个数
	private int pageCount;// 总页数
	// 保存当前页码
	private int curIndex = 0;
	private List<View> mPagerList;
	private ImageButton exitImageButton;
	private ImageView left_icon, right_icon;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skyyishuactivity);
		
		mPager = (ViewPager) findViewById(R.id.viewpager);
		ImageView imageView = (ImageView) findViewById(R.id.yishu_backgroud_img);
		// The background is decoded through readBitMap, which forwards to SkyTianWenActivity, and
		// is then set on the image view.
		Bitmap bitmap=readBitMap(SkyYiShuActivity.this, R.drawable.yishubeijing);   
        Log.i("gene","bitmap.width() == "+bitmap.getWidth());
        Log.i("gene","bitmap.height() == "+bitmap.getHeight());
        Log.i("gene","bitmap == "+bitmap);
        Log.i("gene","imageView == "+imageView);
        
		
		imageView.setImageBitmap(bitmap);
		
		exitActivity();
		// initDatas must run before pageCount is computed below. The page listener registered next
		// reads the arrow views only inside its callback, and initArrowScroll assigns them.
		initDatas();
		initImageView();
		initArrowScroll();
		inflater = LayoutInflater.from(this);
		// Rounds up so that a partial last page counts: 7 tiles give ceil(7/4.0) = 2 pages.
		pageCount = (int) Math.ceil(mDatas.size() * 1.0 / pageSize);
		
		mPagerList = new ArrayList<View>();
		
		for (int i = 0; i < pageCount; i++) {
			// 每个页面都新建一个GridView实例；不满一页的最后一页居中显示为三列
			if(i == pageCount - 1 && mDatas.size() - pageSize*i < 4)
			{	
				
				// Reached only for a short last page. With 7 tiles, page 1 holds 7 - 4 = 3 items
				// and gets this three-column layout; with 8 tiles every page uses the plain grid.
				RelativeLayout rl= new RelativeLayout(this);
		        RelativeLayout.LayoutParams lp= new RelativeLayout.LayoutParams(
		        		RelativeLayout.LayoutParams.MATCH_PARENT, 
		        		RelativeLayout.LayoutParams.MATCH_PARENT);
		        rl.setLayoutParams(lp);
		        rl.setGravity(Gravity.CENTER_VERTICAL);
		        
		        GridView gridView  = new GridView(this);
		        // The grid is 1920 by 770 pixels with 150-pixel side margins, inside a wrapper
		        // that centres it vertically.
		        RelativeLayout.LayoutParams lp2= new RelativeLayout.LayoutParams(1920,770);
		        lp2.setMargins(150, 0, 150, 0);
		        gridView.setLayoutParams(lp2);
		        gridView.setColumnWidth(0);
		        gridView.setNumColumns(3);
		        gridView.setHorizontalSpacing(0);
		        gridView.setVerticalSpacing(0);
		        // Every page adapter gets the full list with its page index and the page size, not
		        // a sublist.
		        gridView.setAdapter(new SkyGridViewAdapter(this, mDatas, i, pageSize));
		        gridView.setOnItemClickListener(new ItemClickListener());
		        rl.addView(gridView);
		        // The wrapper, not the grid, becomes the page view.
		        mPagerList.add(rl);
			}
			
			else
			{
				// Full pages use a 1920 by 1080 four-column grid with 25-pixel row spacing.
				GridView gridview = new GridView(this);
				Log.i("gene","set gridview: ");
		        RelativeLayout.LayoutParams lp= new RelativeLayout.LayoutParams(1920,1080);
		        lp.setMargins(0, 0, 0, 0);
		        gridview.setLayoutParams(lp);
		        gridview.setNumColumns(4);
		        gridview.setHorizontalSpacing(0);
		        gridview.setVerticalSpacing(25);
		        gridview.setAdapter(new SkyGridViewAdapter(this, mDatas, i, pageSize));
		        gridview.setOnItemClickListener(new ItemClickListener());
		        //添加进ViewPager中
		        mPagerList.add(gridview);
			}
		}
		
		
		//设置适配器
		mPager.setAdapter(new SkyViewPagerAdapter(mPagerList));
		
		
	}
	
	private void initImageView() {
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				
				// Stored so that ItemClickListener can map page-local positions to list indices.
				curIndex = position;
				
				// Only pages 0 and 1 change the arrows: page 0 hides left and shows right, and
				// page 1 shows left and hides right. Any other page keeps the previous state.
				if(curIndex == 0){
					left_icon.setVisibility(View.INVISIBLE);
					right_icon.setVisibility(View.VISIBLE);
				}else if (curIndex == 1)
				{
					right_icon.setVisibility(View.INVISIBLE);
					left_icon.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				Log.i("gene","do onPageScrolled");
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				Log.i("gene","do onPageScrollStateChanged");
			}
		});
		
	}

	
	
	private void initArrowScroll() {
		// initialize left and right icon
		left_icon = (ImageView) findViewById(R.id.left_icon);
		right_icon = (ImageView) findViewById(R.id.right_icon);
		Log.i("gene","do initArrowScroll");
		left_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("gene","do initArrowScroll left_icon");
				// Scrolls one page; the page listener then updates curIndex and the arrows.
				mPager.arrowScroll(View.FOCUS_BACKWARD);
			}
		});

		right_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("gene","do initArrowScroll right_icon");
				mPager.arrowScroll(View.FOCUS_FORWARD);
			}
		});
	}
	
	
	private void initDatas()
	{
		mDatas=new ArrayList<SkyModel>();
		// One model per entry in yishu_data; getIdentifier returns 0 when no drawable named
		// yishu_<i> exists.
		for (int i=0;i<SkyUiSource.yishu_data.length;i++)
		{
			int imageId=getResources().getIdentifier("yishu_"+i, "drawable", getPackageName());
			mDatas.add(new SkyModel(SkyUiSource.yishu_data[i],imageId));
		}
	}
	
	
	public class ItemClickListener implements AdapterView.OnItemClickListener
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Global tile index: position 2 on page 1 gives 2 + 4*1 = 6.
			int yishu_position = position +  (pageSize * curIndex);
			// Checks only that external storage is mounted, not that the target folder exists.
			boolean sdCardExist=Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED);
			
			if(sdCardExist)
			{	
				// The branch is chosen by the drawable id stored in SkyUiSource.yishu_icon at that
				// index, not by the tile's model. Ids with no case open nothing.
				switch(SkyUiSource.yishu_icon[yishu_position]){
					case R.drawable.yishu_0:
						Intent intentyishu_0=new Intent();
						intentyishu_0.setClass(SkyYiShuActivity.this, SkyBaiKePlayActivity.class);
						pathName =  "langlangjy/baike/yishu/by";
						// The folder is given without a leading slash, under the extra key
						// absolute_path; pathName is overwritten on every such click.
						intentyishu_0.putExtra("absolute_path", pathName);
						startActivity(intentyishu_0);
						break;
					case R.drawable.yishu_1:
						Intent intentyishu_1=new Intent();
						intentyishu_1.setClass(SkyYiShuActivity.this, SkyBaiKePlayActivity.class);
						pathName =  "langlangjy/baike/yishu/ds";
						intentyishu_1.putExtra("absolute_path", pathName);
						startActivity(intentyishu_1);
						break;
					case R.drawable.yishu_2:
						Intent intentyishu_2=new Intent();
						intentyishu_2.setClass(SkyYiShuActivity.this, SkyBaiKePlayActivity.class);
						pathName =  "langlangjy/baike/yishu/hh";
						intentyishu_2.putExtra("absolute_path", pathName);
						startActivity(intentyishu_2);
						break;
					case R.drawable.yishu_3:
						Intent intentyishu_3=new Intent();
						intentyishu_3.setClass(SkyYiShuActivity.this, SkyBaiKePlayActivity.class);
						pathName =  "langlangjy/baike/yishu/sjjz";
						intentyishu_3.putExtra("absolute_path", pathName);
						startActivity(intentyishu_3);
						break;
					case R.drawable.yishu_4:
						Intent intentyishu_4=new Intent();
						intentyishu_4.setClass(SkyYiShuActivity.this, SkyBaiKePlayActivity.class);
						pathName =  "langlangjy/baike/yishu/wd";
						intentyishu_4.putExtra("absolute_path", pathName);
						startActivity(intentyishu_4);
						break;
					case R.drawable.yishu_5:
						Intent intentyishu_5=new Intent();
						intentyishu_5.setClass(SkyYiShuActivity.this, SkyBaiKePlayActivity.class);
						pathName =  "langlangjy/baike/yishu/yy";
						intentyishu_5.putExtra("absolute_path", pathName);
						startActivity(intentyishu_5);
						break;
					case R.drawable.yishu_6:
						Intent intentyishu_6=new Intent();
						intentyishu_6.setClass(SkyYiShuActivity.this, SkyBaiKePlayActivity.class);
						pathName =  "langlangjy/baike/yishu/zgjz";
						intentyishu_6.putExtra("absolute_path", pathName);
						startActivity(intentyishu_6);
						break;
						
				}
			}
			else {
				
				// Shown only when external storage is not mounted.
				Toast.makeText(SkyYiShuActivity.this, "资源不存在，请检查TF卡资源", Toast.LENGTH_SHORT).show();
			}
				
			
		}
		
	}
	
	
/**
 * Wires the back button to close the activity; onCreate calls it before the data is built.
 */
public void exitActivity(){
	
	exitImageButton = (ImageButton)findViewById(R.id.yishubackbutton);
	
	exitImageButton.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			finish();
		}
	});
	
}
	
	

	
	@Override
	public void onPause() {
		super.onPause();
		// Clears the window's background resource while paused; no method in this class sets it
		// again.
		getWindow().getDecorView().setBackgroundResource(0);
	}
	
	@Override  
    protected void onDestroy() {  
        super.onDestroy();  
        
        // Only requests a garbage collection after the activity is torn down.
        System.gc();
    }
	
	
	/**
	 * Forwards to SkyTianWenActivity.readBitMap with the same context and resource id.
	 */
	public static Bitmap readBitMap(Context context, int resId){
		return SkyTianWenActivity.readBitMap(context, resId);
	}
}
