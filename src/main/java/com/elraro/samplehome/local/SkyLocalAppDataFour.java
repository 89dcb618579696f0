/*
 * Keeps the SkyLocalAppData behaviour with a larger layout: a Div(400) square icon, Div(50) top
 * margin, a 48 × mDpiDiv name size and a Div(180) bottom margin.
 */
package com.elraro.samplehome.local;

import com.elraro.samplehome.ui.SkyLauncherActivity;

public class SkyLocalAppDataFour extends SkyLocalAppData {

    @Override
    public void resetLayoutParams(){
        mParams.mIconMarginTop = Div(50);
        mParams.mAppNameSize = (int) (48 * SkyLauncherActivity.mDpiDiv);
        mParams.mIconWidth = Div(400);
        mParams.mIconHeight = Div(400);
        mParams.mAppNameMarginBottom = Div(180);
    }
}
