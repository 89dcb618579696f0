package com.elraro.tv.framework.api;

import com.obbetia.framework.skysdk.ipc.SkyApplication.SkyCmdConnectorListener;

/**
 * Base of the TV client APIs: keeps the caller's command listener, which the commands to the TV
 * service carry so that its replies and events come back to it.
 */
public class SkyTvApi {
	protected SkyCmdConnectorListener listener = null;

	public SkyTvApi(SkyCmdConnectorListener listener) {
		this.listener = listener;
	}
}
