/*
 * Hide listener with one callback, onSelectViewHide; it extends the method-less IHideListner
 * without a type argument.
 */
package com.elraro.tv.framework.ui;

public interface IDTVSelectHideListner extends IHideListner {

    public void onSelectViewHide();
}
