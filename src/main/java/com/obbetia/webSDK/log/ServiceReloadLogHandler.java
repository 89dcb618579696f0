/*
 * Expands a ServiceReload record, whose first field is a JSON object of names to counts and whose
 * second is the timestamp, into one ServiceReload log per key. Each log carries the key, its count
 * and the original timestamp.
 */
package com.obbetia.webSDK.log;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class ServiceReloadLogHandler extends ALogHandler {
	private static ServiceReloadLogHandler instance = null;

	private ServiceReloadLogHandler(String EntryPoint, ILogSdk logCollector) {
		super(EntryPoint, logCollector);
	}

	public static ServiceReloadLogHandler getInstance(String EntryPoint,
			ILogSdk logCollector) {
		if (instance == null) {
			instance = new ServiceReloadLogHandler(EntryPoint, logCollector);
		}
		return instance;
	}

	@Override
	public void handleData(String data) {
		String[] list = data.split(String.valueOf((char) (0x005)));
		// The entry point appended during decoding is a third item here and is not read.
		if (list.length < 2) {
			System.out.println("shenshu ServiceReload : rev data length error="
					+ list.length);
		} else {
			String con = list[0];
			String timestamp = list[1];
			HashMap<String, Integer> info = JSON.parseObject(con, HashMap.class);
			for (String key : info.keySet()) {
				int count = info.get(key);
				String content = formatLogData(DeviceType.TV, new String[] {
						key, String.valueOf(count) }, timestamp);
				logCollector.log("ServiceReload", content);
				System.out.println("shenshu ServiceReload submit : "
						+ content);
			}
		}
	}
}
