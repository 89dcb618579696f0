/*
 * Identifies a TV input by kind and index and builds a string id from them. Factory methods give
 * the fixed inputs at index 0 and the numbered ones at the caller's index, and equality compares
 * name, index and id.
 */
package com.elraro.plugins.platform.tv.defines;

import java.io.Serializable;

/**
 * The plugin layer's mirror of the framework's Source: name is a SOURCE_NAME_ENUM_PLUGIN constant
 * name (the same names as Source.SOURCE_NAME_ENUM), index tells inputs of one kind apart.
 */
public class Sourcep implements Serializable {
	private static final long serialVersionUID = 1L;

	public enum SOURCE_NAME_ENUM_PLUGIN {
		ATV, DTMB, DVBC, AV, HDMI, VGA, YUV, REMEMBER, VOD, EXTERNAL, IPLIVE
	}

	public String name = null;
	public int index = 0;
	public String id = null;

	public Sourcep(SOURCE_NAME_ENUM_PLUGIN name, int index) {
		this.name = name.toString();
		this.index = index;
		// For example, HDMI with index 2 gives the id "HDMI_2".
		this.id = this.name + "_" + index;
	}

	public static Sourcep ATV() {
		return new Sourcep(SOURCE_NAME_ENUM_PLUGIN.ATV, 0);
	}

	public static Sourcep DTMB() {
		return new Sourcep(SOURCE_NAME_ENUM_PLUGIN.DTMB, 0);
	}

	public static Sourcep DVBC() {
		return new Sourcep(SOURCE_NAME_ENUM_PLUGIN.DVBC, 0);
	}

	public static Sourcep AV(int index) {
		return new Sourcep(SOURCE_NAME_ENUM_PLUGIN.AV, index);
	}

	public static Sourcep HDMI(int index) {
		return new Sourcep(SOURCE_NAME_ENUM_PLUGIN.HDMI, index);
	}

	public static Sourcep VGA(int index) {
		return new Sourcep(SOURCE_NAME_ENUM_PLUGIN.VGA, index);
	}

	public static Sourcep YUV(int index) {
		return new Sourcep(SOURCE_NAME_ENUM_PLUGIN.YUV, index);
	}

	public static Sourcep IPLive() {
		return new Sourcep(SOURCE_NAME_ENUM_PLUGIN.IPLIVE, 0);
	}

	public static Sourcep VOD() {
		return new Sourcep(SOURCE_NAME_ENUM_PLUGIN.VOD, 0);
	}

	public static Sourcep Remember() {
		return new Sourcep(SOURCE_NAME_ENUM_PLUGIN.REMEMBER, 0);
	}

	/**
	 * The id is replaced by the caller's, so two external sources with different ids are unequal
	 * even though both have name EXTERNAL and index 0.
	 */
	public static Sourcep External(String id) {
		Sourcep source = new Sourcep(SOURCE_NAME_ENUM_PLUGIN.EXTERNAL, 0);
		source.id = id;
		return source;
	}

	public SOURCE_NAME_ENUM_PLUGIN getSourceNameEnum() {
		// Throws IllegalArgumentException if name is not a constant name, and NullPointerException
		// if it is null.
		return SOURCE_NAME_ENUM_PLUGIN.valueOf(name);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Sourcep))
			return false;
		Sourcep s = (Sourcep) o;
		return index == s.index && (name == null ? s.name == null : name.equals(s.name))
				&& (id == null ? s.id == null : id.equals(s.id));
	}

	@Override
	public int hashCode() {
		// Leaves out id, which equals checks, so equal objects still share a hash; external
		// sources that differ only by id collide.
		return (name == null ? 0 : name.hashCode()) * 31 + index;
	}

	@Override
	public String toString() {
		// Gives "HDMI@2" for HDMI index 2; the id is not shown.
		return name + "@" + index;
	}
}
