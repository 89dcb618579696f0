/*
 * Abstract EPG title view with setters for its text and its layout width and height. The
 * context-only constructor serves code creation, and the AttributeSet constructor serves inflation
 * from XML.
 */
package com.elraro.tv.framework.ui;

import android.content.Context;
import android.util.AttributeSet;

public abstract class IEPGTitleView extends SkyTvView {

    public IEPGTitleView(Context context) {
        super(context);
       }

    abstract public void _setTitleText(String str);

    abstract public void _setTitleLayoutWH(int with, int height);

    public IEPGTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

}
