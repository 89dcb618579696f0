/*
 * Builds the log server URL and performs one POST per call through a fresh SHttpClient, mapping
 * the response or any failure to a RestCallResult. The host comes from a system property read when
 * the instance is created, and the last fixed path segment depends on the SubmitMethod given to
 * the constructor.
 */
package com.obbetia.webSDK.log.http;

import com.obbetia.webSDK.webservice.HttpException;
import com.obbetia.webSDK.webservice.RestCallResult;

import java.net.SocketTimeoutException;
import java.util.List;

public class RestCommunicator {
	/** Log server host[:port]; the system property "webSDK.log.host" replaces it. */
	protected String logHost = System.getProperty("webSDK.log.host", "logs.example:40025");
	/**
	 * Default path, kept by the no-argument constructor and chosen again for LOG.
	 */
	protected String hostName = logHost + "/logaccesshttp/rest/logpack/";
	protected String requestMethod = HttpMethod.POST.toString();
	
	enum HttpMethod {
		POST, GET
	};
	enum SubmitMethod{
		ERROR,LOG
	};

	public RestCommunicator() {
	}
	
	public RestCommunicator(SubmitMethod method) {
		// Any value other than ERROR, here only LOG, selects the logpack path.
		if (!method.equals(SubmitMethod.ERROR)) {
			hostName = logHost + "/logaccesshttp/rest/logpack/";
		} else {
			hostName = logHost + "/logaccesshttp/rest/errorinfo/";
		}
	}
	
	/**
	 * actionName is appended to hostName, so with ERROR and actionName "TV" the request goes to
	 * ".../logaccesshttp/rest/errorinfo/TV".
	 */
	public RestCallResult syncCallFunc(final String actionName, final List<RestClient.CallParam> paramsMap) {
		RestCallResult result = null;
		SHttpClient httpclient = new SHttpClient();
		try {
			// requestMethod is set to "POST" here, so the 405 branch runs only if that field is
			// changed to another HttpMethod.
			switch (HttpMethod.valueOf(requestMethod.toUpperCase())) {
			case POST: {
				String host = hostName + actionName;
				String response = httpclient.sendPostRequest(host, paramsMap);
				result = new RestCallResult(response);
			}
				break;
			default: {
				result = new RestCallResult(405, "Method Not Allowed : " + requestMethod + "' is not supported.");
			}
			}
		} catch (HttpException e) {
			System.out.println("HttpException :: " + e.statusCode + " -- " + e.reasonPhrase);
			// A 404 prints only its status and reason; other statuses also print the response body
			// kept in the exception.
			if (e.statusCode != 404) {
				System.out.println(e.message);
			}
			result = new RestCallResult(e.statusCode, e.reasonPhrase);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			// Timeouts get their own code so callers can tell them apart from other failures.
			result = new RestCallResult(RestCallResult.SocketTimeOutErrorCode, e.getMessage());
		} catch (Exception e){
			e.printStackTrace();
			result = new RestCallResult(RestCallResult.OtherErrorCode, e.getMessage());
		}
		return result;
	}
}
