package com.elraro.tv.define.object;

/**
 * One network stream of a live channel or one segment of a video: its address and its length in
 * seconds.
 */
public class OnlineResource extends SkyTvObject {
	private static final long serialVersionUID = 1L;

	public String play_url = null;
	public int duration = 0;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof OnlineResource))
			return false;
		OnlineResource r = (OnlineResource) o;
		return duration == r.duration && Source.eq(play_url, r.play_url);
	}

	@Override
	public int hashCode() {
		return play_url == null ? duration : play_url.hashCode();
	}
}
