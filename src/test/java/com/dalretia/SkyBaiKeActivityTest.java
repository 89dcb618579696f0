/*
 * Checks the encyclopaedia home screen on a 1920x1080 mdpi configuration: its grid holds nine
 * topic tiles, and clicking tile i starts the screen at the same place in the screens array.
 */
package com.dalretia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.elraro.samplehome.R;
import com.tellatro.SkyLifeActivity;
import com.tellatro.SkyTiYuActivity;
import com.tellatro.SkyYiShuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
// the screen loads a font from an empty asset path, which only legacy graphics accepts (see README)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SkyBaiKeActivityTest {
	@Test
	public void eachTopicIconOpensItsScreen() {
		// Order must match the grid's tile order; the assertion made after each click depends on
		// it.
		Class<?>[] screens = { SkyTianWenActivity.class, SkyDiLiActivity.class, SkyKeJiActivity.class,
				SkyShengWuActivity.class, SkyYiShuActivity.class, SkyLifeActivity.class, SkyTiYuActivity.class,
				SkyWenHuaActivity.class, SkySheHuiActivity.class };
		SkyBaiKeActivity activity = Robolectric.setupActivity(SkyBaiKeActivity.class);
		GridView grid = (GridView) activity.findViewById(R.id.baikegridView);
		assertEquals(9, grid.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			// Position and id are both i; no real cell view is needed for the click.
			grid.performItemClick(null, i, i);
			// getNextStartedActivity removes the intent it returns, so each pass checks only the
			// screen its own click started.
			assertEquals(screens[i].getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
