// Stand-in for the TV OS SDK (skysdk): builds a key/value parcel; its bytes read back as SkyData.
package com.obbetia.framework.skysdk.util;

public class SkyDataComposer {
	private final SkyData data = new SkyData();

	public void addValue(String key, String value) {
		data.add(key, value);
	}

	public byte[] toByteArray() {
		return data.toBytes();
	}
}
