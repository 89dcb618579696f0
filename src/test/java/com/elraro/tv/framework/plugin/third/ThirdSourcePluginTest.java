/*
 * Tests third-party source plug-ins in two ways. The first starts a TV process, switches to the
 * usb external source and expects the TvThirdPlugin steps prepare and then run usb. The second
 * drives a ThirdPlugin directly and logs to one list the order in which the host listener's hooks
 * and the plug-in's own do-steps are called.
 */
package com.elraro.tv.framework.plugin.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.TvTestClient;
import com.elraro.tv.api.system.SkyTvSystemApi;
import com.elraro.tv.framework.plugin.IThirdPluginState;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.os.TvService;
import com.obbetia.tv.thirdplugin.TvThirdPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = SkyApplication.class)
public class ThirdSourcePluginTest {
	/** The start loads the third-party plug-in; switching to its external source runs it. */
	@Test
	public void externalSourceRunsItsThirdPartyPlugIn() throws Exception {
		TvTestClient.newTvProcess();
		// steps is static, so it is cleared first; after the switch the wait expects exactly two
		// entries.
		TvThirdPlugin.steps.clear();
		final SkyTvSystemApi api = new SkyTvSystemApi(new TvTestClient());
		api.getCurrentSource();
		TvService.getInstance().switchSource(Source.External("usb"));
		assertTrue(TvTestClient.waitFor(new Callable<Boolean>() {
			// Both conditions are checked in one poll, so the step list is asserted only after
			// both hold.
			public Boolean call() { return Source.External("usb").equals(api.getCurrentSource()) && TvThirdPlugin.steps.size() == 2; }
		}));
		assertEquals("[prepare, run usb]", TvThirdPlugin.steps.toString());
	}

	/** A third-party source's steps run between the host's hooks; a hook that says no stops the step. */
	@Test
	public void stepsRunBetweenTheHooks() {
		final List<String> calls = new ArrayList<String>();
		ThirdPlugin plugin = new ThirdPlugin() {
			public Source bindSource() { return Source.External("usb"); }
			protected String doPrepare() { calls.add("doPrepare"); return "TVPLUGIN_RET_OK"; }
			protected String doRun(Source source, Channel channel) { calls.add("doRunChannel"); return "TVPLUGIN_RET_OK"; }
			protected String doRun(Source source) { calls.add("doRun"); return "TVPLUGIN_RET_OK"; }
			protected String doRun(Channel channel) { return "TVPLUGIN_RET_OK"; }
			protected String doRelease() { calls.add("doRelease"); return "TVPLUGIN_RET_OK"; }
			protected void init() { }
			public String getName() { return "usb"; }
			public int getVersion() { return 1; }
		};
		plugin.setThirdPluginListener(new IThirdPluginState() {
			// Records the source's id, so the log shows that the hooks were given the usb source
			// bound above.
			public String beforePrepare(Source s) { calls.add("beforePrepare:" + s.id); return "TVPLUGIN_RET_OK"; }
			public String afterPrepare(Source s) { calls.add("afterPrepare"); return "TVPLUGIN_RET_OK"; }
			// Refuses with NO_CHANNELS whenever a channel is given. The expected log shows that a
			// refusal returns that code and skips both the do-step and afterRun.
			public String beforeRun(Source s, Channel c) { calls.add("beforeRun"); return c == null ? "TVPLUGIN_RET_OK" : "NO_CHANNELS"; }
			public String afterRun(Source s, Channel c) { calls.add("afterRun"); return "TVPLUGIN_RET_OK"; }
			public String beforeRelease(Source s) { calls.add("beforeRelease"); return "TVPLUGIN_RET_OK"; }
			public String afterRelease(Source s) { calls.add("afterRelease"); return "TVPLUGIN_RET_OK"; }
		});

		assertEquals("TVPLUGIN_RET_OK", plugin.prepare());
		assertEquals("TVPLUGIN_RET_OK", plugin.run(Source.External("usb")));
		assertEquals("NO_CHANNELS", plugin.run(Source.External("usb"), new Channel("c1", "One")));
		// doRun(Channel) records nothing, but the third beforeRun entry in the log shows that this
		// call reached the hook and was refused there.
		assertEquals("NO_CHANNELS", plugin.run(new Channel("c1", "One")));
		plugin.release();
		// The log reads as one full cycle each for prepare and run(Source), then two refused runs
		// that leave only beforeRun, then the full release cycle.
		assertEquals("[beforePrepare:usb, doPrepare, afterPrepare, beforeRun, doRun, afterRun, beforeRun, beforeRun,"
				+ " beforeRelease, doRelease, afterRelease]", calls.toString());
	}
}
