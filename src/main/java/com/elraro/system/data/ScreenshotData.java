/*
 * A width and height, both 0 unless set, held as one Serializable object.
 */
package com.elraro.system.data;

import java.io.Serializable;

public class ScreenshotData implements Serializable {
    private static final long serialVersionUID = 1L;

    public int width = 0;
    public int height = 0;

    public ScreenshotData(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
