/*
 * Holds one display item of three strings and converts it to and from bytes with standard Java
 * object serialization. The byte-array constructor reads a whole instance and copies its fields
 * into this one.
 */
package com.elraro.framework.player.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SkyDisplayBarrageItem implements Serializable {
    /**
     * Must equal the value used when the bytes were written, or reading them fails.
     */
    private static final long serialVersionUID = 6952784245324553654L;
    public String avatar = "";
    public String name = "";
    public String content = "";

    public SkyDisplayBarrageItem() {
    }

    /**
     * Any failure while reading is only printed, and all three fields stay "". This includes bytes
     * holding another class.
     */
    public SkyDisplayBarrageItem(byte[] data) {
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            ObjectInputStream ois = new ObjectInputStream(bais);
            SkyDisplayBarrageItem item = (SkyDisplayBarrageItem) ois.readObject();
            this.avatar = item.avatar;
            this.name = item.name;
            this.content = item.content;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null instead of throwing if writing fails.
     */
    public byte[] toBytes() {
        byte[] data = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(this);
            data = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
