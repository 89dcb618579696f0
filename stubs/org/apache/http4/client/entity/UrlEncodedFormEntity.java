// Stand-in for the repackaged Apache HttpClient 4 (org.apache.http4) that the web SDK uses;
// it hands on to httpclient 4.5.14.
package org.apache.http4.client.entity;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http4.HttpEntity;
import org.apache.http4.NameValuePair;

public class UrlEncodedFormEntity extends org.apache.http.client.entity.UrlEncodedFormEntity implements HttpEntity {
	public UrlEncodedFormEntity(List<NameValuePair> params, String charset) throws UnsupportedEncodingException {
		super(params, charset);
	}
}
