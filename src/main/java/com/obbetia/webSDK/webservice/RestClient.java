/*
 * Builds form parameters for a remote action call and sends them through a RestCommunicator,
 * either on the caller's thread or, once an async listener is registered, on a ThreadPool worker.
 * Each public callFunc first requires the process-wide static session to be non-empty. It then
 * adds a route and a session parameter, and for authenticated calls appends timestamp, appid and a
 * trailing signature. CallTask runs the same request on a worker and reports through
 * IAsyncCallbackListener, applying toDecrypt only when the last parameter is named sig.
 * setAsyncCallbackListener must run before any async call, because it creates the pool that
 * asyncCallFunc draws from.
 */
package com.obbetia.webSDK.webservice;

import com.obbetia.webSDK.thread.ITask;
import com.obbetia.webSDK.thread.ThreadPool;
import com.obbetia.webSDK.webservice.base.authorization.Verify;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * REST方式请求接口
 * <p>以框架REST访问方式处理Server端请求</p>
 * <p>并处理REST接口的同步访问</p>
 *
 */
public class RestClient{

    /**
     * Static, so one session value is shared by every RestClient and every thread; setSession
     * affects all instances at once.
     */
    protected static String session = "";
    protected String namespace = "";
    protected String controller = "";
    /**
     * Created once per client from the entry point; setHttpMethod changes its method for all later
     * calls made by this client.
     */
    protected RestCommunicator communicator = null;
    /**
     * Null means calls run synchronously; non-null makes callFunc return at once and deliver the
     * real result to this listener.
     */
    protected IAsyncCallbackListener asyncCallBackListener = null;
    protected ThreadPool threadPoolManager = null;

    protected String appID = "";
    protected String authKey = "";

