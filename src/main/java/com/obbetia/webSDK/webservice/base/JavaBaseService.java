/*
 * Adds a session gate and optional request signing on top of RestClient. callFunc refuses to send
 * anything without a session. rawCallFunc builds the path and parameter list, signs the list when
 * asked, and decrypts signed replies.
 */
package com.obbetia.webSDK.webservice.base;

import com.obbetia.webSDK.webservice.CommRestCommunicator;
import com.obbetia.webSDK.webservice.RestCallResult;
import com.obbetia.webSDK.webservice.RestClient;
import com.obbetia.webSDK.webservice.base.authorization.Verify;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JavaBaseService extends RestClient {
	
	/**
	 * Gives the inherited communicator a CommRestCommunicator built from the same entrypoint.
	 */
	public JavaBaseService(String entrypoint, String namespace, String controller) {
		super(entrypoint, namespace, controller);
		communicator = new CommRestCommunicator(entrypoint);
	}
	
	@Override
	public RestCallResult callFunc(String action, Map<String, String> params) {
		return callFunc(action, params, false);
	}
	
	@Override
	public RestCallResult callFunc(String action, Map<String, String> params, boolean isAuth) {
		// A null or empty session returns a NoSessionErrorCode result, and no request is sent.
		if (RestClient.getSession() == null || RestClient.getSession().equals("")) {
			System.out.println("NoSession :: no session no communication, that's the rule");
			RestCallResult res = new RestCallResult(RestCallResult.NoSessionErrorCode, "no session no communication, that's the rule");
			return res;
		}
		return rawCallFunc(action, params, isAuth);
	}
	
	/**
	 * The path is controller/action when namespace is empty (for example tvinfo/submmitTVInfo),
	 * otherwise namespace/controller/action. The session is added first as _s, then the caller's
	 * params, with null values sent as empty strings.
	 */
	protected RestCallResult rawCallFunc(String action, Map<String, String> params, boolean isAuth) {
		RestCallResult res = null;
		List<CallParam> paramsMap = new ArrayList<CallParam>();
		
		String s = namespace.equals("") ? (controller + "/" + action) : (namespace + "/" + controller + "/" + action);
		
		paramsMap.add(new CallParam("_s", RestClient.getSession()));
		
		for (String key : params.keySet()) {
			String value = params.get(key);
			if (value == null) {
				value = "";
			}
			paramsMap.add(new CallParam(key, value));
		}
		
		if (isAuth) {
			// Unix time in seconds. Verify.getSignature returns null unless a timestamp param is
			// present, so this must be added before signing.
			long tamp = System.currentTimeMillis() / 1000;
			paramsMap.add(new CallParam("timestamp", tamp));
			paramsMap.add(new CallParam("appid", appID));
			// The signature covers every param added so far, including _s, timestamp and appid.
			// sig is appended only afterwards, so it is never part of its own input.
			String pwd = Verify.getSignature(authKey, paramsMap);
			paramsMap.add(new CallParam("sig", pwd));	
		}
		res = super.callFunc(s, paramsMap);		
		// Only signed calls have their reply passed through toDecrypt.
		if (isAuth) res = super.toDecrypt(res);
		return res;
	}
}
