/*
 * Builds and sends server calls: it joins entrypoint, namespace, controller and action into one
 * address and puts the session and mac first in the parameter list. It can also sign the call and
 * decrypt its reply. Calls go through GRestCommunicator synchronously until
 * setAsyncCallbackListener is called; after that they run as CallTask on a ThreadPool worker and
 * the result arrives through the listener. session, mac and tvInfo are static and shared by every
 * instance, and GHttpClient sends tvInfo as a header. setSession must be given a non-empty value
 * before any callFunc, and finish destroys the pool.
 */
package com.obbetia.webSDK.webservice;

import com.obbetia.webSDK.thread.ITask;
import com.obbetia.webSDK.thread.ThreadPool;
import com.obbetia.webSDK.webservice.base.authorization.Verify;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.codec.digest.DigestUtils;

public class GRestClient {

    /**
     * Shared by all instances; while it is empty or null, callFunc(action, params, isAuth) returns
     * NoSessionErrorCode (800) without sending anything.
     */
    protected static String session = "";

    protected static String mac = "";

    protected static String tvInfo = "";

    protected String entrypoint = "";
    protected String namespace = "";
    protected String controller = "";

    protected GRestCommunicator communicator = null;
    /**
     * When non-null, callFunc sends asynchronously and returns RestCallResult.NULL at once.
     */
    protected IAsyncCallbackListener asyncCallBackListener = null;

    /**
     * Null until setAsyncCallbackListener creates it.
     */
    protected ThreadPool threadPoolManager = null;

    /**
     * 签名加密key-> AppId
     */
    protected String appID = "";

    /**
     * 签名加密salt
     */
    protected String authKey = "";


    /**
     * onCallbackInThread is called on the worker thread with the call's address and result.
     */
    public interface IAsyncCallbackListener {
        public void onCallbackInThread(CallResult result);

        public void onCallbackMainThread(CallResult result);
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    /**
     * The communicator keeps entrypoint, but each call passes it the full address built in
     * callFunc.
     */
    public GRestClient(String entrypoint, String namespace, String controller) {
        this.namespace = namespace;
        this.controller = controller;
        this.entrypoint = entrypoint;
        this.communicator = new GRestCommunicator(entrypoint);
    }

    public RestCallResult callFunc(String action, Map<String, String> params) {
        return callFunc(action, params, false);//默认不加密
    }

    public RestCallResult callFunc(String action, Map<String, String> params, boolean isAuth) {
        RestCallResult res = null;
        if ((getSession() == null) || (getSession().equals(""))) {
            System.out.println("NoSession :: no session no communication, that's the rule");
            return new RestCallResult(RestCallResult.NoSessionErrorCode, "no session no communication, that's the rule");
        }

        List<CallParam> paramsMap = new ArrayList<CallParam>();

        // E.g. entrypoint "h/api", namespace "ns", controller "user" and action "get" give
        // "h/api/ns/user/get"; an empty or null namespace or controller is left out.
        String host = entrypoint + (entrypoint.endsWith("/") ? "" : "/")
                + "";

        host += (namespace == null || "".equals(namespace)) ? "" : namespace + "/";
        host += (controller == null || "".equals(controller)) ? "" : controller + "/";

        host += action;

        // Session and mac come first, then the caller's map entries in the map's iteration order,
        // with null values sent as empty strings.
        paramsMap.add(new CallParam("_s", getSession()));
        paramsMap.add(new CallParam("_mac", getMac()));

        //添加传递参数
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (value == null) {
                value = "";
            }
            paramsMap.add(new CallParam(key, value));
        }

        //自动签名并add参数
        if (isAuth) {
            // Epoch seconds. timestamp and appid are added before signing so they are part of the
            // signed input; sig is added afterwards.
            long tamp = System.currentTimeMillis() / 1000;
            paramsMap.add(new CallParam("timestamp", tamp));
            paramsMap.add(new CallParam("appid", appID));
            String pwd = getSignature(authKey, paramsMap);
            paramsMap.add(new CallParam("sig", pwd));
        }

        res = callFunc(host, paramsMap);

        //自动解密
        if (isAuth) {
            // In async mode res is RestCallResult.NULL, whose object is null, so this returns it
            // as is; CallTask does the decrypting instead.
            res = toDecrypt(res);
        }

        return res;
    }

