/*
 * DTMB API type that only passes its connector listener on to SkyTvApi.
 */
package com.elraro.tv.api.dtmb;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.elraro.tv.framework.api.SkyTvApi;

/**
 * DTMB Api
 */
public class SkyTvDTMBApi extends SkyTvApi {
	public SkyTvDTMBApi(SkyApplication.SkyCmdConnectorListener listener) {
		super(listener);
	}
}
