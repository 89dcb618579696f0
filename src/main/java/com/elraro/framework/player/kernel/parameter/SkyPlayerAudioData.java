/*
 * Holds an audio track's id and name and turns it into bytes and back using standard Java object
 * serialization. The byte-array constructor reads a whole serialized instance and copies its two
 * fields into the new object, and toBytes writes this instance.
 */
package com.elraro.framework.player.kernel.parameter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SkyPlayerAudioData implements Serializable {

    private static final long serialVersionUID = 7490361761206572813L;
    public int                id;
    public String             name;

    public SkyPlayerAudioData () {
    }

    /**
     * Expects bytes produced by toBytes. If reading or the cast fails, the stack trace is printed
     * and the object keeps its defaults: id 0 and name null.
     */
    public SkyPlayerAudioData(byte[] byteData) {
        try {
            ByteArrayInputStream byteInputStream = new ByteArrayInputStream(byteData);
            ObjectInputStream objInputStream = new ObjectInputStream(byteInputStream);
            SkyPlayerAudioData node = (SkyPlayerAudioData) objInputStream.readObject();
            this.id = node.id;
            this.name = node.name;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when serialization throws, so callers must handle a null array.
     */
    public byte[] toBytes() {
        byte[] bs = null;
        try {
            ByteArrayOutputStream byteArrayIn = new ByteArrayOutputStream();
            ObjectOutputStream objOutputStream = new ObjectOutputStream(byteArrayIn);
            objOutputStream.writeObject(this);
            bs = byteArrayIn.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bs;
    }
}
