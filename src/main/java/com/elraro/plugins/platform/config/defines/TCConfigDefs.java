package com.elraro.plugins.platform.config.defines;

public class TCConfigDefs
{
    // screenshot
    public enum TCScreenshotImgFormat
    {
        JPEG,
        YUV
    }
    
    public enum TCScreenshotEvent
    {
        EVENT_SCREENSHOT_SUCC,
        EVENT_SCREENSHOT_FAIL,
        
        // for platform has success screenshot but not support customized size
        EVENT_SCREENSHOT_SUCC_BUT_NOT_SUPPORT_CUSTOM_SIZE,
    }
}
