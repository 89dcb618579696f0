/*
 * Carries one digital channel's name, type, stream identifiers and frequency as plain strings,
 * with no parsing or checks. The only constructor overwrites every field, so the empty-string
 * defaults never survive, and a null argument stays null.
 */
package com.elraro.plugins.platform.tv.defines;

public class DTMBApiParamsDtvChannelInfoPlugin {
	public String channelId = "";
	public String channelName = "";
	public String channelType = "";
	public String TSID = "";
	public String SERVICEID = "";
	public String PCR = "";
	public String VPID = "";
	public String APID = "";
	public String frequency = "";
	
	private final static long serialVersionUID = 1803669208412336155L;
	
	public DTMBApiParamsDtvChannelInfoPlugin(String channelId,String channelName, String channelType,
												String TSID,String SERVICEID, String PCR,
												String VPID,String APID,String frequency) {
		this.channelId = channelId;
		this.channelName = channelName;
		this.channelType = channelType;
		this.TSID = TSID;
		this.SERVICEID = SERVICEID;
		this.PCR = PCR;
		this.VPID = VPID;
		this.APID = APID;
		this.frequency = frequency;
	}
	
}