    /**
     * RestClient构造函数</br>
     * @param entrypoint  远程接口地址
     * @param namespace  名字空间
     * @param controller  控制器名称
     */
    public RestClient(String entrypoint, String namespace, String controller){
        this.namespace = namespace;
        this.controller = controller;
        this.communicator = new RestCommunicator(entrypoint);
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
     * call func
     */
    public RestCallResult callFunc(String action, Map<String, String> params){
        return callFunc(action, params, false);
    }

    /**
     * call auth func
     * @param action action to call
     */
    public RestCallResult callFunc(String action, Map<String, String> params, boolean isAuth) {
        RestCallResult res;
        if(getSession() == null || getSession().equals("")){
            System.out.println("NoSession :: no session no communication, that's the rule");
            res = new RestCallResult(RestCallResult.NoSessionErrorCode, "no session no communication, that's the rule");
        } else {
            List<CallParam> paramsMap = new ArrayList<RestClient.CallParam>();
            // The route joins the three parts with slashes, e.g. namespace "user", controller
            // "account" and action "login" give "user/account/login".
            paramsMap.add(new CallParam("_r", namespace + "/" + controller + "/" + action));
            paramsMap.add(new CallParam("_s", getSession()));
            for (String key : params.keySet()) {
                String value =  params.get(key);
                // Null map values are sent as empty strings rather than dropped.
                value = value == null ? "" : value;
                paramsMap.add(new CallParam(key, value));
            }

            if(isAuth){
                // Unix time in whole seconds.
                long tamp = System.currentTimeMillis() / 1000;
                paramsMap.add(new CallParam("timestamp", tamp));
                paramsMap.add(new CallParam("appid", appID));
                // The signature is computed over every parameter added so far, including timestamp
                // and appid, before sig itself is appended.
                String pwd = Verify.getSignature(authKey, paramsMap);
                paramsMap.add(new CallParam("sig", pwd));
            }
            res = callFunc(action, paramsMap);
            if(isAuth){
                // In async mode res is the RestCallResult.NULL placeholder; the real reply goes
                // through toDecrypt inside CallTask.execute instead.
                res = toDecrypt(res);
            }
        }
        return res;
    }

    /**
     * A result whose object is null is returned unchanged, and an empty-string object maps to
     * RestCallResult.NULL. Any other object's text is run through Verify.strCode with the false
     * flag and authKey, and the output is wrapped in a new result.
     */
    public RestCallResult toDecrypt(RestCallResult res){
        RestCallResult result;
        if(res.getObject() == null || res.getObject().toString().equals("")){
            result = res.getObject() == null ? res : RestCallResult.NULL;
        } else {
            String value = Verify.strCode(res.getObject().toString(), false, authKey);
            result = new RestCallResult(value);
        }

        return result;
    }

    /**
     * 注册异步回调接口
     */
    public void setAsyncCallbackListener(IAsyncCallbackListener listener){
        // The previous pool is destroyed before a new one is made. A pool is created even when
        // listener is null, though calls then stay synchronous.
        this.asyncCallBackListener = listener;
        if(this.threadPoolManager != null){
            this.threadPoolManager.destroy();
        }
        this.threadPoolManager = new ThreadPool();
    }

    /**
     * 调用REST接口，若有AsyncCallbackListener则异步调用并回调，无则同步调用
     * */
    protected RestCallResult callFunc(String action, List<CallParam> params) {
        RestCallResult result = null;
        if(asyncCallBackListener == null){
        /*同步调用*/
            try {
                result = communicator.syncCallFunc(action, params);
            } catch (Exception e) {
                result = new RestCallResult(RestCallResult.OtherErrorCode, e.getMessage());
            }
        } else {
        /*异步调用*/
            asyncCallFunc(action, params);
            result = RestCallResult.NULL;
        }

        return result;
    }

    /**
     * 开启异步操作
     * */
    private void asyncCallFunc(String actionName, List<CallParam> params){
        // Relies on threadPoolManager having been created by setAsyncCallbackListener; each call
        // takes one executor and starts one CallTask on it.
        ThreadPool.WorkThread executor = threadPoolManager.getExecutor();
        executor.setTask(new CallTask(this, actionName, params));
        executor.startTask();
    }

    /**
     * 结束
     * */
    public void finish() {
        if (threadPoolManager != null) {
            threadPoolManager.destroy();
        }
    }

    public static void setSession(String session) {
        RestClient.session  = session;
    }

    public static String getSession() {
        return session;
    }

    /**
     * 任务线程
     * */
    public class CallTask implements ITask{
        private RestClient restClient = null;
        private String actionName = "";
        private List<CallParam> params = null;

        private CallTask(RestClient restClient, String actionName, List<CallParam> params) {
            this.restClient = restClient;
            this.actionName = actionName;
            this.params = params;
        }
        @Override
        public void execute() throws Exception {
            RestCallResult res = communicator.syncCallFunc(actionName, params);
            // A trailing sig parameter marks an authenticated call, so only then is the reply
            // passed through toDecrypt.
            if(!params.isEmpty() && "sig".equals(params.get(params.size() - 1).name)){
                res = restClient.toDecrypt(res);
            }
            restClient.asyncCallBackListener.onCallbackInThread(new CallResult(actionName, res));
        }
    }

    /**
     * 参数包装
     * */
    public class CallParam{
        public String name = "";
        public Object value = null;

        public CallParam(String name, Object value){
            this.name = name;
            this.value = value;
        }
    }

    /**
     * 调用结果
     * */
    public class CallResult{
        public String actionName = "";
        public RestCallResult value = null;

        public CallResult(String actionName, RestCallResult value){
            this.actionName = actionName;
            this.value = value;
        }

        public int getErrorCode(){
            // With no wrapped result it reports OtherErrorCode, and getErrorMessage returns an
            // empty string instead of throwing.
            return value == null ? RestCallResult.OtherErrorCode : value.getErrorCode();
        }

        public String getErrorMessage(){
            return value == null ? "" : value.getErrorMessage();
        }
    }

    /**
     * 异步操作回调接口
     * */
    public interface IAsyncCallbackListener{
        void onCallbackInThread(CallResult value);
        void onCallbackMainThread(CallResult value);
    }

    /**
     * Delegates to the communicator, which ignores any value other than POST or GET.
     */
    public void setHttpMethod(String method) {
        communicator.setRequestMethod(method);
    }
}
