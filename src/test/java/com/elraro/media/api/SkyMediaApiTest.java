/*
 * Checks three behaviours of the media API under Robolectric. Playing a video list starts a player
 * activity whose extras carry the items. Starting an installed app launches its launcher activity
 * and broadcasts the start. Requests that cannot be resolved give null or start nothing. Each test
 * builds the API over a listener proxy that returns null from every call, and reads results from
 * the shadow application's queues of started activities and broadcasts.
 */
package com.elraro.media.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.elraro.media.base.SkyMediaItem;
import com.obbetia.framework.skysdk.ipc.SkyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = SkyApplication.class)
public class SkyMediaApiTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * A dynamic proxy gives the API a connector listener without any real connection; every
	 * invoked method returns null.
	 */
	private final SkyApplication.SkyCmdConnectorListener listener = (SkyApplication.SkyCmdConnectorListener) Proxy
			.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SkyApplication.SkyCmdConnectorListener.class },
					(proxy, method, args) -> null);

	/**
	 * Only type and url are set; every other field keeps its default, which is all these tests
	 * need.
	 */
	private static SkyMediaItem item(SkyMediaItem.SkyMediaType type, String url) {
		SkyMediaItem item = new SkyMediaItem();
		item.type = type;
		item.url = url;
		return item;
	}

	/** A video play list opens the local video player with the items from the start index. */
	@Test
	public void startPlayerOpensVideoPlayer() {
		// Index 1 of two items is the start, so the extras must hold size 2, startindex 1 and the
		// second item under the key "item1".
		new SkyMediaApi(listener).startPlayer(new SkyMediaItem[] { item(SkyMediaItem.SkyMediaType.MOVIE, "/sdcard/a.mp4"),
				item(SkyMediaItem.SkyMediaType.MOVIE, "/sdcard/b.mp4") }, 1);

		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(new ComponentName("com.elraro.localmedia", "com.elraro.player.Player"), intent.getComponent());
		assertEquals(app.getPackageName(), intent.getStringExtra("mediaservice"));
		assertEquals(2, intent.getIntExtra("size", 0));
		assertEquals(1, intent.getIntExtra("startindex", 0));
		// The extra holds the item as bytes; decoding it with the byte-array constructor must give
		// back the second url.
		assertEquals("/sdcard/b.mp4", new SkyMediaItem(intent.getByteArrayExtra("item1")).url);
	}

	/** An installed app is started by its launch activity and the start is broadcast. */
	@Test
	public void startAppLaunchesInstalledApp() {
		ComponentName main = new ComponentName("com.example.course", "com.example.course.Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registering a MAIN/LAUNCHER filter for the activity lets the package manager resolve a
		// launch intent for the package.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);

		SkyMediaApiParam param = new SkyMediaApiParam();
		// Only the package name is set; the second argument is left null.
		param.setStartAppPackageName("com.example.course", null);
		new SkyMediaApi(listener).startApp(param);

		assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
		// The first broadcast sent must be the start notice, with the package name inside the
		// "appMsg" bundle under "pkgName".
		Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("appStartMsg", broadcast.getAction());
		assertEquals("com.example.course", broadcast.getBundleExtra("appMsg").getString("pkgName"));
	}

	/** Starts that cannot be resolved give nothing instead of failing. */
	@Test
	public void unresolvedStartsGiveNothing() throws Exception {
		SkyMediaApiParam param = new SkyMediaApiParam();
		// A calling app's request with a skyAction of an unknown kind.
		Field skyAction = SkyMediaApiParam.class.getDeclaredField("skyAction");
		skyAction.setAccessible(true);
		skyAction.set(param, "{\"actionType\":\"widget\",\"actionTarget\":\"com.example.course\"}");
		assertNull(new SkyMediaApi(listener).getIntentApp(app, param));

		// The 4K player is given a single image item, and no activity may start.
		SkyMediaApi.start4KPlayer(app, new SkyMediaItem[] { item(SkyMediaItem.SkyMediaType.IMAGE, "/sdcard/a.jpg") }, 0);
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
