/*
 * Walks from the launcher's home tile to the family screen and checks that each of its four tiles
 * starts the expected menu activity. It then checks that one tile each in the song, story and
 * GuoXue menus starts a list activity with the right "Type" extra. menuTile builds a menu, clicks
 * the tile and returns the intent recorded on the application shadow.
 */
package com.obbetia.langlang.MediaCenter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.elraro.samplehome.R;
import com.elraro.samplehome.langlang.SkyJiaYuanActivity;
import com.elraro.samplehome.ui.SkyLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The family screen's tiles and the song, story and GuoXue menus. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class MediaMenusTest {
	private static Intent menuTile(Class<? extends Activity> menu, int tile) {
		Activity activity = Robolectric.setupActivity(menu);
		activity.findViewById(tile).performClick();
		// the menus start the list through the application context
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = shadowOf(app).getNextStartedActivity();
		// Masking with the flag keeps only that bit, so the check passes whatever other flags are
		// also set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	@Test
	public void familyScreenOpensTheMenus() {
		SkyLauncherActivity home = Robolectric.setupActivity(SkyLauncherActivity.class);
		// Lets work posted during the launcher's setup run before the click.
		ShadowLooper.idleMainLooper();
		home.findViewById(R.id.rl_home).performClick();
		ShadowLooper.idleMainLooper();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(SkyJiaYuanActivity.class.getName(), open.getComponent().getClassName());
		// Builds the family screen from the very intent that was started, so extras reach it as
		// they would on a device.
		SkyJiaYuanActivity family = Robolectric.buildActivity(SkyJiaYuanActivity.class, open).setup().get();
		int[] tiles = { R.id.erge, R.id.gushi, R.id.guoxue, R.id.baike };
		Class<?>[] menus = { ErGeMainActivity.class, GushiMainActivity.class, GuoXueMainActivity.class,
				com.dalretia.SkyBaiKeActivity.class };
		// tiles and menus are parallel arrays, so tile i must open menus[i], and each click takes
		// the next recorded intent.
		for (int i = 0; i < tiles.length; i++) {
			family.findViewById(tiles[i]).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals(menus[i].getName(),
					shadowOf(family).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void songTileOpensItsList() {
		Intent intent = menuTile(ErGeMainActivity.class, R.id.erge_ktv);
		assertEquals(ErGeListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(14, intent.getIntExtra("Type", 0));
	}

	@Test
	public void storyTileOpensTheSameList() {
		Intent intent = menuTile(GushiMainActivity.class, R.id.gs_huiben);
		assertEquals(ErGeListActivity.class.getName(), intent.getComponent().getClassName());
		// The story tile reuses ErGeListActivity and tells it apart only by Type 35.
		assertEquals(35, intent.getIntExtra("Type", 0));
	}

	@Test
	public void guoXueTileOpensItsList() {
		Intent intent = menuTile(GuoXueMainActivity.class, R.id.gx_dizi);
		assertEquals(GuoXueListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(21, intent.getIntExtra("Type", 0));
	}
}
