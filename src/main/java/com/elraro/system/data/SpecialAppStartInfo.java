package com.elraro.system.data;

import java.io.Serializable;
import java.util.HashMap;

/**
 * An app start to report: package, business type and extra values.
 */
public class SpecialAppStartInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String pkgName = null;
    public String bussinessType = null;
    public HashMap<String, String> map = null;

    public SpecialAppStartInfo(String pkgName, String bussinessType, HashMap<String, String> map) {
        this.pkgName = pkgName;
        this.bussinessType = bussinessType;
        this.map = map;
    }
}
