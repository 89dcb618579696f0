package com.elraro.plugins.platform.tv.defaultImp;

import android.content.Context;

/**
 * The no-hardware platform: each getter returns its default implementation, the same object on
 * every call. Init does nothing.
 */
public class TVPlatformDefaultImp {
    private final ATVDefaultImp atv = new ATVDefaultImp();
    private final AVDefaultImp av = new AVDefaultImp();
    private final CommonDefaultImp common = new CommonDefaultImp();
    private final DTMBDefaultImp dtmb = new DTMBDefaultImp();
    private final VGADefaultImp vga = new VGADefaultImp();
    private final TVConfigDefaultImp config = new TVConfigDefaultImp();
    
    /**
     * {@link com.elraro.plugins.platform.tv.defaultImp.ATVDefaultImp} 
     */
    public ATVDefaultImp getITcTvAtv() {
        return atv;
    }
    
    public AVDefaultImp getITCTvAv() {
        return av;
    }

    public CommonDefaultImp getITCTvCommon() {
        return common;
    }

    public DTMBDefaultImp getITCTvDTMB() {
        return dtmb;
	}

    public VGADefaultImp getITCTvVga() {
        return vga;
    }
    
    public TVConfigDefaultImp getITCTvConfig() {
        return config;
    }
    
    public void init(Context context) {
        
    }
}
