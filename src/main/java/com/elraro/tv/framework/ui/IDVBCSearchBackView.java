/*
 * Single callback used to go back from DVBC search to the DVBC select view.
 */
package com.elraro.tv.framework.ui;

public interface IDVBCSearchBackView {

    public void backToDVBCSelectView();

}
