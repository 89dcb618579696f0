/*
 * Checks that GuoXueListActivity, opened with Type 21, lists the videos of
 * langlangjy/guoxue/dizg/video in a fixed chapter order rather than folder order. It also checks
 * the title, the page count, and that clicking a cell starts the player with that cell's overall
 * index.
 */
package com.obbetia.langlang.MediaCenter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.elraro.samplehome.R;
import com.obbetia.langlang.MediaCenter.model.Videoinfo;
import com.obbetia.langlang.MediaCenter.view.MyViewPager;
import com.obbetia.langlang.MediaCenter.view.myGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class GuoXueListActivityTest {
	@Test
	public void namesGridInChapterOrderPlaysTheChosenOne() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), "langlangjy/guoxue/dizg/video");
		// Eighteen files are created shuffled, so only the activity's sorting can produce the
		// expected order.
		ErGeListActivityTest.videos(dir, "总叙", "信 一", "余力学文 一", "入则孝 二", "谨 十一", "入则孝 一",
				"出则悌 一", "泛爱众 一", "谨 二", "谨 一", "谨 三", "谨 四", "谨 五", "谨 六", "谨 七", "谨 八",
				"谨 九", "谨 十");
		GuoXueListActivity activity = Robolectric.buildActivity(GuoXueListActivity.class,
				new Intent().putExtra("Type", 21)).setup().get();

		List<String> names = new ArrayList<String>();
		for (Videoinfo info : GuoXueListActivity.videoinfoList)
			names.add(info.getname());
		// buckets jin, fan, ti, xiao, xin, yu, then the rest; each bucket by its numeral
		assertEquals(Arrays.asList("谨 一", "谨 二", "谨 三", "谨 四", "谨 五", "谨 六", "谨 七", "谨 八", "谨 九",
				"谨 十", "谨 十一", "泛爱众 一", "出则悌 一", "入则孝 一", "入则孝 二", "信 一", "余力学文 一", "总叙"), names);
		assertEquals("弟子规", ((TextView) activity.findViewById(R.id.titlename_gx)).getText().toString());
		// Position 12 is on the first grid, so a page here holds more cells than the eight of the
		// song list, and 18 videos still fit in 2 pages.
		assertEquals("2", ((TextView) activity.findViewById(R.id.total_page)).getText().toString());

		MyViewPager pager = (MyViewPager) activity.findViewById(R.id.guoxue_Viewpage);
		myGridView first = (myGridView) pager.getChildAt(0);
		TextView cell = (TextView) first.getAdapter().getView(12, null, first).findViewById(R.id.guoxue_name);
		assertEquals("出则悌 一", cell.getText().toString());
		// In the sorted list, position 12 on page 0 is "出则悌 一", and 12 is the index passed to the
		// player.
		first.performItemClick(null, 12, 12);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPalyerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("guoxue", play.getStringExtra("type"));
		assertEquals(12, play.getIntExtra("index", -1));
	}

	@Test
	public void videosBeyondTheirBucketSizeStayListed() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), "langlangjy/guoxue/dizg/video");
		// No "信 二" exists, so the bucket for 信 has a gap before "信 三".
		ErGeListActivityTest.videos(dir, "信 一", "信 三", "总叙");
		// Only setup() is needed, because the result is read from the static list.
		Robolectric.buildActivity(GuoXueListActivity.class, new Intent().putExtra("Type", 21)).setup();

		List<String> names = new ArrayList<String>();
		for (Videoinfo info : GuoXueListActivity.videoinfoList)
			names.add(info.getname());
		// "信 三" is numbered past its bucket of two, yet still listed, after "信 一"
		assertEquals(Arrays.asList("信 一", "信 三", "总叙"), names);
	}
}
