/*
 * Holds a single title string as a SkyTvApiParams payload; the constructor sets it and callers
 * read the public field.
 */
package com.elraro.tv.api.system;

import com.elraro.tv.framework.api.SkyTvApiParams;

public class SystemApiParamsShowScreenSaver extends SkyTvApiParams {
	private static final long serialVersionUID = -3397701026747725777L;
	public String title = null;
	
	public SystemApiParamsShowScreenSaver (String title) {
		this.title = title;
	}
}
