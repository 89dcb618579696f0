/*
 * Exercises the course and video choosers of the teaching activity on a 1920x1080 landscape
 * screen. Setup runs the shared host start and builds the activity. popup() clicks the chooser
 * button and returns the new window, recording the window count beforehand so tests can check that
 * back closes it. The tests click grid tiles and level buttons, then check the static teachData
 * and videoData maps, the toast for a repeated choice, the pager's page count and what back writes
 * to shared preferences.
 */
package com.elraro.samplehome.langlang;

import static com.elraro.samplehome.langlang.TeachHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.elraro.samplehome.MyApplication;
import com.elraro.samplehome.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ChooserTest {

	private SkyTeachActivity teach;

	@Before
	public void setUp() throws Exception {
		start();
		teach = Robolectric.buildActivity(SkyTeachActivity.class).setup().get();
		idle();
	}

	/**
	 * Holds the window count from before the popup opened; the back checks compare against it.
	 */
	private int screens;

	/**
	 * Opening must add exactly one window. The new window sits at the old count as its index: with
	 * 1 window before, it is index 1.
	 */
	private View popup() {
		screens = windows(teach).size();
		teach.findViewById(R.id.btn_course_choose).performClick();
		idle();
		assertEquals(screens + 1, windows(teach).size());
		return windows(teach).get(screens);
	}

	private static void tile(GridView grid, int position) {
		// The position doubles as the row id; draining the looper lets the chooser update its
		// level buttons.
		grid.performItemClick(grid.getChildAt(position), position, position);
		idle();
	}

	private static int pages(SkyTeachActivity a) {
		return ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter().getCount();
	}

	/** The course chooser adds levels of the chosen course, refuses a repeat, deletes, and back refreshes the grid. */
	@Test
	public void courseChooserAddsAndDeletesCoursesAndBackRefreshesTheGrid() {
		View pop = popup();
		GridView grid = (GridView) pop.findViewById(R.id.grid_view_course_choose);
		LinearLayout levels = (LinearLayout) pop.findViewById(R.id.layout_btns_course_choose);
		// The grid must offer 14 course tiles.
		assertEquals(14, grid.getAdapter().getCount());

		// Each key is the course name and a level. The expected keys below fix which name and
		// level these tile and button clicks must give.
		tile(grid, 3);
		levels.getChildAt(1).performClick();
		tile(grid, 10);
		levels.getChildAt(2).performClick();
		// The same level clicked again is refused: no second entry is added, and the
		// course_has_existed toast shows.
		levels.getChildAt(2).performClick();
		assertEquals(teach.getString(R.string.course_has_existed), ShadowToast.getTextOfLatestToast());
		// Keys are compared as ordered lists, so the map must keep insertion order.
		assertEquals(new ArrayList<String>(Arrays.asList("建构式课程2.0-2", "幼小识字-1")),
				new ArrayList<String>(SkyTeachActivity.teachData.keySet()));
		assertEquals(MyApplication.mapCouseNameAndPackageName.get("建构式课程2.0-2"),
				SkyTeachActivity.teachData.get("建构式课程2.0-2").getPackageName());
		// The package name comes from the application's name-to-package map, and that package is
		// not installed here.
		assertFalse(SkyTeachActivity.teachData.get("建构式课程2.0-2").isInstalled());

		ListView chosen = (ListView) pop.findViewById(R.id.listview_course_choose);
		// Drains the looper so the chosen-course list reflects both additions.
		idle();
		assertEquals(2, chosen.getAdapter().getCount());
		// Row 1's delete button removes that course at once, taking the count from 2 to 1. The
		// remaining course is the one checked after back.
		chosen.getAdapter().getView(1, null, chosen).findViewById(R.id.btn_course_choose_item).performClick();
		assertEquals(1, chosen.getAdapter().getCount());

		// Back must close the popup, rebuild the pager with one page for the remaining course, and
		// save only that course under "langlang_course".
		pop.findViewById(R.id.btn_course_back).performClick();
		idle();
		assertEquals(screens, windows(teach).size());
		assertEquals(1, pages(teach));
		assertEquals(Arrays.asList("建构式课程2.0-2"), new ArrayList<Object>(teach
				.getSharedPreferences("langlang_course", Context.MODE_PRIVATE).getAll().keySet()));
	}

	/** Level buttons: 8 for the 8-level courses (also on first open), 6 for the others, kinder images for tile 10. */
	@Test
	public void levelButtonsFollowTheChosenCourse() {
		View pop = popup();
		GridView grid = (GridView) pop.findViewById(R.id.grid_view_course_choose);
		LinearLayout levels = (LinearLayout) pop.findViewById(R.id.layout_btns_course_choose);
		// Before any tile is clicked, the first open already shows 8 level buttons.
		assertEquals(8, levels.getChildCount());
		// Indexes of the tiles whose courses have 8 levels; every other tile must show 6 buttons.
		int[] eight = {0, 1, 2, 5, 6, 13};
		for (int i = 0; i < 14; i++) {
			tile(grid, i);
			final int tile = i;
			boolean isEight = Arrays.stream(eight).anyMatch(x -> x == tile);
			assertEquals("tile " + i, isEight ? 8 : 6, levels.getChildCount());
		}
		// Tile 10 with button index 5, and tile 13 with its eighth button, must each add the named
		// course-level key.
		tile(grid, 10);
		levels.getChildAt(5).performClick();
		assertTrue(SkyTeachActivity.teachData.containsKey("幼小数学-2"));
		tile(grid, 13);
		levels.getChildAt(7).performClick();
		assertTrue(SkyTeachActivity.teachData.containsKey("创意美劳2.0-8"));
	}

	/** The video chooser lists a level's 3 morning exercises; a choice adds "<name>-<level>", back refreshes the video grid. */
	@Test
	public void videoChooserAddsVideosOfTheChosenLevel() {
		// Clicking the video block first makes the same chooser button open the video chooser.
		teach.findViewById(R.id.layout_block_video).performClick();
		idle();
		View pop = popup();
		pop.findViewById(R.id.btn_video_level_3).performClick();
		idle();
		ViewPager pager = (ViewPager) pop.findViewById(R.id.view_pager_video_choose);
		// Level 3's videos are in the grid on the pager's first page, and the grid must hold 3 of
		// them.
		GridView grid = (GridView) pager.getChildAt(0);
		assertEquals(3, grid.getAdapter().getCount());
		tile(grid, 2);
		pop.findViewById(R.id.btn_video_type_morning_exercises).performClick();
		pop.findViewById(R.id.btn_video_level_1).performClick();
		idle();
		// The same video is picked twice; the second pick is refused with the repeat toast.
		tile((GridView) pager.getChildAt(0), 0);
		tile((GridView) pager.getChildAt(0), 0);
		assertEquals(teach.getString(R.string.course_has_existed), ShadowToast.getTextOfLatestToast());
		// Before back, the keys are in insertion order, with the level-3 choice first.
		assertEquals(Arrays.asList("彩带操-3", "消防操-1"), new ArrayList<String>(SkyTeachActivity.videoData.keySet()));

		pop.findViewById(R.id.btn_video_back).performClick();
		idle();
		assertEquals(screens, windows(teach).size());
		// After back, the order is reversed, and two videos are saved under "langlang_video".
		assertEquals(Arrays.asList("消防操-1", "彩带操-3"), new ArrayList<String>(SkyTeachActivity.videoData.keySet()));
		assertEquals(2, teach.getSharedPreferences("langlang_video", Context.MODE_PRIVATE).getAll().size());
	}
}
