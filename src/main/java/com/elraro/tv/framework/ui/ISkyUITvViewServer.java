/*
 * Abstract server that applies UI data by a string type through uiSet, which returns a boolean. It
 * keeps the context passed at construction and an ITvListener set later, which is null until
 * setTvlistener is called.
 */
package com.elraro.tv.framework.ui;

import android.content.Context;

import com.elraro.tv.framework.ui.uidata.TvUIData;

public abstract class ISkyUITvViewServer {
    private ITvListener tvListener = null;

    private Context mContext = null;

    public ISkyUITvViewServer(Context context) {
        this.mContext = context;
    }

    public void setTvlistener(ITvListener tvListener) {
        this.tvListener = tvListener;
    }

    public abstract boolean uiSet(String type, TvUIData tvUIData);
}
