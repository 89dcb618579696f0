// Stand-in for the repackaged Apache HttpClient 4 (org.apache.http4) that the web SDK uses;
// it hands on to httpclient 4.5.14.
package org.apache.http4.util;

import java.io.IOException;

import org.apache.http4.HttpEntity;

public class EntityUtils {
	public static String toString(HttpEntity entity, String charset) throws IOException {
		return org.apache.http.util.EntityUtils.toString(entity, charset);
	}

	public static void consume(HttpEntity entity) throws IOException {
		org.apache.http.util.EntityUtils.consume(entity);
	}
}
