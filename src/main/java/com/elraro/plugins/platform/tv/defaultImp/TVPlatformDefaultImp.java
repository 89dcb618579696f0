package com.elraro.plugins.platform.tv.defaultImp;

import android.content.Context;

/**
 * Every getter returns null rather than a default instance, so callers must null-check each of the
 * six before use. Init does nothing.
 */
public class TVPlatformDefaultImp {
    
    /**
     * {@link com.elraro.plugins.platform.tv.defaultImp.ATVDefaultImp} 
     */
    public ATVDefaultImp getITcTvAtv() {
        return null;
    }
    
    public AVDefaultImp getITCTvAv() {
        return null;
    }

    public CommonDefaultImp getITCTvCommon() {
        return null;
    }

    public DTMBDefaultImp getITCTvDTMB() {
        return null;
	}

    public VGADefaultImp getITCTvVga() {
        return null;
    }
    
    public TVConfigDefaultImp getITCTvConfig() {
        return null;
    }
    
    public void init(Context context) {
        
    }
}
