/*
 * Stores plugin settings as key/value text rows in a single SQLite table, in a database file
 * inside the app's private plugin config directory, behind a process-wide singleton. init must run
 * first: it records the Context and opens the database through DBUtil, and every other method goes
 * through these. addValue inserts or updates depending on whether the key already exists, getValue
 * reads the value column back, and delValue removes the row. Key and value text is quoted into SQL
 * strings with single quotes doubled.
 */
package com.elraro.tv.framework.plugin.defaults.ntvplugins.utils;

import android.content.Context;
import android.database.Cursor;

import java.io.File;

public class SkyTvPluginConfig {
    /**
     * The table is created from these column definitions only on first use; "value" is the third
     * column, which getValue reads by index 2.
     */
    private static final String defaultTableName = "plugintvconfig";
    private static final String[][] defaultTableColumnsAndTypes = {
            {"id", "INTEGER PRIMARY KEY"}, {"key", "TEXT"}, {"value", "TEXT"}
    };

    private static SkyTvPluginConfig instance = null;
    private static final String CONFIG_DB_PATH = "pluginconfig_db";
    private static final String CONFIG_DB_FILE = "pluginconfig_db.db";

    private DBUtil dbUtil = null;


    private Context mContext = null;
    private boolean isInited = false;


    private SkyTvPluginConfig() {
    }

    public static SkyTvPluginConfig getInstance() {
        if (instance == null) {
            instance = new SkyTvPluginConfig();
        }
        return instance;
    }


    /**
     * The flag is set before any work, so a later call returns at once even if this first call
     * failed partway.
     */
    public synchronized void init(Context context) {
        if (isInited) {
            return;
        }
        isInited = true;

        mContext = context;
        // Needs mContext, so getTvDir only works once init has stored the Context.
        String configDBFile = getTvDir(CONFIG_DB_PATH) + "/" + CONFIG_DB_FILE;

        dbUtil = new DBUtil(configDBFile);
        File file = new File(configDBFile);
        // The table is created only when the database file is absent at this check, so an existing
        // file keeps its data.
        if (!file.exists()) {
            dbUtil.createTable(defaultTableName, defaultTableColumnsAndTypes);
        }
    }

    public String getTvDir(String dirName) {
        return mContext.getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
    }

    // Doubles single quotes so the text can be placed inside an SQL string literal
    private static String escape(String s) {
        return s == null ? null : s.replace("'", "''");
    }

    // True when a row with this key exists, whatever its value
    private boolean hasKey(String key) {
        String sqlString = "SELECT * FROM " + defaultTableName + " WHERE key='" + escape(key) + "'";
        // The query result counts as present only when it is Boolean.TRUE, so any other result
        // reads as a missing key.
        return Boolean.TRUE.equals(dbUtil.query(sqlString, null, new DBUtil.QueryHandler() {
            @Override
            public Object onResult(Cursor cursor, Object param) {
                return cursor.moveToFirst();
            }
        }));
    }


    /**
     * Returns false only when an exception is thrown; a missing key is inserted with a null id,
     * and an existing key has its value overwritten.
     */
    public synchronized boolean addValue(String key, String value) {
        boolean ret = true;
        try {
            if (!hasKey(key)) {
                String[] values = {null, key, value};
                dbUtil.insert(defaultTableName, values);
            } else {
                String sqlString = "UPDATE " + defaultTableName + " SET value='" + escape(value) + "' where key='" + escape(key) + "'";
                dbUtil.exec(sqlString);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }


    /**
     * Returns an empty string both for a missing key and after an exception, so callers cannot
     * tell those from a stored empty value.
     */
    public synchronized String getValue(String key) {
        String ret = "";
        try {
            String sqlString = "SELECT * FROM " + defaultTableName + " WHERE key='" + escape(key) + "'";
            ret = (String) dbUtil.query(sqlString, null, new DBUtil.QueryHandler() {
                @Override
                public Object onResult(Cursor cursor, Object param) {
                    boolean ret = cursor.moveToFirst();
                    if (!ret) {
                        return "";
                    } else {
                        return cursor.getString(2);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ret = "";
        }
        return ret;
    }

    /**
     * Deleting a key that is absent still returns true.
     */
    public synchronized boolean delValue(String key) {
        String sqlString = "DELETE FROM " + defaultTableName + " WHERE key='" + escape(key) + "'";
        dbUtil.exec(sqlString);
        return true;
    }

}
