package com.obbetia.webSDK.webservice;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http4.client.utils.URIBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * CommHttpClient for XRestClient's parameters: every parameter goes as a form field to the entry
 * point as given (GET as CommHttpClient). Its reply handling is CommHttpClient's.
 */
public class XSHttpClient {
    private final CommHttpClient http = new CommHttpClient();

    public String sendGetRequest(String host, String path) throws Exception {
        return http.sendGetRequest(host, path);
    }

    public String sendPostRequest(String host, List<XRestClient.CallParam> params) throws Exception {
        List<NameValuePair> formParams = new ArrayList<NameValuePair>();
        String paramStr = "";
        if (params != null) {
            for (XRestClient.CallParam p : params) {
                // A null name or value is sent as an empty string, and any other value is sent as
                // its toString text.
                String name = p.name == null ? "" : p.name;
                String value = p.value == null ? "" : p.value.toString();
                formParams.add(new BasicNameValuePair(name, value));
                // paramStr only feeds the console log; for example, parameters a=1 and b=2 give
                // a=1&b=2& with a trailing ampersand.
                paramStr += name + "=" + value + "&";
            }
        }

        // The URI has scheme http, the given host and an empty path, so all data travels in the
        // form body.
        URI uri = new URIBuilder().setScheme("http").setHost(host).setPath("").build();
        HttpClient httpClient = new DefaultHttpClient();
        // Connect and socket timeouts come from SHttpClient's constants.
        http.setTimeout(httpClient, SHttpClient.CONNECTION_TIMEOUT, SHttpClient.SO_TIMEOUT);
        HttpPost httpPost = new HttpPost(uri);

        System.out.println(" ************** POST ******************");
        System.out.println("URL :: " + uri);
        System.out.println("Param :: " + paramStr);

        httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        httpPost.setEntity(new UrlEncodedFormEntity(formParams, "UTF-8"));
        try {
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            // The body is read back from the responseContent field of the shared CommHttpClient,
            // so concurrent posts through one XSHttpClient share that field.
            http.getResponse(response, entity);
        } finally {
            // close runs whether or not execute or getResponse throws.
            http.close(httpClient);
        }
        return http.responseContent;
    }
}
