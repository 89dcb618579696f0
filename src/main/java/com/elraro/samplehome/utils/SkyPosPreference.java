/*
 * Persists a focus rectangle in the private "focus" SharedPreferences file as a comma-joined
 * string, and rebuilds it on read by passing each stored coordinate through
 * SkyLauncherActivity.calculateDiv. One shared instance holds both the preferences and a single
 * editor, so writes and reads go to the same store.
 */
package com.elraro.samplehome.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.Log;

import com.elraro.samplehome.ui.SkyLauncherActivity;

public class SkyPosPreference {
	private static final String FOCUS_PREFERENCE = "focus";
	private static final String FOCUS_RECT = "rect";
	private static final String FOCUS_PAGE = "page";
	private static final String FOCUS_POS = "pos";

	private static SkyPosPreference mInstance = null;
	private SharedPreferences mPreferences = null;
	private SharedPreferences.Editor mEditor = null;
	private Context mContext = null;

	private SkyPosPreference(Context context) {
		this.mContext = context;
		mPreferences = this.mContext.getSharedPreferences(FOCUS_PREFERENCE,
				Context.MODE_PRIVATE);
		mEditor = mPreferences.edit();
	}

	/**
	 * Lazily creates the single instance; only the first caller's context is kept, and later
	 * context arguments are ignored.
	 */
	public static SkyPosPreference getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SkyPosPreference(context);
		}

		return mInstance;
	}

	/**
	 * Stored as left,top,right,bottom, so Rect(10, 20, 30, 40) becomes "10,20,30,40"; commit
	 * writes synchronously.
	 */
	public void setFocusRect(Rect rect) {
		mEditor.putString(FOCUS_RECT, "" + rect.left + "," + rect.top + ","
				+ rect.right + "," + rect.bottom);
		mEditor.commit();
	}

	public Rect getFocusRect() {
		// Falls back to 284,284,479,584 when nothing was saved; a stored string with fewer than
		// four parts leaves the remaining coordinates at 0.
		String rectString = mPreferences.getString(FOCUS_RECT,
				"" + 284 + "," + 284 + "," + 479 + "," + 584);
		Log.d("YM", ">YM OEM HOME<--rectString->" + rectString);
		String pos_str[] = rectString.split(",");
		int pos[] = { 0, 0, 0, 0 };
		int i = 0;
		for (String s : pos_str) {
			pos[i] = Integer.parseInt(s);
			i++;
		}
		Log.d("YM", ">YM OEM HOME get src pos<" + pos[0] + ";" + pos[1] + ";"
				+ pos[2] + ";" + pos[3]);
		Rect rect = new Rect(SkyLauncherActivity.calculateDiv(pos[0]),
				SkyLauncherActivity.calculateDiv(pos[1]),
				SkyLauncherActivity.calculateDiv(pos[2]),
				SkyLauncherActivity.calculateDiv(pos[3]));
		return rect;
	}
}
