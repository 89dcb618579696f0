/*
 * Base for adapters that supply views to a layout by position and tell one registered observer
 * when their data changes.
 */
package com.elraro.samplehome.ui.layer;

import android.view.View;

public abstract class SkyBaseAdapter {
	abstract View getView(int position, View view, boolean[] turnPage);

	abstract int getCount();

	abstract int getPosition();

	protected ObserverListener mObserver = null;

	public void notifyDataSetChanaged() {
		if (mObserver != null) {
			mObserver.onChanaged();
		}
	}

	/**
	 * A later call replaces the earlier listener; only one is kept.
	 */
	public void registObserver(ObserverListener listener) {
		mObserver = listener;
	}

	public interface ObserverListener {
		public void onChanaged();
	}
}
