/*
 * Exercises the teaching screen SkyTeachActivity and the book, page and video screens it opens,
 * all fed from JSON entries in shared preferences. course() builds a CourseData whose package and
 * app name come from the MyApplication maps, and chosen() stores each under its key in
 * langlang_course before teach() creates the screen. page() returns the grid of the pager's
 * current page and click() clicks a tile there and idles the looper. Tests follow a tile click to
 * a pm log line, a started activity or a toast, with TeachHost.start resetting storage, the static
 * lists and the pm log before each.
 */
package com.elraro.samplehome.langlang;

import static com.elraro.samplehome.langlang.TeachHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elraro.samplehome.MyApplication;
import com.elraro.samplehome.R;
import com.elraro.samplehome.bean.CourseData;
import com.elraro.samplehome.bean.VideoData;
import com.obbetia.langlang.MediaCenter.activity.VideoPalyerActivity;
import com.obbetia.langlang.MediaCenter.model.Videoinfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class SkyTeachActivityTest {

	@Before
	public void setUp() throws Exception {
		start();
	}

	/**
	 * The package comes from the course-name map and the app name from the package map; a key
	 * missing from the first map gives a null package and a null lookup in the second.
	 */
	private static CourseData course(String key) {
		CourseData c = new CourseData();
		c.setCourseName(key);
		c.setPackageName(MyApplication.mapCouseNameAndPackageName.get(key));
		c.setAppName(MyApplication.mapAppNameAndPackageName.get(c.getPackageName()));
		return c;
	}

	/**
	 * The screen reads these entries when it is created, so chosen() must run before teach().
	 */
	private static void chosen(String... keys) {
		for (String key : keys) prefs("langlang_course", key, course(key));
	}

	private static SkyTeachActivity teach() {
		SkyTeachActivity a = Robolectric.buildActivity(SkyTeachActivity.class).setup().get();
		idle();
		return a;
	}

	/** The grid page shown now. */
	private static GridView page(SkyTeachActivity a) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
		// Takes the pager child at the current item's index as that page's grid.
		return (GridView) pager.getChildAt(pager.getCurrentItem());
	}

	private static void click(GridView gv, int position) {
		// The position doubles as the item id.
		gv.performItemClick(gv.getChildAt(position), position, position);
		idle();
	}

	/** The three tabs show the chosen courses (sorted, 6 a page) and videos kept in preferences. */
	@Test
	public void tabsShowTheChosenEntriesFromPreferences() {
		// Seven courses at six a page give two pages: six tiles, then one.
		chosen("安全护照-2", "绘本阅读3.0-1", "逻辑数学-1", "启蒙阅读-1", "音乐启蒙-1", "美术启蒙-1", "绘本英语-1");
		VideoData v = new VideoData();
		v.setText("彩带操-3");
		prefs("langlang_video", "彩带操-3", v);
		SkyTeachActivity a = teach();

		ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
		assertEquals(2, pager.getAdapter().getCount());
		// After sorting, this key comes first in the shared teachData map.
		assertEquals("绘本阅读3.0-1", SkyTeachActivity.teachData.keySet().iterator().next());
		assertEquals(6, page(a).getAdapter().getCount());
		// The right arrow shows because a second page exists.
		assertEquals(View.VISIBLE, a.findViewById(R.id.img_arrow_right_teach).getVisibility());

		// The video tab holds the one stored video: one page with one tile.
		a.findViewById(R.id.layout_block_video).performClick();
		idle();
		assertEquals(1, pager.getAdapter().getCount());
		assertEquals(1, page(a).getAdapter().getCount());
		assertEquals("彩带操-3", SkyTeachActivity.videoData.keySet().iterator().next());

		a.findViewById(R.id.layout_block_reference).performClick();
		idle();
		assertEquals(2, pager.getAdapter().getCount());
		// The reference tab pages the same seven courses, and its tiles hide the not-installed
		// badge.
		assertEquals(View.GONE, page(a).getChildAt(0).findViewById(R.id.layout_teach_course_uninstall).getVisibility());
	}

	/** An uninstalled course installs from kejian/<app name>.apk through pm, then is recorded (message 80). */
	@Test
	public void courseTileInstallsTheCourseAppThroughThePackageInstaller() throws Exception {
		chosen("安全护照-2");
		CourseData c = course("安全护照-2");
		File apk = file("langlangjy/kejian/" + c.getAppName() + ".apk");
		// The APK sits at langlangjy/kejian/ plus the app name and parses to the course's own
		// package, so the install checks pass.
		archive(apk, c.getPackageName(), "1.0");
		SkyTeachActivity a = teach();
		View tile = page(a).getChildAt(0);
		// The badge shows because the package manager has no such package yet.
		assertEquals(View.VISIBLE, tile.findViewById(R.id.layout_teach_course_uninstall).getVisibility());

		click(page(a), 0);
		// Message 80, sent last, records the course.
		assertTrue(idleUntil(() -> a.getSharedPreferences("langlang_installed_course", Context.MODE_PRIVATE)
				.contains(c.getPackageName()), 5000));
		// start() deleted the log, so this one line from install -s is every pm call of this test.
		assertEquals(Arrays.asList("install -s " + apk.getPath()), pmCalls());
		assertEquals(a.getString(R.string.course_app_install_success), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, tile.findViewById(R.id.layout_teach_course_uninstall).getVisibility());
		// The course's stored JSON is rewritten with installed set.
		assertTrue(JSON.parseObject(a.getSharedPreferences("langlang_course", Context.MODE_PRIVATE)
				.getString("安全护照-2", null), CourseData.class).isInstalled());

		// Installed now (the OS has it): a click starts the course app.
		PackageInfo installed = new PackageInfo();
		installed.packageName = c.getPackageName();
		shadowOf(a.getPackageManager()).installPackage(installed);
		while (shadowOf(app()).getNextStartedActivity() != null) ;
		click(page(a), 0);
		assertEquals(c.getPackageName(), shadowOf(app()).getNextStartedActivity().getComponent().getPackageName());
	}

	/** The checks before an install: the APK must be there and carry the course's package. */
	@Test
	public void courseInstallNeedsTheApkWithTheExpectedPackage() throws Exception {
		chosen("安全护照-2");
		SkyTeachActivity a = teach();
		click(page(a), 0);
		// With no APK at all the click only toasts that the resource is missing.
		assertEquals(a.getString(R.string.course_resource_not_existed), ShadowToast.getTextOfLatestToast());

		CourseData c = course("安全护照-2");
		// An APK that parses to another package is refused with its own toast, and pm is never
		// called.
		archive(file("langlangjy/kejian/" + c.getAppName() + ".apk"), "com.langlang.other", "1.0");
		click(page(a), 0);
		assertEquals(a.getString(R.string.package_name_incorrect), ShadowToast.getTextOfLatestToast());
		assertTrue(pmCalls().isEmpty());
	}

	/** A reference tile opens the book's table of contents; an entry opens that page's image. */
	@Test
	public void referenceTileOpensTheBookAndItsPages() throws Exception {
		chosen("安全护照-2");
		// Two pages in the unit folder for 安全护照-2, so the viewer has a first and a last page.
		file("langlangjy/jiaocan/anquan/2/p1.png");
		file("langlangjy/jiaocan/anquan/2/p2.png");
		SkyTeachActivity a = teach();
		a.findViewById(R.id.layout_block_reference).performClick();
		idle();
		click(page(a), 0);
		Intent index = shadowOf(a).getNextStartedActivity();
		assertEquals(SkyJiaocanIndexActivity.class.getName(), index.getComponent().getClassName());
		// The book path is relative to external storage, not absolute, despite the extra's name.
		assertEquals("langlangjy/jiaocan/anquan/2", index.getStringExtra("absolute_path"));
		assertEquals("安全护照-2", index.getStringExtra("course_name"));

		SkyJiaocanIndexActivity book = Robolectric.buildActivity(SkyJiaocanIndexActivity.class, index).setup().get();
		idle();
		assertEquals("安全护照 级别2", ((TextView) book.findViewById(R.id.tittle)).getText().toString());
		GridView toc = (GridView) ((ViewPager) book.findViewById(R.id.view_pager)).getChildAt(0);
		// The table of contents for this unit has one entry, and clicking it opens the page viewer
		// at index 0.
		assertEquals(1, toc.getAdapter().getCount());
		toc.performItemClick(toc.getChildAt(0), 0, 0);
		Intent play = shadowOf(book).getNextStartedActivity();
		assertEquals(SkyJiaoCanPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(0, play.getIntExtra("jiaocan_index", -1));

		SkyJiaoCanPlayActivity pages = Robolectric.buildActivity(SkyJiaoCanPlayActivity.class, play).setup().get();
		ZoomImageView image = (ZoomImageView) pages.findViewById(R.id.img_zoom_jiaocan);
		// The page image loads off the main thread, so it is polled for.
		assertTrue("the page image loads", idleUntil(() -> image.getDrawable() != null, 5000));
		assertEquals(View.INVISIBLE, pages.findViewById(R.id.prebutton).getVisibility());
		pages.findViewById(R.id.nextbutton).performClick();
		// Two pages: on the first, prev is hidden; after next, the last page hides next and shows
		// prev.
		assertEquals(View.INVISIBLE, pages.findViewById(R.id.nextbutton).getVisibility());
		assertEquals(View.VISIBLE, pages.findViewById(R.id.prebutton).getVisibility());

		// An empty page folder closes the viewer.
		Intent empty = new Intent(play).putExtra("absolute_path", "langlangjy/jiaocan/anquan/3");
		new File(SDCARD, "langlangjy/jiaocan/anquan/3").mkdirs();
		// A unit folder with no pages makes the viewer finish during create.
		assertTrue(Robolectric.buildActivity(SkyJiaoCanPlayActivity.class, empty).create().get().isFinishing());
	}

	/** A video tile finds the chosen videos under shipinjx/zaocao and plays the clicked one. */
	@Test
	public void videoTileOpensThePlayerAtThatVideo() throws Exception {
		for (String key : new String[] {"消防操-1", "彩带操-3"}) {
			VideoData v = new VideoData();
			v.setText(key);
			prefs("langlang_video", key, v);
		}
		// The numbered file names are matched to the stored video keys.
		file("langlangjy/shipinjx/zaocao/01消防操.mp4");
		file("langlangjy/shipinjx/zaocao/02彩带操.mp4");
		SkyTeachActivity a = teach();
		a.findViewById(R.id.layout_block_video).performClick();
		idle();
		click(page(a), 1);
		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoPalyerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("shipinjx", play.getStringExtra("type"));
		// Tile 1 is the second video, 02彩带操.mp4, passed with index 1 and type shipinjx.
		assertEquals(1, play.getIntExtra("index", -1));
		assertEquals("02彩带操.mp4", ((Videoinfo) play.getSerializableExtra("video_info")).getname());
		// The static list holds both videos with full paths under SDCARD, in file order.
		assertEquals(2, SkyTeachActivity.videoinfoList.size());
		assertEquals(new File(SDCARD, "langlangjy/shipinjx/zaocao/01消防操.mp4").getPath(),
				SkyTeachActivity.videoinfoList.get(0).getVideoPath());
	}
}
