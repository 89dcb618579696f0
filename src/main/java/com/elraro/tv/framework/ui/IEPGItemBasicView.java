/*
 * Abstract base for EPG list items. Subclasses set the text content and the colour used when focus
 * is lost. They may show an icon and report focus, key and click events through the nested
 * IItemViewBasicLis.
 */
package com.elraro.tv.framework.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public abstract class IEPGItemBasicView extends SkyTvView {

    /**
     * Protected so that subclasses can forward events to whoever registered; it is null until
     * setItemViewBasicLis is called, so check it before use.
     */
    protected IItemViewBasicLis itemViewBasicLis;

    public void setItemViewBasicLis(IItemViewBasicLis itemViewBasicLis) {
        this.itemViewBasicLis = itemViewBasicLis;
    }

    public IEPGItemBasicView(Context context) {
        super(context);
    }

    public IEPGItemBasicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    abstract public void _setContent(String content);

    /**
     * Optional hook that does nothing by default; override it only in items that actually show an
     * icon.
     */
    public void _setItemIconVisible(boolean isShowIcon) {
    };

    abstract public void _setItemLostFocusColor();

    /**
     * Each callback receives the item as a SkyTvView; the key callback also returns a boolean.
     */
    public interface IItemViewBasicLis {

        public void onItemViewBasicFocusChange(SkyTvView view, boolean hasFocus);

        public boolean onItemViewBasicKeyDown(SkyTvView view, int keyCode, KeyEvent event);

        public void onItemViewBasicClick(SkyTvView view);
    }

}
