/*
 * Lists the videos of one classics category on a paged grid. The "Type" extra picks a folder under
 * external storage and a title. The video files found there are regrouped and renumbered by the
 * characters in their names, copied into the pager's adapter and shown page by page with current
 * and total page counters. The arrow buttons step the pager, and each page change refreshes the
 * counters. Tapping a grid cell turns its page and position into an absolute index, which is
 * passed to VideoPalyerActivity.
 */
package com.obbetia.langlang.MediaCenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetia.langlang.MediaCenter.model.Videoinfo;
import com.obbetia.langlang.MediaCenter.model.guoxueAdapter;
import com.obbetia.langlang.MediaCenter.util.ConstantsUtil;
import com.obbetia.langlang.MediaCenter.util.Util;
import com.obbetia.langlang.MediaCenter.view.MyViewPager;
import com.obbetia.langlang.MediaCenter.view.myGridView;
import com.elraro.samplehome.R;

import java.util.ArrayList;

/**
 * 国学 经史类列表界面
 *
 */
public class GuoXueListActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	private String TAG = "GushiListActivity";
	private Context mContext;
	
	private TextView tv_title;
	private TextView tv_curPage;
	private TextView tv_totalPage;
	private ImageView img_pre;
	private ImageView img_next;
	private ImageView img_back;
	private MyViewPager myViewPager;
	
	private guoxueAdapter myGuoXueAdapter;
	
	/**
	 * Stays null if the SD card check fails or Type matches no category; the list is then left
	 * empty.
	 */
	private String vPath = null;
	String sdcardpath = null;
	private String titile_Name = null;
	private int Type = 0;
	/**
	 * Public and static, so the sorted list can be reached from other classes once this activity
	 * builds it. Its order is the order that the indexes sent on item click count into.
	 */
	public static ArrayList<Videoinfo> videoinfoList;
	
	public static Typeface Type_xihei;
	public static Typeface Type_weibei;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guoxuelist);
		
		mContext = this.getApplicationContext();
		Intent intent = getIntent();
		// Defaults to 0 when the extra is absent.
		Type = intent.getIntExtra("Type", 0);
		
		initTypeFace();	
		// initTypeFace and initPath must run before initView, which applies the typefaces and
		// reads the title that initPath sets. initView must run before initData, which uses the
		// pager and the page labels.
		initPath();
		initView();
		initData();
	}
	
	/**
	 * 獲取字体
	 */
	public void initTypeFace(){
		AssetManager mgr = getAssets();//得到AssetManager
		Type_xihei = Typeface.createFromAsset(mgr, "fonts/ARUDJingXiHeiE1G30_HV.TTC");//根据路径得到Typeface
		Type_weibei = Typeface.createFromAsset(mgr, "fonts/ARWeiBeiGB_EB.TTF");//根据路径得到Typeface
	}
	
	/**
	 * 布局
	 */
	
	public void initView(){
		img_back = (ImageView)findViewById(R.id.back_guoxue);
		img_back.setOnClickListener(this);
		
		tv_title = (TextView)findViewById(R.id.titlename_gx);
		// The title is null when initPath found no SD card or no matching category, and the text
		// from the layout is then kept.
		if(titile_Name != null){
			tv_title.setText(titile_Name);
		}
		tv_title.setTypeface(Type_xihei);
		
		tv_curPage = (TextView)findViewById(R.id.cur_page);
		tv_totalPage = (TextView)findViewById(R.id.total_page);
		
		tv_totalPage.setTypeface(Type_xihei);
		tv_curPage.setTypeface(Type_xihei);
		
		img_pre = (ImageView)findViewById(R.id.pre_left);
		img_pre.setOnClickListener(this);
		
		img_next = (ImageView)findViewById(R.id.next_right);
		img_next.setOnClickListener(this);
		
		myViewPager = (MyViewPager)findViewById(R.id.guoxue_Viewpage);
		
	}
	
	/**
	 * 根据选择获取视频路径目录
	 */
	
	private void initPath(){
		// When the card is missing, a toast is shown and both vPath and the title stay null.
		if(Util.checkSDCardExist()){
			sdcardpath = Environment.getExternalStorageDirectory().toString();
			// Each category maps to its own video folder under the external storage root and to a
			// title string resource.
			switch(Type){
				case ConstantsUtil.GX_SANZI:
					vPath = sdcardpath+"/langlangjy/guoxue/sanzj/video";
					titile_Name = getResources().getString(R.string.gx_sanzi).toString();
					
					break;
				case ConstantsUtil.GX_DIZI:
					vPath = sdcardpath+"/langlangjy/guoxue/dizg/video";
					titile_Name = getResources().getString(R.string.gx_dizi).toString();
					
					break;
				case ConstantsUtil.GX_TSHI:
					vPath = sdcardpath+"/langlangjy/guoxue/tangs/video";
					titile_Name = getResources().getString(R.string.gx_tshi).toString();
					
					break;
				case ConstantsUtil.GX_ZGXW:
					vPath = sdcardpath+"/langlangjy/guoxue/zenggxw/video";
					titile_Name = getResources().getString(R.string.gx_zgxw).toString();
					
					break;
				case ConstantsUtil.GX_LWDY:
					vPath = sdcardpath+"/langlangjy/guoxue/liwongdy/video";
					titile_Name = getResources().getString(R.string.gx_lwdy).toString();
					
					break;
			default:break;
			}
		}else{
			Toast.makeText(this, getResources().getString(R.string.toast_sdCard).toString(), Toast.LENGTH_SHORT).show();
		}
	}
	
	
	
	/**
	 * 加载数据
	 */
	
	private void initData() {
		myGuoXueAdapter = new guoxueAdapter(mContext);
		// Starts empty so that decodeList and the size check below still work when there is no
		// path.
		videoinfoList = new ArrayList<Videoinfo>();
		if(vPath != null){
			// Replaces the empty list with the files found in the category folder.
			videoinfoList = Util.GetVideoFile(vPath);
		}
		// Regroups and reorders videoinfoList in place before it is copied into the adapter.
		decodeList();
		if(videoinfoList.size() > 0){
			// Clears any items the adapter already holds so that they are not duplicated.
			if(myGuoXueAdapter.getVideoArryList().size() > 0){
				myGuoXueAdapter.getVideoArryList().clear();
			}
			myGuoXueAdapter.getVideoArryList().addAll(videoinfoList);
			myGuoXueAdapter.notifyDataSetChanged();
		}
		
		// The pager gets the adapter even when the list is empty, so the page labels are still set
		// from zero items.
		myViewPager.setAdapter(myGuoXueAdapter,1);
		updatePageNum();
		// The listener is set on both the pager and its adapter; taps arrive in onItemClick.
		myViewPager.setOnItemClickListener(this);
		myViewPager.getAdapter().setOnItemClickListener(this);
		myViewPager.setOnPageChangeListener(mOnPageChangeListener);
	}
	
	
	/**
	 * 格式化列表
	 */
	
	
	private void decodeList(){
		// Splits the videos into six named groups plus a rest group. Each name goes to the first
		// group whose text it contains, checked in the order below, so a name containing both 谨
		// and 信 lands only in the 谨 group.
		ArrayList<Videoinfo> tempList_jin = new ArrayList<Videoinfo>();
		ArrayList<Videoinfo> tempList_xiao = new ArrayList<Videoinfo>();
		ArrayList<Videoinfo> tempList_ti = new ArrayList<Videoinfo>();
		ArrayList<Videoinfo> tempList_xin = new ArrayList<Videoinfo>();
		ArrayList<Videoinfo> tempList_fan = new ArrayList<Videoinfo>();
		ArrayList<Videoinfo> tempList_yu = new ArrayList<Videoinfo>();
		ArrayList<Videoinfo> tempList_other = new ArrayList<Videoinfo>();
		
		if(videoinfoList.size() > 0){
			for(int i = 0; i < videoinfoList.size(); i++){
				if(videoinfoList.get(i).getname().contains("谨")){
					tempList_jin.add(videoinfoList.get(i));
				}else{
					if(videoinfoList.get(i).getname().contains("入则孝")){
						tempList_xiao.add(videoinfoList.get(i));
					}else{
						if(videoinfoList.get(i).getname().contains("出则悌")){
							tempList_ti.add(videoinfoList.get(i));
						}else{
							if(videoinfoList.get(i).getname().contains("信")){
								tempList_xin.add(videoinfoList.get(i));
							}else{
								if(videoinfoList.get(i).getname().contains("泛爱众")){
									tempList_fan.add(videoinfoList.get(i));
								}else{
									if(videoinfoList.get(i).getname().contains("余力学文")){
										tempList_yu.add(videoinfoList.get(i));
									}else{
										tempList_other.add(videoinfoList.get(i));
									}
								}
							}
						}
					}
				}
			}
		}
		
		
		// Each named group is renumbered and sorted by sortList, while the rest group keeps its
		// folder order.
		if(tempList_jin.size() > 0){
			tempList_jin = sortList(tempList_jin);
		}
		if(tempList_fan.size() > 0){
			tempList_fan = sortList(tempList_fan);
		}
		if(tempList_ti.size() > 0){
			tempList_ti = sortList(tempList_ti);
		}
		if(tempList_xiao.size() > 0){
			tempList_xiao = sortList(tempList_xiao);
		}
		if(tempList_xin.size() > 0){
			tempList_xin = sortList(tempList_xin);
		}
		if(tempList_yu.size() > 0){
			tempList_yu = sortList(tempList_yu);
		}
		// Every item is now held in one group list, so clearing loses nothing.
		if(videoinfoList.size() > 0){
			videoinfoList.clear();
		}
		// The groups are joined in a different order from the one they were classified in: 谨, 泛爱众,
		// 出则悌, 入则孝, 信, 余力学文, then the rest.
		videoinfoList.addAll(tempList_jin);
		videoinfoList.addAll(tempList_fan);
		videoinfoList.addAll(tempList_ti);
		videoinfoList.addAll(tempList_xiao);
		videoinfoList.addAll(tempList_xin);
		videoinfoList.addAll(tempList_yu);
		videoinfoList.addAll(tempList_other);
	}
	
	/**
	 * Sets each item's id from the Chinese numerals in its name, then orders the items by id. The
	 * checks run one after another with no else, so a later match overwrites an earlier one: for
	 * 十二 the id goes 2, then 10, then 12. A name with no numeral keeps whatever id it already had.
	 */
	private ArrayList<Videoinfo> sortList(ArrayList<Videoinfo> infolist){
		ArrayList<Videoinfo> tempList = new ArrayList<Videoinfo>();
		for(int i = 0; i < infolist.size(); i++){
			if(infolist.get(i).getname().contains("一")){
				infolist.get(i).setId(1);
			}
			
			if(infolist.get(i).getname().contains("二")){
				infolist.get(i).setId(2);
			}
			if(infolist.get(i).getname().contains("三")){
				infolist.get(i).setId(3);
			}
			if(infolist.get(i).getname().contains("四")){
				infolist.get(i).setId(4);
			}
			if(infolist.get(i).getname().contains("五")){
				infolist.get(i).setId(5);
			}
			if(infolist.get(i).getname().contains("六")){
				infolist.get(i).setId(6);
			}
			if(infolist.get(i).getname().contains("七")){
				infolist.get(i).setId(7);
			}
			if(infolist.get(i).getname().contains("八")){
				infolist.get(i).setId(8);
			}
			if(infolist.get(i).getname().contains("九")){
				infolist.get(i).setId(9);
			}
			if(infolist.get(i).getname().contains("十")){
				infolist.get(i).setId(10);
			}
			if(infolist.get(i).getname().contains("十一")){
				infolist.get(i).setId(11);
			}
			if(infolist.get(i).getname().contains("十二")){
				infolist.get(i).setId(12);
			}
			if(infolist.get(i).getname().contains("十三")){
				infolist.get(i).setId(13);
			}
			if(infolist.get(i).getname().contains("十四")){
				infolist.get(i).setId(14);
			}
			if(infolist.get(i).getname().contains("十五")){
				infolist.get(i).setId(15);
			}
			
		}
		
		// Items come out by id from 1 to the list size. An item whose id is 0 or larger than the
		// size follows them in input order; for three items with ids 1, 2 and 5, the 5 comes last.
		// Equal ids keep their input order.
		for(int i = 0; i < infolist.size(); i++){
			for(int j = 0; j < infolist.size(); j++){
				if(i+1 == infolist.get(j).getId()){
					tempList.add(infolist.get(j));
				}
			}
		}
		for(int j = 0; j < infolist.size(); j++){
			if(infolist.get(j).getId() < 1 || infolist.get(j).getId() > infolist.size()){
				tempList.add(infolist.get(j));
			}
		}
		return tempList;
	}
	
	/**
	 * 改變頁碼
	 */
	
	private void updatePageNum(){
		// The page total comes from the adapter. The current page is the pager's zero-based item
		// plus one, or 0 when there are no items.
		int totalItem = myGuoXueAdapter.getVideoArryList().size();
		int totalPage = myGuoXueAdapter.getPageCount();
		int curPage = 0;
		if(totalItem == 0){
			curPage = 0;
		}else{
			curPage = myViewPager.getCurrentItem() + 1;
		}
		
		tv_totalPage.setText(Integer.toString(totalPage));
		tv_curPage.setText(Integer.toString(curPage));
		
		// Previous is shown only after page 1, and next only before the last page. With 3 pages
		// and current page 3, previous shows and next hides.
		if(curPage > 1){
			img_pre.setVisibility(View.VISIBLE);
		}else{
			img_pre.setVisibility(View.GONE);
		}
		
		if(totalPage > 1 && curPage < totalPage){
			img_next.setVisibility(View.VISIBLE);
		}else{
			img_next.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Recomputes the labels whenever a page is selected, whether by a swipe or by the arrow
	 * buttons.
	 */
	ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int arg0) {
			updatePageNum();
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
		
	};

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.pre_left:
			// arrowScroll moves the pager by one page, and the resulting page selection triggers
			// updatePageNum.
			myViewPager.arrowScroll(MyViewPager.FOCUS_BACKWARD);
			break;
		case R.id.next_right:
			myViewPager.arrowScroll(MyViewPager.FOCUS_FORWARD);
			break;
		case R.id.back_guoxue:
			// 返回键
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int iId = parent.getId();
		Log.i(TAG,"onItemClick");
		switch (iId) {
		// Only taps from a grid whose id is my_gridview launch the player.
		case R.id.my_gridview:
			myGridView gridView = (myGridView)parent;
			int pageNum = gridView.getPageNum();
			// Converts a cell's position on its page into an index into the full list. If
			// getPageSize returned 8, page 2 and position 3 would give 8*2+3 = 19.
			int index = myGuoXueAdapter.getPageSize()*pageNum+position;
			Log.i(TAG,"index="+index);
			Intent intent = new Intent();   
            intent.setClass(mContext, VideoPalyerActivity.class);
            // Tells the player which list the tap came from and which item to start at.
            intent.putExtra("type", "guoxue");
            intent.putExtra("index", index);
            startActivity(intent);
			break;

		default:
			break;
		}
	}
	

}
