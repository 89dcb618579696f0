/*
 * Turns an action name and parameter list into one HTTP call through CommHttpClient and returns a
 * RestCallResult for any exception instead of throwing. The inherited requestMethod selects POST,
 * with the parameters in a form body, or GET, with them in the query string. An HttpException maps
 * to its status code and reason, a SocketTimeoutException to SocketTimeOutErrorCode (600), and any
 * other exception to OtherErrorCode (700).
 */
package com.obbetia.webSDK.webservice;

import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.List;

public class CommRestCommunicator extends RestCommunicator {

    public CommRestCommunicator(String entryPoint) {
        super(entryPoint);
    }

    @Override
    public RestCallResult syncCallFunc(String action, List<RestClient.CallParam> params) {

        CommHttpClient httpclient = new CommHttpClient();

        RestCallResult result;

        // Rewrites the entryPoint field itself; the check keeps repeated calls from adding a
        // second slash.
        entryPoint = entryPoint + (entryPoint.endsWith("/") ? "" : "/");

        try {
            String response;
            // An unknown method name makes valueOf throw IllegalArgumentException, which the last
            // catch turns into code 700.
            switch (HttpMethod.valueOf(requestMethod.toUpperCase())) {
                case POST:
                    response = httpclient.sendPostRequest(entryPoint + action, params);
                    result = new RestCallResult(response);
                    break;
                case GET:
                    String pathStr = entryPoint + action + "?";
                    String s = "";
                    for (int i = 0; params != null && i < params.size(); i++) {
                        if (params.get(i) != null) {
                            // Only values are URL-encoded (UTF-8); null values become empty and
                            // every pair ends in "&", e.g. "h/list?a=1&b=x+y&".
                            String s_value = params.get(i).value == null ? "" : URLEncoder.encode(params.get(i).value.toString(), "UTF-8");
                            s = s + params.get(i).name + "=" + s_value + "&";
                        }
                    }

                    response = httpclient.sendGetRequest(pathStr + s, "");
                    result = new RestCallResult(response);
                    break;
                default:
                    result = new RestCallResult(405, "Method Not Allowed : " + requestMethod + "' is not supported.");
                    break;
            }
        } catch (HttpException httpException) {
            System.out.println("HttpException :: "
                    + httpException.statusCode + " -- "
                    + httpException.reasonPhrase);
            if (httpException.statusCode != 404) {
                System.out.println(httpException.message);
            }
            result = new RestCallResult(httpException.statusCode,
                    httpException.reasonPhrase);
        } catch (SocketTimeoutException ste) {
            ste.printStackTrace();
            result = new RestCallResult(RestCallResult.SocketTimeOutErrorCode, ste.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            result = new RestCallResult(RestCallResult.OtherErrorCode, e.getMessage());
        }
        return result;
    }

}
