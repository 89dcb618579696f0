/*
 * Turns each method call into a command for a remote system service and sends it through
 * SkyApplication, using the connector listener kept in the shared singleton. Most commands go to
 * the SystemService through cmdHeader with a TCSystemCmd or loader enum appended. The volume,
 * mute, minitoast and suspend commands go to the SimplyUIService through literal URIs instead.
 * Queries call execCommand and decode the reply bytes as plain text, as a "true" string, or
 * through SkyObjectByteSerialzie; actions call sendCommand and read nothing back. Exceptions that
 * a method catches are printed or logged and turned into a default result such as null, false,
 * TCRetData.FALSE or 0.
 */
package com.elraro.system.api;

import android.content.Context;
import android.util.Log;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.util.SkyData;
import com.obbetia.framework.skysdk.util.SkyDataComposer;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;
import com.elraro.loader.SkyLoaderServiceDefs;
import com.elraro.system.command.TCSystemCmd;
import com.elraro.system.data.LanguageData;
import com.elraro.system.data.ScreenshotData;
import com.elraro.system.data.SpecialAppStartInfo;
import com.elraro.system.data.TCRetData;
import com.elraro.system.data.TCSetData;
import com.elraro.system.data.TCSetDataFactory;
import com.elraro.system.utils.SysLog;
import com.elraro.system.utils.SystemTools;

import java.net.URISyntaxException;
import java.util.HashMap;

/**
 *   Elraro system service api.<br>
 *   Tianci框架供用户(应用层)调用的API接口类 <p>
 *   Sends commands to the Elraro system service and the SimplyUIService.<p>
 *   
 *   <strong> TCSystemService service = getInstance(); </strong>
 *    
 *   see TCSystemService.getInstance()
 */

public class TCSystemService {
    /**
     * Shared prefix for SystemService commands; each method appends a command enum's toString()
     * text after cmd= to form the full command URI.
     */
    private static final String cmdHeader = "elraro://com.elraro.system/com.elraro.system.SystemService?cmd=";

    /**
     * Passed as the first argument of every execCommand and sendCommand call; it stays null when
     * the no-argument constructor is used.
     */
    SkyApplication.SkyCmdConnectorListener  mListener = null;
    /**
     * Set by the first call to getInstance(listener) and never replaced, so listeners passed on
     * later calls are ignored.
     */
    public static TCSystemService instance = null;
    /**
     * The lock on the class object makes the null check and the creation one step, so concurrent
     * first callers end up sharing one instance.
     */
    public static TCSystemService getInstance(SkyApplication.SkyCmdConnectorListener listener) {
        synchronized (TCSystemService.class) {
            if (instance == null)
                instance = new TCSystemService(listener);
            return instance;
        }
    }
    /**
     * Takes no lock and creates nothing: it returns null until getInstance(listener) has run at
     * least once.
     */
    public static TCSystemService getInstance() {
        return instance;
    }
    
    public TCSystemService() {
    }
    
    public TCSystemService (SkyApplication.SkyCmdConnectorListener listener) {
        mListener = listener ;
    }
    
