/*
 * Abstract view used when EPG info is absent. It shows or hides itself, hosts a given
 * IEPGLoadingView, and stops that loading view according to a boolean flag.
 */
package com.elraro.tv.framework.ui;

import android.content.Context;

public abstract class IEPGNoInfoView extends SkyTvView {

    public IEPGNoInfoView(Context context) {
        super(context);
    }

    abstract public void showNoinfoView();

    abstract public void hideNoinfoView();

    abstract public void showLoadingViewOnNoInfoView(IEPGLoadingView iEPGLoadingView);

    abstract public void stopLoadingViewOnInfoView(boolean isStop);

}
