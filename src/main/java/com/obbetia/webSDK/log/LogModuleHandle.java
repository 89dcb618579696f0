/*
 * Decodes submitted log strings and routes each by its log name. Known names go to handler
 * singletons, each given this object's entry point and collector. ActivityPath on TV devices and
 * names with no case of their own are sent straight to the collector. The device type fixed at
 * first creation decides routing for VideoPlayAction, ActivityPath and the default case.
 */
package com.obbetia.webSDK.log;

public class LogModuleHandle extends ALogHandler {
	private static Object obj = new Object();
	private static LogModuleHandle instance = null;
	/**
	 * Replaced by the first getInstance call and may become null, which the default branch treats
	 * like TV.
	 */
	private DeviceType devType = DeviceType.TV;
	/**
	 * Set only by the four-argument getInstance; stays empty if the three-argument one created the
	 * instance first.
	 */
	private String mac = "";

	private LogModuleHandle(String entryPoint, ILogSdk logCollector) {
		super(entryPoint, logCollector);
	}

	/**
	 * Only the first call's arguments take effect; later calls return the existing instance
	 * unchanged.
	 */
	public static LogModuleHandle getInstance(String entryPoint,
			ILogSdk logCollector, DeviceType devType) {
		synchronized (obj) {
			if (instance == null) {
				instance = new LogModuleHandle(entryPoint, logCollector);
				instance.devType = devType;
			}
		}
		return instance;
	}

	public static LogModuleHandle getInstance(String entryPoint,
			ILogSdk logCollector, DeviceType devType, String mac) {
		synchronized (obj) {
			if (instance == null) {
				instance = new LogModuleHandle(entryPoint, logCollector);
				instance.devType = devType;
				instance.mac = mac;
			}
		}
		return instance;
	}

	@Override
	public void handleData(String logData) {
		String[] log = LogDataCode.decodeLogData(logData, EntryPoint,
				logCollector);
		if (log != null) {
			String logName = log[0];
			String content = log[1];
			LogConstants.ComplexLogName comLog = LogConstants.ComplexLogName.Other;
			try {
				// valueOf throws for names that match no constant, and those names stay Other and
				// fall through to the default branch.
				comLog = LogConstants.ComplexLogName.valueOf(logName);
			} catch (Exception e) {
			}

			switch (comLog) {
			case ModuleAction:
				ModuleLogHandler.getInstance(EntryPoint, logCollector, devType)
						.handleData(content);
				break;
			case VideoPlayAction:
				VideoLogHandler.getInstance(EntryPoint, logCollector, devType)
						.handleData(content);
				// A devices also send play starts to the activity path handler; the check is a
				// substring test over the whole content.
				if (devType.equals(DeviceType.A) && content.contains("Start")) {
					ActivityPathLogHandler.getInstance(EntryPoint,
							logCollector, devType).VideoActionLog(content);
				}
				break;
			case ActivityPath:
				if (devType.equals(DeviceType.A)) {
					ActivityPathLogHandler
							.getInstance(EntryPoint, logCollector, devType)
							.handleData(content);
				} else if (devType.equals(DeviceType.TV)) {
					// Only TV devices swap the version placeholder; on A devices the content
					// reaches ActivityPathLogHandler unchanged.
					content = content.replace(
							"SystemVersionPlace",
							LogAPIForPush.systemversion);
					logCollector.log(logName, content);
					System.out.println("shenshu " + logName + " submit : "
							+ content);
				}
				break;
			case VideoSeek:
				VideoLogHandler.getInstance(EntryPoint, logCollector, devType)
						.handleData(content);
				break;
			case VideoStuck:
				VideoErrorLogHandler.getInstance(EntryPoint, logCollector,
						devType).handleData(content);
				break;
			case ExternAccess:
				ExternAccessLogHandler.getInstance(EntryPoint, logCollector)
						.handleData(content);
				break;
			case NetworkConnect:
				CacheLogHandler
						.getInstance(EntryPoint, logCollector)
						.handleData(
								logName + CacheLogHandler.separator + content);
				break;
			case TVTimelong:
				TVChannelLogHandler
						.getInstance(EntryPoint, logCollector)
						.handleData(content);
				break;
			case SignalSourceChoose:
				ModuleLogHandler.getInstance(EntryPoint, logCollector, devType)
						.handleSignalSourceData(content);
				TVChannelLogHandler.getInstance(EntryPoint, logCollector)
						.handleSignalSourceData(content);
				break;
			case ServiceReload:
				ServiceReloadLogHandler
						.getInstance(EntryPoint, logCollector)
						.handleData(content);
				break;
			case CrashStack:
				CrashLogHandler.getInstance(EntryPoint, logCollector, mac).handleData(content);
				break;
			default:
				if (devType != null && !devType.equals(DeviceType.TV)) {
					if (devType.equals(DeviceType.A)) {
						String[] list = content.split(String
								.valueOf((char) (0x05)));
						StringBuffer sb = new StringBuffer();
						for (int i = 0; i < list.length - 3; i++) {
							sb.append(list[i]);
							sb.append((char) (0x05));
						}
						sb.append(list[list.length - 3]);
						sb.append('\n');
						content = sb.toString();
						logCollector.log("A" + logName, content);
						System.out.println("shenshu A" + logName + " submit : "
								+ content);
					}
				} else {
					// Only on TV, VideoErrorRecordNew content gets the system version and a 0x05
					// separator in front.
					if (logName.equals("VideoErrorRecordNew")) {
						content = LogAPIForPush.systemversion
								+ (char) (0x005) + content;
					}
					logCollector.log(logName, content);
					System.out.println("shenshu " + logName + " submit : "
							+ content);
				}
			}
		}
	}

	public static void main(String[] args) {

	}

}
