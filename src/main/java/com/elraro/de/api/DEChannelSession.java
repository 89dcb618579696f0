/*
 * Carries one channel request as JSON text plus the IP, port and host name that authenticate it,
 * and converts it to and from transport forms. The constructor keeps only the text; getJsonParam
 * parses it on first use and caches the result. toByte and getDEChannlSession go through the byte
 * serializer, while toSerialize and fromSerialize pack the body and address fields into a
 * JniJsonParams string. A session counts as authenticated once authSession has set a non-empty IP.
 */
package com.elraro.de.api;

import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.obbetia.framework.skysdk.util.SkyJSONUtil;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;

import java.io.Serializable;

public class DEChannelSession implements Serializable
{
	private static final long serialVersionUID = -8554902257872288323L;
	public static JsonParams jsonParamFromString(String jsonbody)
	{
		JsonParams jsp = (JsonParams)SkyJSONUtil.getInstance().parse(jsonbody, JsonParams.class);
		return jsp;
	}
	private String jsonbody;
	private JsonParams params;
	private String ipaddress, port, hostname;
	/**
	 * Only params.toString() is stored, and the params field stays null, so later changes to the
	 * passed object do not reach this session.
	 */
	public DEChannelSession(JsonParams params){
		this.jsonbody = params.toString();
	}
	public String getJsonBody()
	{
		return jsonbody;
	}
	public JsonParams getJsonParam()
	{
		// A null or empty body returns null and caches nothing, so each later call checks again.
		if(params != null)return params;
		if(jsonbody == null || jsonbody.length() <= 0)return null;
		return params = jsonParamFromString(jsonbody);
	}
	public void authSession(String ip, String port, String hostname)
	{
		this.ipaddress = ip;
		this.port = port;
		this.hostname = hostname;
	}
	public boolean isSessionAuthed()
	{
		// Port and host name play no part in the check.
		return ipaddress != null && ipaddress.length() > 0;
	}
	public String getAuthIP()
	{
		return ipaddress;
	}
	public String getAuthPort()
	{
		return this.port;
	}
	public String getHostName()
	{
		return this.hostname;
	}
	public boolean hasJsonBody()
	{
		return jsonbody != null && jsonbody.length() > 0;
	}
	public byte[] toByte()
	{
		return SkyObjectByteSerialzie.toBytes(this);
	}
	public static DEChannelSession getDEChannlSession(byte[] buf )
	{
		return SkyObjectByteSerialzie.toObject(buf, DEChannelSession.class);
	}
	public String toSerialize()
	{
		// fromSerialize reads these same four fields back, so the two methods must stay in step.
		JniJsonParams param = new JniJsonParams();
		param.setJson(jsonbody);
		param.setIp(ipaddress);
		param.setPort(port);
		param.setHostname(hostname);
		return param.toString();
	}
	/**
	 * 从串行化恢复
	 */
	public static DEChannelSession fromSerialize(String serialize)
	{
		SkyLogger.v(SkyDEApi.TAG, "DEChannelSession fromSerialize" + serialize);
		JniJsonParams jniParam = JniJsonParams.getJniJsonParam(serialize);
		String jsonbody = jniParam.getJson();
		SkyLogger.v(SkyDEApi.TAG, "DEChannelSession jsonbody" + serialize);
		// The body is parsed here and turned back into text by the constructor, which leaves
		// getJsonParam to parse it again.
		JsonParams jsonparam = jsonParamFromString(jsonbody);
		DEChannelSession session = new DEChannelSession(jsonparam);
		SkyLogger.v(SkyDEApi.TAG, "DEChannelSession jsonparam cmd" + jsonparam.getCmd());
		session.authSession(jniParam.getIp(), jniParam.getPort(), jniParam.getHostname());
		return session;
	}
}
