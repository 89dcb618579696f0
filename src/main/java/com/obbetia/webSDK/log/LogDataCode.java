/*
 * Encodes a record as the name, a newline, then each field and a millisecond timestamp, each
 * followed by a 0x05 character. Decoding splits on newlines, returns null without one, and appends
 * the entry point and a newline.
 */
package com.obbetia.webSDK.log;

public class LogDataCode {
	
	public static String encodeLogData(String[] strArray){
		StringBuffer sb = new StringBuffer();
		if(strArray != null){
			sb.append(strArray[0]);
			sb.append('\n');
			for(int i=1;i<strArray.length;i++){
				sb.append(strArray[i]);
				sb.append((char)0x005);
			}
			sb.append(String.valueOf(System.currentTimeMillis()));
			sb.append((char)0x005);
		}
		return sb.toString();
	}
	
	public static String[] decodeLogData(String logData,String ep,ILogSdk logCollector){
		String[] log = logData.split(String.valueOf((char)0x0A));
		if(log.length<2){
			log = null;
		}else{
			log[1] = log[1]+ep+'\n';
		}
		return log;
	}
}
