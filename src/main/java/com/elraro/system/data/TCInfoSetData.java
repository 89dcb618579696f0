/*
 * A named config value holding one string. Because the field is private and has no setter, it can
 * only be read through getCurrent.
 */
package com.elraro.system.data;

/**
 * A text value, e.g. the weather "SUNNY,sunny,18,26".
 */
public class TCInfoSetData extends TCSetData {
    private static final long serialVersionUID = 1L;

    private String current = null;

    public TCInfoSetData(String name, String current) {
        super(name);
        this.current = current;
    }

    public String getCurrent() {
        return current;
    }
}
