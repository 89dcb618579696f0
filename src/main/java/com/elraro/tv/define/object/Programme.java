/*
 * Holds one guide entry: its id and name, the id of its channel, a position index, and start and
 * end TvTime values.
 */
package com.elraro.tv.define.object;

/**
 * A programme of a channel's guide. Two programmes are equal when channel, id and start time are.
 */
public class Programme extends SkyTvObject {
	private static final long serialVersionUID = 1L;

	public String id = null;
	public String name = null;
	public String channelID = null;
	public int index;
	public TvTime startTime = null;
	public TvTime endTime = null;

	public Programme(String id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Programme))
			return false;
		Programme p = (Programme) o;
		// Start times compare by timestamp, not by object, and two null start times match.
		// Example: same id and channelID with starts at 1000 and 2000 ms are not equal.
		return Source.eq(id, p.id) && Source.eq(channelID, p.channelID)
				&& (startTime == null ? p.startTime == null
						: p.startTime != null && startTime.timestamp == p.startTime.timestamp);
	}

	@Override
	public int hashCode() {
		// Uses only id, which equals also requires, so equal programmes always hash alike.
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public String toString() {
		return "Programme[" + id + "," + name + "," + startTime + "]";
	}
}
