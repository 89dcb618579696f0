/*
 * Sends log content to the log server over HTTP and turns every outcome into a RestCallResult.
 * callFunc wraps the content as a single "con" parameter and hands it, with appKey, to a
 * RestCommunicator, which posts it to a URL ending in appKey. The constructor's method string
 * decides whether the log or the error endpoint is used. Failures inside a call come back as a
 * result carrying an error code rather than as an exception.
 */
package com.obbetia.webSDK.log.http;

import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestCallResult;

import java.util.ArrayList;
import java.util.List;

public class RestClient {
	/**
	 * Default key used by the no-argument constructor; it becomes the last path segment of the
	 * request URL.
	 */
	protected String appKey = "TV";
	protected RestCommunicator communicator;
	
	public class CallParam {
		public String name = "";
		public Object value = null;
		public CallParam(String aName, Object aValue) {
			this.name = aName;
			this.value = aValue;
		}
	}
	
	public class CallResult {
		public String actionName = "";
		public RestCallResult value = null;
		public CallResult(String aActionName, RestCallResult aValue) {
			this.actionName = aActionName;
			this.value = aValue;
		}
		
		public int getErrorCode(){
			// With no result, this reports the same code callFunc uses when the call throws.
			return value == null ? RestCallResult.OtherErrorCode : value.getErrorCode();
		}
		
		public String getErrorMessage(){
			return value == null ? "" : value.getErrorMessage();
		}
	}
	
	public RestClient() {
		communicator = new RestCommunicator();
	}
	
	public RestClient(final String aAppKey){
		this.appKey = aAppKey;
		communicator = new RestCommunicator();
	}
	
	/**
	 * Only "log" and "err" are accepted; any other string throws before a communicator is created.
	 */
	public RestClient(final String aAppKey, final String method) throws Throwable {
		this.appKey = aAppKey;
		if (method.equals("log")) {
			communicator = new RestCommunicator(RestCommunicator.SubmitMethod.LOG);
		} else if (method.equals("err")) {
			communicator = new RestCommunicator(RestCommunicator.SubmitMethod.ERROR);
		} else {
			throw new Throwable("Communicator Method is wrong");
		}
	}
	
	public RestCallResult callFunc(final List<List<Object>> logContent) {
		// The nested list is compiled to one string, so both overloads end up sending the same
		// kind of body.
		String con=SkyJSONUtil.getInstance().compile(logContent);
		return callFunc(con);
	}
	
	public RestCallResult callFunc(final String logContent) {
		RestCallResult result = null;
		try {
			List<CallParam> paramsMap = new ArrayList<CallParam>();
			// SHttpClient posts only the first parameter's value as the body, so the name "con"
			// itself never reaches the server.
			paramsMap.add(new CallParam("con", logContent));
			result = communicator.syncCallFunc(appKey,paramsMap);
		} catch (Exception e) {
			result = new RestCallResult(RestCallResult.OtherErrorCode, e.getMessage());
		}
		
		return result;
	}
}
