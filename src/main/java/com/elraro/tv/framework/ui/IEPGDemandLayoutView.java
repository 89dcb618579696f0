/*
 * Abstract LinearLayout, not a SkyTvView, that hosts an ISkyListView through addDemandListView. It
 * shows or hides a page count, up/down icons and a disconnected-network view, and subclasses
 * implement every one of these operations.
 */
package com.elraro.tv.framework.ui;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class IEPGDemandLayoutView extends LinearLayout {

    public IEPGDemandLayoutView(Context context) {
        super(context);
    }

    /**
     * The page count arrives as an already formatted String rather than a number.
     */
    abstract public void setPageCount( String currentPage);

    abstract public void showPageCount();

    abstract public void hidePageCount();

    abstract public void showUpAndDownIcon();

    abstract public void hideUpAndDownIcon();

    abstract public void addDemandListView(ISkyListView mSkyListView);

    abstract public void showDisconnectNetView();

    abstract public void hideDisconnectNetView();

}
