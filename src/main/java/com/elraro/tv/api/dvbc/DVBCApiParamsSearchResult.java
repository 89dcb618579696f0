package com.elraro.tv.api.dvbc;

import com.elraro.tv.framework.api.SkyTvApiParams;

/** Progress of a DVBC search. */
public class DVBCApiParamsSearchResult extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
}
