package com.elraro.system.data;

import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;

public class TCSetDataFactory {
    /**
     * Reads a config value from the bytes of TCSetData.toBytes(); null when they hold none.
     */
    public static TCSetData createSetData(byte[] data) {
        try {
            return SkyObjectByteSerialzie.toObject(data, TCSetData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
