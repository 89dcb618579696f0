/*
 * Starts the real launcher under Robolectric on a 1920x1080 landscape screen at mdpi, where one dp
 * is one pixel, and checks what its home screen shows. The single test builds SkyLauncherActivity,
 * lets queued main-thread work run, checks the five tiles, their labels and the status bar, then
 * lays out and draws the whole window. The recursive helper find locates the status bar. The
 * helper describe prints one line for each visible text, image, status bar or rl_ tile, and the
 * drawn bitmap is saved as a PNG.
 */
package com.elraro.samplehome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elraro.samplehome.MyApplication;
import com.elraro.samplehome.R;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.ui.layer.SkyStatusBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: MyApplication, then SkyLauncherActivity through its connector init. Prints what the
 * home screen shows and saves a picture of it to the file named by -Dlauncher.png (default
 * target/launcher-home.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class LauncherStartTest {

	@Test
	public void startShowsTilesAndStatusBar() throws Exception {
		// The application class must be MyApplication, so its start-up has already run before the
		// activity is built.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		// setup() takes the activity through create, start, resume and visible, so its views exist
		// and are attached to a window.
		SkyLauncherActivity activity = Robolectric.buildActivity(SkyLauncherActivity.class).setup().get();
		// onCmdConnectorInit is posted to the main thread by the command channel.
		shadowOf(Looper.getMainLooper()).idle();

		// Every lookup starts from the decor view, so views anywhere in the window are found, not
		// only those under the content view.
		View root = activity.getWindow().getDecorView();
		// The three arrays are parallel: entry i of each is the container, the label and the
		// expected text of one tile.
		int[] tiles = { R.id.rl_teach, R.id.rl_home, R.id.rl_cloud, R.id.rl_app, R.id.rl_setting };
		int[] labels = { R.id.tv_teach, R.id.tv_home, R.id.tv_cloud, R.id.tv_app, R.id.tv_setting };
		String[] texts = { "Teaching", "Family", "Cloud class", "Apps", "Settings" };
		for (int i = 0; i < tiles.length; i++) {
			View tile = root.findViewById(tiles[i]);
			assertNotNull(tile);
			// isShown is true only if the tile and every one of its ancestors are visible.
			assertTrue(tile.isShown());
			assertEquals(texts[i], ((TextView) root.findViewById(labels[i])).getText().toString());
		}
		// The status bar has no id used here, so it is found by its type.
		SkyStatusBar bar = find(root, SkyStatusBar.class);
		assertNotNull(bar);
		assertTrue(bar.isShown());
		// The bar on screen must be one of those held in the static SkyStatusData.mStatusBar list.
		assertTrue(SkyStatusData.mStatusBar.contains(bar));

		// Lay out the whole window at the screen size and draw it.
		int w = 1920, h = 1080;
		// EXACTLY specs force the decor view to the full 1920x1080 pixels, which match the
		// configured screen because mdpi maps one dp to one pixel.
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		// Without layout, getLocationInWindow and the sizes printed by describe would all be zero.
		root.layout(0, 0, w, h);
		StringBuilder shown = new StringBuilder("Home screen:\n");
		describe(root, shown, "  ");
		System.out.print(shown);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File(System.getProperty("launcher.png", "target/launcher-home.png"));
		// getParentFile is null for a bare file name, which needs no directory to be created.
		if (png.getParentFile() != null) {
			png.getParentFile().mkdirs();
		}
		OutputStream out = new FileOutputStream(png);
		try {
			// PNG is lossless, so the quality value of 100 has no effect; compress returns false
			// if the bitmap could not be written.
			assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
		} finally {
			// The stream is closed even when the assertion fails.
			out.close();
		}
		System.out.println("Picture: " + png.getAbsolutePath());
	}

	/**
	 * Depth-first, pre-order search that returns the first view of the given type, the root
	 * included, or null if there is none.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** One line per shown text or image, with its place on the screen. */
	private static void describe(View view, StringBuilder sb, String indent) {
		// A view that is INVISIBLE or GONE is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		int[] at = new int[2];
		view.getLocationInWindow(at);
		String where = " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
		// Only ids from 0x7f000000 up to just below 0x7fffffff are looked up by entry name. Any
		// other id, including View.NO_ID (-1), prints with no name prefix.
		String id = view.getId() > 0 && view.getId() < 0x7f000000 + 0xffffff && view.getId() >= 0x7f000000
				? view.getResources().getResourceEntryName(view.getId()) + " " : "";
		if (view instanceof TextView) {
			sb.append(indent).append(id).append("text \"").append(((TextView) view).getText()).append('"').append(where).append('\n');
		} else if (view instanceof ImageView || view instanceof SkyStatusBar || id.startsWith("rl_")) {
			sb.append(indent).append(id).append(view.getClass().getSimpleName()).append(where).append('\n');
		}
		// Children are printed one level deeper, so the indentation follows the view tree.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				describe(group.getChildAt(i), sb, indent + "  ");
			}
		}
	}
}
