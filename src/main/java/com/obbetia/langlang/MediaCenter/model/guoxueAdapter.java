/*
 * Grid adapter over an in-memory list of Videoinfo entries, four rows by four columns, so each
 * page holds 16 items. Callers fill the list returned by getVideoArryList. getView inflates or
 * reuses an item view, sets the entry's name as its text in the activity's shared typeface, and
 * shrinks the pixel size for longer names.
 */
package com.obbetia.langlang.MediaCenter.model;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbetia.langlang.MediaCenter.activity.GuoXueListActivity;
import com.elraro.samplehome.R;

import java.util.ArrayList;

public class guoxueAdapter extends ViewbaseAdapter {
	private int NUM_ROW = 4;
	private int NUM_COL = 4;
	private String TAG="guoxueAdapter";
	private Context mContext;
    public ArrayList<Videoinfo> vInfoList;
    public guoxueAdapter(Context context){
    	this.mContext=context;
    	vInfoList = new ArrayList<Videoinfo>();
    }
    public ArrayList<Videoinfo> getVideoArryList(){
    	return vInfoList;
    }
    @Override
    public  int getRowNum() {
		return NUM_ROW;
	}

    @Override
	public int getColumNum() {
		return NUM_COL;
	}

    @Override
    public void destroyItem(View mView, int position) {
    }

	@Override
    public int getCount() {
        // A null list and an empty list both report zero items, so getPageCount also yields 0.
        return vInfoList == null || vInfoList.size() <= 0 ? 0 : vInfoList.size();
    }

   	@Override
    public Object getItem(int i) {
        // Out-of-range positions return null rather than throwing.
        return (i < 0 || i >= vInfoList.size()) ? null : vInfoList.get(i);
    }

   	@Override
    public long getItemId(int i) {
        return i;
    }
    class ViewHolder {
    	TextView  guoxue_item;

    }
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// Recycled views carry their ViewHolder in the tag, so findViewById runs only when a view
		// is first inflated.
		if(view==null){
			view=LayoutInflater.from(mContext).inflate(R.layout.guoxueitem, null);
			viewHolder=new ViewHolder();
			viewHolder.guoxue_item=(TextView)view.findViewById(R.id.guoxue_name);
			view.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)view.getTag();
		}
		viewHolder.guoxue_item.setText(vInfoList.get(i).getname());
        viewHolder.guoxue_item.setTypeface(GuoXueListActivity.Type_weibei);
        int textsize=viewHolder.guoxue_item.getText().toString().length();
        Log.i(TAG, " textsize="+viewHolder.guoxue_item.getText().toString().length());
        // Pixel size falls with name length: 1 to 4 characters get 48, exactly 5 get 46, and 6 or
        // more get 40, so a 7-character name is drawn at 40px.
        if(textsize<5){
        	//SIZE=48
              viewHolder.guoxue_item.setTextSize(TypedValue.COMPLEX_UNIT_PX,48);
              } else if(textsize>4&&textsize<6){
            	  //SIZE=46
                  viewHolder.guoxue_item.setTextSize(TypedValue.COMPLEX_UNIT_PX,46);
              }else if(textsize>6||textsize==6){
            	//SIZE=40
                  viewHolder.guoxue_item.setTextSize(TypedValue.COMPLEX_UNIT_PX,40);
              }

		return view;
	}

}
