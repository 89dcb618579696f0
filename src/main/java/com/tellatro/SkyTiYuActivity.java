/*
 * Shows the tiyu entries as pages of a ViewPager over a full-screen background. When an entry is
 * tapped while external storage is mounted, it opens SkyBaiKePlayActivity with a content path
 * picked by that entry's drawable id. onCreate loads the background, wires the back button, builds
 * the SkyModel list from SkyUiSource.tiyu_data and registers page tracking and arrow clicks. Only
 * then does it inflate one GridView per group of six entries. The page listener writes curIndex,
 * and the click listener reads it to turn an in-page position into an index into
 * SkyUiSource.tiyu_icon.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalretia.SkyBaiKePlayActivity;
import com.dalretia.SkyTianWenActivity;
import com.dalretia.SkyUiSource;
import com.elraro.samplehome.R;

import java.util.ArrayList;
import java.util.List;

public class SkyTiYuActivity extends Activity{
	private ViewPager mPager;//页卡内容
    private List<View> mPagerList;//Viewpager数据源
	private LinearLayout mLlDot;
	private List<SkyModel>mDatas;
	private int pageSize = 6;//每页显示的条目数
	private int pageCount;//ViewPager中放置GridView的个数
	private LayoutInflater inflater;
	/**
	 * Shared state: the page listener sets it, and the click listener multiplies it by pageSize.
	 */
	private int curIndex = 0;
	private ImageView left_icon;//ViewPager左滚动图标
	private ImageView right_icon;//ViewPager右滚动图标
	private ImageButton exitImageButton;
	public String pathName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skytiyuactivity);
		mPager=(ViewPager)this.findViewById(R.id.viewpager);
		//ViewPager背景图片
		ImageView viewPagerBackGraoundImageView = (ImageView)findViewById(R.id.tiyu_backgroud_img);
		// The background is decoded by SkyTianWenActivity's helper through readBitMap, and its
		// size is logged before it is shown.
		Bitmap backGroudImageV = readBitMap(SkyTiYuActivity.this, com.elraro.samplehome.R.drawable.tiyubeijing);
		Log.i("gene","bitmap.width() == "+backGroudImageV.getWidth());
		Log.i("gene","bitmap.height() == "+backGroudImageV.getHeight());
		Log.i("gene","bitmap == "+backGroudImageV);
		Log.i("gene","imageView == "+viewPagerBackGraoundImageView);
		viewPagerBackGraoundImageView.setImageBitmap(backGroudImageV); 
		
		// initDatas must precede the pageCount computation. The arrow fields used by
		// onPageSelected are assigned in initArrowScroll, after initImageView registers the
		// listener, so both must finish before any page change.
		exitActivity();
		
		initDatas();
		initImageView();
		initArrowScroll();
        inflater = LayoutInflater.from(this);
        		
		// Example: 11 entries give ceil(11.0 / 6) = 2 pages, the second holding 5; no entries give
		// 0 pages.
		pageCount = (int) Math.ceil(mDatas.size()*1.0/pageSize);
		mPagerList=new ArrayList<View>();
		for(int i=0;i<pageCount;i++){
			// Every page, including a short last one, is inflated from the same layout. Passing
			// mPager with attachToRoot false builds the layout params for the pager without adding
			// the grid to it.
			GridView gridView = (GridView)inflater.inflate(R.layout.skytiyugridview, mPager,false);
			// The adapter receives the full list plus the page index i and pageSize, not a
			// sublist.
			gridView.setAdapter(new SkyGridViewAdapter(this,mDatas,i,pageSize));
			mPagerList.add(gridView);
			gridView.setOnItemClickListener(new ItemClickListener());
		}
		mPager.setAdapter(new SkyViewPagerAdapter(mPagerList));
	}

	public class ItemClickListener implements android.widget.AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
			// Example: position 4 on page 1 gives 4 + 6 = 10, the last of 11 entries. tiyu_icon
			// needs an entry at every index the grids can show.
			int tiyu_position = position+curIndex*pageSize;
			// 判断SD卡是否挂载
			boolean sdCardExist=Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);   
			if(sdCardExist) {
				// Cases compare drawable ids, so an id matching no case starts nothing. Every
				// launch uses the extra key absolute_path, holding a path string with no leading
				// slash.
				switch (SkyUiSource.tiyu_icon[tiyu_position]) {
				case R.drawable.tiyu_0:
					Intent intenttiyu_0 = new Intent();
					intenttiyu_0.setClass(SkyTiYuActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/tiyu/bs";
					intenttiyu_0.putExtra("absolute_path", pathName);
					startActivity(intenttiyu_0);
					break;
				case R.drawable.tiyu_1:
					Intent intenttiyu_1 = new Intent();
					intenttiyu_1.setClass(SkyTiYuActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/tiyu/yx";
					intenttiyu_1.putExtra("absolute_path", pathName);
					startActivity(intenttiyu_1);
					break;
				case R.drawable.tiyu_2:
					Intent intenttiyu_2 = new Intent();
					intenttiyu_2.setClass(SkyTiYuActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/tiyu/qt";
					intenttiyu_2.putExtra("absolute_path", pathName);
					startActivity(intenttiyu_2);
					break;
				case R.drawable.tiyu_3:
					Intent intenttiyu_3 = new Intent();
					intenttiyu_3.setClass(SkyTiYuActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/tiyu/qil";
					intenttiyu_3.putExtra("absolute_path", pathName);
					startActivity(intenttiyu_3);
					break;
				case R.drawable.tiyu_4:
					Intent intenttiyu_4 = new Intent();
					intenttiyu_4.setClass(SkyTiYuActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/tiyu/qiul";
					intenttiyu_4.putExtra("absolute_path", pathName);
					startActivity(intenttiyu_4);
					break;
				case R.drawable.tiyu_5:
					Intent intenttiyu_5 = new Intent();
					intenttiyu_5.setClass(SkyTiYuActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/tiyu/sj";
					intenttiyu_5.putExtra("absolute_path", pathName);
					startActivity(intenttiyu_5);
					break;
				case R.drawable.tiyu_6:
					Intent intenttiyu_6 = new Intent();
					intenttiyu_6.setClass(SkyTiYuActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/tiyu/ss";
					intenttiyu_6.putExtra("absolute_path", pathName);
					startActivity(intenttiyu_6);
					break;
				case R.drawable.tiyu_7:
					Intent intenttiyu_7 = new Intent();
					intenttiyu_7.setClass(SkyTiYuActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/tiyu/tc";
					intenttiyu_7.putExtra("absolute_path", pathName);
					startActivity(intenttiyu_7);
					break;
				case R.drawable.tiyu_8:
					Intent intenttiyu_8 = new Intent();
					intenttiyu_8.setClass(SkyTiYuActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/tiyu/tj";
					intenttiyu_8.putExtra("absolute_path", pathName);
					startActivity(intenttiyu_8);
					break;
				case R.drawable.tiyu_9:
					Intent intenttiyu_9 = new Intent();
					intenttiyu_9.setClass(SkyTiYuActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/tiyu/xx";
					intenttiyu_9.putExtra("absolute_path", pathName);
					startActivity(intenttiyu_9);
					break;
				case R.drawable.tiyu_10:
					Intent intenttiyu_10 = new Intent();
					intenttiyu_10.setClass(SkyTiYuActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/tiyu/zjj";
					intenttiyu_10.putExtra("absolute_path", pathName);
					startActivity(intenttiyu_10);
					break;
		        }
			}else {
				// Shown instead of launching whenever storage is not in MEDIA_MOUNTED state, which
				// includes read-only mounts.
				Toast.makeText(SkyTiYuActivity.this, "资源不存在，请检查TF卡资源", Toast.LENGTH_SHORT).show();
			}
		}
		
	}

	/**
	 * Only pages 0 and 1 switch the arrows, and with 11 entries there are exactly those two pages.
	 * On any later page the arrows keep their last state.
	 */
	private void initImageView() {
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                    curIndex = i;
                    if (curIndex == 0) {
						left_icon.setVisibility(View.INVISIBLE);
						right_icon.setVisibility(View.VISIBLE);
					}else if (curIndex == 1) {
						right_icon.setVisibility(View.INVISIBLE);
						left_icon.setVisibility(View.VISIBLE);
					}  
            }
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				Log.i("gene", "do onPageScrolled");
				
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
				Log.i("gene", "do onPageScrollStateChanged");
			}
		});
	}

	/**
	 * The left icon scrolls the pager backward and the right icon forward, both through
	 * ViewPager.arrowScroll.
	 */
	private void initArrowScroll() {
		left_icon = (ImageView)findViewById(R.id.left_icon);
		right_icon = (ImageView)findViewById(R.id.right_icon);
		Log.i("gene", "do initArrowScroll");
		left_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.i("gene", "do initArrowScroll left_icon");
				mPager.arrowScroll(View.FOCUS_BACKWARD);
			}
		});
		
		right_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.i("gene", "do initArrowScroll right_icon");
				mPager.arrowScroll(View.FOCUS_FORWARD);
			}
		});
	}
	

	/**
	 * Pairs each tiyu_data text with the drawable named tiyu_<i>; getIdentifier yields 0 for a
	 * missing drawable instead of throwing.
	 */
	private void initDatas(){
		
		mDatas = new ArrayList<SkyModel>();
		for (int i = 0; i < SkyUiSource.tiyu_data.length; i++) {
        int imaged = getResources().getIdentifier("tiyu_"+i, "drawable", getPackageName());
        mDatas.add(new SkyModel(SkyUiSource.tiyu_data[i],imaged));
      }
		
	}
	
	/**
	 * The back button only finishes this activity.
	 */
	public void exitActivity() {
		exitImageButton = (ImageButton)this.findViewById(R.id.tiyubackbutton);
		exitImageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SkyTiYuActivity.this.finish();
			}
		});
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Resource id 0 clears the window's background drawable on every pause.
		getWindow().getDecorView().setBackgroundResource(0);
	}
	
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// System.gc is only a request to the runtime, made after teardown.
		System.gc();
	}
	
	/** 
     * 以最省内存的方式读取本地资源的图片 
     */  
    public static Bitmap readBitMap(Context context, int resId){
        // Forwards the same context and resource id to the shared static decoder.
        return SkyTianWenActivity.readBitMap(context, resId);
    }  
	
}
