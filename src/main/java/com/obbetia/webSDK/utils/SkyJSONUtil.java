package com.obbetia.webSDK.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

/**
 * JSON helper shared by the web SDK: one instance that hands on to fastjson.
 */
public class SkyJSONUtil {
	private static final SkyJSONUtil instance = new SkyJSONUtil();

	public static SkyJSONUtil getInstance() {
		return instance;
	}

	public String compile(Object obj) {
		return JSON.toJSONString(obj);
	}

	/**
	 * With String.class an object or array comes back as its text and a JSON string unquoted.
	 */
	public <T> T parseObject(String text, Class<T> clazz) {
		return JSON.parseObject(text, clazz);
	}

	public <T> T parseObject(String text, TypeReference<T> type) {
		return JSON.parseObject(text, type);
	}

	public <T> List<T> parseArray(String text, Class<T> clazz) {
		return JSON.parseArray(text, clazz);
	}

	public Object parse(String text, Class<?> clazz) {
		return JSON.parseObject(text, clazz);
	}
}
