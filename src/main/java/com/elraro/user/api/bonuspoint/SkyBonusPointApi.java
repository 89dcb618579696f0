/*
 * Exposes bonus point commands over the command channel inherited from SkyUserApiBase. Queries go
 * through execCmd and decode the returned bytes with SkyObjectByteSerialzie, while sign-in and
 * point additions go through sendCmd with a serialized payload. Each method names its command by
 * the string form of a UserCmdDefine.BonusPointCmd value.
 */
package com.elraro.user.api.bonuspoint;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;
import com.elraro.user.api.SkyUserApiBase;
import com.elraro.user.data.MemberParams;
import com.elraro.user.data.ULog;
import com.elraro.user.data.UserCmdDefine;

/**
 * 积分
 */
public class SkyBonusPointApi extends SkyUserApiBase {

	public static final String TAG = "TCUser-BP";

	public SkyBonusPointApi(SkyApplication.SkyCmdConnectorListener listener) {
		super(listener);
	}

	/**
	 * 今日是否签到
	 */
	public boolean hasSigned(){
		Boolean has = false;
		byte[] result = execCmd(UserCmdDefine.BonusPointCmd.BONUS_HAS_SIGNED.toString(), null);
		// A null or empty reply, or one that decodes to null, leaves the answer false.
		if(result != null && result.length > 0)
			has = SkyObjectByteSerialzie.toObject(result, boolean.class);

		return has != null ? has : false;
	}

	/**
	 * 获取已经签到了多少天
	 */
	@Deprecated
	public int signInDays(){
		Integer count = 0;
		byte[] result = execCmd(UserCmdDefine.BonusPointCmd.BONUS_SIGN_IN_DAYS.toString(), null);
		// A decode that yields null is mapped to 0 on return.
		count = SkyObjectByteSerialzie.toObject(result, int.class);
		return count != null ? count : 0;
	}

	/**
	 * 签到
	 * @param packageName : 调用api的应用的包名
	 */
	@Deprecated
	public void  signIn(String packageName){
		// Delegates with zero position and zero size.
		signIn(packageName, 0, 0, 0, 0);
	}

	/**
	 * 签到, 带参数指定签到画面的位置和大小
	 * @param pkgName : 调用api的应用的包名
	 * @param x : 屏幕横坐标
	 * @param y : 屏幕纵坐标
	 * @param w : 宽度
	 * @param h : 高度
	 */
	public void signIn(String pkgName, int x, int y, int w, int h){
		MemberParams params = new MemberParams();
		// The sign_in_params_* keys carry the caller's package and the requested screen rectangle
		// in one MemberParams payload.
		params.add("sign_in_params_pkg", pkgName);
		params.add("sign_in_params_x", x);
		params.add("sign_in_params_y", y);
		params.add("sign_in_params_w", w);
		params.add("sign_in_params_h", h);
		sendCmd(UserCmdDefine.BonusPointCmd.BONUS_SIGN_IN.toString(), params.getBytes());
	}

	/**
	 * 调用方应用添加积分, 积分平台会统一管理
	 */
	public void add(BonusPointParams params){
		// A null params is logged and dropped, so no command is sent.
		if(params == null){
			ULog.e(TAG, "add(), params = null, return...");
			return;
		}
		ULog.i(TAG, "add(), data = " + params);

		sendCmd(UserCmdDefine.BonusPointCmd.BONUS_POINT_ADD.toString(), params.getBytes());
	}

	/**
	 * 查询积分
	 * @param today : 查询范围标志
	 * @return  BonusPointQueryDatas
	 */
	public BonusPointQueryDatas query(boolean today){
		ULog.i(TAG, "query(), total = " + today);
		// The today flag is serialized as the request body, and the reply bytes decode directly
		// into BonusPointQueryDatas.
		byte[] resBytes = execCmd(UserCmdDefine.BonusPointCmd.BONUS_POINT_GET.toString(), SkyObjectByteSerialzie.toBytes(today));
		return SkyObjectByteSerialzie.toObject(resBytes, BonusPointQueryDatas.class);
	}
}
