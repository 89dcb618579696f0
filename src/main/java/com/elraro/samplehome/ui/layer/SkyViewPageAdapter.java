package com.elraro.samplehome.ui.layer;

import android.content.Context;
import android.widget.GridView;

import com.elraro.samplehome.langlang.SkyJiaocanIndexActivity;

import java.util.List;

/**
 * Pager adapter whose pages are GridViews: the table-of-contents screen's ViewPageAdapter, shared
 * by the screens that page grids.
 */
public class SkyViewPageAdapter extends SkyJiaocanIndexActivity.ViewPageAdapter {

	public SkyViewPageAdapter(Context context, List<GridView> lists) {
		super(context, lists);
	}
}
