/*
 * Abstract loading indicator view; subclasses implement start, stop, and drawPoint, which takes an
 * int count.
 */
package com.elraro.tv.framework.ui;

import android.content.Context;

public abstract class IEPGLoadingView extends SkyTvView {

    public IEPGLoadingView(Context context) {
        super(context);
    }

    abstract public void start();

    abstract public void stop();

    abstract public void drawPoint(int tempcount);
}
