/*
 * Adapts one page of a shared SkyModel list to a grid: every index it takes is page-relative and
 * is shifted by curIndex*pageSize before the list is read. Cells are inflated once and reused
 * through a ViewHolder kept in the view's tag, and each bind resets icon, name, font and size, so
 * a recycled cell never keeps another tile's look.
 */
package com.tellatro;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.SkyBaiKeActivity;
import com.elraro.samplehome.R;

import java.util.List;

/**
 * One page of tiles: items pageIndex*pageSize up to (pageIndex+1)*pageSize of the whole list.
 * Position 0 is the first item of the page; callers add the page offset themselves.
 */
public class SkyGridViewAdapter extends BaseAdapter {
	private List<SkyModel> mDatas;
	private LayoutInflater inflater;
	private int curIndex;
	private int pageSize;

	public SkyGridViewAdapter(Context context, List<SkyModel> mDatas, int curIndex, int pageSize) {
		inflater = LayoutInflater.from(context);
		this.mDatas = mDatas;
		this.curIndex = curIndex;
		this.pageSize = pageSize;
	}

	/**
	 * With 20 items and pageSize 8: page 0 gives 8 because 20 > 8, and page 2 gives 20 - 16 = 4.
	 */
	@Override
	public int getCount() {
		// A full page, or what is left on the last page.
		return mDatas.size() > (curIndex + 1) * pageSize ? pageSize : (mDatas.size() - curIndex * pageSize);
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position + curIndex * pageSize);
	}

	/**
	 * The id is the index in the whole list, so an item-click listener gets the absolute position
	 * as its id.
	 */
	@Override
	public long getItemId(int position) {
		return position + curIndex * pageSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.skybaike_item, parent, false);
			holder = new ViewHolder();
			holder.iCon = (ImageView) convertView.findViewById(R.id.grid_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.grid_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SkyModel model = mDatas.get(position + curIndex * pageSize);
		holder.iCon.setImageResource(model.getImageId());
		holder.nameView.setText(model.getName());
		holder.nameView.setTypeface(SkyBaiKeActivity.ARUDJingXiHeiE1G30_HV);
		// Pixel unit, so the text stays 58 px whatever the screen density.
		holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 58);
		return convertView;
	}

	private class ViewHolder {
		TextView nameView;
		ImageView iCon;
	}
}
