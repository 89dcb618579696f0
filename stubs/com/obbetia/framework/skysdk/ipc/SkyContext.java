// Stand-in for the TV OS SDK (skysdk): the process-wide context and the registration of a
// command connector listener.
package com.obbetia.framework.skysdk.ipc;

import android.content.Context;

public class SkyContext {
	public static Context context = null;

	public static Context getContext() {
		return context;
	}

	/** Registers the listener with the command channel; see SkyApplication.connect. */
	public static void setCmdConnectorListener(SkyApplication.SkyCmdConnectorListener listener) {
		SkyApplication.connect(listener);
	}
}
