// Stand-in for the repackaged Apache Commons Codec (org.apache.commons.sky.codec); it hands on
// to commons-codec.
package org.apache.commons.sky.codec.binary;

public class Base64 {
	public static String encodeBase64String(byte[] data) {
		return org.apache.commons.codec.binary.Base64.encodeBase64String(data);
	}

	public static byte[] decodeBase64(String data) {
		return org.apache.commons.codec.binary.Base64.decodeBase64(data);
	}
}
