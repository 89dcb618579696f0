/*
 * TextView starts its marquee only when focused. This view reports itself as focused at all times,
 * so its marquee keeps scrolling while another view holds focus.
 */
package com.elraro.samplehome.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose marquee keeps running without focus.
 */
public class AlwaysMarqueeTextView extends TextView {

	public AlwaysMarqueeTextView(Context context) {
		super(context);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
