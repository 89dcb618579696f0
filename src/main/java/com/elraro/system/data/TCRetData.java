/*
 * Carries one boolean command result as a Serializable object.
 */
package com.elraro.system.data;

import java.io.Serializable;

/**
 * Whether a set command succeeded.
 */
public class TCRetData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A shared instance whose ret is false, for returning failure without making a new object.
     */
    public static final TCRetData FALSE = new TCRetData(false);

    public boolean ret = false;

    public TCRetData(boolean ret) {
        this.ret = ret;
    }
}
