package com.elraro.tv.define.object;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A point in time of the programme guide (timestamp in ms). id names its day (yyyyMMdd), so guide
 * entries of one channel and day share a key; name is the readable time.
 */
public class TvTime extends SkyTvObject {
	private static final long serialVersionUID = 1L;

	public int index;
	public long timestamp;
	public String id = null;
	public String name = null;

	public TvTime() {
		this(System.currentTimeMillis());
	}

	public TvTime(long ms) {
		setTime(ms);
	}

	private void setTime(long ms) {
		timestamp = ms;
		id = formatToString("yyyyMMdd");
		name = formatToString("yyyy-MM-dd HH:mm");
	}

	private Calendar calendar() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timestamp);
		return c;
	}

	/** The same time of the next day. */
	public TvTime nextDay() {
		Calendar c = calendar();
		c.add(Calendar.DAY_OF_MONTH, 1);
		return new TvTime(c.getTimeInMillis());
	}

	public int getYear() {
		return calendar().get(Calendar.YEAR);
	}

	/** 1 to 12. */
	public int getMonth() {
		return calendar().get(Calendar.MONTH) + 1;
	}

	public int getDay() {
		return calendar().get(Calendar.DAY_OF_MONTH);
	}

	public String formatToString(String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
	}

	public boolean before(TvTime t) {
		return timestamp < t.timestamp;
	}

	public boolean after(TvTime t) {
		return timestamp > t.timestamp;
	}

	public boolean sameday(TvTime t) {
		return t != null && getYear() == t.getYear() && calendar().get(Calendar.DAY_OF_YEAR) == t.calendar().get(Calendar.DAY_OF_YEAR);
	}

	public String getDisplayName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
