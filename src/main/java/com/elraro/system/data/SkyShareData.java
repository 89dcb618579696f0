/*
 * Reads and writes string, int, boolean and long values in one app-private SharedPreferences file,
 * and reads strings from another package's preference file. Every method looks up the preferences
 * again through SkyContext.context, so that static context must be set before any call. Writes go
 * through an Editor and commit synchronously. Most methods catch their exceptions, print the stack
 * trace and return a default (empty string, 0 or false) instead of throwing.
 */
package com.elraro.system.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;

import com.obbetia.framework.skysdk.ipc.SkyContext;

public class SkyShareData {

    /**
     * Name of the preference file used by every method except getFactoryShareValue; readers and
     * writers must use the same name to see each other's values.
     */
    private final static String SKY_SYSTEM_DATA_NAME = "system_data";
    private final static String FACTORY_DATA_NAME = "factory_data";
    private final static String FACTORY_PAGE_NAME = "com.obbetia.tvos.factory";
    
    public static void setSharedValue(String key, String value) {
    	// A null value is dropped without writing, so any existing entry for the key stays as it
    	// was instead of being removed.
    	if(null != value){
            SharedPreferences prefs;
            try {
                prefs = SkyContext.context.getSharedPreferences(SKY_SYSTEM_DATA_NAME, Context.MODE_PRIVATE);
                Editor pE = prefs.edit();
                pE.putString(key, value);
                // commit blocks until the write is stored, so a getSharedValue call right after it
                // returns the new value.
                pE.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
    	}
    }

    public static String getSharedValue(String key) {
        String value = "";
        try {
            SharedPreferences prefs = SkyContext.context.getSharedPreferences(SKY_SYSTEM_DATA_NAME, Context.MODE_PRIVATE);
            // Returns "" both for a missing key and when the lookup throws, so callers cannot tell
            // the two cases apart.
            value = prefs.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static int getIntSharedValue(String key) {
        int value = 0;
        try {
            SharedPreferences prefs = SkyContext.context.getSharedPreferences(SKY_SYSTEM_DATA_NAME, Context.MODE_PRIVATE);
            // A missing key and a failed read both give 0.
            value = prefs.getInt(key, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void setIntSharedValue(String key, int value) {
        SharedPreferences prefs;
        try {
            prefs = SkyContext.context.getSharedPreferences(SKY_SYSTEM_DATA_NAME, Context.MODE_PRIVATE);
            Editor pE = prefs.edit();
            pE.putInt(key, value);
            pE.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean getBooleanSharedValue(String key) {
        boolean value = false;
        try {
            SharedPreferences prefs = SkyContext.context.getSharedPreferences(SKY_SYSTEM_DATA_NAME, Context.MODE_PRIVATE);
            // A missing key gives false.
            value = prefs.getBoolean(key, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
    
    public static boolean getBooleanSharedValue(String key, boolean defaultValue) {
        boolean value = false;
        try {
            SharedPreferences prefs = SkyContext.context.getSharedPreferences(SKY_SYSTEM_DATA_NAME, Context.MODE_PRIVATE);
            value = prefs.getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void setBooleanSharedValue(String key, boolean value) {

        SharedPreferences prefs;
        try {
            prefs = SkyContext.context.getSharedPreferences(SKY_SYSTEM_DATA_NAME, Context.MODE_PRIVATE);
            Editor pE = prefs.edit();
            pE.putBoolean(key, value);
            pE.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cleanShareValue() {
        SharedPreferences prefs;
        try {
            prefs = SkyContext.context.getSharedPreferences(SKY_SYSTEM_DATA_NAME, Context.MODE_PRIVATE);
            Editor pE = prefs.edit();
            // Clearing removes every key in this file, including those written by the string, int,
            // boolean and long setters.
            pE.clear();
            pE.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getFactoryShareValue(String key) {
        String value = "";
        try {
            // Opens a context for another installed package so that its preference file can be
            // read. If that package is not installed, NameNotFoundException is caught and "" is
            // returned. Only that exception is caught here, so any other exception reaches the
            // caller.
            Context content = SkyContext.context.createPackageContext(FACTORY_PAGE_NAME, Context.CONTEXT_RESTRICTED);
            // MODE_MULTI_PROCESS makes getSharedPreferences reload the file if another process has
            // changed it, so values written by the other package are picked up.
            SharedPreferences prefs = content.getSharedPreferences(FACTORY_DATA_NAME, Context.MODE_MULTI_PROCESS);
            value = prefs.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return value;
    }
    
    public static long getLongSharedValue(String key) {
        long value = 0;
        try {
            SharedPreferences prefs = SkyContext.context.getSharedPreferences(SKY_SYSTEM_DATA_NAME, Context.MODE_PRIVATE);
            // A missing key and a failed read both give 0.
            value = prefs.getLong(key, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
    
    public static void setLongSharedValue(String key, long value) {
        SharedPreferences prefs;
        try {
            prefs = SkyContext.context.getSharedPreferences(SKY_SYSTEM_DATA_NAME, Context.MODE_PRIVATE);
            Editor pE = prefs.edit();
            pE.putLong(key, value);
            pE.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
