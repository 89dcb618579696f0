package com.obbetia.langlang.MediaCenter.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obbetia.langlang.MediaCenter.activity.ErGeListActivity;
import com.elraro.samplehome.R;

import java.util.ArrayList;

/**
 * Shows videos as a 2x4 grid per page: each cell the video's picture (a "file://" URI, or none)
 * and its name. Items come from vInfoList, which callers fill through getVideoArryList.
 */
public class videoAdapter extends ViewbaseAdapter {
	private int NUM_ROW = 2;
	private int NUM_COL = 4;
	private String TAG = "videoAdapter";
	private Context mContext;
	public ArrayList<Videoinfo> vInfoList;
	private DisplayImageOptions options;

	public videoAdapter(Context context) {
		this.mContext = context;
		vInfoList = new ArrayList<Videoinfo>();
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		}
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	public ArrayList<Videoinfo> getVideoArryList() {
		return vInfoList;
	}

	@Override
	public int getRowNum() {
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
		return vInfoList.size();
	}

	@Override
	public Object getItem(int i) {
		return vInfoList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	class ViewHolder {
		ImageView video_pic;
		TextView video_name;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.videoitem, null);
			viewHolder = new ViewHolder();
			viewHolder.video_pic = (ImageView) view.findViewById(R.id.videoitem_pic);
			viewHolder.video_name = (TextView) view.findViewById(R.id.videoitem_name);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		Videoinfo info = vInfoList.get(i);
		viewHolder.video_name.setText(info.getname());
		viewHolder.video_name.setTypeface(ErGeListActivity.Type_xihei_BD);
		// A null picPath (no matching picture) clears the cell's image.
		ImageLoader.getInstance().displayImage(info.getpicPath(), viewHolder.video_pic, options);
		return view;
	}
}
