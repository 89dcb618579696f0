// Stand-in for the TV OS SDK (skysdk): JSON helper, handing on to fastjson.
package com.obbetia.framework.skysdk.util;

import com.alibaba.fastjson.JSON;

public class SkyJSONUtil {
	private static final SkyJSONUtil instance = new SkyJSONUtil();

	public static SkyJSONUtil getInstance() {
		return instance;
	}

	public String compile(Object obj) {
		return JSON.toJSONString(obj);
	}

	public <T> T parseObject(String text, Class<T> clazz) {
		return JSON.parseObject(text, clazz);
	}

	public Object parse(String text, Class<?> clazz) {
		return JSON.parseObject(text, clazz);
	}
}
