// Stand-in for the repackaged Apache Commons Codec (org.apache.commons.sky.codec); it hands on
// to commons-codec.
package org.apache.commons.sky.codec.digest;

public class DigestUtils {
	public static String md5Hex(String data) {
		return org.apache.commons.codec.digest.DigestUtils.md5Hex(data);
	}
}
