package com.elraro.de.api;

import com.obbetia.framework.skysdk.util.SkyJSONUtil;

import java.io.Serializable;

/**
 * The JSON body of a DE channel message: its command and whether it is read "sync" or written
 * "async". toString() gives the JSON text.
 */
public class JsonParams implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String cmd;
    private String mode;

    public String getCmd()
    {
        return cmd;
    }

    public void setCmd(String cmd)
    {
        this.cmd = cmd;
    }

    public String getMode()
    {
        return mode;
    }

    public void setMode(String mode)
    {
        this.mode = mode;
    }

    @Override
    public String toString()
    {
        return SkyJSONUtil.getInstance().compile(this);
    }
}
