/*
 * Turns a shape name into tile data, and every enum constant, shape1 through shape5, yields
 * SkyLocalAppDataTwo.
 */
package com.elraro.samplehome.local;

import android.util.Log;

public class SkyAppLocalDataFactory {

	public static SkyAppData createAppData(String shape) {
		SkyAppData data = null;
		Log.d("tester","--SkyAppData-shape--->>>" + shape);
		// The name must match a constant exactly, case included; any other name makes Enum.valueOf
		// throw IllegalArgumentException.
		UIShape eShape = Enum.valueOf(UIShape.class, shape);
		switch (eShape) {
		case shape1:
			data = new SkyLocalAppDataTwo();
			break;
		case shape2:
			data = new SkyLocalAppDataTwo();
			break;
		case shape3:
			data = new SkyLocalAppDataTwo();
			break;
		case shape4:
			data = new SkyLocalAppDataTwo();
			break;
		case shape5:
			data = new SkyLocalAppDataTwo();
			break;
		default:
			data = new SkyLocalAppData();
			break;
		}
		return data;
	}

	public enum UIShape {
		shape1,
		shape2,
		shape3,
		shape4,
		shape5
	}
}
