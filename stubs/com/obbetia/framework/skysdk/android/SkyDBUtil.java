// Stand-in for the TV OS SDK (skysdk): a small SQLite helper over one database file. The file is
// opened (and made) at the first statement, not by the constructor: the callers check whether the
// file exists right after construction to decide whether to create their table.
package com.obbetia.framework.skysdk.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SkyDBUtil {
	public interface QueryHandler {
		Object onResult(Cursor cursor, Object param);
	}

	private final String dbFile;
	private SQLiteDatabase db;

	public SkyDBUtil(String dbFile) {
		this.dbFile = dbFile;
	}

	private synchronized SQLiteDatabase db() {
		if (db == null)
			db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		return db;
	}

	public void createTable(String table, String columns) {
		db().execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
	}

	/** Each row of columns is {name, type}. */
	public void createTable(String table, String[][] columns) {
		StringBuilder sb = new StringBuilder();
		for (String[] column : columns) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(column[0]).append(' ').append(column[1]);
		}
		createTable(table, sb.toString());
	}

	public void exec(String sql) {
		db().execSQL(sql);
	}

	public void insert(String table, Object[] values) {
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < values.length; i++)
			marks.append(i == 0 ? "?" : ",?");
		db().execSQL("INSERT INTO " + table + " VALUES (" + marks + ")", values);
	}

	public boolean isTableExist(String table) {
		Cursor c = db().rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[] { table });
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	public Object query(String sql, Object param, QueryHandler handler) {
		Cursor c = db().rawQuery(sql, null);
		try {
			return handler.onResult(c, param);
		} finally {
			c.close();
		}
	}
}
