/*
 * Drives SkyMediaPlayer end to end on Robolectric's MediaPlayer shadow. Each test builds a player,
 * loads a URL, fires the SurfaceView's surfaceCreated by hand and idles the main looper, then
 * checks the ordered listener events and the player state. Media must be registered with the
 * shadow first, or loading reports an error. The tests cover playback to completion, an unopenable
 * file, the stored display mode on and off TV, and a kernel setting that creates no kernel.
 */
package com.elraro.framework.player.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerDecoder;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerError;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerInfo;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerState;
import com.elraro.framework.player.utils.SkyPlayerUtils;
import com.obbetia.framework.skysdk.ipc.SkyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The native BJ libraries are a device: instrumenting the jni package lets Robolectric stand in
 * for their loading and native calls, while playback goes through the host's MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyApplication.class, instrumentedPackages = "com.elraro.framework.player.kernel.jni")
public class SkyMediaPlayerTest {
	/**
	 * Records listener callbacks as strings in arrival order; buffering percentages are dropped so
	 * the expected sequences stay exact.
	 */
	static class Recorder implements SkyAbstractPlayerListener {
		final List<String> events = new ArrayList<String>();

		public void onInitDone(boolean ok) { events.add("init:" + ok); }
		public void onPrepared() { events.add("prepared"); }
		public void onInfo(SkyPlayerInfo what, String extra) { events.add(what.toString()); }
		public void onError(SkyPlayerError error) { events.add(error.toString()); }
		public void onCompletion() { events.add("completion"); }
		public void onSeekComplete() { events.add("seek"); }
		public void onBufferingUpdate(int percent) { }
	}

	private static final String URL = "/sdcard/Movies/lesson.mp4";

	private final Context context = RuntimeEnvironment.getApplication();
	private final Recorder recorder = new Recorder();

	/** Builds the player, loads the URL and lets the view's surface come up. */
	private SkyMediaPlayer open(String url) {
		SkyMediaPlayer player = new SkyMediaPlayer();
		player.init(context, recorder);
		return open(player, url);
	}

	private SkyMediaPlayer open(SkyMediaPlayer player, String url) {
		// Drains the main looper before the view is read and the URL loaded.
		shadowOf(Looper.getMainLooper()).idle();
		// The player view is a FrameLayout whose first child is the SurfaceView.
		SurfaceView view = (SurfaceView) ((FrameLayout) player.getPlayerView()).getChildAt(0);
		player.load(url);
		// The fake holder never creates a surface by itself, so each registered callback gets
		// surfaceCreated here; the list is copied in case a callback changes the registrations.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks()))
			callback.surfaceCreated(holder);
		// Delivers what preparation posted, such as the prepared callback.
		shadowOf(Looper.getMainLooper()).idle();
		return player;
	}

	private void addMedia(String url) {
		// The shadow matches media by URI plus headers; the empty cookie and UA entries must equal
		// what the player passes, or the media counts as unknown.
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("cookie", "");
		headers.put("UA", "");
		// 5000 ms long, prepared with no delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(url), headers),
				new ShadowMediaPlayer.MediaInfo(5000, 0));
	}

	@Test
	public void playsFileToTheEnd() {
		addMedia(URL);

		SkyMediaPlayer player = open(URL);
		assertEquals("[init:true, prepared]", recorder.events.toString());
		assertEquals(5000, player.getDuration());

		player.start();
		assertTrue(player.isPlaying());
		assertEquals(SkyPlayerState.STATE_PLAYING, player.getPlayerState());

		// 6000 ms passes the 5000 ms length, so completion fires.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
		assertEquals("[init:true, prepared, completion]", recorder.events.toString());
		assertEquals(SkyPlayerState.STATE_COMPLETED, player.getPlayerState());
		// stop still succeeds from the completed state.
		assertTrue(player.stop());
		assertFalse(player.isPlaying());
	}

	/** Media the host cannot open is reported as an error, not a crash. */
	@Test
	public void unknownMediaGivesError() {
		SkyMediaPlayer player = open("/sdcard/Movies/missing.mp4");
		// Nothing was registered for this path, so the error arrives even before init reports
		// true.
		assertEquals("[ERROR_UNKNOWN, init:true]", recorder.events.toString());
		assertEquals(SkyPlayerState.STATE_ERROR, player.getPlayerState());
	}

	/**
	 * On prepare the stored display mode applies off TV only; in plug-in mode (here its fallback
	 * to MediaPlayer) the TV flag must still reach the kernel.
	 */
	@Test
	public void storedDisplayModeAppliesOffTvOnly() {
		addMedia(URL);
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer mp, ShadowMediaPlayer shadow) {
				// Every MediaPlayer created during this test reports a 1280x720 video, a 16:9
				// source.
				ReflectionHelpers.setField(shadow, "videoWidth", 1280);
				ReflectionHelpers.setField(shadow, "videoHeight", 720);
			}
		});
		// Stored before either player is opened.
		SkyPlayerUtils.setPlayerDisplayMode(SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_4_3);

		SkyMediaPlayer offTv = open(URL);
		// Off TV, prepare applies the stored 4:3.
		assertEquals(SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_4_3, offTv.getDisplayMode());
		offTv.release();

		// Cleared so the contains check below sees only the TV player's events.
		recorder.events.clear();
		SkyMediaPlayer tv = new SkyMediaPlayer();
		// The TV flag is set before init with the HARDMPEG decoder.
		tv.isTV(true);
		tv.init(context, recorder, SkyPlayerDecoder.HARDMPEG);
		open(tv, URL);
		assertTrue(recorder.events.contains("prepared"));
		// On TV the stored 4:3 is not applied and the mode stays AUTO.
		assertEquals(SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_AUTO, tv.getDisplayMode());
	}

	/** An unknown PLAYER_KERNEL creates no kernel; calls then do nothing instead of crashing. */
	@Test
	public void unknownKernelSettingLeavesCallsHarmless() {
		// The kernel choice comes from this system property; none names no kernel.
		ShadowSystemProperties.override("sky.general.PLAYER_KERNEL", "none");
		SkyMediaPlayer player = new SkyMediaPlayer();
		player.init(context, recorder);
		// No open helper here: no surface callbacks fire and the looper is not idled.
		player.load(URL);
		player.setLoadingCache(1);
		assertFalse(player.setAudioTrack(0));
		assertTrue(player.getAudioTrackList().isEmpty());
	}
}
