package com.elraro.tv.utils;

import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;

/** Bytes of the objects that the TV commands carry, in the OS SDK's format. Null stays null. */
public class SkyTvUtils {
	public static byte[] toBytes(Object obj) {
		return SkyObjectByteSerialzie.toBytes(obj);
	}

	public static <T> T toObject(byte[] bytes, Class<T> clazz) {
		return SkyObjectByteSerialzie.toObject(bytes, clazz);
	}
}
