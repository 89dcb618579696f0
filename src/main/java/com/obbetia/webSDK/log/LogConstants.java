package com.obbetia.webSDK.log;

/**
 * Log names and actions; the names equal the record names that LogAPIForSubmitter writes.
 */
public class LogConstants {

	public enum ComplexLogName {
		Other, ModuleAction, VideoPlayAction, ActivityPath, VideoSeek, VideoStuck, ExternAccess,
		NetworkConnect, TVTimelong, SignalSourceChoose, ServiceReload, CrashStack
	}

	public enum VideoModuleAction {
		Other, Start, Stop, Pause, Resume, Seek
	}
}
