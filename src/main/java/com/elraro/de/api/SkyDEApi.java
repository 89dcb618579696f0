/*
 * Turns player and channel events into command URIs aimed at one fixed service path, and hands
 * them with a byte payload to the SkyApplication IPC layer. sendCmd is one-way; execCmd waits and
 * returns the reply bytes, which the registration and read methods decode. Each command name is
 * the toString of a DEDefine.CmdEnum value, placed in the URI's cmd query parameter. If the URI
 * cannot be built, the error is only logged and the command is dropped. The static overloads let
 * callers reach any URI with their own listener.
 */
package com.elraro.de.api;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;

import java.net.URISyntaxException;

public class SkyDEApi
{

    public static final String TAG = "TCDEApi";
    private static final String SELF = "com.elraro.de/com.elraro.de.DEService";
    /**
     * The same listener is passed to every send or exec call made through this instance.
     */
    private SkyApplication.SkyCmdConnectorListener listener;

    public SkyDEApi(SkyApplication.SkyCmdConnectorListener listener)
    {
        this.listener = listener;
    }

    public void onVolumeChanged(int volume) {
        sendCmd(DEDefine.CmdEnum.CMD_VOLUME_CHANGED.toString(), SkyObjectByteSerialzie.toBytes(Integer.valueOf(volume)));
    }

    public void onMute(boolean mute) {
        sendCmd(DEDefine.CmdEnum.CMD_VOLUME_MUTE.toString(), SkyObjectByteSerialzie.toBytes(Boolean.valueOf(mute)));
    }

    public void onKeyDown(String downName){
        if(downName != null ){
            SkyLogger.i(TAG, "onKeyDown, key = " + downName);
            // The key name goes out as bytes in the platform default charset through execCmd, and
            // the reply is ignored.
            execCmd(DEDefine.CmdEnum.CMD_KEY_INPUT.toString(), downName.getBytes());
        } else {
            SkyLogger.e(TAG, "onKeyDown, key is null");
        }
    }

    /**
     * With no reply this returns false; otherwise the reply bytes are decoded as a Boolean.
     */
    public boolean registerDEChannelSession(DEChannelSession session) {
        byte[] ret = execCmd(DEDefine.CmdEnum.CMD_REGISTER_DECHANNEL_SESSION.toString(), session.toByte());
        boolean rigistered =false;
        if(ret != null) {
            rigistered = SkyObjectByteSerialzie.toObject(ret, Boolean.class);
        }
        return rigistered;

    }

    /**
     * Unlike registration, a missing reply counts as success, so this returns true.
     */
    public boolean unRigisterDEChannelSession(DEChannelSession session) {
        byte[] ret = execCmd(DEDefine.CmdEnum.CMD_UNREGISTER_DECHANNEL_SESSION.toString(), session.toByte());
        boolean result = true;
        if(ret != null) {
            result = SkyObjectByteSerialzie.toObject(ret, Boolean.class);
        }
        return result;
    }
    
    public void writeDEChannel(DEChannelSession session)
    {
    	// The mode is set on the session's cached JsonParams, while its jsonbody text is left as
    	// it was; the whole session is then sent one-way.
    	session.getJsonParam().setMode("async");
    	sendCmd(DEDefine.CmdEnum.CMD_WRITE_DECHANNEL.toString(), SkyObjectByteSerialzie.toBytes(session));
    }
    
    public String readDEChannel(DEChannelSession session)
    {
    	// In sync mode the reply bytes are decoded to a String with the default charset, and a
    	// missing reply gives null.
    	session.getJsonParam().setMode("sync");
    	byte[] buf = execCmd(DEDefine.CmdEnum.CMD_READ_DECHANNEL.toString(), SkyObjectByteSerialzie.toBytes(session));
    	if(buf != null )
    		return new String(buf);
    	return null;
    }
    
    private void sendCmd(String cmd, byte[] data){
        SkyCmdURI uri = getUserUri(cmd);

        if(uri == null){
            SkyLogger.e(TAG, "execCmd(), uri is null");
        } else {

            SkyApplication.getApplication().sendCommand(listener, uri, data);
        }
    }

    private byte[] execCmd(String cmd, byte[] data){
        SkyCmdURI uri = getUserUri(cmd);

        byte[] reslut = null;

        if(uri == null){
            SkyLogger.e(TAG, "execCmd(), uri is null");
        } else {
            reslut = SkyApplication.getApplication().execCommand(listener, uri, data);        
        }

        return reslut;
    }
    
    /**
     * The result is SELF behind a fixed scheme with ?cmd= and the name appended. For example, cmd
     * X yields a URI ending in DEService?cmd=X, and a rejected string gives null.
     */
    public static SkyCmdURI getUserUri(String cmd) {

    	SkyCmdURI userUri = null;
    	try {
    		userUri = new SkyCmdURI("elraro://" + SELF + "?cmd=" + cmd);
    	} catch (URISyntaxException e) {
    		SkyLogger.e(TAG, "URISyntaxException = " +  e.getMessage());
    	} catch (SkyCmdURI.SkyCmdPathErrorException e) {
    		SkyLogger.e(TAG, "SkyCmdPathErrorException = " +  e.getMessage());
    	}
    	return userUri;
    }
    /**
     * Here the caller's target supplies the scheme and path, and the same null-on-error rule
     * applies.
     */
    public static SkyCmdURI getTargetUri(String target, String cmd){
    	SkyCmdURI targetUri =null;
    	try {
    		targetUri = new SkyCmdURI(target + "?cmd=" + cmd);
    	} catch (URISyntaxException e) {
    		SkyLogger.e(TAG, "URISyntaxException = " +  e.getMessage());
    	} catch (SkyCmdURI.SkyCmdPathErrorException e) {
    		SkyLogger.e(TAG, "SkyCmdPathErrorException = " +  e.getMessage());
    	}
    	return targetUri;
    }
    /**
     * These static forms build no URI, so uri reaches SkyApplication without a null check.
     */
    public static byte[] execCmd(SkyApplication.SkyCmdConnectorListener listener, SkyCmdURI uri, byte[] data){
        return SkyApplication.getApplication().execCommand(listener, uri, data);        
    }
    
    public static void sendCmd(SkyApplication.SkyCmdConnectorListener listener, SkyCmdURI uri, byte[] data){
        SkyApplication.getApplication().sendCommand(listener, uri, data);
    	
    }
}
