/*
 * Signs request parameters with an MD5 digest and provides a reversible string transform. strCode
 * XORs text bytes with a key taken from the MD5 of a secret. base64safe wraps the XOR output in a
 * Base64 variant with substituted characters.
 */
package com.obbetia.webSDK.webservice.base.authorization;

import com.obbetia.webSDK.webservice.RestClient;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

public class Verify {

	/**
	 * Params are sorted by name in a TreeMap, and a repeated name keeps its last value. Without a
	 * timestamp the result is null. Otherwise each non-empty value is appended as name+value after
	 * the key, then the timestamp once more. For key k with a=1, b="" and timestamp=100, the
	 * hashed text is ka1timestamp100100.
	 */
	public static String getSignature(String key, List<RestClient.CallParam> params) {
		String timestamp = "";
		TreeMap<String, String> treemap = new TreeMap<String, String>();
		for (int i=0;i<params.size();i++){
			treemap.put(params.get(i).name, params.get(i).value.toString());
			if (params.get(i).name.equals("timestamp")) {
				timestamp = params.get(i).value.toString(); 
			}
		}
		if (timestamp.equals(""))
		{
			return null;
		}else
		{
			// 按参数名排序拼接非空参数后计算MD5
			Iterator i = treemap.keySet().iterator();
			while(i.hasNext()){
				Object obj = i.next();
				if(!treemap.get(obj).equals("") && !key.equals("sig")){
					key = key + obj + treemap.get(obj);
				}
			}
			key = DigestUtils.md5Hex(key + timestamp);
		}
		return key;
	}
	
	/**
	 * The XOR key is 18 hex characters of MD5(key), positions 7 through 24, cycled over the text.
	 * Encoding XORs and then Base64-encodes. Decoding Base64-decodes first and then XORs, so the
	 * same key reverses the transform.
	 */
	public static String strCode(String content, boolean encode, String key) {
		String s = ""+content;
		if (encode == false) {
			s = base64safe(s.getBytes(), false);
		}
		
		String s1 = DigestUtils.md5Hex(key).substring(7, 25);

		int keylen = s1.length();
		int strlen = s.length();
		
		byte[] bstr = s.getBytes();
		byte[] bk = s1.getBytes();
		
		int k;
		for (int i = 0; i < strlen; i++) {
			k = i % keylen;
			
			bstr[i] = (byte) (bstr[i] ^ bk[k]);		
		}
		
		return encode ? base64safe(bstr, true) : new String(bstr);
	}
	
	public static String base64safe(byte[] content, boolean encode) {
		if (encode) {
			String str = Base64.encodeBase64String(content);
			// Swaps + / = for , _ . and decoding swaps them back before Base64 decoding.
			return str.replace("+", ",").replace("/", "_").replace("=", ".");
		} else {
			String str = new String(content);
			str = str.replace(",", "+").replace("_", "/").replace(".", "=");
			try {
				str = new String(Base64.decodeBase64(str), "UTF-8");
				return str;
			}
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		// Reached only when UTF-8 is reported as unsupported.
		return null;
	}
	
	/**
	 * Round-trips a sample string through encode and then decode with the same key.
	 */
	public static void main(String[] args) {

		String encode = strCode("This is an encoded string", true, "demo-key");
		System.out.println(encode);
		System.out.println(strCode(encode, false, "demo-key"));
	}
}
