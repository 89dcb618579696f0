/*
 * Declares a left-list enter callback taking an int and a resource-list call returning String.
 */
package com.elraro.tv.framework.logicapi.framework;

public interface IPLiveLogicApi {
	boolean onLeftlistEnter(int value);
	String showResourceList();
}
