/*
 * Declares the callback that receives a finished screenshot result and returns a string.
 */
package com.elraro.system.interfaces;

import com.elraro.system.data.SkyScreenshotRetData;

public interface SystemPluginListener {
	/*
	 * screenshot result
	 */
	      String onScreenshotGetFinish(SkyScreenshotRetData result);
}
