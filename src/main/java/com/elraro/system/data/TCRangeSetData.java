/*
 * A named integer config value together with its bounds. The constructor stores min, max and
 * current as given and does not check that current lies between them.
 */
package com.elraro.system.data;

/**
 * A number between min and max.
 */
public class TCRangeSetData extends TCSetData {
    private static final long serialVersionUID = 1L;

    public int min = 0;
    public int max = 0;
    public int current = 0;

    public TCRangeSetData(String name, int min, int max, int current) {
        super(name);
        this.min = min;
        this.max = max;
        this.current = current;
    }
}
