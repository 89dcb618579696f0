/*
 * Av API type that only forwards its connector listener to the SkyTvApi base constructor.
 */
package com.elraro.tv.api.av;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.elraro.tv.framework.api.SkyTvApi;

/**
 * Av api
 */
public class SkyTvAvApi extends SkyTvApi {
	public SkyTvAvApi(SkyApplication.SkyCmdConnectorListener listener) {
		super(listener);
	}
}
