/*
 * A plain ImageView subclass with the two standard constructors, so it can be made in code or
 * inflated from layout XML.
 */
package com.elraro.samplehome.langlang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view of a teaching-reference page.
 */
public class ZoomImageView extends ImageView {

	public ZoomImageView(Context context) {
		super(context);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
