package com.elraro.tv;

import com.elraro.plugins.platform.tv.defaultImp.ATVDefaultImp;
import com.elraro.plugins.platform.tv.defaultImp.DTMBDefaultImp;
import com.elraro.plugins.platform.tv.defaultImp.TVConfigDefaultImp;
import com.elraro.plugins.platform.tv.defaultImp.TVPlatformDefaultImp;
import com.elraro.plugins.platform.tv.defines.Channelp;
import com.elraro.plugins.platform.tv.defines.DTMBApiParamsSearchResultPlugin;
import com.elraro.plugins.platform.tv.defines.EventHeaderEntity;
import com.elraro.plugins.platform.tv.defines.Sourcep;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A vendor platform for the tests: it serves ATV, whose tuner holds the given channels, and DTMB,
 * whose tuner holds the given channels and programmes.
 */
public class TestPlatform extends TVPlatformDefaultImp {
	public final List<Channelp> atvChannels = new ArrayList<Channelp>();
	public final List<Channelp> dtmbChannels = new ArrayList<Channelp>();
	public final List<EventHeaderEntity> dtmbEvents = new ArrayList<EventHeaderEntity>();

	private final ATVDefaultImp atv = new ATVDefaultImp() {
		@Override
		public List<Channelp> loadChannelList() {
			return new ArrayList<Channelp>(atvChannels);
		}

		private Channelp playing = null;

		@Override
		public boolean playAtvChannel(Channelp channel) {
			playing = channel;
			return true;
		}

		@Override
		public Channelp getCurrentAtvChannel() {
			return playing;
		}

		/** A search that finds the channels at once: start, one step per channel, end. */
		@Override
		public boolean startAtvAutoSearch(IATVAutoSearchListenerPlugin listener) {
			listener.onATVAutoSearchStart();
			for (int i = 0; i < atvChannels.size(); i++)
				listener.onATVAutoSearchProcess(i + 1, (i + 1) * 100 / atvChannels.size(), 48.25f + 8 * i);
			listener.onATVAutoSearchEnd();
			return true;
		}
	};

	private final TVConfigDefaultImp config = new TVConfigDefaultImp() {
		@Override
		public boolean isPluginSupportedSource(Sourcep source) {
			return source.getSourceNameEnum() == Sourcep.SOURCE_NAME_ENUM_PLUGIN.ATV
					|| source.getSourceNameEnum() == Sourcep.SOURCE_NAME_ENUM_PLUGIN.DTMB;
		}
	};

	/** A DTMB tuner that finds one multiplex with two TV and one radio programme. */
	private final DTMBDefaultImp dtmb = new DTMBDefaultImp() {
		@Override
		public Boolean startDTMBAutoSearch(OnDTMBAutoSearchListenerPlugin listener) {
			listener.onAutoSearchStart();
			listener.onAutoSearchProcess(new DTMBApiParamsSearchResultPlugin("474000", "8M", "auto", "100", "90", "80", "2", "1", "0"));
			listener.onAutoSearchEnd();
			return Boolean.TRUE;
		}

		@Override
		public List<Channelp> loadChannelList() {
			return new ArrayList<Channelp>(dtmbChannels);
		}

		/** The programmes that start from start until before end, as the tuner gives them. */
		@Override
		public ArrayList<EventHeaderEntity> getEventHeaderEntityList(Channelp channel, Date start, Date end) {
			ArrayList<EventHeaderEntity> ret = new ArrayList<EventHeaderEntity>();
			for (EventHeaderEntity e : dtmbEvents)
				if (!e.start_time.before(start) && e.start_time.before(end))
					ret.add(e);
			return ret;
		}
	};

	@Override
	public DTMBDefaultImp getITCTvDTMB() {
		return dtmb;
	}

	public TestPlatform add(String id, String name, Channelp.CHANNELP_TYPE type) {
		Channelp ch = new Channelp(id, name);
		ch.index = atvChannels.size();
		ch.type = type;
		atvChannels.add(ch);
		return this;
	}

	@Override
	public ATVDefaultImp getITcTvAtv() {
		return atv;
	}

	@Override
	public TVConfigDefaultImp getITCTvConfig() {
		return config;
	}
}
