/*
 * Holds a DE channel message body together with its ip, port and hostname, all as strings, and
 * converts the whole set to and from one JSON text. getJniJsonParam builds an instance from text,
 * and toString gives the text back.
 */
package com.elraro.de.api;

import com.obbetia.framework.skysdk.util.SkyJSONUtil;

/**
 * A DE channel session in one JSON string for the native side: body and auth address.
 */
public class JniJsonParams
{
    private String json;
    private String ip;
    private String port;
    private String hostname;

    public JniJsonParams()
    {
    }

    /**
     * Reads the JSON text into a new JniJsonParams through the shared SkyJSONUtil instance.
     */
    public static JniJsonParams getJniJsonParam(String text)
    {
        return SkyJSONUtil.getInstance().parseObject(text, JniJsonParams.class);
    }

    public String getJson()
    {
        return json;
    }

    public void setJson(String json)
    {
        this.json = json;
    }

    public String getIp()
    {
        return ip;
    }

    public void setIp(String ip)
    {
        this.ip = ip;
    }

    public String getPort()
    {
        return port;
    }

    public void setPort(String port)
    {
        this.port = port;
    }

    public String getHostname()
    {
        return hostname;
    }

    public void setHostname(String hostname)
    {
        this.hostname = hostname;
    }

    @Override
    public String toString()
    {
        // Returns the JSON text, so an instance travels in its string form.
        return SkyJSONUtil.getInstance().compile(this);
    }
}
