package com.elraro.plugins.platform.config;

import com.elraro.plugins.platform.config.TCPlatformDefs.TCRangeConfig;

/**
 * 各部件配置基类
 * @hide
 */
public abstract class TCBaseSets {
    /*** Initialize sub-base setting*/
    public void init() {
    }

    /** Get maximum range value */
    public int getMaxRangeValue(TCRangeConfig config){
        // Every config defaults to a 0..100 range unless a subclass overrides either bound.
        return 100;
    }

    /** Get minimum range value */
    public int getMinRangeValue(TCRangeConfig config){
        return 0;
    }
}
