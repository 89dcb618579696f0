/*
 * Buffers activity-path records in the activity_path table and later forwards them as
 * "AActivityPath" logs. handleData splits a char-5 record into seven fields and stores them, keyed
 * by their time, through ModuleActionLog. VideoActionLog reads every stored row newest first,
 * sends each through formatLogData and then empties the table. The table is also emptied when the
 * singleton is built, so rows never carry over into a new instance.
 */
package com.obbetia.webSDK.log;

import java.util.HashMap;
import java.util.List;

public class ActivityPathLogHandler extends ALogHandler // 按时间存储当前常用操作记录
{
	private static ActivityPathLogHandler	instance	= null;
	private DeviceType devType = DeviceType.TV;
	
	private ActivityPathLogHandler(String strEntryPoint, ILogSdk logCollector, DeviceType devType) {
		super(strEntryPoint, logCollector);
		// 初始化活动路径日志缓存表
		logCollector.createTable("activity_path",
				"current BIGINT PRIMARY KEY, op_path TEXT, rsid TEXT, rsname TEXT, rsurl TEXT, rstype TEXT, rssource TEXT");// 统计时间,操作路径,资源id,资源名称...
		// 初始化时清空缓存表
		logCollector.exec("delete from activity_path ");
	}

	/**
	 * Only the first call builds the instance and sets devType, and later arguments are ignored.
	 * The field is assigned here because the constructor does not store its own devType argument.
	 */
	public static ActivityPathLogHandler getInstance(String strEntryPoint, ILogSdk logCollector, DeviceType devType) {
		if (instance == null) {
			instance = new ActivityPathLogHandler(strEntryPoint, logCollector, devType);
			instance.devType = devType;
		}
		return instance;
	}
	
	public void VideoActionLog(String content) {
		String[] dataList = content.split(String.valueOf((char) 5));
		if (dataList.length < 7) {
			System.out.println("shenshu VideoActionLog : rev data length error=" + dataList.length);
			return;
		}
		
		// The third field is split on "@", so "x@full" gives mode "full". With fewer than two
		// parts nothing is sent, but the table is still cleared below.
		String[] list = dataList[2].split("@");
		if(list.length >= 2) {
			String s = list[0];
			String mode = list[1];
			List<HashMap<String, Object>> lastStart = logCollector
					.query("select * from activity_path order by current desc");
			if (lastStart.size() >= 1) {
				// For the newest row, null columns become empty strings. The mode is added to
				// rstype as "#mode" only when rstype is not null, so "movie" becomes "movie#full".
				String[] strArray = new String[]{
						lastStart.get(0).get("op_path").toString(), 
						lastStart.get(0).get("rsid") == null?"":lastStart.get(0).get("rsid").toString(),
						lastStart.get(0).get("rsname") == null?"":lastStart.get(0).get("rsname").toString(), 
						lastStart.get(0).get("rsurl") == null?"":lastStart.get(0).get("rsurl").toString(),
						lastStart.get(0).get("rstype") == null?"":lastStart.get(0).get("rstype").toString() + "#" + mode,
						lastStart.get(0).get("rssource") == null?"":lastStart.get(0).get("rssource").toString()};
				String contentSend = formatLogData(devType, strArray);
				logCollector.log("AActivityPath", contentSend);
				System.out.println("shenshu AActivityPath submit : " + contentSend);
			}
			// Older rows are sent as stored, without the mode suffix.
			if (lastStart.size() > 1) {
				lastStart.remove(0);
				for (HashMap<String, Object> re : lastStart) {
					String[] strArray = new String[]{
						re.get("op_path").toString(), 
						re.get("rsid").toString(), 
						re.get("rsname").toString(), 
						re.get("rsurl").toString(), 
						re.get("rstype").toString(),
						re.get("rssource").toString()};
					String contentSend = formatLogData(devType, strArray);
					logCollector.log("AActivityPath", contentSend);
					System.out.println("shenshu AActivityPath submit : " + contentSend);
				}
			}
		}
		logCollector.exec("delete from activity_path ");
	}

	public void ModuleActionLog(String opPath, String rsId, String name, String url, String rsType, String rsSource, String time) {
		// The time must be a decimal long or parseLong throws; the parsed value, turned back into
		// a string, becomes the BIGINT key.
		long now = Long.parseLong(time);
		logCollector.insert(
				"activity_path",
				new Object[] { String.valueOf(now), opPath, rsId,name, url, rsType, rsSource });
	}

	//模块入口
	@Override
	public void handleData(String content) {
		String[] dataList = content.split(String.valueOf((char) 5));
		if (dataList.length < 7) {
			System.out.println("shenshu ActivityPath : rev data length error=" + dataList.length);
			return;
		}
        String opPath = dataList[0];
        String rsId = dataList[1];
        String name = dataList[2];
        String url = dataList[3];
        String rsType = dataList[4];
        String rsSource = dataList[5];
        String time = dataList[6];
        ModuleActionLog(opPath, rsId, name, url, rsType, rsSource, time);
	}
	
}
