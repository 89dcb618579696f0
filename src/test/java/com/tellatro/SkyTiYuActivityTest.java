/*
 * Runs SkyTiYuActivity under Robolectric on a 1920x1080 mdpi screen. Its 11 tiles are split over
 * two GridView pages of a ViewPager, 6 then 5, and the arrow icons turn the pages. A click on a
 * tile starts SkyBaiKePlayActivity with that tile's folder under langlangjy/baike/tiyu as
 * absolute_path. Page turns are posted, so the main looper is idled before checking them.
 */
package com.tellatro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalretia.SkyBaiKePlayActivity;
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
public class SkyTiYuActivityTest {
	/**
	 * Pages are told apart by their item count rather than by child index; an AssertionError is
	 * thrown when no GridView child holds that many items.
	 */
	private static GridView page(ViewPager pager, int count) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (child instanceof GridView && ((GridView) child).getAdapter().getCount() == count)
				return (GridView) child;
		}
		throw new AssertionError("no page of " + count);
	}

	@Test
	public void secondPageTileOpensItsFolder() {
		// External storage is reported as mounted before setupActivity runs the activity's create
		// path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SkyTiYuActivity activity = Robolectric.setupActivity(SkyTiYuActivity.class);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		activity.findViewById(R.id.right_icon).performClick();
		// Lets the posted page change run, after which the left arrow shows and the right one
		// hides on the last page.
		ShadowLooper.idleMainLooper();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.left_icon).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.right_icon).getVisibility());

		GridView second = page(pager, 5);
		// Position 3 on the second page maps to folder "xx"; a null view is enough for the click
		// listener here.
		second.performItemClick(null, 3, 3);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SkyBaiKePlayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("langlangjy/baike/tiyu/xx", next.getStringExtra("absolute_path"));
	}

	@Test
	public void pageAdapterShowsItsSliceWithIconsFoundByName() {
		SkyTiYuActivity activity = Robolectric.setupActivity(SkyTiYuActivity.class);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		GridView first = page(pager, 6);
		// Position 5 is the sixth and last tile of the first page.
		View cell = first.getAdapter().getView(5, null, first);
		assertEquals("射击运动", ((TextView) cell.findViewById(R.id.grid_text)).getText().toString());
		pager.setCurrentItem(1);
		ShadowLooper.idleMainLooper();
		GridView second = page(pager, 5);
		View last = second.getAdapter().getView(4, null, second);
		assertEquals("重竞技", ((TextView) last.findViewById(R.id.grid_text)).getText().toString());
		// Position 4 on page two is overall index 6 + 4 = 10, and its icon is the drawable tiyu_10
		// found by that name.
		assertEquals(R.drawable.tiyu_10,
				shadowOf(((android.widget.ImageView) last.findViewById(R.id.grid_image)).getDrawable())
						.getCreatedFromResId());
	}
}
