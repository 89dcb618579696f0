/*
 * A Platform is a Modual that gathers child modules. regModual copies each child's registered
 * functions into the platform's own map, so the inherited getConfig, setConfig and hasConfig reach
 * any child's config ID. It also stores the child under its type name and points the child at this
 * platform. getConfigNames reads that store of children to list config IDs for chosen module
 * types.
 */
package com.elraro.system.plugin;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

abstract public class Platform extends Modual{
	protected String model = null;
	protected HashMap<String,Modual> modualList = new HashMap<String,Modual>();
	   /*
     * 初始化实例
     */
	public Platform(String modelName,String typeName,Context context) {
		super(context);
		model = modelName;
		setType(typeName);
		// The root platform points at itself, so getPlatform works the same way on the platform
		// and on its children.
		setPlatform(this);
	}

	public String getModelName() {
        return model;
    }

    protected void regModual(Modual m) {
         // Only functions already in the child's map are copied, so the child's init must run
         // before this call. An ID that another child already registered is overwritten by this
         // child's function.
         for (Map.Entry<String, ModualFunction> entry : m.getList().entrySet()) {
        	functionList.put(entry.getKey(), entry.getValue());
        
    	}
        modualList.put(m.getTypeName(), m);
        m.setPlatform(this);                // 注册每个子 Modual 时同时注册父 Platform
    }
    protected void removeModual(String modualname) {
    
        // Drops only the child entry; the functions copied into functionList by regModual stay
        // reachable through the platform.
        modualList.remove(modualname);
    }


    /*
     * filter: optional "SHOWUI" prefix, then a comma-separated list of modual types
     */
    public ArrayList<String> getConfigNames(String filter) {
        ArrayList<String> list = new ArrayList<String>();
    	// The filter must not be null. Any "SHOWUI" prefix selects each chosen module's uiList
    	// instead of all of its config IDs.
    	boolean show = filter.startsWith("SHOWUI");
    	// Everything up to the first comma is discarded. For "SHOWUI,audio,video" the types are
    	// "audio" and "video". With no comma, indexOf returns -1, the substring starts at 0, and
    	// the whole string is used as one type name.
    	String fs[] = filter.substring(filter.indexOf(',')+1).split(",");
    	for (int i = 0; i < fs.length;i++) {
    		Modual m = modualList.get(fs[i]);
    		// Type names with no registered module are skipped without error.
    		if (m != null) {
        		if (show) {
        			for (int j = 0; j< m.getUiList().size();j++) {
        				list.add(m.getUiList().get(j));
        			}
        		}else {
        			 // HashMap iteration order is unspecified, so the order of IDs in the result
        			 // may differ from the order of registration.
        			 for (Map.Entry<String, Modual.ModualFunction> entry : m.getList().entrySet()) {
        	            list.add(entry.getKey());
        	        }
        		}
        	}
    	}
    	return list;

    }
}