    /**
     * Sorts parameters by name in a TreeMap, where a repeated name keeps its last value, and skips
     * entries with empty values. It then hashes key + name1value1 + name2value2 … + timestamp with
     * MD5 as lowercase hex; e.g. key "K" with appid=A, timestamp=9, x=1 hashes
     * "KappidAtimestamp9x19". Names sort by char code, so "_s" comes after uppercase names and
     * before lowercase ones. Returns null when no timestamp parameter is present.
     */
    public static String getSignature(String key, List<CallParam> params) {
        String sig = key;
        String timestamp = "";
        TreeMap<String, String> treemap = new TreeMap<String, String>();
        for (int i = 0; i < params.size(); i++) {
            treemap.put(params.get(i).name, params.get(i).value.toString());
            if (params.get(i).name.equals("timestamp")) {
                timestamp = params.get(i).value.toString();
            }
        }
        if (timestamp.equals("")) return null;
        Iterator i = treemap.keySet().iterator();
        while (i.hasNext()) {
            Object obj = i.next();
            if (treemap.get(obj).equals("") || key.equals("sig")) {
                continue;
            }
            sig = sig + obj + treemap.get(obj);
        }
        sig = DigestUtils.md5Hex(sig + timestamp);
        return sig;
    }

    /**
     * Error results built from a code and message carry a null object and pass through untouched.
     * An empty body maps to the shared NULL. Otherwise the text is run through Verify.strCode with
     * authKey and wrapped as a new 200 result.
     */
    public RestCallResult toDecrypt(RestCallResult res) {
        if (res.getObject() == null) {
            return res;
        }
        if (res.getObject().toString().equals("")) {
            return RestCallResult.NULL;
        }
        String value = res.getObject().toString();
        value = Verify.strCode(value, false, authKey);
        res = new RestCallResult(value);
        return res;
    }

    /**
     * Destroys any existing pool and makes a new one; passing null still creates a pool but puts
     * callFunc back into synchronous mode.
     */
    public void setAsyncCallbackListener(
            IAsyncCallbackListener listener) {
        this.asyncCallBackListener = listener;
        if (this.threadPoolManager != null) {
            this.threadPoolManager.destroy();
        }
        this.threadPoolManager = new ThreadPool();
    }

    /**
     * Here action is the full address; a synchronous exception becomes an OtherErrorCode (700)
     * result.
     */
    protected RestCallResult callFunc(String action, List<CallParam> params) {
        RestCallResult result = null;
        if (this.asyncCallBackListener == null) {
            try {
                result = this.communicator.syncCallFunc(action, params);
            } catch (Exception e) {
                result = new RestCallResult(RestCallResult.OtherErrorCode, e.getMessage());
            }
        } else {
            asyncCallFunc(action, params);
            result = RestCallResult.NULL;
        }
        return result;
    }

    private void asyncCallFunc(String actionName,
                               List<CallParam> params) {
        ThreadPool.WorkThread executor = this.threadPoolManager.getExecutor();
        executor.setTask(new CallTask(this, actionName, params));
        executor.startTask();
    }

    public class CallTask implements ITask {

        private GRestClient restClient = null;
        private String actionName = "";
        private List<CallParam> params = null;

        private CallTask(GRestClient restClient, String actionName,
                         List<CallParam> params) {
            this.restClient = restClient;
            this.actionName = actionName;
            this.params = params;
        }

        /**
         * Runs on the worker thread; the reply is decrypted only when the parameter list holds
         * "sig", meaning the call was signed.
         */
        public void execute() throws Exception {
            RestCallResult result = GRestClient.this.communicator.syncCallFunc(
                    this.actionName, this.params);
            for (CallParam p : this.params) {
                if ("sig".equals(p.name)) {
                    result = this.restClient.toDecrypt(result);
                    break;
                }
            }
            this.restClient.asyncCallBackListener
                    .onCallbackInThread(new CallResult(this.actionName, result));
        }
    }

    public void finish() {
        if (this.threadPoolManager != null) {
            this.threadPoolManager.destroy();
        }
    }

    /**
     * A non-static inner class, so each instance needs an enclosing GRestClient; value is sent as
     * its toString.
     */
    public class CallParam {
        public String name = "";
        public Object value = null;

        public CallParam(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }

    public class CallResult {
        public String actionName = "";
        public RestCallResult value = null;

        public CallResult(String actionName, RestCallResult value) {
            this.actionName = actionName;
            this.value = value;
        }

        /**
         * A missing result reports OtherErrorCode (700).
         */
        public int getErrorCode() {
            return this.value == null ? RestCallResult.OtherErrorCode : this.value.getErrorCode();
        }

        public String getErrorMessage() {
            return this.value == null ? "" : this.value.getErrorMessage();
        }
    }

    public static void setSession(String session) {
        GRestClient.session = session;
    }

    public static String getSession() {
        return GRestClient.session;
    }

    public static void setMac(String mac) {
        GRestClient.mac = mac;
    }

    public static String getMac() {
        return GRestClient.mac;
    }

    public static void setTVInfo(String tvInfo){
        GRestClient.tvInfo = tvInfo;
    }

    public static String getTVInfo(){
        return GRestClient.tvInfo;
    }

    public void setHttpMethod(String method){
        this.communicator.setRequestMethod(method);
    }
}
