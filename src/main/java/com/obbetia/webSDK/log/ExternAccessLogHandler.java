package com.obbetia.webSDK.log;

import java.util.HashMap;
import java.util.List;

public class ExternAccessLogHandler extends ALogHandler { // U盘插拔
															// 记录在此处，要记录的统计信息分别为
															// 统计类型，索引，U盘容量,
															// 插U盘的时间（ms），拔U盘时间（ms），U盘在线时长（ms）

	private static ExternAccessLogHandler	instance	= null;

	private ExternAccessLogHandler(String strEntryPoint, ILogSdk logCollector) {
		super(strEntryPoint, logCollector);
		// 初始化U盘在线统计的日志缓存,表,
		logCollector.createTable("extern_access", "current BIGINT PRIMARY KEY, `type` TEXT,`index` INTEGER,capacity TEXT,action TEXT");
		// A "link" row left from the last run means the device was still attached. It is closed
		// with the last keepalive time plus 300000 ms (5 minutes) as the end, e.g. 1000000 gives
		// 1300000. With no keepalive row the end is -1.
		List<HashMap<String, Object>> onlineRecord = logCollector.query("select * from extern_access order by current desc");
		if (onlineRecord.size() > 0) {
			List<HashMap<String, Object>> lastShutdown = logCollector
					.query("select * from keepalive order by current desc limit 1");
			long now = -1;
			if (lastShutdown.size() > 0) {
				now = Long.parseLong(lastShutdown.get(0).get("current").toString()) + 300000L; // 截止时间
			}
			for (HashMap<String, Object> re : onlineRecord) {
				// handleStop deletes all rows of that type and index, so a later row of the same
				// type and index finds nothing.
				if (re.get("action").toString().toLowerCase().equals("link")) {
					handleStop(now, re.get("type").toString(),re.get("index").toString());
				}
			}
		}
	}

	public static ExternAccessLogHandler getInstance(String strEntryPoint, ILogSdk logCollector) {
		if (instance == null) {
			instance = new ExternAccessLogHandler(strEntryPoint, logCollector);
		}
		return instance;
	}

	public void ExternAccessLog(String type,String index, String capacity, String action, String time) {
		// "HDMI2" becomes type "HDMI" with index "2". Bare "HDMI" gets index "-1". A supplied
		// index is always replaced here.
		if(type.contains("HDMI")){
			index = type.replace("HDMI", "");
			if (index.equals("")) {
				index = "-1";
			}
			type = "HDMI";
		}
		long now = Long.parseLong(time);
		// Actions are matched ignoring case; anything other than link or unlink is ignored.
		if (action.toLowerCase().equals("link")) { // 插入
			logCollector.insert(
					"extern_access",//类型 索引 容量 动作 时间
					new Object[] { String.valueOf(now),type,index, capacity, action });
		} 
		else if(action.toLowerCase().equals("unlink")) { // 拔出
			handleStop(now,type,index);
		}
	}

	/**
	 * Looks only at the newest row of the type and index. If it is a link, it logs the duration,
	 * e.g. start 1000 and now 6000 give 5000. Every row of the type and index is deleted either
	 * way. Index comes from the caller, not the row.
	 */
	private void handleStop(long now,String type,String index){
		List<HashMap<String, Object>> lastStart = logCollector.query("select * from extern_access where "+whereTypeIndex(type, index)+"  order by current desc limit 1");
		
		if (lastStart.size() >= 1) {
			String strArry[] = new String[6];
			strArry[0] = type;
			HashMap<String, Object> re = lastStart.get(0);
			long timelong = now;
			String action_s = re.get("action").toString();

			if(action_s.toLowerCase().equals("link")){
				String startCurrent = re.get("current").toString();
				long time = Long.parseLong(startCurrent);
				timelong -= time;
				strArry[1] = index;
				strArry[2] = re.get("capacity").toString();
				strArry[3] = startCurrent;
				strArry[4] = String.valueOf(now);
				strArry[5] = String.valueOf(timelong);
					
				String content = formatLogData(DeviceType.TV, strArry);
				logCollector.log("ExternAccess", content);
				System.out.println("shenshu ExternAccess submit : " + content);
			}
			logCollector.exec("delete from extern_access where "+whereTypeIndex(type, index));
		}
	}

	private static String whereTypeIndex(String type, String index) {
		return "`type`='" + type.replace("'", "''") + "' and "
				+ (index == null ? "`index` is null" : "`index`='" + index.replace("'", "''") + "'");
	}
	
	@Override
	public void handleData(String content) {
		String[] dataList = content.split(String.valueOf((char) 5));
		// Six fields are required, but only the first five are used.
		if (dataList.length < 6) {
			System.out.println("shenshu CacheLog : rev data length error=" + dataList.length);
			return;
		}
        String type = dataList[0];
        String index = dataList[1];
        String capacity = dataList[2];
        String action = dataList[3];
        String time = dataList[4];
        ExternAccessLog(type, index, capacity, action, time);
	}
}
