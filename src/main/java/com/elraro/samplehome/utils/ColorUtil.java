/*
 * Maps a list position onto a fixed palette of seven color strings, cycling through them.
 */
package com.elraro.samplehome.utils;

import android.util.Log;

public class ColorUtil {
	
	public static String[] COLORS = {"#F16767","#F1C30E","#19A6CF","#F0C10C","#36B26C","#3CB878","#F16767"};
	
	public static String getRandomColor(int position) {
		// Example: position 9 gives 9 % 7 = 2; position must not be negative.
		int index = position%(COLORS.length);
		Log.d("lucky", "---index--->>>"+index+"---position-->>"+position);
		return COLORS[index];
	}
	
}
