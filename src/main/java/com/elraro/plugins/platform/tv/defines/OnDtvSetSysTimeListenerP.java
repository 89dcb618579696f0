/*
 * Callback receiving a boxed time value, which may be null.
 */
package com.elraro.plugins.platform.tv.defines;

public interface  OnDtvSetSysTimeListenerP {
	void onDtvSetSysTime(Long time);
}
