// Stand-in for the repackaged Apache HttpClient 4 (org.apache.http4) that the web SDK uses;
// the client interface.
package org.apache.http4.client;

import java.io.IOException;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.params.HttpParams;
import org.apache.http4.HttpResponse;

public interface HttpClient {
	HttpResponse execute(HttpUriRequest request) throws IOException;

	HttpParams getParams();

	ClientConnectionManager getConnectionManager();
}
