/*
 * Hosts a plugin's player view inside a full-size frame and changes its children only on the main
 * thread. reset and removeView act at once when called on the main looper. Otherwise they post a
 * message to a handler bound to the main looper, which repeats the same steps there. The volatile
 * flag records whether a player view is attached, so any thread can read it through
 * isSurfaceViewAdded.
 */
package com.elraro.tv.framework.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.elraro.tv.framework.plugin.TvPlugin;
import com.elraro.tv.utils.SkyTVDebug;

public class SkyTvPlayerView extends FrameLayout {
	/**
	 * Told when a reset finishes, with the plugin that was passed to reset; it fires even when no
	 * view was attached or an exception was caught.
	 */
	public interface ISkyTvPlayerView {
		void onPlayerViewRestDone(TvPlugin plugin);
	}

	/**
	 * Message payload that carries the callback and the plugin to the main-thread handler for the
	 * RESETVIEW case.
	 */
	private class ResetPlayerViewMsg {
		public ISkyTvPlayerView cb = null;
		public TvPlugin plugin = null;

		public ResetPlayerViewMsg(ISkyTvPlayerView cb, TvPlugin plugin) {
			this.cb = cb;
			this.plugin = plugin;
		}
	}

	private final int RESETVIEW = 1;
	private final int REMOVEVIEW = 2;
	private volatile boolean isSurfaceViewAdded = false;

	public SkyTvPlayerView(Context context) {
		super(context);
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		isSurfaceViewAdded = false;
	}

	/**
	 * The callback is called unconditionally, so it must not be null. Off the main thread it runs
	 * later on the main thread, after reset has already returned.
	 */
	public void reset(ISkyTvPlayerView callback, TvPlugin plugin) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			View tmpView = null ;
			try {
				if (plugin != null) {
					tmpView = plugin.getPlayerView();
					SkyTVDebug.debug("SkyTvPlayerView tmpView:" + tmpView);
					if (tmpView != null) {
						// Children are cleared only when the plugin yields a view, so a null
						// plugin or a null view leaves the current content and the flag unchanged.
						removeAllViews();
						addView(tmpView);
						isSurfaceViewAdded = true ;
					}
				}
			} catch (Exception e) {
				SkyTVDebug.debug("SkyTvPlayerView tmpViewee");
				e.printStackTrace();
			}
			callback.onPlayerViewRestDone(plugin);
		} else {
			Message m = new Message();
			m.what = RESETVIEW;
			m.obj = new ResetPlayerViewMsg(callback, plugin);
			handler.sendMessage(m);
		}
	}

	public void removeView() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			try {
				removeAllViews();
				isSurfaceViewAdded = false ;
			} catch (Exception e) {
				SkyTVDebug.debug("SkyTvPlayerView tmpViewee");
				e.printStackTrace();
			}
		} else {
			Message m = new Message();
			m.what = REMOVEVIEW;
			handler.sendMessage(m);
		}
	}
	
	public boolean isSurfaceViewAdded(){
		return isSurfaceViewAdded ;
	}

	/**
	 * Created with the main looper, so queued resets and removals run on the main thread in the
	 * order they were sent.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RESETVIEW: {
				ResetPlayerViewMsg data = (ResetPlayerViewMsg) msg.obj;
				try {
					if (data.plugin != null) {
						View tmpView = data.plugin.getPlayerView();
						if (tmpView != null) {
							removeAllViews();
							addView(tmpView);
							isSurfaceViewAdded = true ;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				data.cb.onPlayerViewRestDone(data.plugin);
			}
				break;

			// Any message whose what is not RESETVIEW, REMOVEVIEW included, ends here and clears
			// all children.
			default:
				try {
					removeAllViews();
					isSurfaceViewAdded = false ;
				} catch (Exception e) {
					SkyTVDebug.debug("SkyTvPlayerView tmpViewee");
					e.printStackTrace();
				}
				break;
			}
		};
	};
}
