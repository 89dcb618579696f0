/*
 * Single callback used to go back from DTMB search to the DTMB select view.
 */
package com.elraro.tv.framework.ui;

public interface IDTMBSearchBackView {

    public void backToDTMBSelectView();

}
