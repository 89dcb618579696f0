/*
 * A named config value holding one boolean, which is false unless set.
 */
package com.elraro.system.data;

/**
 * An on/off value.
 */
public class TCSwitchSetData extends TCSetData {
    private static final long serialVersionUID = 1L;

    public boolean on = false;

    public TCSwitchSetData(String name, boolean on) {
        super(name);
        this.on = on;
    }
}
