package com.obbetia.webSDK.log;

import java.util.HashMap;
import java.util.List;

/**
 * The log collector the host hands to LogAPIForPush: a SQLite cache for the handlers and the
 * sink of finished records (log).
 */
public interface ILogSdk {
	void createSqlite(String filename);

	void createTable(String tableName, String sql);

	void insert(String tableName, Object[] values);

	void exec(String sql);

	List<HashMap<String, Object>> query(String sql);

	void delete(String sql);

	void log(String logName, String content);
}
