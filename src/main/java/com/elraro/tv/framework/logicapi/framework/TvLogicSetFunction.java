/*
 * Base for set handlers: each stores its command name and returns TCRetData for a caller target
 * and UiCmdParams.
 */
package com.elraro.tv.framework.logicapi.framework;

import com.elraro.system.data.TCRetData;

public abstract class TvLogicSetFunction {
	public String cmd = null;

	public TvLogicSetFunction(String icmd) {
		cmd = icmd;
	}

	public abstract TCRetData uiSetCmd(String fromtarget, UiCmdParams param);
}
