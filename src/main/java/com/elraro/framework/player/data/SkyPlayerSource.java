/*
 * One play source of four strings, written to bytes by Java object serialization and rebuilt by
 * copying the fields of an instance read back.
 */
package com.elraro.framework.player.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SkyPlayerSource implements Serializable{
	/**
	 * Must equal the value used when writing, or reading fails.
	 */
	private static final long serialVersionUID = -3046433510257330703L;
	public String source = "";
	public String url = "";
	public String name = "";
	public String urlType = "";

	public SkyPlayerSource() {}
	
	/**
	 * A failed read is only printed, and every field stays "".
	 */
	public SkyPlayerSource(byte[] data) {
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			ObjectInputStream ois = new ObjectInputStream(bais);
			SkyPlayerSource item = (SkyPlayerSource) ois.readObject();
			this.source = item.source;
			this.url = item.url;
			this.name = item.name;
			this.urlType = item.urlType;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null if writing fails.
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
