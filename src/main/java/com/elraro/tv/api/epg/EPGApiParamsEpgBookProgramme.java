/*
 * Holds a channel and one of its programmes as a serializable command parameter. Its equals and
 * hashCode make two separate instances with matching fields interchangeable, for example as keys
 * of a set or map.
 */
package com.elraro.tv.api.epg;

import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Programme;
import com.elraro.tv.framework.api.SkyTvApiParams;

/**
 * A booked programme of a channel. Bookings arrive as copies, so two are equal when their channel
 * and programme are.
 */
public class EPGApiParamsEpgBookProgramme extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public Channel channel;
	public Programme programme;

	public EPGApiParamsEpgBookProgramme() {
	}

	public EPGApiParamsEpgBookProgramme(Channel channel, Programme programme) {
		this.channel = channel;
		this.programme = programme;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof EPGApiParamsEpgBookProgramme))
			return false;
		EPGApiParamsEpgBookProgramme b = (EPGApiParamsEpgBookProgramme) o;
		// A null field matches only another null field. Otherwise Channel.equals and
		// Programme.equals decide, so their rules apply here: id and source for a channel, and id,
		// channelID and start timestamp for a programme.
		return (channel == null ? b.channel == null : channel.equals(b.channel))
				&& (programme == null ? b.programme == null : programme.equals(b.programme));
	}

	@Override
	public int hashCode() {
		// Built from the same two fields that equals compares, with a null field counting as 0.
		// Equal bookings therefore hash alike.
		return (channel == null ? 0 : channel.hashCode()) * 31 + (programme == null ? 0 : programme.hashCode());
	}
}
