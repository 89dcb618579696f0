/*
 * Entry point of the push log path: one shared instance opens clientlog.db, keeps a single
 * keepalive row holding the last alive time, and passes every incoming record on to
 * LogModuleHandle. All getInstance variants return that one instance. Whichever runs first picks
 * the constructor; later calls fill model, chip, mac and systemversion only while model is still
 * null, except that the mac variant always replaces mac. ExternAccessLogHandler reads the
 * keepalive time plus 300000 ms as the end time for devices still linked when it starts.
 */
package com.obbetia.webSDK.log;

import java.util.HashMap;
import java.util.List;

public class LogAPIForPush {

	public static String systemversion;
	
	private static Object   obj = new Object();
	private static LogAPIForPush    instance = null;

	private String          EntryPoint = "";
	private DeviceType  devType = DeviceType.TV;
	private ILogSdk logCollector;
	private String model;
	private String chip;
	private String mac;

	/**
	 * The constructors differ only in which fields they set. Each creates the keepalive row with
	 * id 1 and the current time only when the table is empty, so an existing row keeps its earlier
	 * alive time.
	 */
	private LogAPIForPush(String strEntryPoint, ILogSdk logCollector) {
		this.EntryPoint = strEntryPoint;
		this.logCollector = logCollector;
		logCollector.createSqlite("clientlog.db");
		logCollector.createTable("keepalive", "id INT PRIMARY KEY,current BIGINT");
		List<HashMap<String, Object>> lastShutdown = logCollector
				.query("select * from keepalive");
		if (lastShutdown.size() == 0) {
			logCollector.insert("keepalive",
					new Object[] { 1, String.valueOf(System.currentTimeMillis()) });
		}
	}

	private LogAPIForPush(String entrypoint, ILogSdk log,
			DeviceType devType) {
		this.EntryPoint = entrypoint;
		this.logCollector = log;
		this.devType = devType;
		logCollector.createSqlite("clientlog.db");
		logCollector.createTable("keepalive", "id INT PRIMARY KEY,current BIGINT");
		List<HashMap<String, Object>> lastShutdown = logCollector
				.query("select * from keepalive");
		if (lastShutdown.size() == 0) {
			logCollector.insert("keepalive",
					new Object[] { 1, String.valueOf(System.currentTimeMillis()) });
		}
	}
	
	private LogAPIForPush(String model, String chip, String entrypoint, ILogSdk log) {
		EntryPoint = entrypoint;
		this.logCollector = log;
		this.model = model;
		this.chip = chip;
		logCollector.createSqlite("clientlog.db");
		logCollector.createTable("keepalive", "id INT PRIMARY KEY,current BIGINT");
		List<HashMap<String, Object>> lastShutdown = logCollector
				.query("select * from keepalive");
		if (lastShutdown.size() == 0) {
			logCollector.insert("keepalive",
					new Object[] { 1, String.valueOf(System.currentTimeMillis()) });
		}
	}

	public static LogAPIForPush getInstance(String strEntryPoint,
			ILogSdk logCollector) {
		synchronized (obj) {
			if (instance == null) {
				instance = new LogAPIForPush(strEntryPoint, logCollector);
			}
		}
		return instance;
	}
	
	public static LogAPIForPush getInstance(String model, String chip, String systemversion, String strEntryPoint,
			ILogSdk logCollector) {
		synchronized (obj) {
			if (instance == null) {
				instance = new LogAPIForPush(model, chip, strEntryPoint,logCollector);
				LogAPIForPush.systemversion = systemversion;
			} else if(instance.model == null) {
				instance.model = model;
				instance.chip = chip;
				LogAPIForPush.systemversion = systemversion;
			}
		}
		return instance;
	}
	
	public static LogAPIForPush getInstance(String mac,String model, String chip, String systemversion, String strEntryPoint,
			ILogSdk logCollector) {
		synchronized (obj) {
			if (instance == null) {
				instance = new LogAPIForPush(model, chip, strEntryPoint,logCollector);
				LogAPIForPush.systemversion = systemversion;
				instance.model = model;
				instance.chip = chip;
				instance.mac = mac;
			} else {
				if(instance.model == null){
					instance.model = model;
					instance.chip = chip;
					instance.mac = mac;
					LogAPIForPush.systemversion = systemversion;
				}
				instance.mac = mac;
			}
		}
		return instance;
	}

	/**
	 * Passes an empty entry point; if an instance already exists, its devType is not changed.
	 */
	public static LogAPIForPush getInstanceForA(ILogSdk logCollector,
			DeviceType devType) {
		synchronized (obj) {
			if (instance == null) {
				instance = new LogAPIForPush("", logCollector, devType);
			}
		}
		return instance;
	}

	//业务处理入口
	public void handleData(String logData) {
		// Settings are pushed into the CrashLogHandler singleton on every record so that later
		// changes here reach it, but its mac stays whatever its first call gave.
		CrashLogHandler.getInstance(EntryPoint, logCollector, mac).setChip(chip);
		CrashLogHandler.getInstance(EntryPoint, logCollector, mac).setModel(model);
		CrashLogHandler.getInstance(EntryPoint, logCollector, mac).setSysversion(systemversion);
		LogModuleHandle.getInstance(EntryPoint, logCollector, devType, mac).handleData(logData);
	}

	// 活动状态更新
	public void keepAlive() {
		long time = System.currentTimeMillis();
		// No where clause is needed because the table only ever holds the one row.
		logCollector.exec("update keepalive set current = " + String.valueOf(time));
	}
	
	
}
