/*
 * Single callback that switches from the all-channels view to the select view.
 */
package com.elraro.tv.framework.ui;

public interface IDTVAllViewBackListner {

    public void callAllViewToSelectView();

}
