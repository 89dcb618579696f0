/*
 * Drives the song list screen under Robolectric with a shadowed, mounted external storage. Tests
 * create empty .mp4 files, and sometimes a picture, under langlangjy/erge/..., then open
 * ErGeListActivity with a "Type" extra. They read the static videoinfoList, the page labels and
 * the grid pages of the pager. The helpers create files, build the activity, find a grid by its
 * page number and render one cell to read its name. The cases cover a two-page category that pages
 * and plays, the ktv toggle between two folders, and a missing card.
 */
package com.obbetia.langlang.MediaCenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elraro.samplehome.R;
import com.obbetia.langlang.MediaCenter.model.Videoinfo;
import com.obbetia.langlang.MediaCenter.view.MyViewPager;
import com.obbetia.langlang.MediaCenter.view.myGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class ErGeListActivityTest {
	/**
	 * Root of the shadowed external storage, read only after its state is set to mounted.
	 */
	private File ext;

	@Before
	public void mounted() {
		// Runs before every test so a card is found; withoutCardTheListIsEmpty overrides it
		// afterwards.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ext = Environment.getExternalStorageDirectory();
	}

	/**
	 * Package-private and static so the GuoXue and player tests reuse it. It makes the missing
	 * parent folders and then one empty name.mp4 per name.
	 */
	static void videos(File dir, String... names) throws Exception {
		dir.mkdirs();
		for (String name : names)
			new File(dir, name + ".mp4").createNewFile();
	}

	/**
	 * setup() drives the activity through create, start and resume, so its list and pager exist on
	 * return.
	 */
	private ErGeListActivity open(int type) {
		Intent intent = new Intent().putExtra("Type", type);
		return Robolectric.buildActivity(ErGeListActivity.class, intent).setup().get();
	}

	/**
	 * Matches getPageNum instead of assuming that child i is page i; an unknown number fails with
	 * AssertionError.
	 */
	private static myGridView page(MyViewPager pager, int pageNum) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			myGridView grid = (myGridView) pager.getChildAt(i);
			if (grid.getPageNum() == pageNum)
				return grid;
		}
		throw new AssertionError("no page " + pageNum);
	}

	/**
	 * Passes no recycled view, so the adapter inflates a fresh cell, then reads its name label.
	 */
	private static String cell(myGridView grid, int position) {
		View cell = grid.getAdapter().getView(position, null, grid);
		return ((TextView) cell.findViewById(R.id.videoitem_name)).getText().toString();
	}

	@Test
	public void categoryGridPagesAndPlays() throws Exception {
		File base = new File(ext, "langlangjy/erge/zhongw");
		// Ten videos at eight cells a page give two pages, and the second holds 10 - 8 = 2.
		videos(new File(base, "video"), "s0", "s1", "s2", "s3", "s4", "s5", "s6", "s7", "s8", "s9");
		new File(base, "pictures").mkdirs();
		// The upper-case name S3.PNG still belongs to video "s3", because pictures are matched
		// ignoring case.
		ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", new File(base, "pictures/S3.PNG"));

		ErGeListActivity activity = open(10);
		assertEquals("中文儿歌", ((TextView) activity.findViewById(R.id.titlename_ergelist)).getText().toString());
		assertEquals("1", ((TextView) activity.findViewById(R.id.cur_page)).getText().toString());
		assertEquals("2", ((TextView) activity.findViewById(R.id.total_page)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.erge_switch).getVisibility());

		// the video with a picture shows it
		int withPicture = 0;
		// The list order is not assumed, so the position of "s3" is searched. Position 3, for
		// example, maps to page 3 / 8 = 0 and cell 3 % 8 = 3.
		while (!ErGeListActivity.videoinfoList.get(withPicture).getname().equals("s3"))
			withPicture++;
		MyViewPager pager = (MyViewPager) activity.findViewById(R.id.myViewpage);
		myGridView grid = page(pager, withPicture / 8);
		View cell = grid.getAdapter().getView(withPicture % 8, null, grid);
		ImageView picture = (ImageView) cell.findViewById(R.id.videoitem_pic);
		// The picture loads asynchronously, so this polls up to 100 times at 50 ms, about 5 s,
		// idling the main looper each time to deliver the result.
		for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertNotNull(picture.getDrawable());

		// Going from page 1 of 2 to the last page shows "previous" and hides "next".
		activity.findViewById(R.id.next_right).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("2", ((TextView) activity.findViewById(R.id.cur_page)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.pre_left).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.next_right).getVisibility());

		myGridView second = page(pager, 1);
		assertEquals(2, second.getAdapter().getCount());
		// Cell 1 on page index 1 is overall index 8 + 1 = 9, and that number is what the player
		// intent must carry.
		second.performItemClick(null, 1, 1);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPalyerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("erge", play.getStringExtra("type"));
		assertEquals(9, play.getIntExtra("index", -1));
		assertEquals(ErGeListActivity.videoinfoList.get(9).getname(), cell(second, 1));
	}

	@Test
	public void ktvSwitchShowsAndPlaysTheOtherFolder() throws Exception {
		File video = new File(ext, "langlangjy/erge/ktv/video");
		// Type 14 uses two sibling folders; the list opens on yuanchang, which is why the first
		// name starts with "y".
		videos(new File(video, "yuanchang"), "y0", "y1", "y2");
		videos(new File(video, "banzou"), "b0", "b1");
		ErGeListActivity activity = open(14);
		View toggle = activity.findViewById(R.id.erge_switch);
		assertEquals(View.VISIBLE, toggle.getVisibility());
		assertTrue(ErGeListActivity.videoinfoList.get(0).getname().startsWith("y"));

		// After the toggle the grid lists the two banzou files. The index sent to the player must
		// point at an entry whose path lies in banzou.
		toggle.performClick();
		ShadowLooper.idleMainLooper();
		MyViewPager pager = (MyViewPager) activity.findViewById(R.id.myViewpage);
		myGridView grid = page(pager, 0);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		int index = shadowOf(activity).getNextStartedActivity().getIntExtra("index", -1);
		Videoinfo played = ErGeListActivity.videoinfoList.get(index);
		assertEquals(cell(grid, 1), played.getname());
		assertTrue(played.getVideoPath().endsWith("/banzou/" + played.getname() + ".mp4"));
	}

	@Test
	public void withoutCardTheListIsEmpty() {
		// Overrides the mounted state from @Before. The screen must still open, show the toast,
		// keep the static list empty, report "0" pages and hide "next".
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ErGeListActivity activity = open(10);
		assertEquals("未检测到SD卡", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ErGeListActivity.videoinfoList.size());
		assertEquals("0", ((TextView) activity.findViewById(R.id.total_page)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.next_right).getVisibility());
	}
}
