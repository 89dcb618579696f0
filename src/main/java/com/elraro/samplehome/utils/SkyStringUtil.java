/*
 * Compares dotted version strings numerically, first by the major part and then by the minor part.
 */
package com.elraro.samplehome.utils;

public class SkyStringUtil {

	/**
	 * 比较版本号的大小(主版本.次版本),前者大则返回true,否则返回false
	 */
	public static boolean compareStr(String version1, String version2) {
		// Mixed forms take the split path. "3" vs "2.5" compares majors 3 > 2, giving true. "2.10"
		// vs "2.9" has equal majors and minor 10 > 9, giving true. "2" vs "2.0" counts the missing
		// minor as 0, giving false. Parts after the second are ignored.
		if (!version1.contains(".") && !version2.contains(".")) {
			int upgrade = Integer.valueOf(version1);
			int updated = Integer.valueOf(version2);
			if (upgrade <= updated) {
				return false;
			}
			return true;
		}
		String[] versionArr1 = version1.split("\\.");
		String[] versionArr2 = version2.split("\\.");
		if (Integer.valueOf(versionArr1[0]) > Integer.valueOf(versionArr2[0])) {
			return true;
		} else if (Integer.valueOf(versionArr1[0]) < Integer
				.valueOf(versionArr2[0])) {
			return false;
		} else {
			if ((versionArr1.length > 1 ? Integer.valueOf(versionArr1[1]) : 0) <= (versionArr2.length > 1 ? Integer
					.valueOf(versionArr2[1]) : 0)) {
				return false;
			}
			return true;
		}
	}
}
