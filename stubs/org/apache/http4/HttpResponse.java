// Stand-in for the repackaged Apache HttpClient 4 (org.apache.http4) that the web SDK uses;
// a response.
package org.apache.http4;

import org.apache.http.StatusLine;

public interface HttpResponse {
	StatusLine getStatusLine();

	HttpEntity getEntity();

	Header getFirstHeader(String name);
}
