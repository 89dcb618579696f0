/*
 * Empty abstract root type that the plugin function classes extend.
 */
package com.elraro.system.pluginFunction;

public abstract class BaseFunction {
	private static final String TAG = "AbstractFunction";
}
