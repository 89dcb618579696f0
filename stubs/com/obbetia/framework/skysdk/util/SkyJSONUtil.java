// Stand-in for the TV OS SDK (skysdk): JSON helper; the web SDK's SkyJSONUtil has the same API,
// so this hands on to it.
package com.obbetia.framework.skysdk.util;

public class SkyJSONUtil {
	private static final SkyJSONUtil instance = new SkyJSONUtil();
	private final com.obbetia.webSDK.utils.SkyJSONUtil json = com.obbetia.webSDK.utils.SkyJSONUtil.getInstance();

	public static SkyJSONUtil getInstance() {
		return instance;
	}

	public String compile(Object obj) {
		return json.compile(obj);
	}

	public <T> T parseObject(String text, Class<T> clazz) {
		return json.parseObject(text, clazz);
	}

	public Object parse(String text, Class<?> clazz) {
		return json.parse(text, clazz);
	}
}
