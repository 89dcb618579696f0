/*
 * Abstract SkyPlugin base for configuration plugins. It reports the fixed category
 * "SKY_PLUGIN_CONFIG" and declares what subclasses must supply: network nodes and the network
 * system, listener hookups for network and system events, and config-name queries.
 */
package com.elraro.system.plugin;

import com.obbetia.framework.skysdk.plugins.SkyPlugin;
import com.elraro.net.define.NetworkDefs;
import com.elraro.net.interfaces.NetPluginListener;
import com.elraro.net.netnode.TCNetNode;
import com.elraro.net.netnode.TCNetSystem;
import com.elraro.system.interfaces.SystemPluginListener;

import java.util.List;

public abstract class TCConfigPlugin extends SkyPlugin{
    public static String MENU_SELECT_INDEX_KEY = "MENU_SELECT_INDEX_KEY";
	protected NetPluginListener mNetEthListener;
	
	
	public String getCategorie(){
		return "SKY_PLUGIN_CONFIG";
	}	
	public abstract TCNetNode getNetNode(NetworkDefs.NetworkDevices net);	
	public abstract void startPluginNetListener(NetPluginListener listener);
	public abstract void startPluginSystemListener(SystemPluginListener listener);
	public abstract  TCNetSystem getTcNetSystem();
	public abstract List<String> getConfigNames(String str);
	public abstract boolean hasConfig(String str);
}
