// Stand-in for an internal class of the JPush client that cn/jiguang/c/d/j.java calls; this host
// has no push service, so it does nothing.
package cn.jiguang.c.d;

import android.content.Context;

class f {
	private static final f instance = new f();

	static f a() {
		return instance;
	}

	void a(Context context) {
	}
}
