/*
 * Hands out the default analog, AV, common, digital terrestrial, VGA and factory-config
 * implementations.
 */
package com.elraro.plugins.platform.tv.defaultImp;

import android.content.Context;

/**
 * The no-hardware platform: each getter returns a new default implementation. Init does nothing.
 */
public class TVPlatformDefaultImp {
    
    /**
     * {@link com.elraro.plugins.platform.tv.defaultImp.ATVDefaultImp} 
     */
    public ATVDefaultImp getITcTvAtv() {
        // Nothing is cached: two calls give two separate objects, and init has not been called on
        // either.
        return new ATVDefaultImp();
    }
    
    public AVDefaultImp getITCTvAv() {
        return new AVDefaultImp();
    }

    public CommonDefaultImp getITCTvCommon() {
        return new CommonDefaultImp();
    }

    public DTMBDefaultImp getITCTvDTMB() {
        return new DTMBDefaultImp();
	}

    public VGADefaultImp getITCTvVga() {
        return new VGADefaultImp();
    }
    
    public TVConfigDefaultImp getITCTvConfig() {
        return new TVConfigDefaultImp();
    }
    
    /**
     * Takes the context but keeps nothing, so calling it before or after the getters changes
     * nothing.
     */
    public void init(Context context) {
        
    }
}
