/*
 * Hide listener with one callback, onInfoViewHide; it extends the method-less IHideListner without
 * a type argument.
 */
package com.elraro.tv.framework.ui;

public interface IDTVInfoHideListner extends IHideListner {

    public void onInfoViewHide();
}
