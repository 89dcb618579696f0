package com.elraro.system.data;

import com.elraro.plugins.platform.config.data.TCScreenshotRetData;
import com.elraro.plugins.platform.config.defines.TCConfigDefs;

/**
 * A screenshot result as the system plug-in reports it; the platform's TCScreenshotRetData.
 */
public class SkyScreenshotRetData extends TCScreenshotRetData {
    private static final long serialVersionUID = 1L;

    public SkyScreenshotRetData(int width, int height, String path, TCConfigDefs.TCScreenshotEvent event) {
        super(width, height, path, event);
    }
}
