package com.elraro.framework.player.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * A page of the play list, as the player service sends it.
 */
public class SkyPlayerListItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<SkyPlayerItem> list;

	public SkyPlayerListItem() {}

	public SkyPlayerListItem(byte[] data) {
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			ObjectInputStream ois = new ObjectInputStream(bais);
			SkyPlayerListItem item = (SkyPlayerListItem) ois.readObject();
			this.list = item.list;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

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
