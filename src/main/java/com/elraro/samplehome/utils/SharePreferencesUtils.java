/*
 * Typed put and get wrappers over SharedPreferences in three tiers. The full form takes a context,
 * a file name and a mode. The file-name form uses the application context and MODE_PRIVATE. The
 * key-only form also writes to the DEFAULT_NAME file. Every shorter overload passes straight
 * through to the full one for the same value type. Each write commits before returning.
 */
package com.elraro.samplehome.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elraro.samplehome.MyApplication;

/**
 * sharedpreferences 保存工具类
 * 
 * 
 */
public class SharePreferencesUtils {
	/**
	 * Set once when the class loads, from MyApplication.getInstance(). The shorter overloads and
	 * clear all depend on it being non-null at that moment.
	 */
	public static Context mContext = MyApplication.getInstance();

	public static final String SP_NAME_SETTINGS = "setting";

	/**
	 * Every put and get reassigns this field, so it only refers to the file opened by the most
	 * recent call.
	 */
	public static SharedPreferences sharedPreferences;

	public static final String DEFAULT_NAME = "langlang_launcher";

	/**
	 * 
	 * FileKey 为保存在手机里面的文件名
	 */
	public static void put(Context context, String FileKey, int flags, String key, int value) {
		sharedPreferences = context.getSharedPreferences(FileKey, flags);

		// commit writes to storage before it returns. Its success flag is dropped, so callers
		// cannot see a failed write.
		sharedPreferences.edit().putInt(key, value).commit();
	}

	public static void put(Context context, String FileKey, int flags, String key, long value) {
		sharedPreferences = context.getSharedPreferences(FileKey, flags);
		sharedPreferences.edit().putLong(key, value).commit();
	}

	public static void put(Context context, String FileKey, int flags, String key, float value) {
		sharedPreferences = context.getSharedPreferences(FileKey, flags);
		sharedPreferences.edit().putFloat(key, value).commit();
	}

	public static void put(Context context, String FileKey, int flags, String key, boolean value) {
		sharedPreferences = context.getSharedPreferences(FileKey, flags);
		sharedPreferences.edit().putBoolean(key, value).commit();
	}

	public static void put(Context context, String FileKey, int flags, String key, String value) {
		sharedPreferences = context.getSharedPreferences(FileKey, flags);
		sharedPreferences.edit().putString(key, value).commit();
	}

	/**
	 * The type of defValue picks the overload: get("k", 0) reads an int, while get("k", 0L) reads
	 * a long. Reading a key stored under a different type throws ClassCastException from
	 * SharedPreferences.
	 */
	public static int get(Context context, String FileKey, int flags, String key, int defValue) {
		sharedPreferences = context.getSharedPreferences(FileKey, flags);
		return sharedPreferences.getInt(key, defValue);
	}

	public static long get(Context context, String FileKey, int flags, String key, long defValue) {
		sharedPreferences = context.getSharedPreferences(FileKey, flags);
		return sharedPreferences.getLong(key, defValue);
	}

	public static float get(Context context, String FileKey, int flags, String key, float defValue) {
		sharedPreferences = context.getSharedPreferences(FileKey, flags);
		return sharedPreferences.getFloat(key, defValue);
	}

	public static boolean get(Context context, String FileKey, int flags, String key, boolean defValue) {
		sharedPreferences = context.getSharedPreferences(FileKey, flags);
		return sharedPreferences.getBoolean(key, defValue);
	}

	public static String get(Context context, String FileKey, int flags, String key, String defValue) {
		sharedPreferences = context.getSharedPreferences(FileKey, flags);
		return sharedPreferences.getString(key, defValue);
	}

	/**
	 * This tier takes an explicit file name but always uses the application context and
	 * MODE_PRIVATE.
	 */
	public static void put(String FileKey, String key, int value) {
		put(mContext, FileKey, Context.MODE_PRIVATE, key, value);
	}

	public static void put(String FileKey, String key, long value) {
		put(mContext, FileKey, Context.MODE_PRIVATE, key, value);
	}

	public static void put(String FileKey, String key, float value) {
		put(mContext, FileKey, Context.MODE_PRIVATE, key, value);
	}

	public static void put(String FileKey, String key, boolean value) {
		put(mContext, FileKey, Context.MODE_PRIVATE, key, value);
	}

	public static void put(String FileKey, String key, String value) {
		put(mContext, FileKey, Context.MODE_PRIVATE, key, value);
	}

	public static int get(String FileKey, String key, int defValue) {
		return get(mContext, FileKey, Context.MODE_PRIVATE, key, defValue);
	}

	public static long get(String FileKey, String key, long defValue) {
		return get(mContext, FileKey, Context.MODE_PRIVATE, key, defValue);
	}

	public static float get(String FileKey, String key, float defValue) {
		return get(mContext, FileKey, Context.MODE_PRIVATE, key, defValue);
	}

	public static boolean get(String FileKey, String key, boolean defValue) {
		return get(mContext, FileKey, Context.MODE_PRIVATE, key, defValue);
	}

	public static String get(String FileKey, String key, String defValue) {
		return get(mContext, FileKey, Context.MODE_PRIVATE, key, defValue);
	}

	/**
	 * This tier drops the file name and reads and writes the DEFAULT_NAME file.
	 */
	public static void put(String key, int value) {
		put(mContext, DEFAULT_NAME, Context.MODE_PRIVATE, key, value);
	}

	public static void put(String key, long value) {
		put(mContext, DEFAULT_NAME, Context.MODE_PRIVATE, key, value);
	}

	public static void put(String key, float value) {
		put(mContext, DEFAULT_NAME, Context.MODE_PRIVATE, key, value);
	}

	public static void put(String key, boolean value) {
		put(mContext, DEFAULT_NAME, Context.MODE_PRIVATE, key, value);
	}

	public static void put(String key, String value) {
		put(mContext, DEFAULT_NAME, Context.MODE_PRIVATE, key, value);
	}

	public static int get(String key, int defValue) {
		return get(mContext, DEFAULT_NAME, Context.MODE_PRIVATE, key, defValue);
	}

	public static long get(String key, long defValue) {
		return get(mContext, DEFAULT_NAME, Context.MODE_PRIVATE, key, defValue);
	}

	public static float get(String key, float defValue) {
		return get(mContext, DEFAULT_NAME, Context.MODE_PRIVATE, key, defValue);
	}

	public static boolean get(String key, boolean defValue) {
		return get(mContext, DEFAULT_NAME, Context.MODE_PRIVATE, key, defValue);
	}

	public static String get(String key, String defValue) {
		return get(mContext, DEFAULT_NAME, Context.MODE_PRIVATE, key, defValue);
	}

	/**
	 * Removes every key in the DEFAULT_NAME file only; files written through the file-name
	 * overloads are left unchanged.
	 */
	public static void clear() {
		SharedPreferences mySharedPreferences = mContext.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.clear();
		editor.commit();
	}

}
