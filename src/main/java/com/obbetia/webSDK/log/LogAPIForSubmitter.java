/*
 * Builds encoded log records for submission and sends nothing itself. Each method puts a log name
 * first, then its fields in a fixed order, into an array and returns what
 * LogDataCode.encodeLogData makes of it. LogModuleHandle.handleData later decodes such a string
 * and uses the name to choose a handler, and those handlers read the fields by position. Several
 * methods share one name: four emit UIClickCount, two emit VideoErrorRecord and two emit
 * VideoSeek. A null String argument is appended by StringBuffer as the text "null".
 */
package com.obbetia.webSDK.log;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class LogAPIForSubmitter {
	/**
	 * Lock object for the lazy creation in getInstance.
	 */
	private static Object obj = new Object();
	private static LogAPIForSubmitter instance = null;

	private LogAPIForSubmitter() {
	}

	/**
	 * The synchronized block makes concurrent first calls create only one instance. The object
	 * holds no state, so every caller shares it.
	 */
	public static LogAPIForSubmitter getInstance() {
		synchronized (obj) {
			if (instance == null) {
				instance = new LogAPIForSubmitter();
			}
		}
		return instance;
	}

	/**
	 * A null target ID is sent as "-1", so the ID field is never the text "null"; the other
	 * arguments pass through as given.
	 */
	public String ActivityPathLog(String operatePath, String operateTargetID,
			String operateTargetName) {
		// "SystemVersionPlace" is replaced by the real system version when the log is handled
		String[] strArray = { "ActivityPath",
				"SystemVersionPlace", operatePath, "MEDIA",
				operateTargetID == null ? "-1" : operateTargetID,
				operateTargetName };
		return LogDataCode.encodeLogData(strArray);
	}

	/**
	 * Shares the ActivityPath name but has no placeholder or "MEDIA" element, so its fields sit at
	 * different positions from ActivityPathLog.
	 */
	public String ActivityPathLogForA(String operatePath, String rsId,
			String rsName, String rsUrl, String rsType, String rsSource) {
		String[] strArray = { "ActivityPath", operatePath,
				rsId, rsName, rsUrl, rsType, rsSource };
		return LogDataCode.encodeLogData(strArray);
	}

	/**
	 * The integer action is sent as decimal text, for example 2 becomes "2".
	 */
	public String AppActionLog(String appPackage, String appName,
			String appVersion, int action) {
		String[] strArray = { "AppActionNew", appPackage,
				appName, appVersion, String.valueOf(action) };
		return LogDataCode.encodeLogData(strArray);
	}

	public String UserCollectLog(String rsType, String rsId, String rsName,
			int action) {
		String[] strArray = { "UserCollect", rsType, rsId,
				rsName, String.valueOf(action) };
		return LogDataCode.encodeLogData(strArray);
	}

	public String BrowserSearchLog(String url) {
		String[] strArray = { "BrowserSearch", url };
		return LogDataCode.encodeLogData(strArray);
	}

	public String ClientBugSubmitLog(String sysVersion, String barcode,
			String packageName, String model, String type, String svn,
			String elraro, String platform, String content) {
		String[] strArray = { "ClientBugSubmit",
				sysVersion, barcode, packageName, model, type, svn, elraro,
				platform, content };
		return LogDataCode.encodeLogData(strArray);
	}

	public String DTVCInfoLog(String dID, String channelInfo) {
		String[] strArray = { "DTVCInfo", dID, channelInfo };
		return LogDataCode.encodeLogData(strArray);
	}

	public String PopFeedbackLog(String module, String startApp, String rsId,
			String rsName, String rsType, int focusable, int action,
			String adLocation) {
		String[] strArray = { "PopFeedback", module,
				startApp, rsId, rsName, rsType, String.valueOf(focusable),
				String.valueOf(action), adLocation };
		return LogDataCode.encodeLogData(strArray);
	}

	public String SearchLog(String module, String inputKey, String hotKey) {
		String[] strArray = { "Search", module, inputKey,
				hotKey };
		return LogDataCode.encodeLogData(strArray);
	}

	public String SystemUpgradeLog(String oldSys, String newSys, String target,
			String isSuccess) {
		String[] strArray = { "SystemUpgrade", oldSys,
				newSys, target, isSuccess };
		return LogDataCode.encodeLogData(strArray);
	}

	public String TVSetUpLog(String chip, String module, String setKey,
			String setValue) {
		String[] strArray = { "TVSetUp", chip, module,
				setKey, setValue };
		return LogDataCode.encodeLogData(strArray);
	}

	public String UserCollectionLog(String rsType, String rsId, String rsName,
			String rsUrl, String action) {
		String[] strArray = { "UserCollection", rsType,
				rsId, rsName, rsUrl, action };
		return LogDataCode.encodeLogData(strArray);
	}

	/**
	 * The constant "Seek" sits between the URL and the two time points; for example,
	 * ("7","Film","u",10,25) encodes as "VideoSeek", a newline, then 7, Film, u, Seek, 10, 25 and
	 * a timestamp, each followed by a 0x05 character.
	 */
	public String VideoSeekLog(String rsId, String rsName, String rsUrl,
			int beginTimepoint, int endTimepoint) {
		String[] strArray = { "VideoSeek", rsId, rsName,
				rsUrl, "Seek", String.valueOf(beginTimepoint),
				String.valueOf(endTimepoint) };
		return LogDataCode.encodeLogData(strArray);
	}

	/**
	 * The action travels as text; where a receiver parses it back with VideoModuleAction.valueOf,
	 * text that matches no constant is treated as Other.
	 */
	public String VideoPlayActionLog(String rsId, String rsName, String rsUrl,
			LogConstants.VideoModuleAction action, int timepoint) {
		String[] strArray = { "VideoPlayAction", rsId,
				rsName, rsUrl, action.toString(), String.valueOf(timepoint) };
		return LogDataCode.encodeLogData(strArray);
	}

	/**
	 * The mode is joined to the URL with "||", so the record keeps the same number of fields as
	 * VideoSeekLog.
	 */
	public String VideoSeekLogForA(String rsId, String rsName, String rsUrl,
			int beginTimepoint, int endTimepoint, String mode) {
		String[] strArray = { "VideoSeek", rsId, rsName,
				rsUrl + "||" + mode, "Seek",
				String.valueOf(beginTimepoint), String.valueOf(endTimepoint) };
		return LogDataCode.encodeLogData(strArray);
	}

	/**
	 * The mode is joined here with '@', not the "||" that VideoSeekLogForA uses.
	 */
	public String VideoPlayActionLogForA(String rsId, String rsName,
			String rsUrl, LogConstants.VideoModuleAction action, int timepoint, String mode) {
		String[] strArray = { "VideoPlayAction", rsId,
				rsName, rsUrl + '@' + mode, action.toString(),
				String.valueOf(timepoint) };
		return LogDataCode.encodeLogData(strArray);
	}

	public String VideoStartTimeLog(String rsId, String rsName, String rsUrl,
			int rsType, String rsSource, int timelong) {
		String[] strArray = { "VideoStartTime", rsId,
				rsName, rsUrl, String.valueOf(rsType), rsSource,
				String.valueOf(timelong) };
		return LogDataCode.encodeLogData(strArray);
	}

	/**
	 * The fixed "0" is the fifth element after the name. On TV devices LogModuleHandle puts the
	 * system version in front of this content.
	 */
	public String VideoErrorRecordLog(String errorType, String url,
			String name, String content, String sourceType, String askInterface) {
		String[] strArray = { "VideoErrorRecordNew", errorType, url, name,
				content, String.valueOf(0), sourceType, askInterface};
		return LogDataCode.encodeLogData(strArray);
	}

	@Deprecated
	public String VideoPlayerRecordLog(String module, String rsName,
			String rsId, String content) {
		// Emits the same VideoErrorRecord name as MusicPlayerRecordLog; the second field, "0" here
		// and "1" there, is the only part that tells video records from music records.
		String[] strArray = { "VideoErrorRecord", module,
				String.valueOf(0), rsName, rsId, content };
		return LogDataCode.encodeLogData(strArray);
	}

	public String VideoStuckLog(String rsName, String rsId, String url,
			LogConstants.VideoModuleAction action, int timepoint) {
		String[] strArray = { "VideoStuck", rsName, rsId,
				url, action.toString(), String.valueOf(timepoint) };
		return LogDataCode.encodeLogData(strArray);
	}

	public String MusicPlayerRecordLog(String module, String rsName, String rsId, String content){
		String[] strArray = { "VideoErrorRecord", module,
				String.valueOf(1), rsName, rsId, content };
		return LogDataCode.encodeLogData(strArray);
	}
	
	/**
	 * ModuleLogHandler reads the module and action from this record to time module use, so an
	 * action that is not a VideoModuleAction name is ignored there.
	 */
	public String ModuleActionLog(String module, LogConstants.VideoModuleAction action) {
		String[] strArray = { "ModuleAction", module,
				action.toString() };
		return LogDataCode.encodeLogData(strArray);
	}

	public String OperateLog(String key, String module, String target) {
		String[] strArray = { "OperateLog", key, module,
				target };
		return LogDataCode.encodeLogData(strArray);
	}

	public String BrowserNavigationActionLog(String module, String rsName,
			String rsUrl, String hotKey) {
		String[] strArray = { "BrowserNavigationAction",
				module, rsName, rsUrl, hotKey };
		return LogDataCode.encodeLogData(strArray);
	}

	public String BrowserPVLog(int count) {
		String[] strArray = { "BrowserPV", String.valueOf(count) };
		return LogDataCode.encodeLogData(strArray);
	}

	public String BrowserBookMarkLog(String url, String action) {
		String[] strArray = { "BrowserBookMark", url, action };
		return LogDataCode.encodeLogData(strArray);
	}

	/**
	 * 语音搜索日志
	 */
	public String VoiceSearchLog(String key) {
		// Reuses SearchLog with the module "Voice" and the spoken key as both the input key and
		// the hot key.
		return SearchLog("Voice", key, key);
	}

	public String ExternAccessLog(String type, int index, String content,
			String action) {
		String[] strArray = { "ExternAccess", type,
				String.valueOf(index), content, action };
		return LogDataCode.encodeLogData(strArray);
	}

	public String SignalSourceChooseLog(String type) {
		String[] strArray = { "SignalSourceChoose", type };
		return LogDataCode.encodeLogData(strArray);
	}

	public String NetworkConnectLog(String type, String ip) {
		String[] strArray = { "NetworkConnect", type, ip };
		return LogDataCode.encodeLogData(strArray);
	}
	
	public String SearchPreviewBarLog(String searchKey, String selectRs, int selectRsIndex, int findCount){
		String[] strArray = { "SearchPreviewBar", searchKey, selectRs, String.valueOf(selectRsIndex), String.valueOf(findCount) };
		return LogDataCode.encodeLogData(strArray);
	}
	
	public String UIClickCountLog(String module, String part, int count) {
		// The empty category keeps the part and count at the same positions as in the
		// four-argument overload.
		String[] strArray = { "UIClickCount", module, "",
				part, String.valueOf(count) };
		return LogDataCode.encodeLogData(strArray);
	}
	
	public String UIClickCountLog(String module, String category,
			String part, int count) {
		String[] strArray = { "UIClickCount", module,
				category, part, String.valueOf(count) };
		return LogDataCode.encodeLogData(strArray);
	}

	/**
	 * Sends a resource string where the other UIClickCount overloads send a count.
	 */
	public String UIClickCountLogForA(String module, String category,
			String part, String rs) {
		String[] strArray = { "UIClickCount", module,
				category, part, rs };
		return LogDataCode.encodeLogData(strArray);
	}

	public String VideoMenuClickForA(String mode, String module) {
		String[] strArray = { "VideoMenuClick", mode,
				module };
		return LogDataCode.encodeLogData(strArray);
	}

	public String UIClickForSystemUpgrade(String category, String part) {
		// Fixes the module to "SystemUpgrade" and the count to "1", so each call records one
		// click.
		String[] strArray = { "UIClickCount",
				"SystemUpgrade", category, part, "1" };
		return LogDataCode.encodeLogData(strArray);
	}

	/**
	 * 超市标识日志
	 */
	public String MartSymbolLog(String province, String city) {
		String[] strArray = { "MartSymbol", province, city };
		return LogDataCode.encodeLogData(strArray);
	}

	public String TVActionLog(String module, String channelName,
			LogConstants.VideoModuleAction action) {
		// Emits the name "TVTimelong", not "TVAction", and LogModuleHandle routes that name to
		// TVChannelLogHandler.
		String[] strArray = { "TVTimelong", module,
				channelName, action.toString() };
		return LogDataCode.encodeLogData(strArray);
	}

	public String BandwidthTest(int timelong, int transform, int receive) {
		String[] strArray = { "BandwidthTest",
				String.valueOf(timelong), String.valueOf(transform),
				String.valueOf(receive) };
		return LogDataCode.encodeLogData(strArray);
	}

	public String ServiceReload(HashMap<String, Integer> info) {
		// The whole map goes out as one JSON field; ServiceReloadLogHandler parses it back and
		// logs each key separately.
		String con = JSON.toJSONString(info);
		String[] strArray = { "ServiceReload", con };
		return LogDataCode.encodeLogData(strArray);
	}

	public String ServiceReloadInfo(String packName, String content) {
		String[] strArray = { "ServiceReloadInfo", packName,
				content };
		return LogDataCode.encodeLogData(strArray);
	}

    public String CrashStack(String crashStack, String md5String) {
        // Decoding splits on newlines and keeps only the text before the second one, so an
        // unflattened stack would lose every line after its first.
        crashStack = crashStack.replaceAll("\n", " ");
        System.out.println("crashStack=================" + crashStack);
        String[] strArray = {"CrashStack", crashStack, md5String};
        return LogDataCode.encodeLogData(strArray);
    }

    public String VooleADPlayTime(String adLocation, String rsId, String rsName, String rsPos, int adDuration) {
    	String[] strArray = {"VooleADPlayTime", adLocation, rsId, rsName, rsPos, String.valueOf(adDuration)};
    	return LogDataCode.encodeLogData(strArray);
    }
}
