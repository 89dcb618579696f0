/*
 * Holds the enum of plugin function names; its only constant is DREAM.
 */
package com.elraro.system.pluginFunction;

public class PluginFunctionDefine {
	private final static String TAG = "PluginFunctionDefine";

	public enum FunctionName{
		DREAM
	}
}
