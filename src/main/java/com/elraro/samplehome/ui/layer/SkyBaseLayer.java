/*
 * A relative layout base that holds one scale factor shared by all instances. Each constructor
 * overwrites the static div. calculateDiv multiplies by div and truncates, so 75 with div 1.5
 * gives 112.
 */
package com.elraro.samplehome.ui.layer;

import android.content.Context;
import android.widget.RelativeLayout;

import com.elraro.samplehome.ui.SkyLauncherActivity;

public class SkyBaseLayer extends RelativeLayout {

	protected Context mContext = null;
	public static float div = 1.0f;

	public SkyBaseLayer(Context context, float divCoefficient) {
		super(context);
		SkyBaseLayer.div = divCoefficient;
		mContext = context;
	}

	public static int calculateDiv(int value) {
		return (int) (value * div);
	}
	
	public static float calculateDpi(int value) {
		return value * SkyLauncherActivity.mDpiDiv;
	}
}
