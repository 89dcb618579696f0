/*
 * Abstract no-signal view. It is shown and updated from a key list, and hidden with no arguments.
 */
package com.elraro.tv.framework.ui;

import android.content.Context;

import java.util.List;

public abstract class ITVNoSignalView extends SkyTvView {

    public ITVNoSignalView(Context context) {
        super(context);
    }

    abstract public void showNoSignalView(List<String> keyList);

    abstract public void hideNoSignalView();

    abstract public void updateNoSignalView(List<String> keyList);
}
