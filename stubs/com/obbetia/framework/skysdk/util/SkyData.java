// Stand-in for the TV OS SDK (skysdk): a key/value parcel carried by commands. Its bytes
// round-trip; null or empty bytes give an empty parcel.
package com.obbetia.framework.skysdk.util;

import java.util.HashMap;

public class SkyData {
	private HashMap<String, String> values = new HashMap<String, String>();

	public SkyData() {
	}

	@SuppressWarnings("unchecked")
	public SkyData(byte[] bytes) {
		if (bytes != null && bytes.length > 0)
			values = SkyObjectByteSerialzie.toObject(bytes, HashMap.class);
	}

	public void add(String key, String value) {
		values.put(key, value);
	}

	public void add(String key, int value) {
		values.put(key, String.valueOf(value));
	}

	public void add(String key, boolean value) {
		values.put(key, String.valueOf(value));
	}

	public String getString(String key) {
		return values.get(key);
	}

	public int getInt(String key) {
		String value = values.get(key);
		return value == null ? 0 : Integer.parseInt(value);
	}

	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(values.get(key));
	}

	public byte[] toBytes() {
		return SkyObjectByteSerialzie.toBytes(values);
	}
}
