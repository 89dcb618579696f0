package com.elraro.system.data;

import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;

import java.io.Serializable;

/**
 * One config value, named by its key. It travels between the system service and its clients as a
 * serialized object (see TCSetDataFactory).
 */
public abstract class TCSetData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name = null;

    public TCSetData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public byte[] toBytes() {
        return SkyObjectByteSerialzie.toBytes(this);
    }
}
