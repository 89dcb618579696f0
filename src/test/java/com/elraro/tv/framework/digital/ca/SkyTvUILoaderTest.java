/*
 * Checks which CA APKs are loaded when the TV starts. Packages are installed in Robolectric's
 * shadow package manager with chosen signatures. The TV service is then started, and the loaded UI
 * and SkyTvCAUIManager's static record are inspected.
 */
package com.elraro.tv.framework.digital.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.elraro.tv.TvTestClient;
import com.elraro.tv.ca.external.SkyTvCAUIManager;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.os.TvService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = SkyApplication.class)
public class SkyTvUILoaderTest {
	/**
	 * Registers a package under the given name with one signature built from sig, so tests can
	 * make signatures match or differ.
	 */
	private static void install(String pkg, String sig) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.signatures = new Signature[] { new Signature(sig) };
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
	}

	/** At the start the CA APKs signed like the host are loaded, each with its own context; a stranger's is not. */
	@Test
	public void caApksSignedLikeTheHostAreLoaded() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// The host and packages a and b share one signature and other has a different one; only a
		// and b are expected to be initialized.
		install(ctx.getPackageName(), "0a0b");
		install("com.elraro.tv.ca.external.a", "0a0b");
		install("com.elraro.tv.ca.external.b", "0a0b");
		install("com.elraro.tv.ca.external.other", "0c0d");

		TvTestClient.newTvProcess();
		TvService.getInstance().start();
		// The test CA entry offers one proxy UI whose boolean methods answer true, so a loaded UI
		// returns true here.
		assertTrue(SkyTvUILoader.getTvCAUI().showDvbcInfo());
		// initedWith is static and its order follows the order of the loads, so a sorted copy is
		// compared.
		List<String> inited = new ArrayList<String>(SkyTvCAUIManager.initedWith);
		Collections.sort(inited);
		assertEquals(Arrays.asList("com.elraro.tv.ca.external.a", "com.elraro.tv.ca.external.b"), inited);
	}
}
