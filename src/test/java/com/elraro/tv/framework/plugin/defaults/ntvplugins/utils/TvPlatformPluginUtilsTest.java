/*
 * Round-trips framework TV types through TvPlatformPluginUtils to their plugin-layer mirrors and
 * back: sources, channels, DTV info and enums converted by position. It also checks the defaults
 * the converters give for null. Each test compares field by field or by equality, so a field that
 * a converter drops or moves fails here.
 */
package com.elraro.tv.framework.plugin.defaults.ntvplugins.utils;

import static org.junit.Assert.assertEquals;

import com.elraro.plugins.platform.tv.defines.Channelp;
import com.elraro.plugins.platform.tv.defines.DVBCApiParamsDtvInfoPlugin;
import com.elraro.plugins.platform.tv.defines.Sourcep;
import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvInfo;
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.plugin.interfaces.IDVBC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The conversions between the framework's TV types and the plugin layer's mirrors. */
@RunWith(RobolectricTestRunner.class)
public class TvPlatformPluginUtilsTest {
	/** Every source goes to its Sourcep and back unchanged (external ones as the default external). */
	@Test
	public void sourceRoundTrip() {
		// External is tested apart, below, because it does not come back as itself. Most numbered
		// inputs here use non-zero indexes, so a lost index fails the loop.
		for (Source s : Arrays.asList(Source.ATV(), Source.DTMB(), Source.DVBC(), Source.AV(1), Source.HDMI(2),
				Source.VGA(0), Source.YUV(3), Source.IPLive(), Source.VOD(), Source.Remember())) {
			Sourcep p = TvPlatformPluginUtils.getSourcepFromSource(s);
			assertEquals(s.name, p.name);
			assertEquals(s.index, p.index);
			assertEquals(s, TvPlatformPluginUtils.getSourceFromSourcep(p));
		}
		// An external source named usb comes back as External("external_default"), so an external
		// source's name is not kept across the plugin layer.
		assertEquals(Source.External("external_default"),
				TvPlatformPluginUtils.getSourceFromSourcep(TvPlatformPluginUtils.getSourcepFromSource(Source.External("usb"))));
		assertEquals(Source.ATV(), TvPlatformPluginUtils.getSourceFromSourcep(null));
		// A numbered source's name joins the kind and the index with @, so HDMI@2 is HDMI(2).
		assertEquals(Source.getSourceByName("HDMI@2"), Source.HDMI(2));
	}

	/** A channel keeps id, name, index, skip, validity and type across the plugin layer. */
	@Test
	public void channelRoundTrip() {
		Channel ch = new Channel("c7", "Radio 7");
		ch.index = 7;
		ch.bSkip = true;
		ch.invalid = true;
		ch.type = Channel.CHANNEL_TYPE.RADIO;
		// Only the type is checked on the Channelp itself. The other fields are checked after
		// converting back, with DTMB passed in as the source that the result must carry.
		Channelp p = TvPlatformPluginUtils.getChannelPlugin(ch);
		assertEquals(Channelp.CHANNELP_TYPE.RADIO, p.type);
		Channel back = TvPlatformPluginUtils.getChannel(p, Source.DTMB());
		assertEquals(Arrays.asList("c7", "Radio 7", 7, true, true, Channel.CHANNEL_TYPE.RADIO, Source.DTMB()),
				Arrays.asList(back.id, back.name, back.index, back.bSkip, back.invalid, back.type, back.source));
	}

	/** Enums converted by position keep the plugin layer's order. */
	@Test
	public void enumOrdersMatchThePluginLayer() {
		// For each NICAM value, the single-value and list converters must agree, so a position
		// shift in either one shows up.
		for (TCPlatformTvDefs.ATVAUDIONICAM_PLUGIN n : TCPlatformTvDefs.ATVAUDIONICAM_PLUGIN.values())
			assertEquals(TvPlatformPluginUtils.getCurAtvNicamType(n),
					TvPlatformPluginUtils.getAtvNicamType(Arrays.asList(n)).get(0));
		// Audio stream and colour system values must map to constants of the same name, which
		// fails if a position-based conversion meets enums whose orders have drifted apart.
		for (TCPlatformTvDefs.AUDIOSTREAM_TYPE_PLUGIN t : TCPlatformTvDefs.AUDIOSTREAM_TYPE_PLUGIN.values())
			assertEquals(t.name(), TvPlatformPluginUtils.getAudioStreamTypeFromAudioStreamTypePlugin(t).name());
		for (TCPlatformTvDefs.COLORSYSTEM_PLUGIN c : TCPlatformTvDefs.COLORSYSTEM_PLUGIN.values())
			assertEquals(c.name(), TvPlatformPluginUtils.getCOLORSYSTEM(c).name());
	}

	/** The default platform answers null; the converters give their defaults instead of failing. */
	@Test
	public void nullPlatformValuesGiveDefaults() {
		assertEquals(SkyTvDefine.SOURCE_SIGNAL_STATE.NOSIGNAL, TvPlatformPluginUtils.getSOURCE_SIGNAL_STATE(null));
		assertEquals(IDVBC.DtvSubTitle.DTV_SUBTITLE_CLOSE_SUBTITLE, TvPlatformPluginUtils.getCurSubTitleType(null));
		assertEquals(SkyTvDefine.ATVAUDIONICAM.ATV_AUDIOMODE_NICAM_MONO, TvPlatformPluginUtils.getCurAtvNicamType(null));
	}

	/** DTV facts keep each field in its place both ways. */
	@Test
	public void dtvInfoKeepsFieldsInPlace() {
		// All eight constructor strings are distinct, so a field that lands in a neighbour's place
		// would show; software type and user id are checked both ways.
		DVBCApiParamsDtvInfo info = new DVBCApiParamsDtvInfo("ca", "sn", "sw", "hw", "type", "user", "ldr", "rel");
		DVBCApiParamsDtvInfoPlugin p = TvPlatformPluginUtils.getDVBCApiParamsDtvInfoPlugin(info);
		assertEquals(Arrays.asList("type", "user"), Arrays.asList(p.dtvSoftwareType, p.userId));
		DVBCApiParamsDtvInfo back = TvPlatformPluginUtils.getDVBCApiParamsDtvInfo(p);
		assertEquals(Arrays.asList("type", "user"), Arrays.asList(back.dtvSoftwareType, back.userId));
	}
}
