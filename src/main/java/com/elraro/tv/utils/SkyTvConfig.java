/*
 * Shared TV configuration singleton holding volatile UI state flags, the selected view index,
 * three listener slots that other code fills and later triggers, and a small key-value store in an
 * SQLite table. init must run first, since it sets the Context used by getTvDir and the database
 * helper used by the store methods. The store methods are synchronized on the instance, so reads
 * and writes do not interleave.
 */
package com.elraro.tv.utils;

import android.content.Context;
import android.database.Cursor;

import com.obbetia.framework.skysdk.android.SkyDBUtil;
import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.framework.ui.IDTVAllViewBackListner;
import com.elraro.tv.framework.ui.IDTVInfoHideListner;
import com.elraro.tv.framework.ui.IDTVSelectHideListner;
import com.elraro.tv.framework.ui.IHideListner;

import java.io.File;

/**
 * config 
 *
 */
public class SkyTvConfig {
    /**
     * Chooses which of the two hide-listener slots setOnPoupViewHideLis fills and
     * callBackPoupViewHide triggers.
     */
    public static enum HIDELISTNER_TYPE {
        SelectHideListner, InfoHideListner
    };

    private static final String CONFIG_DB_FILE = "config_db.db";
    private static final String CONFIG_DB_PATH = "config_db";
    private static final String defaultTableName = "tvconfig";
    /**
     * Column order is id, key, value: getValue reads index 2 and addValue inserts its values in
     * this order.
     */
    private static final String[][] defaultTableColumnsAndTypes = { { "id", "INTEGER PRIMARY KEY" }, { "key", "TEXT" }, { "value", "TEXT" } };
    private static SkyTvConfig instance = null;
    public static String FORMAT_FULL_CN = "yyyy年MM月dd日  HH时mm分ss秒SSS毫秒";

    private SkyDBUtil dbUtil = null;

    private Context mContext = null;

    private boolean isInited = false;

    public boolean isExistTVFlag = false;

    public volatile boolean isStandByFlag = false;

    private int curSelectViewIndex = 0;

    public volatile boolean isFirstRefresh = false;

    public volatile boolean isBackToSelectFlag = false;

    public volatile boolean isNoAutoModeUpdateFlag = false;

    public volatile boolean isDestroySkyLuncherFlag = false;

    public volatile boolean isNotShowMenuorSearchFlag = true; // false:can show ,true:can't show

    public volatile Channel preChannel = null;

    public boolean isFristInOrQuitFlag = false;

    private IDTVAllViewBackListner allViewToSelectListner = null;

    private IDTVSelectHideListner selectViewHideListner = null;

    private IDTVInfoHideListner infoViewHideListner = null;

    private SkyTvConfig() {
    }

    public static SkyTvConfig getInstance() {
        if (instance == null) {
            instance = new SkyTvConfig();
        }
        return instance;
    }

    public void setOnAllViewToSelectLis(IDTVAllViewBackListner listner) {
        this.allViewToSelectListner = listner;
    }

    /**
     * The listener is cast to the interface that matches the type, so an object that does not
     * implement it throws ClassCastException.
     */
    public void setOnPoupViewHideLis(IHideListner listner, HIDELISTNER_TYPE type) {
        switch (type) {
        case SelectHideListner:
            SkyTVDebug.debug("lwr", "SelectHideListner");
            selectViewHideListner = (IDTVSelectHideListner) listner;
            break;
        case InfoHideListner:
            infoViewHideListner = (IDTVInfoHideListner) listner;
            break;
        }
    }

    public void callBackAllViewToSelect() {
        SkyTVDebug.debug("callBackAllViewToSelect: " + allViewToSelectListner);
        if (allViewToSelectListner != null)
            allViewToSelectListner.callAllViewToSelectView();
    }

    /**
     * Does nothing when the chosen slot has no listener yet.
     */
    public void callBackPoupViewHide(HIDELISTNER_TYPE type) {
        switch (type) {
        case SelectHideListner:
            SkyTVDebug.debug("selectViewHideListner: " + selectViewHideListner);
            if (selectViewHideListner != null)
                selectViewHideListner.onSelectViewHide();
            break;
        case InfoHideListner:
            SkyTVDebug.debug("infoViewHideListner: " + infoViewHideListner);
            if (infoViewHideListner != null)
                infoViewHideListner.onInfoViewHide();
            break;
        }
    }

