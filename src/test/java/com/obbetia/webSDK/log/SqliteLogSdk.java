package com.obbetia.webSDK.log;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Test collector: an in-memory SQLite cache (JDBC); log() keeps the finished records. */
class SqliteLogSdk implements ILogSdk {
	final List<String[]> logged = new ArrayList<String[]>();
	private Connection db;

	@Override
	public void createSqlite(String filename) {
		try {
			if (db == null) db = DriverManager.getConnection("jdbc:sqlite::memory:");
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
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
		try (PreparedStatement st = db.prepareStatement("insert into " + tableName + " values (" + marks + ")")) {
			for (int i = 0; i < values.length; i++) st.setObject(i + 1, values[i]);
			st.executeUpdate();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void exec(String sql) {
		try (Statement st = db.createStatement()) {
			st.execute(sql);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public List<HashMap<String, Object>> query(String sql) {
		List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		try (Statement st = db.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				HashMap<String, Object> row = new HashMap<String, Object>();
				for (int i = 1; i <= md.getColumnCount(); i++) row.put(md.getColumnLabel(i), rs.getObject(i));
				rows.add(row);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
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
