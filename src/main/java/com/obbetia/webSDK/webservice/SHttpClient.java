/*
 * Performs single GET or form-encoded POST requests with Apache HttpClient, creating and shutting
 * down a DefaultHttpClient for each request with connect and read timeouts. Both send methods pass
 * the response to getResponse, which stores status, reason and body in instance fields.
 * getResponse follows 301, 302, 303 and 307 redirects through sendGet and throws HttpException for
 * other non-200 codes. The send methods return the responseContent field, so after a redirect they
 * return the body of the last hop. Status, body and redirect count live in fields, so calls on one
 * instance share them.
 */
package com.obbetia.webSDK.webservice;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http4.client.utils.URIBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 基于HttpClient的httpclient类
 * <p>处理Get、Post请求</p>
 *
 */
public class SHttpClient
{
    private int statusCode;
    private String reasonPhrase;
    /**
     * Holds the body of the most recent response read by getResponse; it is left unchanged when a
     * response has no entity.
     */
    protected String responseContent;
    /**
     * Counts redirects followed by this instance; it is reset to 0 only when the limit is
     * exceeded.
     */
    private int redirectCount = 0;

    /**
     * In milliseconds, as read by the http.connection.timeout parameter. Being public static, a
     * change affects every later request in the process.
     */
    public static int CONNECTION_TIMEOUT = 10*1000;
    public static int SO_TIMEOUT = 10*1000;

    public String sendGetRequest(String host, String path) throws Exception {
        URIBuilder builder = new URIBuilder();
        // The path becomes the literal "ws" appended to the argument. The communicators here pass
        // a full URL with its query as host and an empty path.
        path = path + "ws";
        builder.setScheme("http").setHost(host).setPath(path);
        URI uri =  builder.build();
        HttpClient httpClient = new DefaultHttpClient();
        setTimeout(httpClient, CONNECTION_TIMEOUT, SO_TIMEOUT);
        HttpGet httpGet = new HttpGet(uri);

        System.out.println(" ************** GET ******************");
        System.out.println("URL :: " + uri);
        try{
            HttpResponse response = httpClient.execute(httpGet);
            HttpEntity entity = response.getEntity();
            getResponse(response, entity);
        }catch(Exception e){
            throw e;
        }finally{
            // The connection manager is shut down whether the request succeeded or threw.
            close(httpClient);
        }

        return responseContent;
    }

    public String sendPostRequest(String host, List<RestClient.CallParam> params) throws Exception
    {
        URIBuilder builder = new URIBuilder();
        host = host + (host.endsWith("/") ? "" : "/") + "index.php?";
        String path = "";
        List<NameValuePair> formParams = new ArrayList<NameValuePair>();
        String paramStr = "";
        if(params != null && params.size() > 0){
            for (int i = 0; i < params.size(); i++) {
                // The route parameter goes into the URI path as "_r=value" instead of into the
                // form body; if several _r entries exist, the last one wins.
                if (params.get(i).name.equals("_r")) {
                    path = "_r=" + params.get(i).value.toString();
                    continue;
                }
                formParams.add(new BasicNameValuePair(params.get(i).name == null ? "" : params.get(i).name, params.get(i).value == null ? "" : params.get(i).value.toString()));
                // Built only for the log line below; the request entity uses formParams.
                paramStr += (params.get(i).name == null ? "" : params.get(i).name) + "=" + (params.get(i).value == null ? "" : params.get(i).value) + "&";
            }
        }

        paramStr += "ws";
        // Every POST carries an empty ws field, added after the caller's parameters.
        formParams.add(new BasicNameValuePair("ws", ""));
        builder.setScheme("http").setHost(host).setPath(path);
        URI uri =  builder.build();
        HttpClient httpClient = new DefaultHttpClient();
        setTimeout(httpClient, CONNECTION_TIMEOUT, SO_TIMEOUT);
        HttpPost httpPost = new HttpPost(uri);
        System.out.println(" ************** POST ******************");
        System.out.println("URL :: " + uri.toString());
        System.out.println("Param :: " + paramStr);
        httpPost.setHeader("Content-Type","application/x-www-form-urlencoded;charset=utf-8");
        httpPost.setEntity(new UrlEncodedFormEntity(formParams, "UTF-8"));
        try{
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            getResponse(response, entity);
        }catch(Exception e){
            throw e;
        }finally{
            close(httpClient);
        }

        return responseContent;

    }

    /**
     * Fetches a redirect target. Its getResponse call can recurse into sendGet again, sharing
     * redirectCount and overwriting responseContent.
     */
    private String sendGet(String uri) throws Exception
    {
        HttpClient httpClient = new DefaultHttpClient();
        setTimeout(httpClient, CONNECTION_TIMEOUT, SO_TIMEOUT);
        HttpGet httpGet = new HttpGet(uri);

        System.out.println(" ************** Redirect GET ******************");
        System.out.println("URL :: " + uri);
        try
        {
            HttpResponse response = httpClient.execute(httpGet);
            HttpEntity entity = response.getEntity();
            getResponse(response, entity);
        }
        catch(HttpException e)
        {
            System.out.println("HttpException :: " + e.statusCode + " -- " + e.reasonPhrase);
            if(e.statusCode != 404)
            {
                System.out.println(e.message);
            }
            throw e;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            throw e;
        }
        finally
        {
            close(httpClient);
        }
        return responseContent;
    }

    /**
     * Must run before the client is shut down, since it reads and consumes the entity.
     */
    protected void getResponse(HttpResponse response, HttpEntity entity)throws Exception{
        statusCode = response.getStatusLine().getStatusCode();
        reasonPhrase= response.getStatusLine().getReasonPhrase();
        if (entity != null) {
            responseContent = EntityUtils.toString(entity, "UTF-8");
            EntityUtils.consume(entity);
        }
        // Trace: redirectCount goes 0→1→2→3→4 over four followed redirects. A fifth redirect sees
        // a count above 3, resets it to 0 and throws HttpException with that status and body.
        if(statusCode == 302||statusCode == 301||statusCode == 303||statusCode == 307){
            if (redirectCount > 3)
            {
                redirectCount = 0;
                throw new HttpException(statusCode, reasonPhrase, responseContent);
            }

            redirectCount++;
            Header header = response.getFirstHeader("location");
            if(header!=null){
                String newuri = header.getValue();
                // A missing or empty location header ends redirect handling without error, so the
                // redirect response's own body is the result.
                if((newuri == null) || (newuri.equals("")))
                    ;
                else
                    sendGet(newuri);
            }
        } else {
            // Only 200 counts as success; e.g. 201 or 204 also throw HttpException.
            if (statusCode != 200)
            {
                throw new HttpException(statusCode, reasonPhrase, responseContent);
            }
        }
    }

    /**
     * 设置连接时间和通信时间
     * @param httpClient  连接HttpClient类
     * @param connectionTimeout 连接时间
     * @param soTimeout 通信时间
     */
    protected void setTimeout(HttpClient httpClient,int connectionTimeout, int soTimeout)
    {
        httpClient.getParams().setParameter("http.connection.timeout", connectionTimeout);
        httpClient.getParams().setParameter("http.socket.timeout", soTimeout);
    }

    /**
     * 关闭连接
     * @param httpClient 将要关闭的连接
     */
    protected void close(HttpClient httpClient)
    {
        if (httpClient != null)
        {
            // Each send method creates its own client, so shutting this one down does not affect
            // other requests.
            httpClient.getConnectionManager().shutdown();
        }
    }
}
