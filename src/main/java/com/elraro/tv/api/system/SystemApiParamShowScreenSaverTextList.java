/*
 * Wraps one title string as a SkyTvApiParams payload, set by the constructor and read from the
 * public field.
 */
package com.elraro.tv.api.system;

import com.elraro.tv.framework.api.SkyTvApiParams;

public class SystemApiParamShowScreenSaverTextList extends SkyTvApiParams {
	private static final long serialVersionUID = -3397701026747725777L;
	public String title = null;

	public SystemApiParamShowScreenSaverTextList(String title) {
		this.title = title;
	}
}
