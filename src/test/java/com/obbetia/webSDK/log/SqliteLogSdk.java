package com.obbetia.webSDK.log;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Test collector: an in-memory SQLite cache; log() keeps the finished records. */
class SqliteLogSdk implements ILogSdk {
	final List<String[]> logged = new ArrayList<String[]>();
	private SQLiteDatabase db;

	@Override
	public void createSqlite(String filename) {
		if (db == null) db = SQLiteDatabase.create(null);
	}

	@Override
	public void createTable(String tableName, String sql) {
		createSqlite(null);
		exec("create table if not exists " + tableName + " (" + sql + ")");
	}

	@Override
	public void insert(String tableName, Object[] values) {
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < values.length; i++) marks.append(i == 0 ? "?" : ",?");
		db.execSQL("insert into " + tableName + " values (" + marks + ")", values);
	}

	@Override
	public void exec(String sql) {
		db.execSQL(sql);
	}

	@Override
	public List<HashMap<String, Object>> query(String sql) {
		List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		try (Cursor c = db.rawQuery(sql, null)) {
			while (c.moveToNext()) {
				HashMap<String, Object> row = new HashMap<String, Object>();
				for (int i = 0; i < c.getColumnCount(); i++) {
					row.put(c.getColumnName(i), c.getType(i) == Cursor.FIELD_TYPE_NULL ? null : c.getString(i));
				}
				rows.add(row);
			}
		}
		return rows;
	}

	@Override
	public void delete(String sql) {
		exec(sql);
	}

	@Override
	public void log(String logName, String content) {
		logged.add(new String[] { logName, content });
	}
}
