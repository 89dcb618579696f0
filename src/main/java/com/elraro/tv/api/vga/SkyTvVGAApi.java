/*
 * Wraps SkyTvApi for VGA control, adding only a constructor that hands the listener to its
 * superclass.
 */
package com.elraro.tv.api.vga;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.elraro.tv.framework.api.SkyTvApi;

/**
 * VGA control center.
 */
public class SkyTvVGAApi extends SkyTvApi {

	public SkyTvVGAApi(SkyApplication.SkyCmdConnectorListener listener) {
		super(listener);
	}

}
