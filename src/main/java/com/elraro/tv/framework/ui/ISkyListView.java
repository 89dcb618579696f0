/*
 * Abstract paged list view built on SkyTvView. Subclasses size it, set margins and background, and
 * fill the current page from a list of SkyTvView items. When focus reaches a page edge, the view
 * asks the registered ISkyListViewLis for the next or previous page's count and data.
 */
package com.elraro.tv.framework.ui;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

public abstract class ISkyListView extends SkyTvView {

    /**
     * Protected so that subclasses can request paging from it; it is null until setSkyListViewLis
     * is called.
     */
    protected ISkyListViewLis listViewListenerLis;

    public void setSkyListViewLis(ISkyListViewLis skyListViewLis) {
        this.listViewListenerLis = skyListViewLis;
    }

    public ISkyListView(Context context) {
        super(context);
    }

    public ISkyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ISkyListViewLis {
        /**
         * @param tempView
         *            the focus list item
         * @param isNextPage
         *            next page(true) or previous page(false)
         */
        public abstract int onAskNextPageCount(SkyTvView tempView, boolean isNextPage);

        /**
         * @param tempView
         *            the focus list item
         * @param isNextPage
         *            next page(true) or pre page(false)
         */
        public abstract void onAskNextPageData(SkyTvView tempView, boolean isNextPage, boolean upDateSelection);
    }

    /**
     * The background and colour-reset hooks do nothing by default; subclasses override them only
     * when they need to.
     */
    public void _setListLostFocusBG(boolean isListLayout) {
    };

    public void _resetListItemColor() {
    };

    abstract public void _setListW(int Width);

    abstract public void _setListWH(int Width, int Height);

    /**
     * Takes the item count of the current page; _addItemToPage then adds that page's views.
     */
    abstract public void _setCurPageCount(int ItemCount);

    abstract public void _addItemToPage(List<SkyTvView> TvViewList);

    /**
     * Moves focus to the item at the given index on the current page.
     */
    abstract public void _itemRequestFocus(int index);

    abstract public void _setListViewMargin(int l, int t, int r, int b);

    abstract public void _setListBg(int bg);

}
