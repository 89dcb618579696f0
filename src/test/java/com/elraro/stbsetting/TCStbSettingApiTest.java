/*
 * Checks that TCStbSettingApi stores the chosen box and the remote's alive flag under a source
 * name, and reads them back only for that source.
 */
package com.elraro.stbsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elraro.stbsetting.data.StbNode;
import com.obbetia.framework.skysdk.ipc.SkyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SkyApplication.class)
public class TCStbSettingApiTest {
	/** The box chosen and the remote's alive flag are kept per source and read back through the service. */
	@Test
	public void settingsAndAliveFlagPerSource() {
		// Made with a null argument; this test needs nothing from that argument.
		TCStbSettingApi api = new TCStbSettingApi(null);
		StbNode stb = new StbNode();
		stb.name = "box1";
		// Only the box node is given; the other three settings are null.
		api.saveStbSettings("HDMI1", null, null, null, stb);
		assertTrue(api.setStbSmartRcActive("HDMI1", true));

		assertEquals("box1", api.getSavedStbSettings("HDMI1").stbNode.name);
		assertTrue(api.isStbSmartRcActive("HDMI1"));
		// A source with nothing saved gives null rather than empty settings.
		assertNull(api.getSavedStbSettings("AV"));
		// The alive flag is false for a source on which it was never set.
		assertFalse(api.isStbSmartRcActive("AV"));
	}
}
