/*
 * Wraps SkyTvApi for VOD use, adding only a constructor that hands the listener to its superclass.
 */
package com.elraro.tv.api.vod;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.elraro.tv.framework.api.SkyTvApi;

/**
 * The VOD api.
 */
public class SkyTvVODApi extends SkyTvApi {

	public SkyTvVODApi(SkyApplication.SkyCmdConnectorListener listener) {
		super(listener);
	}

}
