/*
 * Serializable holder of a block's layout description: row and column counts, four margins, block
 * size, shape, params and title strings, an int array and a per-item boolean array, with zero or
 * null defaults and no behaviour.
 */
package com.elraro.samplehome.local;

import java.io.Serializable;

public class BlockData implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id = 0;
    public int mRowNum = 0;
    public int mColNum = 0;
    public int mMarginLeft = 0;
    public int mMarginRight = 0;
    public int mMarginBottom = 0;
    public int mMarginTop = 0;

    public int mBlockWidth = 0;
    public int mBlockHeight = 0;
    public String params = null;
    public String mShape = null;
    public int mBlock[] = null;
    public String title = null;
    public boolean[] mTurnPage = null;

}
