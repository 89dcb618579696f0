/*
 * Wraps remote-control and set-top-box setting commands for a service reached through
 * SkyApplication. Each public call prefixes a command name from TCStbSettingCmd with CMD_HEADER,
 * wraps it in a SkyCmdURI and sends a byte body. execCmd waits for reply bytes, which callers turn
 * into a Boolean or a deserialized node; sendCmd returns nothing and leaves results to the
 * listener. The list calls chain by id: province, then city, then provider, then set-top box.
 */
package com.elraro.stbsetting;

import static com.elraro.stbsetting.TCStbSettingCmd.*;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyApplication.SkyCmdConnectorListener;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI.SkyCmdPathErrorException;
import com.obbetia.framework.skysdk.util.SkyData;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;
import com.elraro.stbsetting.data.StbCityNode;
import com.elraro.stbsetting.data.StbNode;
import com.elraro.stbsetting.data.StbProviderNode;
import com.elraro.stbsetting.data.StbProvinceNode;
import com.elraro.stbsetting.data.StbSettingData;

import java.net.URISyntaxException;

/**
 * @ClassName: TCStbSettingApi.java
 * @Description: 自定义遥控器设置api
 * 
 */
public class TCStbSettingApi {
	/**
	 * Prefix that turns a bare command name into the full command URI string; see compositeCmd.
	 */
	private final String CMD_HEADER = "elraro://com.elraro.stbservice/com.elraro.stbservice.SkyStbService?cmd=";
	/**
	 * Handed to every sendCommand and execCommand call made by this instance.
	 */
	private SkyCmdConnectorListener listener = null;

	public TCStbSettingApi(SkyCmdConnectorListener listener) {
		this.listener = listener;
	}

