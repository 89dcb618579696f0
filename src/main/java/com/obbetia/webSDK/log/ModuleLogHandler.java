/*
 * Times how long each module stays in use. Start and Pause rows are kept in a module_action table
 * through the collector, and a ModuleUseTimelong record (with an "A" prefix on A devices) is
 * submitted when the module stops. Input arrives as ModuleAction content through handleData and as
 * SignalSourceChoose content through handleSignalSourceData. Starting any module first closes out
 * the open signal-source timing. Rows persist between runs, so the constructor closes out modules
 * left open by the last run.
 */
package com.obbetia.webSDK.log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ModuleLogHandler extends ALogHandler {
	private static ModuleLogHandler instance = null;
	/**
	 * A quoted, comma-separated list pasted straight into SQL IN clauses, so it must stay valid
	 * SQL literal syntax.
	 */
	private static String SignalSource = "'ATV','DTV','DTVAPK','DTVDTMB','DTVDTMBAPK','IPLIVE','AV','AV0','AV1','AV2','YUV','VGA','HDMI1','HDMI2','HDMI3','PC','DVBC','DTMB','IPTV',"
			+ "'地面数字','视频1','视频2','4K HDMI1','4K HDMI2','4K HDMI3/MHL','模拟电视','有线数字','分量','电脑'";
	private DeviceType devType = DeviceType.TV;

	private ModuleLogHandler(String EntryPoint, ILogSdk logCollector,
			DeviceType devType) {
		super(EntryPoint, logCollector);
		this.devType = devType;

		// current holds the event timestamp and is the key that Resume uses to update a Pause row.
		logCollector
				.createTable(
						"module_action",
						"current BIGINT PRIMARY KEY, module TEXT, action TEXT,cut_time NUMERIC");

		// records left over from the last run mean the TV was shut down while modules were active
		List<HashMap<String, Object>> moduleRecord = logCollector
				.query("select * from module_action order by current desc");
		if (moduleRecord.size() > 0) {
			System.out
					.println("shenshu ModuleLog : shut down the tv, repair...");

			Set<String> moduleList = new HashSet<String>();
			Iterator<HashMap<String, Object>> iter = moduleRecord.iterator();
			while (iter.hasNext()) {
				HashMap<String, Object> re = iter.next();
				if (re.get("module") != null) {
					String module = re.get("module").toString();
					moduleList.add(module);
				}
			}

			List<HashMap<String, Object>> lastShutdown = logCollector
					.query("select * from keepalive order by current desc limit 1");
			// For leftover modules the stop time is taken as the newest keepalive row's current
			// plus 300000 ms.
			long now = -1;
			if (lastShutdown.size() > 0) {
				now = Long.parseLong(lastShutdown.get(0).get("current")
						.toString())
						+ 300000L;
			}
			Iterator<String> moduleIter = moduleList.iterator();
			while (moduleIter.hasNext()) {
				String module = moduleIter.next();
				handleStop(module, now);
			}
		}
	}

	/**
	 * The first call's arguments fix the device type and trigger the leftover-row recovery; later
	 * arguments are ignored.
	 */
	public static ModuleLogHandler getInstance(String EntryPoint,
			ILogSdk logCollector, DeviceType devType) {
		if (instance == null) {
			instance = new ModuleLogHandler(EntryPoint, logCollector, devType);
		}
		return instance;
	}

	public void ModuleActionLog(String module, String action, String timestamp) {
		// The timestamp must be decimal text, or parseLong throws NumberFormatException; an
		// unknown action becomes Other and changes nothing.
		long now = Long.parseLong(timestamp);
		LogConstants.VideoModuleAction actionEnum = LogConstants.VideoModuleAction.Other;
		try {
			actionEnum = LogConstants.VideoModuleAction.valueOf(action);
		} catch (Exception e) {
		}
		switch (actionEnum) {
		case Start:
			handleTVSourceStop(now);
			logCollector.insert(
					"module_action",
					new Object[] { String.valueOf(now), module, action,
							0 });
			break;
		case Pause:
			logCollector.insert(
					"module_action",
					new Object[] { String.valueOf(now), module, action,
							0 });
			break;
		case Resume:
			// Closes the newest still-open Pause of the module: a pause at 1000 resumed at 4000
			// stores a cut_time of 3000. A Resume without an open Pause does nothing.
			List<HashMap<String, Object>> lastPause = logCollector
					.query("select * from module_action where module='"
							+ module.replace("'", "''")
							+ "' and action='Pause' and cut_time=0 order by current desc limit 1");
			if (lastPause.size() >= 1) {
				String pauseTime = lastPause.get(0).get("current").toString();
				long timelong = now - Long.parseLong(pauseTime);
				logCollector.exec("update module_action set cut_time="
						+ timelong + " where current=" + pauseTime);
			}
			break;
		case Stop:
			handleStop(module, now);
			break;
		default:
			break;
		}
	}

	/**
	 * Walks rows newest first, subtracting each pause's cut_time until the newest Start. For
	 * example, Start 1000, a pause with cut 3000 and a stop at 10000 give 10000 - 3000 - 1000 =
	 * 6000. A pause never resumed has a cut_time of 0 and subtracts nothing. All of the module's
	 * rows are then deleted.
	 */
	private void handleStop(String module, long now) {
		List<HashMap<String, Object>> lastStart = logCollector
				.query("select * from module_action where module='" + module.replace("'", "''")
						+ "' order by current desc");
		if (lastStart.size() >= 1) {
			// usage time = stop time - start time - paused durations
			long timelong = now, time;
			String startCurrent = "";
			for (HashMap<String, Object> re : lastStart) {
				String action = re.get("action").toString();
				if (action.toLowerCase().equals("start")) {
					startCurrent = re.get("current").toString();
					time = Long.parseLong(startCurrent);
					timelong -= time;
					break;
				} else if (action.toLowerCase().equals("pause")) {
					time = Long.parseLong(re.get("cut_time").toString());
					timelong -= time;
				}
			}

			String[] strArry = { module, startCurrent, String.valueOf(now),
					String.valueOf(timelong) };
			String content = formatLogData(devType, strArry);
			String logName = "ModuleUseTimelong";
			if (devType.equals(DeviceType.A)) {
				logName = "A" + logName;
			}
			logCollector.log(logName, content);
			System.out.println("shenshu " + logName + " submit : " + content);

			logCollector.exec("delete from module_action " + " where module='"
					+ module.replace("'", "''") + "'");
		}
	}

	/**
	 * Uses only the newest Start among signal-source rows and ignores pauses, then deletes every
	 * signal-source row.
	 */
	private void handleTVSourceStop(long now) {
		List<HashMap<String, Object>> lastStart = logCollector
				.query("select * from module_action where module in("
						+ SignalSource + ") order by current desc");
		if (lastStart.size() >= 1) {
			long timelong = now, time;
			String startCurrent = "";
			String module = "";
			for (HashMap<String, Object> re : lastStart) {
				String action = re.get("action").toString();
				if (action.toLowerCase().equals("start")) {
					startCurrent = re.get("current").toString();
					module = re.get("module").toString();
					time = Long.parseLong(startCurrent);
					timelong -= time;
					break;
				}
			}

			String[] strArry = { module, startCurrent, String.valueOf(now),
					String.valueOf(timelong) };
			String content = formatLogData(devType, strArry);
			String logName = "ModuleUseTimelong";
			if (devType.equals(DeviceType.A)) {
				logName = "A" + logName;
			}
			logCollector.log(logName, content);
			System.out.println("shenshu " + logName + " submit : " + content);
			logCollector.exec("delete from module_action " + " where module in ("+SignalSource+")");
		}
	}

	public void handleSignalSourceData(String data) {
		String[] dataList = data.split(String.valueOf((char)0x005));
		// The content is type, timestamp and the appended entry point, hence at least three items.
		if (dataList.length >= 3) {
			String type = dataList[0];
			String timestamp = dataList[1];
			ModuleActionLog(type, "Start", timestamp);
		}
	}

	@Override
	public void handleData(String data) {
		String[] dataList = data.split(String.valueOf((char)0x005));
		// ModuleAction content splits into the module, the action, the timestamp and the entry
		// point, hence four items.
		if (dataList.length < 4) {
			System.out
					.println("shenshu ModuleUseTimelong : rev data length error="
							+ dataList.length);
		} else {
			String module = dataList[0];
			String action = dataList[1];
			String timestamp = dataList[2];
			ModuleActionLog(module, action, timestamp);
		}
	}
}
