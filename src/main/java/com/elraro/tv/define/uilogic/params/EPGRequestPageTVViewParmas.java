package com.elraro.tv.define.uilogic.params;

import com.elraro.tv.framework.api.SkyTvApiParams;

/** A page request of the EPG view. */
public class EPGRequestPageTVViewParmas extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
}
