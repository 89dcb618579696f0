/*
 * Sends GET and form-encoded POST requests over plain http for GRestCommunicator, adding a
 * "tvInfo" header from GRestClient's static value, and returns the UTF-8 response body. Every
 * request runs through getResponse, which stores the body and throws HttpException on any status
 * other than 200 and the redirect codes. It follows 301, 302, 303 and 307 replies by calling
 * sendGet on the Location header, and sendGet calls getResponse again. Body, status, reason and
 * redirect count are instance fields, so each instance serves one request chain at a time;
 * GRestCommunicator creates a new one per call.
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

public class GHttpClient  {
    /**
     * Timeouts in milliseconds; these are mutable statics read at each request, so changing them
     * affects later requests from every instance.
     */
    public static int CONNECTION_TIMEOUT = 10000;
    public static int SO_TIMEOUT = 10000;
    protected String responseContent;
    private String reasonPhrase;
    private int statusCode;
    /**
     * Counts redirects followed by this instance; it is reset to 0 only when the limit is
     * exceeded, so the count carries across requests made on the same instance.
     */
    private int redirectCount = 0;

    public String sendGetRequest(String host, String path) throws Exception {
        URIBuilder builder = new URIBuilder();
        // With the empty path that GRestCommunicator passes, the URI path becomes "ws".
        path = path + "ws";
        builder.setScheme("http").setHost(host).setPath(path);
        URI uri = builder.build();

        HttpClient httpClient = new DefaultHttpClient();
        setTimeout(httpClient, CONNECTION_TIMEOUT, SO_TIMEOUT);

        HttpGet httpGet = new HttpGet(uri);
        httpGet.setHeader("tvInfo",GRestClient.tvInfo);

        System.out.println(" ************** GET ******************");
        System.out.println("URL :: " + uri);

        try {
            HttpResponse response = httpClient.execute(httpGet);
            HttpEntity entity = response.getEntity();
            getResponse(response, entity);
        } catch (Exception using) {
            throw using;
        } finally {
            close(httpClient);
        }
        return responseContent;
    }

    public String sendPostRequest(String host, List<GRestClient.CallParam> params)
            throws Exception {

        URIBuilder builder = new URIBuilder();
        // Drops one trailing slash and appends "?", so "h/ns/act/" becomes "h/ns/act?".
        if (host.endsWith("/")){
            host = host.substring(0,host.length()-1);
        }
        host = host + "?";

        String path = "";
        List<NameValuePair> formParams = new ArrayList<NameValuePair>();
        String paramStr = "";
        if ((params != null) && (params.size() > 0)) {
            for (int i = 0; i < params.size(); i++) {
                // A "_r" parameter is not sent as a form field: its value plus "?" becomes the URI
                // path, and a later "_r" overwrites an earlier one.
                if (params.get(i).name.equals("_r")){
                    path = params.get(i).value.toString() + "?";
                    continue;
                }
                formParams.add(new BasicNameValuePair(
                        params.get(i).name == null ? ""
                                : params.get(i).name, params.get(i).value == null ? ""
                        : params.get(i).value.toString()));
                paramStr += ((params.get(i).name == null ? "" : params
                        .get(i).name) + "=" + (params.get(i).value == null ? ""
                        : params.get(i).value)) + "&";
            }

        }
        // An empty "ws" form field is always added after the caller's parameters, and the log line
        // ends with it too.
        paramStr = paramStr + "ws";
        formParams.add(new BasicNameValuePair(
                "ws",""));
        builder.setScheme("http").setHost(host).setPath(path);
        URI uri = builder.build();

        HttpClient httpClient = new DefaultHttpClient();
        setTimeout(httpClient, CONNECTION_TIMEOUT, SO_TIMEOUT);
        HttpPost httpPost = new HttpPost(uri);

        System.out.println(" ************** POST ******************");
        System.out.println("URL :: " + uri.toString() + "&" + paramStr);

        httpPost.setHeader("tvInfo",GRestClient.tvInfo);
        httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        httpPost.setEntity(new UrlEncodedFormEntity(formParams, "UTF-8"));

        try {
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            getResponse(response, entity);
        } catch (Exception using) {
            throw using;
        } finally {
            close(httpClient);
        }
        return responseContent;
    }

    /**
     * Follows a redirect with a GET to the exact Location string; because it calls getResponse
     * again, chained redirects recurse here until a 200, an error or the redirect limit.
     */
    private String sendGet(String uri) throws Exception {
        HttpClient httpClient = new DefaultHttpClient();
        setTimeout(httpClient, CONNECTION_TIMEOUT, SO_TIMEOUT);

        HttpGet httpGet = new HttpGet(uri);
        httpGet.setHeader("tvInfo",GRestClient.tvInfo);

        System.out.println(" ************** Redirect GET ******************");
        System.out.println("URL :: " + uri);

        try {
            HttpResponse response = httpClient.execute(httpGet);
            HttpEntity entity = response.getEntity();
            getResponse(response, entity);
        } catch (HttpException httpException) {
            System.out.println("HttpException :: "
                    + httpException.statusCode + " -- "
                    + httpException.reasonPhrase);
            if (httpException.statusCode != 404) {
                System.out.println(httpException.message);
            }
            throw httpException;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            close(httpClient);
        }
        return responseContent;
    }

    protected void getResponse(HttpResponse response, HttpEntity entity)
            throws Exception {

        statusCode = response.getStatusLine().getStatusCode();
        reasonPhrase = response.getStatusLine().getReasonPhrase();
        // With no entity, responseContent keeps whatever it held before, which is null on a new
        // instance.
        if (entity != null){
            responseContent = EntityUtils.toString(entity, "UTF-8");

            EntityUtils.consume(entity);
        }

        if ((statusCode == 302) || (statusCode == 301) || (statusCode == 303) || (statusCode == 307)) {
            // redirectCount starts at 0 and is checked before incrementing, so four redirects are
            // followed (counts 0 to 3) and the fifth throws HttpException.
            if (redirectCount > 3){
                redirectCount = 0;
                throw new HttpException(statusCode, reasonPhrase,
                        responseContent);
            }else {
                redirectCount++;
                Header header = response.getFirstHeader("location");
                // A missing or empty Location ends the redirect quietly: no exception is thrown,
                // and the redirect reply's own body is returned.
                if (header != null) {
                    String newuri = header.getValue();
                    if ((newuri != null) && (!newuri.equals(""))){
                        // sendGet overwrites responseContent, so the original caller returns the
                        // body of the last response in the chain.
                        sendGet(newuri);
                    }

                }
            }

        } else if (statusCode != 200) {
            throw new HttpException(statusCode, reasonPhrase,
                    responseContent);
        }

    }

    protected void setTimeout(HttpClient httpClient, int connectionTimeout,
            int soTimeout) {
        // These keys are HttpClient 4's connect and socket-read timeout parameters.
        httpClient.getParams().setParameter("http.connection.timeout", connectionTimeout);
        httpClient.getParams().setParameter("http.socket.timeout", soTimeout);
    }

    protected void close(HttpClient httpClient) {
        if (httpClient != null){
            httpClient.getConnectionManager().shutdown();
        }
    }
}
