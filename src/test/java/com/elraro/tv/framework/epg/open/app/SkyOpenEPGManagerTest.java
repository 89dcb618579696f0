package com.elraro.tv.framework.epg.open.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elraro.tv.TvTestClient;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.ui.uidata.epg.ExternalApi;
import com.elraro.tv.framework.ui.uidata.epg.SkyEPGApi;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.os.TvService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Open-EPG plug-in apps: found among the installed packages, run by the test harness, served by the TV. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyApplication.class)
public class SkyOpenEPGManagerTest {
	/** The harness of one plus app: its lifecycle follows the activity's, its view is shown. */
	public static class Harness extends SkyOpenEPGTestActivity {
		SkyOpenEPGPlusApp app;

		@Override
		protected SkyOpenEPGPlusApp getTestPlusApp() {
			app = new com.elraro.tv.openepg.SkyOpenEPGPlusManager() {
				{
					init(getContext());
				}
			}.getAppList().get(0);
			return app;
		}
	}

	/**
	 * At the start an installed plug-in package is loaded and gives its apps; its API and the TV
	 * process's EPG API reach the TV.
	 */
	@Test
	public void installedPlugInGivesItsApps() throws Exception {
		TvTestClient.newTvProcess();
		PackageInfo pi = new PackageInfo();
		pi.packageName = "com.elraro.tv.openepg.guide";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);

		TvService.getInstance().start();
		assertEquals(1, SkyOpenEPGManager.getInstance().getEPGPlusList().size());
		SkyOpenEPGPlus plus = SkyOpenEPGManager.getInstance().getEPGPlusList().get(0);
		assertEquals("Guide", plus.getAppList().get(0).getName());
		assertEquals("com.elraro.tv.openepg.guide", plus.context.apk.apkContext.getPackageName());
		assertEquals(Source.ATV(), ExternalApi.getInstance().getCurrentSource());
		assertEquals(0, ExternalApi.getInstance().getCollectChannelList().size());
		assertEquals(Source.ATV(), SkyEPGApi.getInstance().getCurrentSource());
	}

	/** The harness runs the app's lifecycle and shows its view. */
	@Test
	public void harnessRunsTheApp() throws Exception {
		TvTestClient.newTvProcess();
		ActivityController<Harness> c = Robolectric.buildActivity(Harness.class).setup();
		Harness h = c.get();
		assertTrue(h.app.isCreated());
		assertTrue(h.app.isResume());
		View content = ((android.view.ViewGroup) h.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(h.app.getAppContentView(), content);
		assertEquals("Guide", ((TextView) ((LinearLayout) content).getChildAt(0)).getText().toString());

		c.pause().stop().destroy();
		assertTrue(!h.app.isCreated() && !h.app.isStart());
	}
}
