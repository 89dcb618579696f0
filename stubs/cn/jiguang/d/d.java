// Stand-in for the JPush client's internal logger that cn/jiguang/c/d/j.java calls.
package cn.jiguang.d;

import android.util.Log;

public class d {
	public static void i(String tag, String msg) {
		Log.i(String.valueOf(tag), String.valueOf(msg));
	}
}
