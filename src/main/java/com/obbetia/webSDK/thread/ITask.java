package com.obbetia.webSDK.thread;

/**
 * A unit of work run by a ThreadPool.WorkThread.
 */
public interface ITask {
	void execute() throws Exception;
}
