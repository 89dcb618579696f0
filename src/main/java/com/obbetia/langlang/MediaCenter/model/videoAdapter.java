/*
 * Binds each video entry from the base adapter's list to a grid cell. The cell shows the entry's
 * name in the activity's shared typeface and its picture, which Universal Image Loader loads
 * asynchronously with options built once in the constructor.
 */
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

/**
 * Shows videos as a 2x4 grid per page: each cell the video's picture (a "file://" URI, or none)
 * and its name. The list and paging are guoxueAdapter's.
 */
public class videoAdapter extends guoxueAdapter {
	/**
	 * Two rows per page; getRowNum hands this to the base class for its paging.
	 */
	private int NUM_ROW = 2;
	private Context mContext;
	private DisplayImageOptions options;

	public videoAdapter(Context context) {
		super(context);
		this.mContext = context;
		// The ImageLoader singleton must be initialised before displayImage is called, and this
		// check keeps a second adapter from initialising it again.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		}
		// The options cache decoded images in memory and decode them as RGB_565, which uses two
		// bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	@Override
	public int getRowNum() {
		return NUM_ROW;
	}

	class ViewHolder {
		ImageView video_pic;
		TextView video_name;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// A recycled cell keeps its ViewHolder in the view's tag, so findViewById runs only for
		// newly inflated cells.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.videoitem, null);
			viewHolder = new ViewHolder();
			viewHolder.video_pic = (ImageView) view.findViewById(R.id.videoitem_pic);
			viewHolder.video_name = (TextView) view.findViewById(R.id.videoitem_name);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// i indexes the base class's vInfoList, so it must lie within that list's bounds.
		Videoinfo info = vInfoList.get(i);
		viewHolder.video_name.setText(info.getname());
		viewHolder.video_name.setTypeface(ErGeListActivity.Type_xihei_BD);
		// A null picPath (no matching picture) clears the cell's image.
		ImageLoader.getInstance().displayImage(info.getpicPath(), viewHolder.video_pic, options);
		return view;
	}
}
