/*
 * Measures and truncates strings in display units, where the listed ASCII characters weigh half
 * and every other character weighs one.
 */
package com.elraro.tv.utils;

import com.obbetia.framework.skysdk.logger.SkyLogger;

public class StringUtils {
	/**
	 * 获取字符串长度，一个汉字等同于两个单字符
	 */
	public static int getStringLength(String str){
		float len = 0;
		for (int i = 0; i < str.length(); i++) {
			// The halves add up and the int cast drops any fraction: "ab中" gives 2, and "abc"
			// gives 1.
			len += isChineseChar(str.charAt(i)) ? 1:0.5;
		}
		return (int)len;
	}

	/**
	 * 是否是中文
	 */
	public static boolean isChineseChar(char c){
		String tempStr = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890;',.!@#$%^&*()|+_-=`";
		// Any character outside the listed set, including a space, counts as Chinese.
		return !tempStr.contains(c+"");
	}

	/**
	 * 按字段长度来截取字符串
	 */
	public static String cutStringLength(String str, int strLength){
		float len = 0;
		int index;
		SkyLogger.i("stringcut", "---------------------------------");
		for (index = 0; index < str.length(); index++) {
			boolean isChinese = isChineseChar(str.charAt(index));
			len += isChinese ? 1:0.5;
			SkyLogger.i("stringcut", "i = " + index + ", char = " + str.charAt(index) + ", isChinese = " + isChinese + ", crtLength = " + len);
			// Stops at the first character that pushes the width past strLength: "abc中" with 1
			// keeps "ab" and appends "...".
			if(len > strLength)
				break;
		}
		return index < str.length() ? str.substring(0, index).concat("...") : str.substring(0, index);
	}
}
