/*
 * Describes one TV or radio channel, with public identity fields and a private bit set holding its
 * enable and skip states. Both constructors call setDefaultFlag, so a new channel starts enabled
 * and not skipped. The accessor pairs go through synchronized setFlag and getFlag, which pick bits
 * by FLAG_CHANNEL ordinal. The transient object slot is lost on serialization.
 */
package com.elraro.plugins.platform.tv.defines;

import java.io.Serializable;

public class Channelp implements Serializable, Cloneable {
	public enum CHANNELP_TYPE {
		TV, RADIO
	};

	/**
	 * Each constant's ordinal is its bit position in flag (ENABLE bit 0, SKIP bit 1), so
	 * reordering changes what stored flag values mean.
	 */
	private enum FLAG_CHANNEL {
		FLAG_ENABLE, FLAG_SKIP
	}

	private static final long serialVersionUID = 7376786160341585049L;
	private static final transient int FLAG_TRUE = 0x0001;
	private static final transient int FLAG_FALSE = 0x0000;
	/**
	 * Separate from the skip bit: getSkip and setSkip never touch this field.
	 */
	public boolean bSkip = false;
	public boolean bAfcEnable = true;
	public int index;
	private int flag = 0;
	public String id = null;//channel id
	public String name = null;//channel name
	public String displayName = null;
	public boolean invalid = false;
	public CHANNELP_TYPE type = CHANNELP_TYPE.TV;
	private transient Object object = null;

	public Channelp(String name) {
		this.name = name;

		this.setDefaultFlag();
	}

	public Channelp(String id, String name) {
		this.id = id;
		this.name = name;

		this.setDefaultFlag();
	}
	
	public void setObject(Object obj) {
		this.object = obj;
	}
	
	public Object getObject() {
		return this.object;
	}
	
	private void setDefaultFlag() {
		this.setEnable(true);
		this.setSkip(false);

	}

	public void setEnable(boolean value) {
		this.setFlag(value, FLAG_CHANNEL.FLAG_ENABLE);
	}

	public boolean getEnable() {
		return this.getFlag(FLAG_CHANNEL.FLAG_ENABLE);
	}
	
	public void setSkip(boolean value) {
		this.setFlag(value, FLAG_CHANNEL.FLAG_SKIP);
	}

	public boolean getSkip() {
		return this.getFlag(FLAG_CHANNEL.FLAG_SKIP);
	}
	
	/**
	 * Clears the bit, then ORs in the new value. Example: flag 1 and setSkip(true) gives 1 & ~2 =
	 * 1, then 1 | 2 = 3.
	 */
	private synchronized void setFlag(boolean val, FLAG_CHANNEL f) {
		int value = flag & (~(1 << f.ordinal()));
		if (val)
			flag = value | (FLAG_TRUE << f.ordinal());
		else
			flag = value | (FLAG_FALSE << f.ordinal());
	}

	private synchronized boolean getFlag(FLAG_CHANNEL f) {
		int value = flag & (1 << f.ordinal());
		return ((value >> f.ordinal()) == FLAG_TRUE) ? true : false;
	}

	
}
