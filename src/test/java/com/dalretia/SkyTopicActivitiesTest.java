/*
 * Checks the topic screens. With a mounted card, a tile shows its expected name and opens the
 * picture viewer with that tile's folder. Without a card, a tile only shows a toast. A recycled
 * grid cell is rebound to its new item.
 */
package com.dalretia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elraro.samplehome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class SkyTopicActivitiesTest {
	@Test
	public void tileOpensThePictureViewerOnItsFolder() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Each row holds the screen class, grid id, tile position, expected tile name and expected
		// absolute_path extra. The WenHua screen uses its own grid and text ids and position 5.
		Object[][] cases = {
				{ SkyTianWenActivity.class, R.id.gridView, 1, "天文名词", "langlangjy/baike/tianwen/mc" },
				{ SkyDiLiActivity.class, R.id.gridView, 1, "世界风光", "langlangjy/baike/dili/sjfg" },
				{ SkyKeJiActivity.class, R.id.gridView, 1, "航空航天", "langlangjy/baike/keji/hk" },
				{ SkyShengWuActivity.class, R.id.gridView, 1, "原生动物", "langlangjy/baike/shengwu/ys" },
				{ SkySheHuiActivity.class, R.id.gridView, 1, "互联网行业", "langlangjy/baike/shehui/hlw" },
				{ SkyWenHuaActivity.class, R.id.wenhuagridView, 5, "中医", "langlangjy/baike/wenhua/zy" } };
		for (Object[] c : cases) {
			@SuppressWarnings("unchecked")
			Activity activity = Robolectric.setupActivity((Class<Activity>) c[0]);
			GridView grid = (GridView) activity.findViewById((Integer) c[1]);
			int position = (Integer) c[2];
			// A fresh cell, built without a convertView, supplies the tile name that is compared.
			TextView name = (TextView) grid.getAdapter().getView(position, null, grid)
					.findViewById(c[0] == SkyWenHuaActivity.class ? R.id.wenhuagrid_text : R.id.grid_text);
			assertEquals(c[3], name.getText().toString());
			grid.performItemClick(null, position, position);
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(SkyBaiKePlayActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(c[4], next.getStringExtra("absolute_path"));
		}
	}

	@Test
	public void withoutCardATileOnlyToasts() {
		// Storage is not set to mounted here, so clicking tile 0 must start nothing and only show
		// the toast.
		SkyTianWenActivity activity = Robolectric.setupActivity(SkyTianWenActivity.class);
		GridView grid = (GridView) activity.findViewById(R.id.gridView);
		grid.performItemClick(null, 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("资源不存在，请检查TF卡资源", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRecycledCellShowsItsOwnItem() {
		SkyTianWenActivity activity = Robolectric.setupActivity(SkyTianWenActivity.class);
		GridView grid = (GridView) activity.findViewById(R.id.gridView);
		// The cell is built for position 1 and then reused for position 0; its text must switch to
		// the first tianwen_data entry.
		View cell = grid.getAdapter().getView(1, null, grid);
		View reused = grid.getAdapter().getView(0, cell, grid);
		assertEquals(SkyUiSource.tianwen_data[0], ((TextView) reused.findViewById(R.id.grid_text)).getText().toString());
	}
}
