/*
 * ATV-specific SkyTvApi that adds no members and passes its connector listener to the parent
 * constructor.
 */
package com.elraro.tv.api.atv;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.elraro.tv.framework.api.SkyTvApi;

public class SkyTvATVApi extends SkyTvApi{

    public SkyTvATVApi(SkyApplication.SkyCmdConnectorListener conlistener) {
        super(conlistener);
    }      
}
