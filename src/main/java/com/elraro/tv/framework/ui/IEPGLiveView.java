/*
 * Abstract EPG item for live channels. It adds a mark-icon toggle and a content setter that takes
 * the channel number, the name and a UiConfig.ProgType.
 */
package com.elraro.tv.framework.ui;

import android.content.Context;

public abstract class IEPGLiveView extends IEPGItemBasicView {

    public IEPGLiveView(Context context) {
        super(context);
    }

    abstract public void _setEPGLiveHasMarkIcon(boolean hasIcon);

    abstract public void _setEPGLiveContent(String channelNumber, String ContentName, UiConfig.ProgType mProType);

}
