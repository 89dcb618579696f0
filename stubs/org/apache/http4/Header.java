// Stand-in for the repackaged Apache HttpClient 4 (org.apache.http4) that the web SDK uses;
// a response header.
package org.apache.http4;

public interface Header {
	String getValue();
}
