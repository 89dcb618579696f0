/*
 * Declares no fields of its own and adds only its own type over SkyTvApiParams.
 */
package com.elraro.tv.api.dvbc;

import com.elraro.tv.framework.api.SkyTvApiParams;

/** DTV region facts. */
public class DVBCApiParamsDtvRegionInfo extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
}
