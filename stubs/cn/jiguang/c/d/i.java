// Stand-in for an internal class of the JPush client that cn/jiguang/c/d/j.java calls; this host
// has no push service, so its message delivery does nothing.
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

class i {
	boolean g_2 = false;

	static void access$4000(i owner, String action, Bundle extras) {
	}

	static void access$4400(i owner, Context context, String action, Bundle extras) {
	}
}
