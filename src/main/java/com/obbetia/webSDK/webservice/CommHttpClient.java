/*
 * Sends plain-http GET and form-encoded POST requests with Apache HttpClient and returns the
 * response body as a string. Each call builds a URI with URIBuilder and opens a fresh
 * DefaultHttpClient with the inherited CONNECTION_TIMEOUT and SO_TIMEOUT. It then executes the
 * request, passes the response to the inherited getResponse, and shuts the client down in a
 * finally block. The returned text is read from the inherited responseContent field after
 * getResponse runs, so it is instance state rather than a local value.
 */
package com.obbetia.webSDK.webservice;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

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

public class CommHttpClient extends SHttpClient {

    @Override
    public String sendGetRequest(String host, String path) throws Exception {
        URIBuilder builder = new URIBuilder();
        // The whole address goes in host: CommRestCommunicator passes the full URL with its query
        // string there and an empty path.
        builder.setScheme("http").setHost(host).setPath(path);
        URI uri = builder.build();

        HttpClient httpClient = new DefaultHttpClient();
        setTimeout(httpClient, CONNECTION_TIMEOUT, SO_TIMEOUT);

        HttpGet httpGet = new HttpGet(uri);

        System.out.println(" ************** GET ******************");
        System.out.println("URL :: " + uri);

        try {
            HttpResponse response = httpClient.execute(httpGet);
            HttpEntity entity = response.getEntity();
            getResponse(response, entity);
        } catch (Exception using) {
            // Rethrown unchanged so callers can still catch HttpException or
            // SocketTimeoutException by type; the finally block closes the client either way.
            throw using;
        } finally {
            close(httpClient);
        }
        return responseContent;
    }

    @Override
    public String sendPostRequest(String host, List<RestClient.CallParam> params)
            throws Exception {

        URIBuilder builder = new URIBuilder();
        // Adds a trailing slash only when one is missing, e.g. "h/api/list" becomes "h/api/list/";
        // the path stays empty, so the host string carries the whole address.
        host = host + (host.endsWith("/") ? "" : "/");
        String path = "";
        List<NameValuePair> formParams = new ArrayList<NameValuePair>();
        String paramStr = "";
        if ((params != null) && (params.size() > 0)) {
            for (int i = 0; i < params.size(); i++) {
                formParams.add(new BasicNameValuePair(
                        params.get(i).name == null ? ""
                                : params.get(i).name, params.get(i).value == null ? ""
                                : params.get(i).value.toString()));
                // paramStr is only logged: names and values are not encoded and pairs are joined
                // with no separator, so a=1 and b=2 print as "a=1b=2".
                paramStr += ((params.get(i).name == null ? "" : params
                        .get(i).name) + "=" + (params.get(i).value == null ? ""
                        : params.get(i).value));
            }
        }

        builder.setScheme("http").setHost(host).setPath(path);
        URI uri = builder.build();

        HttpClient httpClient = new DefaultHttpClient();
        setTimeout(httpClient, CONNECTION_TIMEOUT, SO_TIMEOUT);

        HttpPost httpPost = new HttpPost(uri);

        System.out.println(" ************** POST ******************");
        System.out.println("URL :: " + uri.toString());
        System.out.println("Param :: " + paramStr);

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

}
