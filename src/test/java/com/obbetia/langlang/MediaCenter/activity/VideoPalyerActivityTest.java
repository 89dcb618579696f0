/*
 * Exercises VideoPalyerActivity on three fake songs whose lengths are registered with
 * ShadowMediaPlayer. It checks the name and length labels, next and previous, pause and resume,
 * loop modes on completion, the bars that hide by themselves, and stepping through the teaching
 * list. @Before fills ErGeListActivity.videoinfoList directly from Util.GetVideoFile. open()
 * builds the activity, fires surfaceCreated by hand on the fake holder, then advances the main
 * looper 200 ms so playback starts. Every test must call open(), since @After ends the controller
 * it stores.
 */
package com.obbetia.langlang.MediaCenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elraro.samplehome.R;
import com.elraro.samplehome.langlang.SkyTeachActivity;
import com.obbetia.langlang.MediaCenter.model.Videoinfo;
import com.obbetia.langlang.MediaCenter.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class VideoPalyerActivityTest {
	private ActivityController<VideoPalyerActivity> controller;
	private VideoPalyerActivity activity;

	@Before
	public void songs() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), "langlangjy/erge/zhongw/video");
		ErGeListActivityTest.videos(dir, "s1", "s2", "s3");
		// Assigning the static list bypasses the list screen; the player resolves "index" against
		// it.
		ErGeListActivity.videoinfoList = Util.GetVideoFile(dir.getPath());
		// calls a device refuses fail here too
		ShadowMediaPlayer.setCreateListener((player, shadow) ->
				shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
		// song sN lasts N minutes
		for (int i = 1; i <= 3; i++)
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir.getPath() + "/s" + i + ".mp4"),
					new ShadowMediaPlayer.MediaInfo(i * 60000, 100));
	}

	@After
	public void close() {
		// Pause, stop and destroy run in lifecycle order, so no player stays active into the next
		// test.
		controller.pause().stop().destroy();
	}

	private void open(int index) {
		open(new Intent().putExtra("type", "erge").putExtra("index", index));
	}

	private void open(Intent intent) {
		controller = Robolectric.buildActivity(VideoPalyerActivity.class, intent).setup();
		activity = controller.get();
		SurfaceView surface = (SurfaceView) activity.findViewById(R.id.surfaceView);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
		// Calls every registered callback by hand, so code waiting for the surface runs.
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
	}

	private MediaPlayer player() {
		// Reads the private field "mediaPlayer" by reflection, so renaming that field breaks every
		// test.
		return ReflectionHelpers.getField(activity, "mediaPlayer");
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Name and length of the song now playing. */
	private String playing() {
		assertTrue(player().isPlaying());
		// Fails unless playback is running, then joins the title and total-time labels with a
		// space.
		return text(R.id.video_name) + " " + text(R.id.tv_totalTime);
	}

	private String indexName(int i) {
		return ErGeListActivity.videoinfoList.get(i).getname();
	}

	/**
	 * The expected label for index i: name "s2", for example, gives "s2" + " 0" + "2" + ":00" =
	 * "s2 02:00". This holds only for the single-digit song numbers used here.
	 */
	private String expected(int i) {
		String name = indexName(i);
		return name + " 0" + name.substring(1) + ":00";
	}

	@Test
	public void playsTheChosenSongAndSteps() {
		open(1);
		assertEquals(expected(1), playing());
		// The seek bar range is the length in milliseconds; s2, for example, gives 2 * 60000 =
		// 120000.
		assertEquals(Integer.parseInt(indexName(1).substring(1)) * 60000,
				((SeekBar) activity.findViewById(R.id.seekbar)).getMax());

		activity.findViewById(R.id.bar_next).performClick();
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(expected(2), playing());
		// Index 2 is the last of three, so "next" only shows the toast and playback stays put.
		activity.findViewById(R.id.bar_next).performClick();
		assertEquals("已经是最后一个视频了", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.bar_pre).performClick();
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(expected(1), playing());

		// The play button pauses and shows the pause icon; clicking that icon resumes and hides it
		// again.
		activity.findViewById(R.id.playbtn).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_pause).getVisibility());
		activity.findViewById(R.id.icon_pause).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(expected(1), playing());
		assertEquals(View.GONE, activity.findViewById(R.id.icon_pause).getVisibility());
	}

	@Test
	public void loopModesOnCompletion() {
		open(2);
		// list mode: the last song goes on to the first
		ShadowLooper.idleMainLooper(3 * 60000 + 200, TimeUnit.MILLISECONDS);
		assertEquals(expected(0), playing());

		// Switches to single-song loop. Another full length later the same index still plays, now
		// with the player set to loop.
		activity.findViewById(R.id.loop_info).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("单曲循环", text(R.id.loop_info));
		ShadowLooper.idleMainLooper(3 * 60000 + 200, TimeUnit.MILLISECONDS);
		assertEquals(expected(0), playing());
		assertTrue(player().isLooping());
	}

	@Test
	public void barsShowOnTapAndHideAfterTenSeconds() throws Exception {
		open(0);
		View top = activity.findViewById(R.id.topline);
		View bottom = activity.findViewById(R.id.bottomline);
		assertEquals(View.GONE, top.getVisibility());
		// Tapping the video shows both bars. Advancing 11 s, past the ten-second timeout, must
		// hide them again.
		activity.findViewById(R.id.surfaceView).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, top.getVisibility());
		assertEquals(View.VISIBLE, bottom.getVisibility());
		// the first tick runs on its own thread
		Thread.sleep(200);
		ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
		assertEquals(View.GONE, top.getVisibility());
		assertEquals(View.GONE, bottom.getVisibility());
	}

	@Test
	public void teachingVideoPlaysAndStepsInTheTeachingList() {
		// The static teaching list is cleared and refilled so it holds exactly the three songs,
		// whatever earlier tests left there.
		SkyTeachActivity.videoinfoList.clear();
		SkyTeachActivity.videoinfoList.addAll(ErGeListActivity.videoinfoList);
		Videoinfo chosen = SkyTeachActivity.videoinfoList.get(0);
		// The "shipinjx" type makes next and previous step through SkyTeachActivity.videoinfoList;
		// the chosen entry also travels as "video_info".
		open(new Intent().putExtra("type", "shipinjx").putExtra("index", 0).putExtra("video_info", chosen));
		assertEquals(expected(0), playing());
		activity.findViewById(R.id.bar_next).performClick();
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(expected(1), playing());
	}
}
