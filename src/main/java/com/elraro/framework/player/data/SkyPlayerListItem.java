/*
 * Rebuilds a page of play list items from the bytes of a Java-serialized SkyPlayerListItem and
 * keeps only its list.
 */
package com.elraro.framework.player.data;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.List;

/**
 * A page of the play list, as the player service sends it.
 */
public class SkyPlayerListItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<SkyPlayerItem> list;

	/**
	 * On any read or cast failure the trace is printed and list stays null, so callers must check
	 * it.
	 */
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
}
