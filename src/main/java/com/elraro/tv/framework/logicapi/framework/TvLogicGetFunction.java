/*
 * Base for get handlers: each stores its command name and returns TCSetData for a caller target
 * and UiCmdParams.
 */
package com.elraro.tv.framework.logicapi.framework;

import com.elraro.system.data.TCSetData;

public abstract class TvLogicGetFunction {
	public String cmd = null;

	public TvLogicGetFunction(String icmd) {
		cmd = icmd;
	}

	public abstract TCSetData uiGetCmd(String fromtarget, UiCmdParams param);
}
