package com.elraro.tv.framework.epg.open.app.ui;

import android.content.Context;
import android.widget.LinearLayout;

/** Base view of the open-EPG lists: focus hooks that subclasses fill. */
public class OpenEPGAppViewBase extends LinearLayout {
	public OpenEPGAppViewBase(Context context) {
		super(context);
	}

	public void setFocus() {
	}

	public void reSetFocus() {
	}

	/** Focus leaves the view by a left or right key at row index. */
	public void lostFocus(int keyCode, int index) {
	}
}
