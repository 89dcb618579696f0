/*
 * Serializable parameter holder for one DVB-C digital channel: the DTMB channel fields plus symbol
 * rate and model, all kept as Strings.
 */
package com.elraro.tv.api.dvbc;

import com.elraro.tv.framework.api.SkyTvApiParams;

/**
 * DTV频道参数
 *
 */
public class DVBCApiParamsDtvChannelInfo extends SkyTvApiParams{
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
	public String symbolRate = "";
	public String model="";
	public String audStreamType="";
	
	/**
	 * Copies each argument into its field with no validation, so null arguments override the
	 * empty-string defaults and numeric values such as frequency stay unparsed text.
	 */
	public DVBCApiParamsDtvChannelInfo(String channelId,
			String channelName, String channelType, String TSID,
			String SERVICEID, String PCR, String VPID, String APID,
			String frequency, String symbolRate, String model, String audStreamType){
		this.channelId=channelId;
		this.channelName=channelName;
		this.channelType=channelType;
		this.TSID=TSID;
		this.SERVICEID=SERVICEID;
		this.PCR=PCR;
		this.VPID=VPID;
		this.APID=APID;
		this.frequency=frequency;
		this.symbolRate =symbolRate;
		this.model=model;
		this.audStreamType=audStreamType;
	}
}
