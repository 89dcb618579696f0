/*
 * An ILogSdk collector for tests. Table, insert, exec, query and delete calls go to one SkyDBUtil
 * over ":memory:", while log() appends each finished record as a name and content pair to logged
 * for tests to read.
 */
package com.obbetia.webSDK.log;

import android.database.Cursor;

import com.obbetia.framework.skysdk.android.SkyDBUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Test collector: the SDK's SQLite helper over an in-memory database; log() keeps the finished records. */
class SqliteLogSdk implements ILogSdk {
	final List<String[]> logged = new ArrayList<String[]>();
	private final SkyDBUtil db = new SkyDBUtil(":memory:");

	/**
	 * Does nothing, since the database is fixed when the object is built.
	 */
	@Override
	public void createSqlite(String filename) {
	}

	@Override
	public void createTable(String tableName, String sql) {
		db.createTable(tableName, sql);
	}

	@Override
	public void insert(String tableName, Object[] values) {
		db.insert(tableName, values);
	}

	@Override
	public void exec(String sql) {
		db.exec(sql);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<HashMap<String, Object>> query(String sql) {
		// Turns each cursor row into a map of column name to string, with null for SQL NULL; no
		// rows gives an empty list.
		return (List<HashMap<String, Object>>) db.query(sql, null, new SkyDBUtil.QueryHandler() {
			@Override
			public Object onResult(Cursor c, Object param) {
				List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
				while (c.moveToNext()) {
					HashMap<String, Object> row = new HashMap<String, Object>();
					for (int i = 0; i < c.getColumnCount(); i++)
						row.put(c.getColumnName(i), c.isNull(i) ? null : c.getString(i));
					rows.add(row);
				}
				return rows;
			}
		});
	}

	@Override
	public void delete(String sql) {
		// Takes a full SQL statement and runs it exactly as exec does.
		db.exec(sql);
	}

	@Override
	public void log(String logName, String content) {
		logged.add(new String[] { logName, content });
	}
}
