/*
 * A named config value whose current entry is meant to be one of enumList. The constructor stores
 * both as given and does not check that current is in the list.
 */
package com.elraro.system.data;

import java.util.List;

/**
 * A value chosen from a list of names.
 */
public class TCEnumSetData extends TCSetData {
    private static final long serialVersionUID = 1L;

    public List<String> enumList = null;
    public String current = null;

    public TCEnumSetData(String name, List<String> enumList, String current) {
        super(name);
        this.enumList = enumList;
        this.current = current;
    }
}
