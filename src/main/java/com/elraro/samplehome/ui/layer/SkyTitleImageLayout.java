/*
 * A vertical column of circle_focus marker images, one per item, that shows only the marker of the
 * focused item.
 */
package com.elraro.samplehome.ui.layer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elraro.samplehome.R;

public class SkyTitleImageLayout extends SkyTitleLayout {

	public SkyTitleImageLayout(Context context) {
		super(context);
		mContext = context;
		this.setOrientation(VERTICAL);
		// Left gravity replaces the centred gravity set by the base constructor, so each item's
		// left margin from addViews is measured from the left edge.
		this.setGravity(Gravity.LEFT);
	}

	@Override
	public void addViewItem(String name, int marginTop, int marginLeft) {
		ImageView imageView = new ImageView(mContext);
		imageView.setBackgroundResource(R.drawable.circle_focus);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(marginLeft, marginTop, 0, 0);

		imageView.setLayoutParams(params);

		addView(imageView);
	}

	@Override
	public void setItemFocus(View view, boolean focus) {
		if (focus) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.INVISIBLE);
		}

	}

}
