/*
 * Abstract function type that adds two operations: starting a dream and waking up.
 */
package com.elraro.system.pluginFunction;

public abstract class BaseDreamFunction extends BaseFunction{
	private static final String TAG = "BaseDreamFunction";
	
	public abstract void startDream();
	public abstract void wakeUp();
}
