/*
 * Holds records in cache_log and forwards them in batches. Each call either stores one (logName,
 * content) row or, once five rows are waiting, sends those plus the new one and clears the table.
 * handleData splits on char 7 and keeps only the first two fields.
 */
package com.obbetia.webSDK.log;

import java.util.HashMap;
import java.util.List;

public class CacheLogHandler extends ALogHandler {

	private static CacheLogHandler	instance	= null;
	// 分隔符
	public static char				separator	= (char) 7;

	// 批量提交的次数：设置为 5 次发一次
	private int						submitCount	= 5;

	// 上一次写入缓存表的主键值
	private long					lastCurrent	= 0;

	private CacheLogHandler(String strEntryPoint, ILogSdk logCollector) {
		super(strEntryPoint, logCollector);
		// 初始化缓存日志表
		logCollector.createTable("cache_log", "current NUMERIC PRIMARY KEY, logname TEXT, content TEXT");

	}

	public static CacheLogHandler getInstance(String strEntryPoint, ILogSdk logCollector) {
		if (instance == null) {
			instance = new CacheLogHandler(strEntryPoint, logCollector);
		}
		return instance;
	}

	// logName 原始日志存储名称
	public synchronized void CacheLog(String logName, String content) {
		// Five stored rows plus the current call make a batch of six: calls one to five insert,
		// and the sixth sends them all.
		List<HashMap<String, Object>> countList = logCollector.query("select count(*) as count from cache_log");
		// 当缓存表中的数量达到一定值时，提交全部记录并清空缓存表
		if (countList.size() > 0 && countList.get(0).get("count") != null
				&& Integer.parseInt(countList.get(0).get("count").toString()) >= submitCount) {
			List<HashMap<String, Object>> records = logCollector.query("select logname,content from cache_log");
			for(HashMap<String, Object> re:records){
				logCollector.log(re.get("logname").toString(), re.get("content").toString());
				System.out.println("shenshu CacheLog submit : " + re.get("logname").toString()+","+ re.get("content").toString());
			}
			logCollector.log(logName, content);
			System.out.println("shenshu CacheLog submit : " + logName + "," + content);
			// The clear runs only after every send call has returned, so an exception in the loop
			// leaves all rows for the next batch.
			logCollector.exec("delete from cache_log");
		} else {
			logCollector.insert("cache_log", new Object[]{nextCurrent(), logName, content});
		}
	}
	
	/**
	 * Keys strictly rise even within one millisecond: with lastCurrent 5000 and a clock of 5000
	 * the next key is 5001.
	 */
	private synchronized long nextCurrent() {
		lastCurrent = Math.max(System.currentTimeMillis(), lastCurrent + 1);
		return lastCurrent;
	}

	@Override
	public void handleData(String content) {
		String[] dataList = content.split(String.valueOf(separator));
		if (dataList.length < 2) {
			System.out.println("shenshu CacheLog : rev data length error=" + dataList.length);
			return;
		}
		CacheLog(dataList[0], dataList[1]);
	}
}
