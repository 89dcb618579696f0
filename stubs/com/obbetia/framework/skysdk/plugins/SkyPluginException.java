// Stand-in for the TV OS SDK (skysdk): the error a plug-in reports.
package com.obbetia.framework.skysdk.plugins;

public class SkyPluginException extends Exception {
	public SkyPluginException() {
	}

	public SkyPluginException(String msg) {
		super(msg);
	}
}
