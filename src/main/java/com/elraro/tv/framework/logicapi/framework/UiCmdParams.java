/*
 * Holds the selection index passed into get and set command handlers.
 */
package com.elraro.tv.framework.logicapi.framework;

public class UiCmdParams {
	public int selectIndex;
}
