package com.elraro.plugins.platform.config;

import com.elraro.plugins.platform.config.data.TCScreenshotRetData;

/**
 * Called back when an asynchronous setting such as a screenshot has finished.
 */
public interface ITCSetsEventListener {
    void onScreenshotFinish(TCScreenshotRetData result);
}
