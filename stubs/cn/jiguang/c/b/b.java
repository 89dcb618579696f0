// Stand-in for an internal class of the JPush client that cn/jiguang/c/d/j.java calls: whether
// the push service runs in this process; it does not on this host.
package cn.jiguang.c.b;

public class b {
	public static boolean c() {
		return false;
	}
}
