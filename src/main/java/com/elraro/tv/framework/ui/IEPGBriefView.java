/*
 * Abstract SkyTvView for an EPG brief panel. Subclasses fill in its title, count time, clock,
 * description and image URL, and set its current position.
 */
package com.elraro.tv.framework.ui;

import android.content.Context;

public abstract class IEPGBriefView extends SkyTvView {

    public IEPGBriefView(Context context) {
        super(context);
    }

    abstract public void setBreifViewInfo(String title, String countTime, String strClock, String  desc, String url);

    abstract public void setCurBriefViewPosition(int position);

    abstract public void setViewImg(String url);
}
