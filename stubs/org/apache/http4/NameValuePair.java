// Stand-in for the repackaged Apache HttpClient 4 (org.apache.http4) that the web SDK uses;
// it hands on to httpclient 4.5.14.
package org.apache.http4;

public interface NameValuePair extends org.apache.http.NameValuePair {
}
