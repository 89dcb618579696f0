/*
 * Sends one XRestClient call over HTTP with a fresh XSHttpClient per call, converting responses
 * and failures alike into a RestCallResult. POST passes the entry point, forced to end in a slash,
 * together with the parameter list to XSHttpClient. GET appends the parameters as a URL-encoded
 * query directly after the entry point. The method defaults to POST and can only be switched
 * between POST and GET.
 */
package com.obbetia.webSDK.webservice;

import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.List;

/**
 * REST方式处理请求
 * <p>对REST的同步访问处理</p>
 *
 */
public class XRestCommunicator
{
    /** 远程接口URL地址 **/
    private String entryPoint;

    /** http请求方法 **/
    private String requestMethod;

    /**
     * 构造函数
     * @param entryPoint 远程接口URL地址
     */
    public XRestCommunicator(String entryPoint)
    {
        this.entryPoint = entryPoint;
        // Stays POST until setRequestMethod changes it.
        requestMethod = HttpMethod.POST.toString();
    }


    enum HttpMethod {POST, GET};

    /**
     * HTTP请求方法设置
     * @param method 要设置的方法
     */
    public void setRequestMethod(String method)
    {
        // The comparison is case-insensitive; any value other than POST or GET is ignored and the
        // previous method stays.
        String s = method.toUpperCase();
        if (s.equals(HttpMethod.POST.toString()) || s.equals(HttpMethod.GET.toString()))
        {
            requestMethod = s;
        }
    }

    /**
     * 获取 XSHttpClient ，根据 requestMethod 发送 Http请求
     * @param action 要调用的动作
     * @param params 参数集
     * @return RestCallResult 请求返回的结果
     */
    public RestCallResult syncCallFunc(String action, List<XRestClient.CallParam> params)
    {
        // A new client per call, so no response state carries over between calls.
        XSHttpClient httpclient = new XSHttpClient();
        RestCallResult result;
        try
        {
            String response;
            switch (HttpMethod.valueOf(requestMethod.toUpperCase()))
            {
                case POST:
                    // Rewrites the stored entry point, so the slash is added once and kept; later
                    // calls find it already present and leave it unchanged.
                    entryPoint = entryPoint + (entryPoint.endsWith("/") ? "" : "/");
                    response = httpclient.sendPostRequest(entryPoint, params);
                    result =  new RestCallResult(response);
                    break;
                case GET:
                    String pathStr = entryPoint;
                    pathStr = pathStr + (entryPoint.endsWith("/") ? "?" : "/?");
                    String paramStr = "";
                    for (int i = 0; params != null && i < params.size(); i++) {
                        if(params.get(i) != null){
                            String s = params.get(i).value == null ? "" : params.get(i).value.toString();
                            paramStr += params.get(i).name + "=" + URLEncoder.encode(s, "UTF-8") + "&";
                        }
                    }
                    response = httpclient.sendGetRequest(pathStr + paramStr, "");
                    result =  new RestCallResult(response);
                    break;
                default:
                    result = new RestCallResult(405, "Method Not Allowed : " + requestMethod + "' is not supported.");
                    break;
            }
        }
        catch (HttpException e)
        {
            System.out.println("HttpException :: " + e.statusCode + " -- " + e.reasonPhrase);
            // The body is printed only for non-404 errors. The result takes the HTTP status as its
            // code and the reason phrase as its message.
            if (e.statusCode != 404)
            {
                System.out.println(e.message);
            }
            result = new RestCallResult(e.statusCode, e.reasonPhrase);
        }
        catch (SocketTimeoutException e)
        {
            e.printStackTrace();
            // Timeouts get SocketTimeOutErrorCode; every other exception falls to OtherErrorCode
            // below.
            result = new RestCallResult(RestCallResult.SocketTimeOutErrorCode, e.getMessage());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = new RestCallResult(RestCallResult.OtherErrorCode, e.getMessage());
        }
        return result;
    }
}
