/*
 * Runs SkyYiShuActivity under Robolectric and checks that its 7 tiles fill two pages, 4 then a
 * short last page of 3. On the short page the grid is wrapped in a RelativeLayout. Clicking its
 * third tile starts an activity whose absolute_path is that tile's folder under
 * langlangjy/baike/yishu.
 */
package com.tellatro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.elraro.samplehome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class SkyYiShuActivityTest {
	@Test
	public void shortLastPageTileOpensItsFolder() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SkyYiShuActivity activity = Robolectric.setupActivity(SkyYiShuActivity.class);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		activity.findViewById(R.id.right_icon).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, pager.getCurrentItem());

		// the last page holds 3 of the 7 items, in a 3-column grid
		GridView last = null;
		// Only the short page is a RelativeLayout holding its GridView as first child; if none
		// were found, last would stay null and the count check would throw.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (child instanceof RelativeLayout)
				last = (GridView) ((RelativeLayout) child).getChildAt(0);
		}
		assertEquals(3, last.getAdapter().getCount());
		// Position 2 is the last of the 3 tiles on that page, the folder zgjz.
		last.performItemClick(null, 2, 2);
		assertEquals("langlangjy/baike/yishu/zgjz",
				shadowOf(activity).getNextStartedActivity().getStringExtra("absolute_path"));
	}
}
