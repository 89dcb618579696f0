/*
 * Builds command URI strings of the form header?cmd=NAME, optionally followed by needack and
 * override parameters, and sends the resource-conflict command through SkyApplication.
 * resourceConflictSolve serializes its parameter to bytes, runs the command with the listener, and
 * reads the reply back as a Boolean. Any exception on that path gives false.
 */
package com.elraro.media.defines;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;

/**
 *@ Utility to send cmd to tv
 */
public class SendCmdToTvService {

	public static final String SERVICE_NAME = "com.elraro.tv/com.elraro.tv.service.SkyTvService";
	public static final String TV_CMD_HEADER = "elraro://" + SERVICE_NAME;
	public static final String TV_BROADCAST_ON_TVSERVICE_START = "TV_BROADCAST_ON_TVSERVICE_START";
	
	public enum SENDTOTV_CMD {
		TV_CMD_SYSTEM_RESOURCE_CONFLICT_SOLVE,     // 通知TV资源冲突进行处理
	}

	private static final String CMD = "?cmd=";
	private static final String NEEDACK = "&needack=";
	private static final String OVERRIDE = "&override=";
	
	/**
	 * 创建一个发送到TV系统服务的消息
	 * 
	 * @param cmd
	 *            cmd名字
	 */
	public static String getCmd(String cmd) {
		// Yields, for example, TV_CMD_HEADER + "?cmd=X" for "X"; the trailing empty string adds
		// nothing.
		return TV_CMD_HEADER + CMD + cmd+ "";

	}

	/***
	 * * 创建一个发送到TV系统服务的消息，并设置相关参数。
	 * 
	 * @param cmd
	 *            指令
	 * @param needAck
	 *            发送响应消息
	 * @param override
	 *            强制清空消息队列
	 * @return
	 */
	public static String getCmd(String cmd, boolean needAck, boolean override) {
		// Booleans are appended as text, e.g. "...?cmd=X&needack=true&override=false".
		return TV_CMD_HEADER + CMD + cmd + NEEDACK + needAck + OVERRIDE + override;

	}
	
	public static String getCmd(String header, String cmd) {
		return header + CMD + cmd;
	}
	
	public static boolean resourceConflictSolve(SkyApplication.SkyCmdConnectorListener listener,SystemApiParamResConflict param) {
		try {
			// The enum's toString gives the constant's name as the cmd value.
			String cmdSolveResource = SendCmdToTvService.getCmd(SENDTOTV_CMD.TV_CMD_SYSTEM_RESOURCE_CONFLICT_SOLVE.toString());// 协议参数
			SkyCmdURI conflictResourceCmdUri = new SkyCmdURI(cmdSolveResource);
			SkyApplication sApplication = SkyApplication.getApplication();
			byte[] response = sApplication.execCommand(listener, conflictResourceCmdUri, SkyObjectByteSerialzie.toBytes(param));
			return SkyObjectByteSerialzie.toObject(response, Boolean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}	


}
