/*
 * Maps config IDs to function objects that read or write one setting each, and keeps a separate
 * list of the IDs marked to show UI. A subclass fills the map in init through regFunction. Callers
 * then use getConfig, setConfig or hasConfig by ID; the first two look up the function, time the
 * call, log the elapsed milliseconds, and return null when the ID has no function. Each module
 * also holds a Platform reference, which the Platform sets when it registers the module.
 */
package com.elraro.system.plugin;

import android.content.Context;
import android.util.Log;

import com.obbetia.framework.skysdk.plugins.SkyPluginParam;

import java.util.ArrayList;
import java.util.HashMap;

abstract public class Modual{
	private static final String TAG = "PluginModual";
	protected Context mContext = null;
    protected String type = null;              // 每个模块都有唯一的名字
    /**
     * Keyed by config ID, so registering an ID again replaces its earlier function.
     */
    protected HashMap<String,ModualFunction> functionList = new HashMap<String,ModualFunction>();
    /**
     * Filled only by regFunction for functions with showUI set; removeFunction and clear leave it
     * unchanged, and registering one showUI ID twice adds it twice.
     */
    protected ArrayList<String> uiList = new ArrayList<String>();
    private Platform  platform = null;         // 每个模块内有个平台设置，从而可以获取所在平台调用平台的方法
    public static abstract class ModualFunction {
    	
 
    		/**
    		 * Read only at registration, so changing it afterwards does not move the ID into or
    		 * out of uiList.
    		 */
    		public boolean showUI = false;
    		public ModualFunction() {
				showUI = false;
    		}
    		public ModualFunction(boolean show) {
				showUI = show;
    		}
    		public abstract SkyPluginParam getConfig();
            public abstract SkyPluginParam setConfig(SkyPluginParam val);

    }    
    
    public Modual(Context context) {
		mContext  = context;
	}
    /*
     * 初始化函数，每个模块中需要实现该函数，去初始化configId与modual的联系
     */
    public abstract void init();
    
    /*
     * 获取该模块定义的所有configID列表，供Plugin使用，
     * 进而根据各个configID遍历每个实现方法，判断那些上层调用支持该configID，
     */
    public  HashMap<String, ModualFunction> getList() {
        return functionList;
    }
    
    public  ArrayList<String> getUiList() {
        return uiList;
    }
    
    public void clear() {
    	functionList.clear();
    }

    protected void setType(String t) {
		type = t;
    }
    
    public String getTypeName() {
        return type;
    }
    
    /*
     * 注册具体的方法
     */
    public void regFunction(String configId,ModualFunction f) {
    	removeFunction(configId);
    	functionList.put(configId, f);
    	if (f.showUI) {
    		uiList.add(configId);
    	}
    }
    
    public void removeFunction(String configId) {
        ModualFunction f = functionList.get(configId);
        if (f != null) {
        	functionList.remove(configId);
        }
    }
    public SkyPluginParam getConfig(String configId) {
        ModualFunction f = functionList.get(configId);
        if (f != null) {
        	// Wall-clock timing: if the clock reads 1000 before the call and 1012 after it, the
        	// log reports "spend:12".
        	long d1 = System.currentTimeMillis();
            SkyPluginParam val = f.getConfig();
            long d2 = System.currentTimeMillis();
            Log.i(TAG, configId +".getConfig spend:"+ (d2-d1));
            return val;
        }else {
        	// Unlike setConfig, a missing ID here returns null without logging an error.
        	return null;
        }
    }
    public SkyPluginParam setConfig(String configId,SkyPluginParam val) {
        ModualFunction f = functionList.get(configId);
        if (f != null) {
        	long d1 = System.currentTimeMillis();
        	SkyPluginParam out = f.setConfig(val);
            long d2 = System.currentTimeMillis();
            Log.i(TAG, configId +".setconfig spend:"+ (d2-d1));
            return out;
        }else {
        	Log.e(TAG, "no implement function "+configId );
        	return null;
        }
    }
    public boolean hasConfig(String configId) {
        ModualFunction f = functionList.get(configId);
        return f != null;
    }
    
    /**
     * Platform's constructor passes itself here, and regModual passes the platform to each child
     * module.
     */
    public void setPlatform(Platform p) {
    	platform = p;
    }
    public Platform  getPlatform() {
        return platform;
    }
    
}
