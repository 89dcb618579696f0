/*
 * Single callback used to go back from ATV search to the ATV select view.
 */
package com.elraro.tv.framework.ui;

public interface IATVSearchBackView {
    
    public void backToATVSelectView();

}
