/*
 * Plays a video split into two segments through the VOD plug-in of a fresh TV process. The test
 * sets a controller view and switches to VOD, then waits until the system API reports VOD, raising
 * the player surface on each poll. It then plays the segments and checks the length, the hand-over
 * on completion and a seek back into the first segment.
 */
package com.elraro.tv.framework.plugin.defaults.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.elraro.tv.TvTestClient;
import com.elraro.tv.api.system.SkyTvSystemApi;
import com.elraro.tv.define.object.OnlineResource;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.plugin.interfaces.IVOD;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.os.TvService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = SkyApplication.class, instrumentedPackages = "com.elraro.framework.player.kernel.jni")
public class VODTest {
	/**
	 * Builds one segment with its play URL and its duration in seconds.
	 */
	private static OnlineResource segment(String url, int seconds) {
		OnlineResource r = new OnlineResource();
		r.play_url = url;
		r.duration = seconds;
		return r;
	}

	/** A video in segments plays as one: its length is their sum, a seek loads the segment it falls in. */
	@Test
	public void segmentedVideoSeeksAcrossSegments() throws Exception {
		TvTestClient.newTvProcess();
		final SkyTvSystemApi api = new SkyTvSystemApi(new TvTestClient());
		api.getCurrentSource();
		final VOD vod = (VOD) TvService.getInstance().getPlugin(Source.VOD());
		// A stub controller view that builds a plain View and ignores show and hide; it is set
		// before the switch.
		vod.setControllerView(new IVOD.VODPlayerControllerView() {
			public void show() { }
			public void hide() { }
			public View getView(Context context) { return new View(context); }
		});
		TvService.getInstance().switchSource(Source.VOD());
		assertTrue(TvTestClient.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				TvTestClient.surfaceUp(vod.getPlayerView());
				return Source.VOD().equals(api.getCurrentSource());
			}
		}));

		OnlineResource first = segment("/sdcard/Movies/part1.mp4", 300);
		OnlineResource second = segment("/sdcard/Movies/part2.mp4", 200);
		assertTrue(vod.play(Arrays.asList(first, second)));
		assertEquals(first, vod.getCurrentPlayOnlineResource());
		// 300 + 200 = 500: a segmented video's length is the sum of its segment durations.
		assertEquals(500, vod.getLength());

		// A segment that ends hands on to the next one.
		vod.onCompletion();
		assertEquals(second, vod.getCurrentPlayOnlineResource());

		// Position 100 lies within the first segment's span of 0 to 300, so the seek loads the
		// first segment again while the second is playing.
		vod.seek(100, null);
		assertEquals(first, vod.getCurrentPlayOnlineResource());
		assertTrue(vod.isIn());
	}
}
