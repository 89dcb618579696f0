// Stand-in for the TV OS SDK (skysdk): display facts from the context's display metrics.
package com.obbetia.framework.skysdk.android;

import android.content.Context;

public class SkySystemUtil {
	public static int getDisplayWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getDisplayHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static float getDisplayDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
