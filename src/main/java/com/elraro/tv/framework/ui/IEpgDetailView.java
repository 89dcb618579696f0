/*
 * Abstract EPG detail view with setters for the title, the description, a screenshot URL and the
 * button focus state. Focus, key and click events go to an IDetailViewLis held in a protected
 * field, which subclasses call.
 */
package com.elraro.tv.framework.ui;

import android.content.Context;
import android.view.KeyEvent;

public abstract class IEpgDetailView extends SkyTvView {

    /**
     * Null until setDetailViewLis is called, so subclasses must check it before calling it.
     */
    protected IDetailViewLis detailViewLis;

    public void setDetailViewLis(IDetailViewLis detailViewLis) {
        this.detailViewLis = detailViewLis;
    }

    public IEpgDetailView(Context context) {
        super(context);
    }

    public interface IDetailViewLis {

        public void onDetailViewFocusChange(SkyTvView mView, boolean hasFocus);

        public boolean onDetailViewKeyDown(SkyTvView mView, int keyCode, KeyEvent event);

        public void onDetailViewClick(SkyTvView mView);
    }

    abstract public void setDetialTitle(String title);

    abstract public void setDetialContent(String des);

    abstract public void setDetialScreenShot(String url);

    abstract public void setDetialButtonStatus(boolean focusDirect);
}
