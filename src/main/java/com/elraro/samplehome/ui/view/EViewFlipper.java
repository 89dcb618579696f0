/*
 * Adds no behaviour to ViewFlipper; its only constructor takes just a Context.
 */
package com.elraro.samplehome.ui.view;

import android.content.Context;
import android.widget.ViewFlipper;

public class EViewFlipper extends ViewFlipper{
    public EViewFlipper(Context context) {
        super(context);
    }
}
