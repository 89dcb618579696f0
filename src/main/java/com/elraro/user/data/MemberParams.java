package com.elraro.user.data;

import com.obbetia.framework.skysdk.util.SkyData;

/**
 * Key/value payload of a user command; its bytes read back as SkyData.
 */
public class MemberParams {
	private final SkyData data = new SkyData();

	public void add(String key, String value) {
		data.add(key, value);
	}

	public void add(String key, int value) {
		data.add(key, value);
	}

	public byte[] getBytes() {
		return data.toBytes();
	}
}
