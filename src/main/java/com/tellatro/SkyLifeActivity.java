/*
 * Shows the life entries as pages of a ViewPager over a full-screen background. When an entry is
 * tapped while external storage is mounted, it opens SkyBaiKePlayActivity with a content path
 * picked by that entry's drawable id. onCreate loads the background, wires the back button, builds
 * the SkyModel list from SkyUiSource.life_data and registers page tracking and arrow clicks. It
 * then splits the list into pages of six, each a three-column GridView. The page listener stores
 * the visible page in curIndex, and the click listener combines it with the in-page position to
 * get the entry's global index.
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
import android.view.ViewGroup;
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

public class SkyLifeActivity extends Activity  {
    private ViewPager mPager;//页卡内容
    private List<View> mPagerList;//Viewpager数据源
	private LinearLayout mLlDot;
	private List<SkyModel>mDatas;
	private int pageSize = 6;//每页显示的条目数
	private int pageCount;//ViewPager中放置GridView的个数
	private LayoutInflater inflater;
	/**
	 * Index of the page last reported by onPageSelected; it starts at 0, and click handling
	 * multiplies it by pageSize to turn an in-page position into a global one.
	 */
	private int curIndex = 0;
	private ImageView left_icon;//ViewPager左滚动图标
	private ImageView right_icon;//ViewPager右滚动图标
	private ImageButton exitImageButton;
	/**
	 * Holds the path of the most recent launch; each click case overwrites it just before putting
	 * it in the intent.
	 */
	public String pathName;
	public int life_type = 2;
	ViewGroup.LayoutParams layoutParams;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skylifeacvity);
		mPager=(ViewPager)this.findViewById(R.id.viewpager);
		//ViewPager背景图片
		ImageView viewPagerBackGraoundImageView = (ImageView)findViewById(R.id.life_backgroud_img);
		// Decoding is delegated through readBitMap to SkyTianWenActivity's static helper.
		Bitmap backGroudImageV = readBitMap(SkyLifeActivity.this, com.elraro.samplehome.R.drawable.lifebeijing);
		Log.i("gene","bitmap.width() == "+backGroudImageV.getWidth());
		Log.i("gene","bitmap.height() == "+backGroudImageV.getHeight());
		Log.i("gene","bitmap == "+backGroudImageV);
		Log.i("gene","imageView == "+viewPagerBackGraoundImageView);
		viewPagerBackGraoundImageView.setImageBitmap(backGroudImageV); 
		
		// initDatas must run before pageCount is computed below. onPageSelected reads left_icon
		// and right_icon, which initArrowScroll assigns only after initImageView registers the
		// listener, so both calls must finish before any page change.
		exitActivity();
		initDatas();
		initImageView();
		initArrowScroll();
        inflater = LayoutInflater.from(this);
        		
		// Example: 9 entries give ceil(9.0 / 6) = 2 pages. The 1.0 factor forces floating-point
		// division so that a partial page still counts; an empty list gives 0 pages and an empty
		// pager.
		pageCount = (int) Math.ceil(mDatas.size()*1.0/pageSize);
		mPagerList=new ArrayList<View>();
		for(int i=0;i<pageCount;i++){
			Log.i("gene", "i = "+i);
			
			// 最后一页条目不足4个时，放入带边距的RelativeLayout中
			if ((i== pageCount-1)&&(((mDatas.size()-pageSize*i)<4))) {
				RelativeLayout rl = new RelativeLayout(this);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
				rl.setLayoutParams(params);
				rl.setGravity(Gravity.CENTER_VERTICAL);
				GridView gv = new GridView(this);
				RelativeLayout.LayoutParams grlp = new RelativeLayout.LayoutParams(1920, 670);
				grlp.setMargins(150, 100, 150, 0);
				gv.setLayoutParams(grlp);
				gv.setColumnWidth(0);
				gv.setNumColumns(3);
				gv.setHorizontalSpacing(0);
				gv.setVerticalSpacing(0);
				// The adapter gets the full list together with the page index i and pageSize, not
				// a sublist.
				gv.setAdapter(new SkyGridViewAdapter(this,mDatas,i,pageSize));
				gv.setOnItemClickListener(new ItemClickListener());
				rl.addView(gv);
				mPagerList.add(rl);
				
			} else {
				// Full pages use a fixed 1920x1080 grid with 25 px between rows and are added to
				// the pager list directly, without a wrapper.
				GridView gridView = new GridView(this);
				Log.i("gene", "set gridview: ");
				
				RelativeLayout.LayoutParams grlp = new RelativeLayout.LayoutParams(1920, 1080);
				grlp.setMargins(0, 0, 0, 0);
				gridView.setLayoutParams(grlp);
				gridView.setNumColumns(3);
				gridView.setHorizontalSpacing(0);
				gridView.setVerticalSpacing(25);
				gridView.setAdapter(new SkyGridViewAdapter(this,mDatas,i,pageSize));
				gridView.setOnItemClickListener(new ItemClickListener());
				mPagerList.add(gridView);
			}
			
		}
		// Page views are added in page order, so pager page i is the one whose adapter received
		// index i, and curIndex matches it.
		mPager.setAdapter(new SkyViewPagerAdapter(mPagerList));
	}
	
	/**
	 * Maps a tap to a content folder: it rebuilds the global entry index, checks that external
	 * storage is mounted, then switches on the drawable id stored in SkyUiSource.life_icon at that
	 * index.
	 */
	public class ItemClickListener implements android.widget.AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
			Log.i("gene", "life position = "+position);
			Log.i("gene", "life id = "+id);
			// Example: position 2 on page 1 gives 2 + 1 * 6 = 8. SkyUiSource.life_icon needs an
			// entry at every index the grids can show, that is at least as many as life_data.
			int life_position = position+curIndex*pageSize;
			// 判断SD卡是否挂载
			boolean sdCardExist=Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);   
			if(sdCardExist) {
				// Cases compare resource ids, not indexes, so an id matching no case launches
				// nothing. Every case sends the same extra key, absolute_path, holding a path
				// string with no leading slash.
				switch (SkyUiSource.life_icon[life_position]) {
				case R.drawable.life_0:
					Intent intentlife_0 = new Intent();
					intentlife_0.setClass(SkyLifeActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/shenghuo/dx";
					intentlife_0.putExtra("absolute_path", pathName);
					startActivity(intentlife_0);
					break;
				case R.drawable.life_1:
					Intent intentlife_1 = new Intent();
					intentlife_1.setClass(SkyLifeActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/shenghuo/fs";
					intentlife_1.putExtra("absolute_path", pathName);
					startActivity(intentlife_1);
					break;
				case R.drawable.life_2:
					Intent intentlife_2 = new Intent();
					intentlife_2.setClass(SkyLifeActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/shenghuo/jt";
					intentlife_2.putExtra("absolute_path", pathName);
					startActivity(intentlife_2);
					break;
				case R.drawable.life_3:
					Intent intentlife_3 = new Intent();
					intentlife_3.setClass(SkyLifeActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/shenghuo/mj";
					intentlife_3.putExtra("absolute_path", pathName);
					startActivity(intentlife_3);
					break;
				case R.drawable.life_4:
					Intent intentlife_4 = new Intent();
					intentlife_4.setClass(SkyLifeActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/shenghuo/ms";
					intentlife_4.putExtra("absolute_path", pathName);
					startActivity(intentlife_4);
					break;
				case R.drawable.life_5:
					Intent intentlife_5 = new Intent();
					intentlife_5.setClass(SkyLifeActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/shenghuo/sc";
					intentlife_5.putExtra("absolute_path", pathName);
					startActivity(intentlife_5);
					break;
				case R.drawable.life_6:
					Intent intentlife_6 = new Intent();
					intentlife_6.setClass(SkyLifeActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/shenghuo/sg";
					intentlife_6.putExtra("absolute_path", pathName);
					startActivity(intentlife_6);
					break;
				case R.drawable.life_7:
					Intent intentlife_7 = new Intent();
					intentlife_7.setClass(SkyLifeActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/shenghuo/wg";
					intentlife_7.putExtra("absolute_path", pathName);
					startActivity(intentlife_7);
					break;
				case R.drawable.life_8:
					Intent intentlife_8 = new Intent();
					intentlife_8.setClass(SkyLifeActivity.this, SkyBaiKePlayActivity.class);
					pathName = "langlangjy/baike/shenghuo/yl";
					intentlife_8.putExtra("absolute_path", pathName);
					startActivity(intentlife_8);
					break;
		        }
			}else {
				// Shown instead of launching whenever storage is not in the MEDIA_MOUNTED state,
				// which includes read-only mounts.
				Toast.makeText(SkyLifeActivity.this, "资源不存在，请检查TF卡资源", Toast.LENGTH_SHORT).show();
		}
	}
		
	}
	
	private ViewGroup.LayoutParams getLayoutParams(View view) {
		int viewpager_width = 1920;
    	int viewpager_height = 422;
    	ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = viewpager_width;
        params.height = viewpager_height;	
	    return params;
	}

	/**
	 * Only pages 0 and 1 change the arrows: page 0 hides the left one and page 1 hides the right
	 * one. Any later page leaves both as they were. This listener is the only writer of curIndex.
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
	 * Each arrow moves the pager through ViewPager.arrowScroll, backward for the left icon and
	 * forward for the right one.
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
	 * Pairs each life_data text with the drawable named life_<i>; getIdentifier returns 0 when no
	 * such drawable exists, so a missing image yields id 0 rather than an error.
	 */
	private void initDatas(){
		
		mDatas = new ArrayList<SkyModel>();
		for (int i = 0; i < SkyUiSource.life_data.length; i++) {
      int imaged = getResources().getIdentifier("life_"+i, "drawable", getPackageName());
      Log.i("gene", "skylifeactivity imaged = " + imaged);
      mDatas.add(new SkyModel(SkyUiSource.life_data[i],imaged));
    }
		
	}
	
	/**
	 * Binds the back button so that a click only finishes this activity.
	 */
	public void exitActivity() {
		exitImageButton = (ImageButton)this.findViewById(R.id.lifebackbutton);
		exitImageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SkyLifeActivity.this.finish();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Resource id 0 removes the window's background drawable each time the activity is paused.
		getWindow().getDecorView().setBackgroundResource(0);
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// System.gc only asks the runtime for a collection after teardown; it does not force one.
		System.gc();
	}
	
	/** 
     * 以最省内存的方式读取本地资源的图片 
     */  
    public static Bitmap readBitMap(Context context, int resId){
        // Forwards the same context and resource id unchanged to SkyTianWenActivity's static
        // decoder.
        return SkyTianWenActivity.readBitMap(context, resId);
    }  
	
}
