/*
 * Checks videoAdapter's paging of eight videos a page, the slice a myGridView shows for the page
 * it is bound to, and the selection handed to the next page when focus leaves a grid outside touch
 * mode.
 */
package com.obbetia.langlang.MediaCenter.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.elraro.samplehome.R;
import com.obbetia.langlang.MediaCenter.activity.ErGeListActivity;
import com.obbetia.langlang.MediaCenter.view.MyViewPager;
import com.obbetia.langlang.MediaCenter.view.myGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class PagingTest {
	/**
	 * Fills the adapter's backing list directly with count videos named "v0" to "v{count-1}".
	 */
	private static videoAdapter songs(int count) {
		videoAdapter adapter = new videoAdapter(RuntimeEnvironment.getApplication());
		for (int i = 0; i < count; i++) {
			Videoinfo info = new Videoinfo();
			info.setname("v" + i);
			adapter.getVideoArryList().add(info);
		}
		return adapter;
	}

	@Test
	public void pagesRoundUpAndTheLastHoldsTheRest() {
		// The page count is count / 8 rounded up: 0 gives 0, 8 gives 1, 9 gives 2.
		assertEquals(0, songs(0).getPageCount());
		assertEquals(1, songs(8).getPageCount());
		assertEquals(2, songs(9).getPageCount());

		videoAdapter adapter = songs(11);
		Context context = RuntimeEnvironment.getApplication();
		myGridView last = new myGridView(context);
		// Page 1 of 11 videos holds indexes 8 to 10, so 3 cells, and cell 1 is index 8 + 1, "v9".
		last.setAdapter(adapter, 1);
		assertEquals(3, last.getAdapter().getCount());
		assertEquals("v9", ((Videoinfo) last.getAdapter().getItem(1)).getname());
		myGridView full = new myGridView(context);
		full.setAdapter(adapter, 0);
		assertEquals(8, full.getAdapter().getCount());
	}

	@Test
	public void leavingAPageRightPreselectsTheRowOnTheLastPage() throws Exception {
		// a remote control: not in touch mode
		ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), "langlangjy/erge/zhongw/video");
		dir.mkdirs();
		// Sixteen videos fill exactly two pages of eight.
		for (int i = 0; i < 16; i++)
			new File(dir, "v" + i + ".mp4").createNewFile();
		ErGeListActivity activity = Robolectric.buildActivity(ErGeListActivity.class,
				new Intent().putExtra("Type", 10)).setup().get();
		ShadowLooper.idleMainLooper();
		MyViewPager pager = (MyViewPager) activity.findViewById(R.id.myViewpage);
		myGridView first = (myGridView) pager.getChildAt(0);
		myGridView second = (myGridView) pager.getChildAt(1);
		// last column of the second row on page 0 -> first column of the second row on page 1
		first.setSelection(7);
		// Calls the listener directly with hasFocus false, as when focus leaves the grid. With
		// four columns, position 7 is row 1, column 3, and the expected 4 is row 1, column 0.
		first.getOnFocusChangeListener().onFocusChange(first, false);
		assertEquals(4, second.getSelectedItemPosition());
	}
}
