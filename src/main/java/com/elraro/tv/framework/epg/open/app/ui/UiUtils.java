/*
 * Works out screen scaling factors once from the display, keeping them in static fields that stay
 * at 1.0 until create runs. getInstance returns null before that.
 */
package com.elraro.tv.framework.epg.open.app.ui;

import android.content.Context;

import com.obbetia.framework.skysdk.android.SkySystemUtil;
import com.obbetia.framework.skysdk.logger.SkyLogger;

/**
 * 
 *         界面辅助操作类
 * 
 */
public class UiUtils {
	private static UiUtils instance = null;
	public static float resolutionDiv = 1.0f;
	private Context mContext = null;
	private static float dipDiv = 1.0f;

	public static void create(Context context) {
		if (instance == null) {
			instance = new UiUtils(context);
		}
	}

	public static UiUtils getInstance() {
		return instance;

	}

	private UiUtils(Context context) {

		mContext = context;
		// Order matters: the density factor is built from resolutionDiv.
		setResolutionDiv();
		setDpiDiv();

	}

	public static float getResolutionDiv() {
		return resolutionDiv;
	}

	private void setDpiDiv() {
		// For example, a 1280-wide screen with density 1.0 gives 1.5.
		dipDiv = resolutionDiv * SkySystemUtil.getDisplayDensity(mContext);
	}

	public static float getDpiDiv() {
		return dipDiv;
	}

	private void setResolutionDiv() {
		int w = SkySystemUtil.getDisplayWidth(mContext);
		SkyLogger.v("hh", "-----screen w,h----" + w + "," + SkySystemUtil.getDisplayHeight(mContext));
		// Only these exact widths are recognised; any other width gets the 1920 value of 1.0.
		switch (w) { // 分辨率适配
		case 3840:
			resolutionDiv = 0.5f;
			break;
		case 1920:
			resolutionDiv = 1.0f;
			break;
		case 1366:
			resolutionDiv = 1.4f;
			break;
		case 1280:
			resolutionDiv = 1.5f;
			break;
		default:
			resolutionDiv = 1.0f;
			break;
		}
	}
}
