/*
 * Declares a live network source that lists a channel's online resources, plays one of them and
 * reports player events to the listener set through setListener.
 */
package com.elraro.tv.framework.plugin.interfaces;

import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.OnlineResource;

import java.util.List;

/** A live network source: its channels play one of their online resources. */
public interface IIPLIVE {
	/**
	 * Callbacks for the player events of this source, using SkyPlayerParameter's error and info
	 * types.
	 */
	public static interface IPLiveListener {
		public abstract void onBufferingUpdate(int percent);

		public abstract void onCompletion();

		public abstract void onError(SkyPlayerParameter.SkyPlayerError error);

		public abstract void onInfo(SkyPlayerParameter.SkyPlayerInfo info, String extra);

		public abstract void onPrepareStart();

		public abstract void onPrepared();

		public abstract void onSeekComplete();

		public abstract void onReleased();
	}

	public abstract void setListener(IPLiveListener listener);

	public abstract Channel getCurrentChannel();

	public abstract List<OnlineResource> getResourceList();

	/**
	 * Takes one resource, such as an element of getResourceList; getCurrentPlayResource is the way
	 * to ask which resource is playing.
	 */
	public abstract void play(OnlineResource resource);

	public abstract OnlineResource getCurrentPlayResource();
}
