/*
 * Carries descriptive strings about the cable digital TV unit, such as serial, versions, user and
 * loader type. The only constructor assigns every field.
 */
package com.elraro.plugins.platform.tv.defines;

public class DVBCApiParamsDtvInfoPlugin {
	public String caType = "";
	public String serialId = "";
	public String dtvSoftwareVersion = "";
	public String hwVersion = "";
	public String dtvSoftwareType = "";
	public String userId = "";
	public String LDRType = "";
	public String releaseTime = "";
	
	private final static long serialVersionUID = 7778142762565859701L;
	
	/**
	 * The parameter order puts userId before dtvSoftwareType, unlike the field order, so arguments
	 * must follow it.
	 */
	public DVBCApiParamsDtvInfoPlugin(String caType,String serialId, String dtvSoftwareVersion,
												String hwVersion,String userId, String dtvSoftwareType,
												String LDRType,String releaseTime) {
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
