/*
 * Abstract EPG item for on-demand entries. It adds a text setter, an image-URL setter and a call
 * that cancels image loading to the basic item contract.
 */
package com.elraro.tv.framework.ui;

import android.content.Context;

public abstract class IEPGDemandView extends IEPGItemBasicView {

    public IEPGDemandView(Context context) {
        super(context);
    }

    abstract public void setDemandInfo(String str);

    abstract public void setDemandImg(String url);

    abstract public void cancelImageLoaderThreadPool();

}
