package com.elraro.tv.define.uilogic.params;

import com.elraro.tv.framework.api.SkyTvApiParams;

/** A key event of the EPG view. */
public class EPGOnKeyEventTVViewParmas extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
}