    /**
     * Get set data.<br>
     * 根据key获取对应的值<p>
     *
     * @param key the key you want to get from TV.
     */
    public TCSetData getSetData(String key) {
        try {
            SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + TCSystemCmd.TC_SYSTEM_CMD_GET_CONFIG.toString());
            // key.getBytes() uses the platform default charset, and a null key throws
            // NullPointerException, which neither catch clause handles.
            byte[] ackData = SkyApplication.getApplication().execCommand(mListener, cmdUrl, key.getBytes());
            
            if (ackData != null) {
                // A null reply or a caught exception falls through to return null, so callers must
                // check for null before using the result.
                return TCSetDataFactory.createSetData(ackData);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (SkyCmdURI.SkyCmdPathErrorException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     *  Set the value of the given key.<br>
     *  设置某一key对应的值<p>
     *  
     *  @param data the key and value to set.
     */
    public TCRetData setData(TCSetData data) {
        try {
            SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + TCSystemCmd.TC_SYSTEM_CMD_SET_CONFIG.toString());
            // The reply from execCommand is discarded, so the returned TCRetData(true) only means
            // the call came back without a URI or path exception.
            SkyApplication.getApplication().execCommand(mListener, cmdUrl, data.toBytes());
            
            return new TCRetData(true);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (SkyCmdURI.SkyCmdPathErrorException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Set language .<br>
     * 设置语言<p>
     * 
     * @param language Language eg. "zh" ,"en"<p>
     * @param country eg. "CN", "US"<p>
     */
    public TCRetData setLanguage(String language, String country) {
        
        // An empty or null language returns FALSE without sending anything; country is not checked
        // and may be null or empty.
        if (language == null || language.equals("")) {
            SysLog.info("language == null || language.equals('')");
            return TCRetData.FALSE;
        }
        
        try {
            LanguageData langData = new LanguageData(language,country);
            SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + TCSystemCmd.TC_SYSTEM_CMD_SET_LANGUAGE_BY_LANGUAGE_AND_COUNTRY.toString());
            byte[] ackData = SkyApplication.getApplication().execCommand(mListener, cmdUrl, SkyObjectByteSerialzie.toBytes(langData));
            
            if (ackData != null) {
                // Only the exact text "true" maps to true. For example, setLanguage("en", "US")
                // sends a serialized LanguageData, and a reply of "false", "TRUE" or any other
                // text yields false.
                return new TCRetData((new String(ackData).equals("true") ? true : false));
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (SkyCmdURI.SkyCmdPathErrorException e) {
            e.printStackTrace();
        }
        // Both a null reply and a caught exception reach this shared FALSE result.
        return TCRetData.FALSE;
    }
    
    /**
     * Reboot system.<br>
     * 重新启动系统
     * @param context Context; returns false if the caller is not a system app.
     */
    public TCRetData rebootSystem(Context context) {
        // Callers that are not system apps get false, and no command is sent.
        if(!SystemTools.isSystemApp(context)){
            return new TCRetData(false);
        }else{
            try {
                SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + TCSystemCmd.TC_SYSTEM_CMD_REBOOT_SYSTEM.toString());
                // sendCommand with an empty payload; no reply is read, so the service's outcome is
                // not known here.
                SkyApplication.getApplication().sendCommand(mListener, cmdUrl, new String().getBytes());
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (SkyCmdURI.SkyCmdPathErrorException e) {
                e.printStackTrace();
            }
            // True is returned once the system-app check passes, whether or not building the URI
            // threw.
            return new TCRetData(true);
        }    
    }
    
    
    /**
     * Reboot system and wipe userdata.<br>
     * 重新启动系统并恢复出厂设置
     * @param context Context; returns false if the caller is not a system app.
     */
    public TCRetData rebootWipUserdata(Context context) {
        // Same gate and flow as rebootSystem, with only the command constant changed.
        if(!SystemTools.isSystemApp(context)){
            return new TCRetData(false);
        }else{
            try {
                SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + TCSystemCmd.TC_SYSTEM_CMD_REBOOT_WIP_USERDATA.toString());
                SkyApplication.getApplication().sendCommand(mListener, cmdUrl, new String().getBytes());
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (SkyCmdURI.SkyCmdPathErrorException e) {
                e.printStackTrace();
            }
            return new TCRetData(true);
        }    
    }
    
    
    
    /**
     * Register functional module need to be upgraded.<br>
     * 注册更新功能模块<p>
     * 
     * @param module {@link com.elraro.loader.SkyLoaderServiceDefs.LoaderModule} module type
     *          <p>
     * @param pkgName package name of the module that will be upgrade.<br>
     * 需要更新的模块包名<p>
     * @param version module version that will be upgraded.<br>
     * 需要更新的版本<p>
     */
    public TCRetData registerUpgradeModule(SkyLoaderServiceDefs.LoaderModule module, String pkgName, int version) {
        try {
            SkyData data = new SkyData();
            // The module type, package name and version are all stored as strings under LoaderKeys
            // names. For example, version 3 is sent as "3".
            data.add(SkyLoaderServiceDefs.LoaderKeys.MODULE_TYPE.toString(), module.toString());
            data.add(SkyLoaderServiceDefs.LoaderKeys.MODULE_NAME.toString(), pkgName);
            data.add(SkyLoaderServiceDefs.LoaderKeys.MODULE_VERSION.toString(), String.valueOf(version));
            
            // The command enum comes from SkyLoaderServiceDefs rather than TCSystemCmd, but it
            // still goes to the SystemService prefix.
            SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + SkyLoaderServiceDefs.SkyLoaderServiceCmdEnum.LOADERSERVICE_CMD_REG_UPGRADE_PACKAGE.toString());
            byte[] ackData = SkyApplication.getApplication().execCommand(mListener, cmdUrl, data.toBytes());
            if(ackData != null){
               // As in setLanguage, only an exact "true" reply maps to true.
               return new TCRetData((new String(ackData).equals("true") ? true : false));    
            }
            
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (SkyCmdURI.SkyCmdPathErrorException e) {
            e.printStackTrace();
        }
        return new TCRetData(false);
    }




	/**
	 * Sends the key and value as a SkyDataComposer under the fields "key" and "value"; any reply
	 * is ignored and nothing reports success.
	 */
	public void setEnv(String key, String value) {
		try {
            SkyDataComposer data = new SkyDataComposer();
            data.addValue("key", key);
            data.addValue("value", value);
            SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + TCSystemCmd.TC_SYSTEM_CMD_SET_ENV_CONFIG.toString());
            SkyApplication.getApplication().execCommand(mListener, cmdUrl, data.toByteArray());
	     } catch (URISyntaxException e) {
	         e.printStackTrace();
	     } catch (SkyCmdURI.SkyCmdPathErrorException e) {
	         e.printStackTrace();
	     }
	 }
	
	 /**
	  * The argument is sent as raw default-charset bytes as the name to look up, and the reply is
	  * returned as a default-charset string.
	  */
	 public String getEnv(String value) {
			try {
	             SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + TCSystemCmd.TC_SYSTEM_CMD_GET_ENV_CONFIG.toString());
	             byte[] ackData = SkyApplication.getApplication().execCommand(mListener, cmdUrl, value.getBytes());
	             if(ackData != null) {
	                 return new String(ackData);
	             } else { 
	            	 Log.d("getenv", "ackdata=null");
	             }
	         } catch(Exception e){
	        	 Log.d("getenv", "get ackdata exception。");
	             e.printStackTrace();
	         }
			return null;
	 } 
    
	 /**
	  * 根据传入的截屏大小信息截屏
	  * */
	 public boolean getScreenshotCustomSize(int width, int height){
		 // Sends a serialized ScreenshotData holding the requested width and height. The reply is
		 // deserialized as a boolean, and a null reply or any exception gives false.
		 try{
			 ScreenshotData screenshotData = new ScreenshotData( width,  height);
			 SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + TCSystemCmd.TC_SYSTEM_CMD_GET_SCREENSHOT_CUSTOM_SIZE.toString());
			 byte[] ackData = SkyApplication.getApplication().execCommand(mListener, cmdUrl , SkyObjectByteSerialzie.toBytes(screenshotData));
			 
			 if(ackData != null) {
                 return SkyObjectByteSerialzie.toObject(ackData , boolean.class);
             }else {
            	 Log.d("getScreenshotCustomSize", "ackdata=null");
             }
		 }catch(Exception e){
			 Log.d("getScreenshotCustomSize", "get ackdata exception。");
			 e.printStackTrace();
		 }
		 
		 return false;
	 }
	
	 /**
	  * Both deprecated screenshot methods contact no service and always return true.
	  */
	 @Deprecated
    public boolean requestScreenshot(){
         return true;
     }
	 
	 @Deprecated
	 public boolean releaseScreenshot(){
         return true;
     }


    /**
     * @param oem_key 要查询的key
     */
    public String getBackdoorValue(String oem_key) {
        // Stays null when the reply is null or an exception is caught, so null means "no value" to
        // callers.
        String result = null;
        try {
            SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + TCSystemCmd.TC_SYSTEM_CMD_GET_BACKDOOR_VALUE.toString());
            // Unlike getEnv, the key is object-serialized here rather than sent as raw string
            // bytes, and the reply is decoded the same way.
            byte[] ackData = SkyApplication.getApplication().execCommand(mListener, cmdUrl , SkyObjectByteSerialzie.toBytes(oem_key));
            if(ackData != null){
                result = SkyObjectByteSerialzie.toObject(ackData , String.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setVolume(int volume , boolean showui) {
        try {
            SkyData skyData = new SkyData();
            // The SkyData fields "volume" and "showui" are the contract with the UI service's
            // SYSTEM_CMD_SET_VOLUME handler.
            skyData.add("volume" , volume);
            skyData.add("showui" , showui);
            SkyCmdURI cmdUrl = new SkyCmdURI("elraro://com.elraro.system/com.elraro.uiservice.SimplyUIService?cmd=SYSTEM_CMD_SET_VOLUME");
            SkyApplication.getApplication().sendCommand(mListener, cmdUrl , skyData.toBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a relative step and a direction flag, for example a step of 2 with isAdd false, and
     * leaves the arithmetic to the UI service.
     */
    public void changeVolume(int changeStep , boolean isAdd) {
        try {
            SkyData skyData = new SkyData();
            skyData.add("isAdd" , isAdd);
            skyData.add("step" , changeStep);
            SkyCmdURI cmdUrl = new SkyCmdURI("elraro://com.elraro.system/com.elraro.uiservice.SimplyUIService?cmd=SYSTEM_CMD_CHANGE_VOLUME");
            SkyApplication.getApplication().sendCommand(mListener, cmdUrl , skyData.toBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setConfigWithMinitoast(TCSetData data) {
        // A null argument sends nothing. Otherwise the same toBytes() payload as setData goes to
        // the UI service's minitoast command.
        if (data !=null) {
            try {
                SkyCmdURI cmdUrl = new SkyCmdURI("elraro://com.elraro.system/com.elraro.uiservice.SimplyUIService?cmd=SYSTEM_CMD_SET_CONFIG_WITH_MINITTOAST");
                SkyApplication.getApplication().sendCommand(mListener, cmdUrl , data.toBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setMute(boolean mute) {
        try {
            SkyCmdURI cmdUrl = new SkyCmdURI("elraro://com.elraro.system/com.elraro.uiservice.SimplyUIService?cmd=SYSTEM_CMD_SET_MUTE");
            // The payload is the text "true" or "false" as bytes, not a serialized boolean.
            SkyApplication.getApplication().sendCommand(mListener, cmdUrl , String.valueOf(mute).getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	 
	 /**
	  * 按传入的大小截屏
	  * */
	 public boolean getScreenshot(int width, int height){
		 try{
			 ScreenshotData screenshotData = new ScreenshotData( width,  height);
			 SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + TCSystemCmd.TC_SYSTEM_CMD_GET_SCREENSHOT.toString());
			 byte[] ackData = SkyApplication.getApplication().execCommand(mListener, cmdUrl , SkyObjectByteSerialzie.toBytes(screenshotData));
			 
			 if(ackData != null) {
                 return SkyObjectByteSerialzie.toObject(ackData , boolean.class);
             }else {
            	 Log.d("getScreenshotCustomSize", "ackdata=null");
             }
		 }catch(Exception e){
			 Log.d("getScreenshotCustomSize", "get ackdata exception。");
			 e.printStackTrace();
		 }
		 
		 return false;
	 }

    /**
     * @param params 以字节数组发送，为null时不发送
     */
    public void onReleaseFinishBeforeSuspend(String params){
        if(params !=null){
            try {
                SkyCmdURI cmdUrl = new SkyCmdURI("elraro://com.elraro.system/com.elraro.uiservice.SimplyUIService?cmd=SYSTEM_CMD_ON_RELEASE_FINISH_BEFORE_SUSPEND");
                SkyApplication.getApplication().sendCommand(mListener, cmdUrl , params.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
	 
	 public boolean isSupportScreenshot(){
	     try {
            SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + TCSystemCmd.TC_SYSTEM_CMD_IS_SUPPORT_SCREENSHOT.toString());
            // The query carries no argument, so a serialized null is sent as the payload.
            byte[] ackData = SkyApplication.getApplication().execCommand(mListener, cmdUrl , SkyObjectByteSerialzie.toBytes(null));
            if (ackData != null) {
                return SkyObjectByteSerialzie.toObject(ackData , boolean.class);                
            }
		} catch (Exception e) {
            e.printStackTrace();
		}
	     return false;
	 }
	 /**
	  * Catches only the URI and path exceptions and returns 0 when the reply is null.
	  */
	 public long getNearlyEndTime(Long launchTime){//获取临近结束时间
	     try {
            SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + TCSystemCmd.TC_SYSTEM_CMD_RETURN_NEARLY_TIME.toString());
            byte[] ackData = SkyApplication.getApplication().execCommand(mListener, cmdUrl , SkyObjectByteSerialzie.toBytes(launchTime));                	    
	        if(ackData != null){
	            // The Long decoded from the reply is unboxed into the primitive return value.
	            return SkyObjectByteSerialzie.toObject(ackData , Long.class);                
	        }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (SkyCmdURI.SkyCmdPathErrorException e) {
            e.printStackTrace();
        }
	       return 0;
	 }
	 
	 /**
	  * 应用启动信息上报
	  */
	 public boolean collectSpecialpAppStart(String pkgName, String bussiness_type, HashMap<String, String> map){
		 try {
				SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + TCSystemCmd.TC_SYSTEM_CMD_COLLECT_APP_START.toString());
				
				// The package name, business type and map are wrapped in one SpecialAppStartInfo,
				// serialized, and sent as a single payload.
				byte[] ackData = SkyApplication.getApplication().execCommand(mListener, cmdUrl , SkyObjectByteSerialzie.toBytes(new SpecialAppStartInfo(pkgName, bussiness_type,map)));
				if(ackData != null){
					// A null reply or any caught exception leads to a false return.
					return	SkyObjectByteSerialzie.toObject(ackData, boolean.class);
				}     
			 } catch (Exception e) {
				e.printStackTrace();
			 }
			 return false;
	 }
	 
	 public void startDream(){
	     try {
	         SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader+TCSystemCmd.TC_SYSTEM_CMD_START_DREAM.toString());
	         // The payload is the serialized form of an empty byte array, unlike the reboot
	         // commands, which send the raw empty bytes.
	         SkyApplication.getApplication().sendCommand(mListener,cmdUrl,SkyObjectByteSerialzie.toBytes("".getBytes()));
         } catch (Exception e) {
             e.printStackTrace();
         }
	 }
	 /**
	  * Packs the code and mac into a SkyData payload and returns the decoded Boolean reply, or
	  * false on a null reply or any caught exception.
	  */
	 public  boolean isCheckCodeAndMacInLocal(String code,String mac){
         Log.i("test_mikan","isCheckCodeAndMacInLocal code = "+code+",mac = "+mac);
         try {
             SkyData data = new SkyData();
             data.add("code",code);
             data.add("mac",mac);
             SkyCmdURI cmdUrl= new SkyCmdURI(cmdHeader+TCSystemCmd.TC_SYSTEM_CMD_CHECK_CODE_MAC_LOCAL.toString());
             byte[] res = SkyApplication.getApplication().execCommand(mListener,cmdUrl,data.toBytes());
             if(res != null){
                 // The reply is decoded as a boxed Boolean and unboxed for the primitive return
                 // type.
                 return SkyObjectByteSerialzie.toObject(res,Boolean.class);
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         return false;
     }
	 
}
