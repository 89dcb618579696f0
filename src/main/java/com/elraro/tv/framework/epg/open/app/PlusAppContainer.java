/*
 * Vertical LinearLayout that wraps a plug-in app's content view. Both the container and the child
 * wrap their content in width and fill the parent in height.
 */
package com.elraro.tv.framework.epg.open.app;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PlusAppContainer extends LinearLayout {
	private Context mContext = null;
	private TextView txtTitle = null;

	public PlusAppContainer(Context context) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		setOrientation(VERTICAL);
		mContext = context;
	}

	/**
	 * Only a non-null view is added. Each call appends one more child, and clear removes them all.
	 */
	public void init(boolean enabletitle,String title, View view) {
		if (view != null){
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			addView(view,lParams);
		}
	}

	public void clear() {
		removeAllViews();
	}	
}
