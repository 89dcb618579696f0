/*
 * Tags each request with optional _c, _t and _v values taken from the static fields channel,
 * tvinfo and sdkver, alongside the shared static session. Authenticated calls are signed with this
 * class's own MD5 signature. xcallFunc builds the parameter list and sends it through an
 * XRestCommunicator, either synchronously or on a ThreadPool worker once setAsyncCallbackListener
 * has created the pool. CallTask performs the async request and reports through
 * onCallbackInThread, applying toDecrypt only when the last parameter is sig. No _r route
 * parameter is added.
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

/**
 * REST方式请求接口
 * <p>以框架REST访问方式处理Server端请求</p>
 * <p>并处理REST接口的同步访问</p>
 *
 */
public class XRestClient{

    /**
     * These four statics are shared by all XRestClient instances and threads. Empty channel,
     * tvinfo or sdkver values are left out of requests entirely.
     */
    protected static String channel = "";
    protected static String session = "";
    protected static String tvinfo = "";
    protected static String sdkver = "";
    String namespace = "";
    String controller = "";
    protected XRestCommunicator communicator = null;
    /**
     * Null keeps calls synchronous; once set, xcallFunc returns a placeholder and results arrive
     * through this listener.
     */
    protected IAsyncCallbackListener asyncCallBackListener = null;
    protected ThreadPool threadPoolManager = null;

    protected String appID = "";
    protected String authKey = "";

    /**
     * XRestClient构造函数</br>
     * @param entrypoint  远程接口地址
     * @param namespace  名字空间
     * @param controller  控制器名称
     */
    public XRestClient(String entrypoint, String namespace, String controller){
        this.namespace = namespace;
        this.controller = controller;
        this.communicator = new XRestCommunicator(entrypoint);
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
    public RestCallResult xcallFunc(String action, Map<String, String> params){
        return xcallFunc(action, params, false);
    }

    /**
     * call auth func
     * @param action action to call
     */
    public RestCallResult xcallFunc(String action, Map<String, String> params, boolean isAuth) {
        RestCallResult res;
        if(getSession() == null || getSession().equals("")){
            System.out.println("NoSession :: no session no communication, that's the rule");
            res = new RestCallResult(RestCallResult.NoSessionErrorCode, "no session no communication, that's the rule");
        } else {
            List<CallParam> paramsMap = new ArrayList<CallParam>();
            if(getChannel() != null && !getChannel().equals("")) {
                paramsMap.add(new CallParam("_c", getChannel()));
            }
            if(getTvinfo() != null && !getTvinfo().equals("")) {
                paramsMap.add(new CallParam("_t", getTvinfo()));
            }
            if(getSdkver() != null && !getSdkver().equals("")) {
                paramsMap.add(new CallParam("_v", getSdkver()));
            }
            paramsMap.add(new CallParam("_s", getSession()));
            for (String key : params.keySet()) {
                String value =  params.get(key);
                // Null map values are sent as empty strings.
                value = value == null ? "" : value;
                paramsMap.add(new CallParam(key, value));
            }

            if(isAuth){
                long tamp = System.currentTimeMillis() / 1000;
                paramsMap.add(new CallParam("timestamp", tamp));
                paramsMap.add(new CallParam("appid", appID));
                // The signature covers every earlier parameter; a timestamp parameter is present,
                // so getSignature does not return null here.
                String pwd = getSignature(authKey, paramsMap);
                paramsMap.add(new CallParam("sig", pwd));
            }
            res = xcallFunc(action, paramsMap);
            if(isAuth){
                // In async mode res is the RestCallResult.NULL placeholder; the real reply is
                // handled in CallTask.execute.
                res = toDecrypt(res);
            }
        }
        return res;
    }

    /**
     * 通信数据解密
     * @param res 要解密的数据根对象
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
        // The previous pool is destroyed and a new one is created, even for a null listener, in
        // which case calls stay synchronous.
        this.asyncCallBackListener = listener;
        if(this.threadPoolManager != null){
            this.threadPoolManager.destroy();
        }
        this.threadPoolManager = new ThreadPool();
    }

    /**
     * 调用REST接口，若有AsyncCallbackListener则异步调用并回调，无则同步调用
     * @param action 要访问的动作名
     * @param params 访问参数集
     * */
    private RestCallResult xcallFunc(String action, List<CallParam> params) {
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
            asyncxcallFunc(action, params);
            result = RestCallResult.NULL;
        }

        return result;
    }

    /**
     * 开启异步操作
     * @param actionName 要访问的动作名
     * @param params 访问参数集
     * */
    private void asyncxcallFunc(String actionName, List<CallParam> params){
        // Needs threadPoolManager from setAsyncCallbackListener; each call starts one CallTask on
        // a fresh executor.
        ThreadPool.WorkThread executor = threadPoolManager.getExecutor();
        executor.setTask(new CallTask(this, actionName, params));
        executor.startTask();
    }

    /**
     * 结束
     * */
    public void finish() {
        if(threadPoolManager != null){
            threadPoolManager.destroy();
        }
    }

    public static void setSession(String session) {
        XRestClient.session = session;
    }

    public static String getSession() {
        return session;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        XRestClient.channel = channel;
    }

    public static String getTvinfo() {
        return tvinfo;
    }

    public static void setTvinfo(String tvinfo) {
        XRestClient.tvinfo = tvinfo;
    }

    public static String getSdkver() {
        return sdkver;
    }

    public static void setSdkver(String sdkver) {
        XRestClient.sdkver = sdkver;
    }

    /**
     * 任务线程
     * */
    public class CallTask implements ITask{
        private XRestClient restClient = null;
        private String actionName = "";
        private List<CallParam> params = null;

        private CallTask(XRestClient restClient, String actionName, List<CallParam> params) {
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
            // empty message.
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

    public void setHttpMethod(String method) {
        communicator.setRequestMethod(method);
    }

    /**
     * Builds an MD5 hex digest of: the key, then each name and value in ascending name order with
     * empty values skipped, then the timestamp once more. The order is String natural order, so
     * names starting with _ sort before lowercase ones. Example: key K with _s=abc, timestamp=100
     * and appid=A hashes "K_sabcappidAtimestamp100100". Returns null when no timestamp parameter
     * is present.
     */
    public static String getSignature(String key, List<CallParam> params){
        String sig = key;
        String timestamp = "";
        TreeMap<String, String> treemap = new TreeMap<String, String>();
        Iterator<String> i;
        Object obj;
        for(int j=0; j<params.size();j++){
            // Duplicate names keep the last value, and timestamp likewise takes the last timestamp
            // entry.
            treemap.put(params.get(j).name, params.get(j).value.toString());
            if(params.get(j).name.equals("timestamp")){
                timestamp = params.get(j).value.toString();
            }
        }
        if(timestamp.equals("")){
            sig = null;
        }else{
            for(i = treemap.keySet().iterator(); i.hasNext(); ){
                if(treemap.get(obj=i.next()).equals("")) {}
                else if(key.equals("sig")){}
                else{
                    sig+=obj+treemap.get(obj);
                }
            }
            sig = DigestUtils.md5Hex(sig+timestamp);
        }
        return sig;
    }
}
