// Stand-in for the repackaged Apache HttpClient 4 (org.apache.http4) that the web SDK uses;
// it hands on to httpclient 4.5.14.
package org.apache.http4.message;

import org.apache.http4.NameValuePair;

public class BasicNameValuePair extends org.apache.http.message.BasicNameValuePair implements NameValuePair {
	public BasicNameValuePair(String name, String value) {
		super(name, value);
	}
}
