/*
 * Abstract no-signal screen view. It is shown from a key list and a value list and hidden given a
 * key list.
 */
package com.elraro.tv.framework.ui;

import android.content.Context;

import java.util.List;

public abstract class ITVNoSignalScreenView extends SkyTvView {

    public ITVNoSignalScreenView(Context context) {
        super(context);
    }

    abstract public void showNoSignalScreenView(List<String> keyList, List<String> valueList);

    abstract public void hidNoSignalScreenView(List<String> keyList);
}
