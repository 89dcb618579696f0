package com.elraro.tv.framework.plugin.interfaces;

import com.elraro.tv.define.object.Channel;

/** A source with channels. */
public interface ILiveSource {
	public abstract Channel getCurrentChannel();
}
