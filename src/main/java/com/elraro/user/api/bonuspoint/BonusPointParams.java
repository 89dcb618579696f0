/*
 * Serializable request naming the app, the action and the points to add; getBytes serialises it in
 * the SDK's byte format to use as a command payload.
 */
package com.elraro.user.api.bonuspoint;

import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;

import java.io.Serializable;

/**
 * A request to add points for the calling app.
 */
public class BonusPointParams implements Serializable {
	private static final long serialVersionUID = 1L;

	public String pkgName;
	public String action;
	public int points = 0;

	public byte[] getBytes() {
		return SkyObjectByteSerialzie.toBytes(this);
	}

	@Override
	public String toString() {
		return "pkgName=" + pkgName + ", action=" + action + ", points=" + points;
	}
}
