/*
 * Serializable parameter holder for one DTMB digital channel, carrying every tuning and stream
 * field as a String so it can travel through the SkyTvApiParams layer.
 */
package com.elraro.tv.api.dtmb;

import com.elraro.tv.framework.api.SkyTvApiParams;

/**
 * DTV频道参数
 *
 */
public class DTMBApiParamsDtvChannelInfo extends SkyTvApiParams{
	private static final long serialVersionUID = 1803669208412336155L;
	public String channelId = "";
	public String channelName = "";
	public String channelType = "";
	public String TSID = "";
	public String SERVICEID = "";
	public String PCR = "";
	public String VPID = "";
	public String APID = "";
	public String frequency = "";
	public String audStreamType = "";
	
	/**
	 * Stores each argument as given with no checks, so a null argument replaces the empty-string
	 * default of that field.
	 */
	public DTMBApiParamsDtvChannelInfo(String channelId,
			String channelName, String channelType, String TSID,
			String SERVICEID, String PCR, String VPID, String APID,
			String frequency, String audStreamType){
		this.channelId=channelId;
		this.channelName=channelName;
		this.channelType=channelType;
		this.TSID=TSID;
		this.SERVICEID=SERVICEID;
		this.PCR=PCR;
		this.VPID=VPID;
		this.APID=APID;
		this.frequency=frequency;
		this.audStreamType=audStreamType;
	}
}
