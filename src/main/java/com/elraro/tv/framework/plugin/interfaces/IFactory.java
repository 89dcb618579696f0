package com.elraro.tv.framework.plugin.interfaces;

import android.content.Context;

import com.elraro.tv.define.object.Source;

/** The factory menu's hooks of a platform. */
public interface IFactory {
	public abstract void onFactoryInit(Context context, Source source);

	public abstract boolean onFactoryKeyDown(int keyCode, Source source, boolean flag);
}