    public void setCurSelectViewIndex(int index) {
        this.curSelectViewIndex = index;
        SkyLogger.d("lwr", "setCurSelectViewIndex: " + curSelectViewIndex);
    }

    public int getCurSelectViewIndex() {
        return this.curSelectViewIndex;
    }

    /**
     * Only the first call has effect; later calls keep the first Context even if another is
     * passed. The table is created only when no file exists at the database path at the time of
     * the check, so an existing database keeps its rows.
     */
    public synchronized void init(Context context) {
        if (!isInited) {
            isInited = true;
            this.mContext = context;
            String dbFile = getTvDir(CONFIG_DB_PATH) + "/" + CONFIG_DB_FILE;
            dbUtil = new SkyDBUtil(dbFile);
            File file = new File(dbFile);
            if (!file.exists()) {
                dbUtil.createTable(defaultTableName, defaultTableColumnsAndTypes);
            }
        }
    }

    /**
     * Context.getDir creates the directory when needed, inside the app's private data directory.
     * mContext stays null until init, and the call then fails with a NullPointerException.
     */
    public String getTvDir(String dir) {
        SkyTVDebug.debug("getTvDir dir:" + dir + "  mContext:" + mContext);
        File tvDir = mContext.getDir(dir, Context.MODE_PRIVATE);
        return tvDir.getAbsolutePath();
    }

    // Doubles single quotes so the text can be placed inside an SQL string literal.
    private static String escapeSql(String s) {
        return s == null ? null : s.replace("'", "''");
    }

    public synchronized boolean addValue(String key, String value) {
        SkyLogger.i("stest", "addValue key:" + key + "  value:" + value);
        try {
            // A key counts as present when getValue returns neither null nor the "" it gives for a
            // missing key; present keys are updated in place, so addValue("vol","5") then
            // addValue("vol","7") leaves one row holding 7.
            if (getValue(key) != null && getValue(key) != "") {
                String sql = "UPDATE " + defaultTableName + " SET value='" + escapeSql(value) + "' where key='" + escapeSql(key) + "'";
                dbUtil.exec(sql);
            } else {
                // The null id lets the INTEGER PRIMARY KEY column take an automatic row id.
                String[] values = { null, key, value };
                dbUtil.insert(defaultTableName, values);
            }
        } catch (Exception e) {
            SkyLogger.i("stest", "addValue Exception");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns the value column of the first matching row, or "" when no row matches or the query
     * throws, so callers see a missing key and a failed lookup the same way.
     */
    public synchronized String getValue(String key) {
        String value;
        try {
            String sql = "SELECT * FROM " + defaultTableName + " WHERE key='" + escapeSql(key) + "'";
            value = (String) dbUtil.query(sql, null, new SkyDBUtil.QueryHandler() {
                @Override
                public Object onResult(Cursor cursor, Object extObj) {
                    boolean ret = cursor.moveToFirst();
                    if (!ret) {
                        return "";
                    }
                    return cursor.getString(2);
                }
            });
        } catch (Exception e) {
            SkyLogger.i("stest", "getValue Exception");
            e.printStackTrace();
            return "";
        }
        return value;
    }

    public synchronized boolean delValue(String key) {
        SkyLogger.i("stest", "delValue key:" + key);
        String sql = "DELETE FROM " + defaultTableName + " WHERE key='" + escapeSql(key) + "'";
        dbUtil.exec(sql);
        return true;
    }

    /**
     * Deletes every key starting with the given text, e.g. "ch" removes "ch1" and "ch2"; only
     * quotes are escaped, so % or _ inside the key still act as LIKE wildcards.
     */
    public synchronized boolean delValueLike(String key) {
        SkyLogger.i("stest", "delValueLike key:" + key);
        String sql = "DELETE FROM " + defaultTableName + " WHERE key LIKE'" + escapeSql(key) + "%'";
        dbUtil.exec(sql);
        return true;
    }

}
