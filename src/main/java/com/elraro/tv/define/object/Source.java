/*
 * Models a TV input as a name, an index and an id, created through one factory per kind.
 * getSourceByName reads the NAME@index text back into a Source. Equality requires all three fields
 * to match.
 */
package com.elraro.tv.define.object;

/**
 * A TV input. name is the SOURCE_NAME_ENUM constant name, index tells inputs of one kind apart
 * (AV 0, AV 1 ...), id is unique per input (the name of an external source).
 */
public class Source extends SkyTvObject {
	private static final long serialVersionUID = 1L;

	public enum SOURCE_NAME_ENUM {
		ATV, DTMB, DVBC, AV, HDMI, VGA, YUV, REMEMBER, VOD, EXTERNAL, IPLIVE
	}

	public String name = null;
	public int index = 0;
	public String id = null;

	public Source(SOURCE_NAME_ENUM name, int index) {
		this.name = name.toString();
		this.index = index;
		// The id is the name and the index joined by an underscore; for example, AV(1) gets the id
		// AV_1.
		this.id = this.name + "_" + index;
	}

	public static Source ATV() {
		return new Source(SOURCE_NAME_ENUM.ATV, 0);
	}

	public static Source DTMB() {
		return new Source(SOURCE_NAME_ENUM.DTMB, 0);
	}

	public static Source DVBC() {
		return new Source(SOURCE_NAME_ENUM.DVBC, 0);
	}

	public static Source AV(int index) {
		return new Source(SOURCE_NAME_ENUM.AV, index);
	}

	public static Source HDMI(int index) {
		return new Source(SOURCE_NAME_ENUM.HDMI, index);
	}

	public static Source VGA(int index) {
		return new Source(SOURCE_NAME_ENUM.VGA, index);
	}

	public static Source YUV(int index) {
		return new Source(SOURCE_NAME_ENUM.YUV, index);
	}

	public static Source IPLive() {
		return new Source(SOURCE_NAME_ENUM.IPLIVE, 0);
	}

	public static Source VOD() {
		return new Source(SOURCE_NAME_ENUM.VOD, 0);
	}

	public static Source Remember() {
		return new Source(SOURCE_NAME_ENUM.REMEMBER, 0);
	}

	public static Source External(String id) {
		Source source = new Source(SOURCE_NAME_ENUM.EXTERNAL, 0);
		// Every external source has the name EXTERNAL and index 0, so only this id tells them
		// apart.
		source.id = id;
		return source;
	}

	/**
	 * The source stored as "NAME@index" (see ChannelCollectDbHandler); a bare name means index 0.
	 * Null for null or an unknown name.
	 */
	public static Source getSourceByName(String text) {
		if (text == null)
			return null;
		// Trims the text and splits it on @. For example, HDMI@2 gives HDMI with index 2, and VGA
		// alone gives index 0.
		String[] parts = text.trim().split("@");
		try {
			SOURCE_NAME_ENUM name = SOURCE_NAME_ENUM.valueOf(parts[0]);
			// Parts after the index are ignored. A non-numeric index throws NumberFormatException,
			// which the IllegalArgumentException catch also turns into null. An EXTERNAL name gets
			// id EXTERNAL_n, so the result need not equal a source made by External.
			int index = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
			return new Source(name, index);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public SOURCE_NAME_ENUM getSourceNameEnum() {
		// Throws for a null name or a name that is not one of the constants.
		return SOURCE_NAME_ENUM.valueOf(name);
	}

	public String getDisplayName() {
		// Example: AV(0) displays as AV and AV(2) as AV2.
		return index == 0 ? name : name + index;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Source))
			return false;
		Source s = (Source) o;
		return index == s.index && eq(name, s.name) && eq(id, s.id);
	}

	@Override
	public int hashCode() {
		// Leaves out id, so sources that differ only in id share a hash yet stay unequal. Equal
		// sources still hash alike.
		return (name == null ? 0 : name.hashCode()) * 31 + index;
	}

	@Override
	public String toString() {
		return name + "@" + index + (id == null ? "" : "(" + id + ")");
	}

	static boolean eq(Object a, Object b) {
		// Null-aware equality, also used by the equals methods of Category, Channel, Programme and
		// OnlineResource.
		return a == null ? b == null : a.equals(b);
	}
}
