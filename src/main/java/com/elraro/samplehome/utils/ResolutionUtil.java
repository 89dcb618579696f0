/*
 * Records the default display's size and a scale factor relative to a 1920-pixel width in static
 * fields that the getters read. It also loads a Properties file from the app assets. Until
 * getWindowInfo runs, the getters return 1920, 1080 and 1.
 */
package com.elraro.samplehome.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.elraro.samplehome.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 分辨的获取
 * 
 */
public class ResolutionUtil {

	private static final String TAG = "ResolutionUtil";

	/**
	 * 分辨率
	 */
	private static float resolution = 1;

	private static int width = 1920;

	private static int height = 1080;

	/**
	 * 获取分辨率
	 * @param context
	 */
	public static void getWindowInfo(Context context) {
		WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		setWidth(size.x);
		setHeight(size.y);

		// Only exact widths change the scale. For example, a width of 1280 gives 0.667, which is
		// about 1280 / 1920, and 3840 gives 2. Any other width keeps the previous value, which is
		// 1 at first.
		switch (size.x) {
		case 1280:
			setResolution(0.667F);
			break;

		case 1920:
			setResolution(1F);
			break;

		case 3840:
			setResolution(2F);
			break;

		default:
			break;
		}

		LogUtil.d(TAG, "WindowInfo width == " + width + " | height == " + height + " | resolution == " + resolution);
	}

	private static void setHeight(int height) {
		ResolutionUtil.height = height;
	}

	private static void setResolution(float resolution) {
		ResolutionUtil.resolution = resolution;
	}

	private static void setWidth(int width) {
		ResolutionUtil.width = width;
	}

	public static int getHeight() {
		return height;
	}

	public static float getResolution() {
		return resolution;
	}

	public static int getWidth() {
		return width;
	}

	/**
	 * Reads the named asset through MyApplication.mContext, which must already be set. On
	 * IOException it logs the error and returns the Properties as loaded so far, which may be
	 * empty, instead of throwing.
	 */
	public static Properties getProp(String pFileName) {
		Properties prop = new Properties();
		InputStream in = null;
		try {
			in = MyApplication.mContext.getAssets().open(pFileName);
			prop.load(in);
		} catch (IOException e) {
			e.printStackTrace();
			
			Log.d("homedev", "---e--->>"+e.getMessage());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
		return prop;
	}

}
