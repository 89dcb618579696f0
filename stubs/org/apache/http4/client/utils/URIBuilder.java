// Stand-in for the URI builder of the repackaged Apache HttpClient 4 (org.apache.http4) that the
// web SDK uses; builds scheme://host + path, where the callers put "index.php?" in the host and
// the route ("_r=ns/ctrl/action") in the path, so the path is appended as it is, percent-encoded.
package org.apache.http4.client.utils;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

public class URIBuilder {
	private static final String KEEP = "-._~,;:$&+=/@";
	private String scheme = "http";
	private String host = "";
	private String path = "";

	public URIBuilder setScheme(String scheme) {
		this.scheme = scheme;
		return this;
	}

	public URIBuilder setHost(String host) {
		this.host = host;
		return this;
	}

	public URIBuilder setPath(String path) {
		this.path = path;
		return this;
	}

	public URI build() throws URISyntaxException {
		StringBuilder sb = new StringBuilder(scheme).append("://").append(host);
		for (byte b : (path == null ? "" : path).getBytes(StandardCharsets.UTF_8)) {
			char c = (char) (b & 0xff);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || KEEP.indexOf(c) >= 0)
				sb.append(c);
			else
				sb.append('%').append(String.format("%02X", b & 0xff));
		}
		return new URI(sb.toString());
	}
}
