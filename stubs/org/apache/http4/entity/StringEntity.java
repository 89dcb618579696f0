// Stand-in for the repackaged Apache HttpClient 4 (org.apache.http4) that the web SDK uses;
// it hands on to httpclient 4.5.14.
package org.apache.http4.entity;

import java.io.UnsupportedEncodingException;

import org.apache.http4.HttpEntity;

public class StringEntity extends org.apache.http.entity.StringEntity implements HttpEntity {
	public StringEntity(String text, String charset) throws UnsupportedEncodingException {
		super(text, charset);
	}
}
