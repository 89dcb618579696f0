// Stand-in for the repackaged Apache HttpClient 4 (org.apache.http4) that the web SDK uses;
// it hands on to httpclient 4.5.14.
package org.apache.http4.client.methods;

import java.net.URI;

public class HttpPost extends org.apache.http.client.methods.HttpPost {
	public HttpPost(URI uri) {
		super(uri);
	}
}
