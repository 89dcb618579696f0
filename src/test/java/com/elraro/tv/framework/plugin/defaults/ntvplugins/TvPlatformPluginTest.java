package com.elraro.tv.framework.plugin.defaults.ntvplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elraro.plugins.platform.tv.defaultImp.CommonDefaultImp;
import com.elraro.plugins.platform.tv.defaultImp.TVPlatformDefaultImp;
import com.elraro.plugins.platform.tv.defines.Sourcep;
import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs;
import com.elraro.tv.TvTestClient;
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.plugin.defaults.iplive.IPLive;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.source.DTMB;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.utils.SkyTvPluginConfig;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.os.TvService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The platform plug-in and the source plug-ins as the TV service's start sets them up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyApplication.class)
public class TvPlatformPluginTest {
	@Before
	public void setUp() throws Exception {
		TvTestClient.newTvProcess();
	}

	/** On the default platform only the network sources have plug-ins; no source has a signal. */
	@Test
	public void defaultPlatformDecisions() {
		TvPlatformPlugin platform = TvService.getInstance().start();
		assertNull(platform.getTVPlugin(Source.ATV()));
		assertSame(IPLive.getInstance(), platform.getTVPlugin(Source.IPLive()));
		assertEquals(SkyTvDefine.SOURCE_SIGNAL_STATE.NOSIGNAL, platform.signalState(Source.IPLive()));
		assertEquals(Source.ATV(), platform.loadBootsource());
		assertTrue(platform.needPlaybootsource(Source.IPLive()));
		assertFalse(platform.needPlaybootsource(Source.ATV()));
		assertTrue(platform.isDolbySupported());
	}

	/** DTMB asks the platform for the DTMB display modes, and keeps its skip marks in the TV config. */
	@Test
	public void dtmbDisplayModesAndSkipMarks() {
		final List<Sourcep> asked = new ArrayList<Sourcep>();
		TvService.getInstance().setPlatform(new TVPlatformDefaultImp() {
			private final CommonDefaultImp common = new CommonDefaultImp() {
				@Override
				public List<TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN> getDisplayModes(Sourcep s) {
					asked.add(s);
					return null;
				}
			};

			@Override
			public CommonDefaultImp getITCTvCommon() {
				return common;
			}
		});
		TvService.getInstance().start();
		DTMB dtmb = DTMB.getInstance();
		assertEquals(0, dtmb.getDisplayModes().size());
		assertEquals(Sourcep.DTMB(), asked.get(0));

		Channel ch = new Channel("d4", "Four");
		ch.index = 4;
		assertTrue(dtmb.setSkipChannel(ch, true));
		assertTrue(dtmb.getSkipChannel(ch));
		dtmb.setSkipChannel(ch, false);
		assertFalse(dtmb.getSkipChannel(ch));
	}

	/** The plug-in config stores a new key and then updates it. */
	@Test
	public void pluginConfigStoresNewKeys() {
		TvService.getInstance().start();
		assertTrue(SkyTvPluginConfig.getInstance().addValue("BOOT_MODE", "standby"));
		assertEquals("standby", SkyTvPluginConfig.getInstance().getValue("BOOT_MODE"));
		assertTrue(SkyTvPluginConfig.getInstance().addValue("BOOT_MODE", "on"));
		assertEquals("on", SkyTvPluginConfig.getInstance().getValue("BOOT_MODE"));
		// A key stored with an empty value is updated in place too.
		assertTrue(SkyTvPluginConfig.getInstance().addValue("EMPTY_KEY", ""));
		assertTrue(SkyTvPluginConfig.getInstance().addValue("EMPTY_KEY", "on"));
		assertEquals("on", SkyTvPluginConfig.getInstance().getValue("EMPTY_KEY"));
	}
}
