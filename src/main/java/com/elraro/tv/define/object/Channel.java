package com.elraro.tv.define.object;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * A channel of a source; mirror of plugins.platform.tv.defines.Channelp (CHANNEL_TYPE names equal
 * CHANNELP_TYPE names) with the framework's extras. Two channels are equal when id and source are.
 */
public class Channel extends SkyTvObject {
	private static final long serialVersionUID = 1L;

	public enum CHANNEL_TYPE {
		TV, RADIO
	}

	public boolean bSkip = false;
	public boolean bAfcEnable = true;
	public boolean invalid = false;
	public boolean isDeleted = false;
	public int index;
	public int mapindex;
	public String id = null;
	public String name = null;
	public String displayName = null;
	public String search_key_word = null;
	public CHANNEL_TYPE type = CHANNEL_TYPE.TV;
	public Source source = null;
	public List<OnlineResource> liveOnlineResourceList = new ArrayList<OnlineResource>();
	/** Transient, so this is null again after deserialization. */
	private transient Object object = null;

	public Channel(String name) {
		this.name = name;
		this.search_key_word = searchKeyWord(name);
	}

	public Channel(String id, String name) {
		this(name);
		this.id = id;
	}

	/**
	 * The key that searchChannelListByPinYin matches: the lower-case first letter of the pinyin of
	 * each Chinese character, every other character lower-cased; null for a channel without a name.
	 */
	private static String searchKeyWord(String name) {
		if (name == null)
			return null;
		StringBuilder key = new StringBuilder();
		for (char c : name.toCharArray()) {
			String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
			key.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : Character.toLowerCase(c));
		}
		return key.toString();
	}

	public void setObject(Object obj) {
		this.object = obj;
	}

	public Object getObject() {
		return this.object;
	}

	public String getDisplayName() {
		return displayName != null ? displayName : name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Channel))
			return false;
		Channel c = (Channel) o;
		return Source.eq(id, c.id) && Source.eq(source, c.source);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public String toString() {
		return "Channel[" + id + "," + name + "," + source + "]";
	}
}
