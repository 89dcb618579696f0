// Stand-in for the repackaged Apache HttpClient 4 (org.apache.http4) that the web SDK uses;
// it wraps httpclient 4.5.14's DefaultHttpClient and its responses.
package org.apache.http4.impl.client;

import java.io.IOException;

import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.params.HttpParams;
import org.apache.http4.Header;
import org.apache.http4.HttpEntity;
import org.apache.http4.HttpResponse;
import org.apache.http4.client.HttpClient;

@SuppressWarnings("deprecation")
public class DefaultHttpClient implements HttpClient {
	private final org.apache.http.impl.client.DefaultHttpClient client = new org.apache.http.impl.client.DefaultHttpClient();

	private static class Entity extends HttpEntityWrapper implements HttpEntity {
		Entity(org.apache.http.HttpEntity entity) {
			super(entity);
		}
	}

	@Override
	public HttpResponse execute(HttpUriRequest request) throws IOException {
		final org.apache.http.HttpResponse response = client.execute(request);
		return new HttpResponse() {
			@Override
			public StatusLine getStatusLine() {
				return response.getStatusLine();
			}

			@Override
			public HttpEntity getEntity() {
				return response.getEntity() == null ? null : new Entity(response.getEntity());
			}

			@Override
			public Header getFirstHeader(String name) {
				final org.apache.http.Header header = response.getFirstHeader(name);
				return header == null ? null : new Header() {
					@Override
					public String getValue() {
						return header.getValue();
					}
				};
			}
		};
	}

	@Override
	public HttpParams getParams() {
		return client.getParams();
	}

	@Override
	public ClientConnectionManager getConnectionManager() {
		return client.getConnectionManager();
	}
}
