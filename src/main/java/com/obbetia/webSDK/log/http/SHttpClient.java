/*
 * Wraps Apache HttpClient to send one GET or POST, check the status, follow redirects and keep the
 * body of the last response. Each send creates its own DefaultHttpClient with the static timeouts
 * and shuts it down in finally. getResponse stores status, reason and body in instance fields
 * shared by all send methods. For a redirect it calls sendGet, which calls getResponse again, so
 * the body returned by sendPostRequest can be that of the redirect target. Any status other than
 * 200 or a followed redirect is thrown as HttpException.
 */
package com.obbetia.webSDK.log.http;

import com.obbetia.webSDK.webservice.HttpException;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http4.client.utils.URIBuilder;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class SHttpClient {

	// 连接主机超时
	public static int CONNECTION_TIMEOUT = 10000;

	// 数据读取等待超时
	public static int SO_TIMEOUT = 10000;

	// 当response返回码为301/302/303/307时，需要重定向响应，已重定向次数
	private int redirectCount = 0;

	private int statusCode;

	private String reasonPhrase;

	/**
	 * Body of the most recent response that had an entity; both send methods return this field, so
	 * a response without an entity leaves the previous value in place.
	 */
	protected String responseContent;


	public String sendGetRequest(String host, String path) throws Exception {
		URIBuilder builder = new URIBuilder();
		builder.setScheme("http").setHost(host).setPath(path);
		URI uriHttp = builder.build();
		HttpClient httpClient = new DefaultHttpClient();
		setTimeout(httpClient, CONNECTION_TIMEOUT, SO_TIMEOUT);
		
		// 执行请求操作，并拿到结果
		HttpGet httpGet = new HttpGet(uriHttp);
		System.out.println(" ************** GET ******************");
		System.out.println("URL :: " + uriHttp);
		try {
			// 获取响应消息实体
			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity entity = response.getEntity();

			getResponse(response, entity);
		} catch (Exception e) {
			throw e;
		} finally {
			// 关闭连接管理器及其底层连接
			close(httpClient);
		}

		return responseContent;
	}
	
	public String sendPostRequest(String uri,List<RestClient.CallParam> params) throws Exception {
		URIBuilder builder = new URIBuilder();
		// The whole uri, with a trailing slash added if missing, is passed to the builder as its
		// host, and the path is left empty.
		String host = uri + (uri.endsWith("/") ? "" : "/");
		String path = "";
		
		List<NameValuePair> qparams = new ArrayList<NameValuePair>();
		String param = "";
		// Only the first parameter is used: its value, or "" when null, becomes the request body,
		// and names and any further parameters are ignored. A null or empty list sends an empty
		// body.
		if(params != null && params.size() > 0){
			qparams.add(new BasicNameValuePair("", (params.get(0).value == null ? "" : params.get(0).value.toString())));
			param += params.get(0).value == null ? "" : params.get(0).value;
		}
		
		builder.setScheme("http").setHost(host).setPath(path);
		URI uriHttp = builder.build();
		HttpClient httpClient = new DefaultHttpClient();
		setTimeout(httpClient, CONNECTION_TIMEOUT, SO_TIMEOUT);
		
		// 执行请求操作，并拿到结果
		HttpPost httpPost= new HttpPost(uriHttp);
		System.out.println(" ************** POST ******************");
		System.out.println("URL :: " + uriHttp.toString());
		System.out.println("Param :: " + param);
		// 设置提交数据，通过POST信道提交数据
		httpPost.setHeader("Content-Type","application/json;charset=utf-8");
		httpPost.setEntity(new StringEntity(param,"UTF-8"));
		
		try {
			// 获取响应消息实体
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();

			getResponse(response, entity);
		} catch (Exception e) {
			// Rethrown unchanged so RestCommunicator can map HttpException and
			// SocketTimeoutException to their own codes; finally still closes the client.
			throw e;
		} finally {
			// 关闭连接管理器及其底层连接
			close(httpClient);
		}

		return responseContent;
	}
	
	private String sendGet(String uri) throws Exception {
		HttpClient httpClient = new DefaultHttpClient();
		setTimeout(httpClient, CONNECTION_TIMEOUT, SO_TIMEOUT);

		// 执行请求操作，并拿到结果
		HttpGet httpGet = new HttpGet(uri);
		System.out.println(" ************** Redirect GET ******************");
		System.out.println("URL :: " + uri);
		try {
			// 获取响应消息实体
			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity entity = response.getEntity();

			getResponse(response, entity);
		} catch (HttpException e) {
			System.out.println("HttpException :: " + e.statusCode + " -- " + e.reasonPhrase);
			if (e.statusCode != 404) {
				System.out.println(e.message);
			}
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// 关闭连接管理器及其底层连接
			close(httpClient);
		}
		return responseContent;
	}


	/**
	 * Status and text are refreshed on every response; the content only when there is an entity.
	 */
	protected void getResponse(HttpResponse response, HttpEntity entity) throws Exception {
		statusCode = response.getStatusLine().getStatusCode();
		reasonPhrase = response.getStatusLine().getReasonPhrase();
		if (entity != null) {
			responseContent = EntityUtils.toString(entity, "UTF-8");
			EntityUtils.consume(entity);
		}

		// 301, 302, 303 and 307 are followed and 200 passes; any other status, for example 201 or
		// 500, throws.
		if (statusCode == 302 || statusCode == 301
				|| statusCode == 303 || statusCode == 307) {
			// The check comes before the increment, so counts 0 to 3 each allow one more hop: four
			// redirects in a row are followed, and the fifth throws and resets the counter.
			if (redirectCount > 3) {
				redirectCount = 0;
				throw new HttpException(statusCode, reasonPhrase, responseContent);
			}

			redirectCount++;
			Header header = response.getFirstHeader("location");
			if (header != null) {
				// The redirect is always followed with GET. An error from the target is passed on
				// to the caller.
				String newuri = header.getValue();
				// A missing or empty Location header ends handling with no exception, and the
				// redirect response's own body is left as the result.
				if ((newuri != null) && !(newuri.equals("")))
					sendGet(newuri);
			}
		} else if (statusCode != 200) {
			throw new HttpException(statusCode, reasonPhrase, responseContent);
		}
	}


	protected void setTimeout(HttpClient httpClient, int connectionTimeout, int soTimeout) {
		// 设置连接主机超时
		httpClient.getParams().setParameter("http.connection.timeout", connectionTimeout);
		// 设置读取数据等待超时
		httpClient.getParams().setParameter("http.socket.timeout", soTimeout);
	}

	protected void close(HttpClient httpClient) {
		// 关闭连接管理器及其底层连接
		if (httpClient != null) {
			// Shutting down the connection manager releases the connection after every request; no
			// client is reused between calls.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
