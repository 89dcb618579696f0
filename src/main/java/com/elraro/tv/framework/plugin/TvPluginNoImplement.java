/*
 * Keeps one static flag shared by all callers; once set true, it stays true until the setter is
 * called with false.
 */
package com.elraro.tv.framework.plugin;

/**
 * 记录主控是否调用了插件中没有实现的方法：若调用了未被重写的方法，则将isTvPluginNoImplement置为true。
 */
public class TvPluginNoImplement {
	private static boolean isTvPluginNoImplement = false;

	public static void setTvPluginNoImplement(boolean flag) {
		isTvPluginNoImplement = flag;
	}

	public static boolean getTvPluginNoImplement() {
		return isTvPluginNoImplement;
	}
}