	/**
	 * 启动遥控设置界面
	 */
	public void startStbSmartRcSetting(Context context, String source) {
		// Returns without launching when context is missing or source is null or empty.
		if (context == null || TextUtils.isEmpty(source)) {
			return;
		}

		Intent intent = new Intent("android.settings.STB_SETTINGS.SMART_RC");
		intent.putExtra("source", source);
		// On a device with no activity for this action, the exception is only logged and the
		// caller gets no signal.
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否支持遥控设置模块
	 * 
	 * return: 返回是否支持, true-支持，false-不支持
	 */
	public boolean isSupportStbSmartRc() {
		boolean ret = false;
		byte[] ack = execCmd(TC_STB_SETTING_CMD_IS_SUOPORT_STB_SMART_RC,
				new String().getBytes());
		if (ack != null) {
			// Boolean.valueOf yields true only for "true" in any letter case; a null reply or any
			// other text gives false.
			ret = Boolean.valueOf(new String(ack));
		}

		return ret;
	}

	/**
	 * 是否存在存活的遥控
	 * 
	 * return: 返回是否存在存活的遥控, true-存在，false-不存在
	 */
	public boolean isStbSmartRcActive(String source) {
		boolean ret = false;
		byte[] ack = execCmd(TC_STB_SETTING_CMD_IS_STB_ALIVE,
				source.getBytes());
		if (ack != null) {
			ret = Boolean.valueOf(new String(ack));
		}
		return ret;
	}

	/**
	 * 设置遥控是否存活
	 * 
	 * return: 返回是否设置成功，true-成功，false-失败
	 */
	public boolean setStbSmartRcActive(String source, boolean isActive) {
		boolean ret = false;
		// The body carries both fields as named SkyData entries rather than as a plain string.
		SkyData data = new SkyData();
		data.add("source", source);
		data.add("isActive", isActive);
		byte[] ack = execCmd(TC_STB_SETTING_CMD_SET_STB_ALIVE, data.toBytes());
		if (ack != null) {
			ret = Boolean.valueOf(new String(ack));
		}
		return ret;
	}

	/**
	 * 发送按键到遥控，keyEventAction未被使用
	 */
	public void sendKeyCodeToStbSmartRc(String source, int keyCode,
			int keyEventAction) {
		SkyData data = new SkyData();
		data.add("source", source);
		data.add("keyCode", keyCode);

		// Fire-and-forget: nothing is returned, and failures are only logged.
		sendCmd(TC_STB_SETTING_CMD_SEND_KEYCODE_TO_RC, data.toBytes());
	}

	/**
	 * 目前不做任何处理
	 */
	public void onTvWindowFocusChanged(String source, boolean hasFocus) {
	}

	/**
	 * 获取省列表，异步的，结果通过listener回调
	 * 
	 */
	public void getProvinceList() {
		sendCmd(TC_STB_SETTING_CMD_GET_PROVINCE_LIST, new String().getBytes());
	}

	/**
	 * 获取当前设置省，同步的方式
	 * 
	 * return: 返回获取到的当前省结构体
	 */
	public StbProvinceNode getCurrentProvince() {
		// Starts with an empty node, so a null reply returns that empty node and never null;
		// getSavedStbSettings instead returns null.
		StbProvinceNode data = new StbProvinceNode();
		byte[] ack = execCmd(TC_STB_SETTING_CMD_GET_CURRENT_PROVINCE,
				new String().getBytes());
		if (ack != null) {
			data = SkyObjectByteSerialzie.toObject(ack,
					StbProvinceNode.class);
		}

		return data;
	}

	/**
	 * 获取城市列表，异步的，结果通过listener回调
	 * 
	 */
	public void getCityList(String provinceId) {
		// Sends the id as its raw bytes; a null id throws before anything is sent.
		sendCmd(TC_STB_SETTING_CMD_GET_CITY_LIST, provinceId.getBytes());
	}

	/**
	 * 获取当前城市，同步的
	 * 
	 * return: 返回获取到的当前城市结构体
	 */
	public StbCityNode getCurrentCity(String provinceId) {
		StbCityNode data = new StbCityNode();
		byte[] ack = execCmd(TC_STB_SETTING_CMD_GET_CURRENT_CITY,
				provinceId.getBytes());
		if (ack != null) {
			data = SkyObjectByteSerialzie.toObject(ack,
					StbCityNode.class);
		}

		return data;
	}

	/**
	 * 获取运营商列表，异步的，结果通过listener回调
	 * 
	 */
	public void getProviderList(String cityId) {
		sendCmd(TC_STB_SETTING_CMD_GET_PROVIDER_LIST, cityId.getBytes());
	}

	/**
	 * 获取当前运营商，同步的
	 * 
	 * return: 返回获取到的当前运营商结构体
	 */
	public StbProviderNode getCurrentProvider(String cityId) {
		StbProviderNode data = new StbProviderNode();
		byte[] ack = execCmd(TC_STB_SETTING_CMD_GET_CURRENT_PROVIDER,
				cityId.getBytes());
		if (ack != null) {
			data = SkyObjectByteSerialzie.toObject(ack,
					StbProviderNode.class);
		}

		return data;
	}

	/**
	 * 获取机顶盒列表，异步的，结果通过listener回调
	 * 
	 */
	public void getStbList(String providerId) {
		sendCmd(TC_STB_SETTING_CMD_GET_STB_LIST, providerId.getBytes());
	}

	/**
	 * 获取当前机顶盒，同步的
	 * 
	 * return: 返回获取到的当前机顶盒结构体
	 */
	public StbNode getCurrentStb(String providerId) {
		StbNode data = new StbNode();
		byte[] ack = execCmd(TC_STB_SETTING_CMD_GET_CURRENT_STB,
				providerId.getBytes());
		if (ack != null) {
			data = SkyObjectByteSerialzie.toObject(ack,
					StbNode.class);
		}

		return data;
	}

	/**
	 * 保存用户设置，异步的
	 */
	public void saveStbSettings(String source, StbProvinceNode provinceNode,
			StbCityNode cityNode, StbProviderNode providerNode, StbNode stbNode) {
		// Groups source and the four selected nodes into one object, which SkyObjectByteSerialzie
		// turns into the body.
		StbSettingData data = new StbSettingData();
		data.source = source;
		data.provinceNode = provinceNode;
		data.cityNode = cityNode;
		data.providerNode = providerNode;
		data.stbNode = stbNode;
		sendCmd(TC_STB_SETTING_CMD_SAVE_STB_SETTINGS,
				SkyObjectByteSerialzie.toBytes(data));
	}

	/**
	 * 获取用户保存得设置，同步的
	 * 
	 * return: 返回用户设置结构
	 */
	public StbSettingData getSavedStbSettings(String source) {
		// Unlike the getCurrent methods, starts from null, so callers must handle a null result
		// when no reply arrives.
		StbSettingData data = null;
		byte[] ack = execCmd(TC_STB_SETTING_CMD_GET_SAVED_STB_SETTINGS,
				source.getBytes());
		if (ack != null) {
			data = SkyObjectByteSerialzie.toObject(ack,
					StbSettingData.class);
		}

		return data;
	}

	/**
	 * URI and path errors are printed and swallowed, so the caller cannot tell that a command was
	 * not sent.
	 */
	private void sendCmd(String cmd, byte[] body) {
		try {
			SkyApplication.getApplication().sendCommand(listener,
					new SkyCmdURI(compositeCmd(cmd)), body);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the reply bytes, or null when building the URI fails or execCommand returns none;
	 * each sync getter maps null to its default.
	 */
	private byte[] execCmd(String cmd, byte[] body) {
		byte[] ack = null;
		try {
			ack = SkyApplication.getApplication().execCommand(listener,
					new SkyCmdURI(compositeCmd(cmd)), body);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

		return ack;
	}

	private String compositeCmd(String cmd) {
		// Already-prefixed commands pass through unchanged, so the header is never doubled;
		// "TC_STB_SETTING_CMD_GET_STB_LIST" becomes CMD_HEADER followed by that name.
		if (cmd.startsWith(CMD_HEADER)) {
			return cmd;
		}

		return CMD_HEADER + cmd;
	}
}
