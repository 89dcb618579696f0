/*
 * DVB-C API type that adds no behaviour and only forwards its connector listener to SkyTvApi.
 */
package com.elraro.tv.api.dvbc;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.elraro.tv.framework.api.SkyTvApi;

/**
 * DVBC Api
 */
public class SkyTvDVBCApi extends SkyTvApi {
	public SkyTvDVBCApi(SkyApplication.SkyCmdConnectorListener listener) {
		super(listener);
	}
		
}
