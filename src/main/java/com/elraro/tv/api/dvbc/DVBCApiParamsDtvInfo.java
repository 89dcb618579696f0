/*
 * Holds eight DTV facts as Strings in one SkyTvApiParams, copied from the constructor in the order
 * they are declared.
 */
package com.elraro.tv.api.dvbc;

import com.elraro.tv.framework.api.SkyTvApiParams;

/** DTV facts: CA type, serial, versions, software type, user id, loader type, release time. */
public class DVBCApiParamsDtvInfo extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public String caType;
	public String serialId;
	public String dtvSoftwareVersion;
	public String hwVersion;
	public String dtvSoftwareType;
	public String userId;
	public String LDRType;
	public String releaseTime;

	/**
	 * All eight parameters are Strings, so a call with a swapped argument still compiles. The call
	 * order must match the field order for each value to land in the right field.
	 */
	public DVBCApiParamsDtvInfo(String caType, String serialId, String dtvSoftwareVersion, String hwVersion, String dtvSoftwareType, String userId, String LDRType, String releaseTime) {
		this.caType = caType;
		this.serialId = serialId;
		this.dtvSoftwareVersion = dtvSoftwareVersion;
		this.hwVersion = hwVersion;
		this.dtvSoftwareType = dtvSoftwareType;
		this.userId = userId;
		this.LDRType = LDRType;
		this.releaseTime = releaseTime;
	}
}
