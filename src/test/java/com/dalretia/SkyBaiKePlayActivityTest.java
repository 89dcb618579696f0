/*
 * Drives the picture viewer on a folder made in Robolectric's external storage before each test.
 * It checks that only image files are listed, that previous and next buttons step through them
 * with visibility tracking the ends, that the slideshow leaves previous counting from the picture
 * shown, and that a missing folder closes the screen.
 */
package com.dalretia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.elraro.samplehome.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class SkyBaiKePlayActivityTest {
	private static final String FOLDER = "langlangjy/baike/tianwen/xx";

	@Before
	public void pictures() throws Exception {
		// Runs before every test, so even missingFolderCloses has mounted storage and only its
		// folder is absent.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), FOLDER);
		// The sub directory and notes.txt are there to be left out of the list.
		new File(dir, "sub").mkdirs();
		// All four are written as 8x6 PNG data; their extensions differ in case, and all four are
		// still expected in the list.
		for (String name : new String[] { "b.png", "A.jpg", "B.GIF", "c.PNG" })
			ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", new File(dir, name));
		new File(dir, "notes.txt").createNewFile();
	}

	private SkyBaiKePlayActivity open() {
		// The path is relative; pictures() created it under external storage.
		Intent intent = new Intent().putExtra("absolute_path", FOLDER);
		return Robolectric.buildActivity(SkyBaiKePlayActivity.class, intent).setup().get();
	}

	private static void waitFor(ImageView image) throws InterruptedException {
		// Polls for up to 100 x 50 ms = 5 s, running the main looper each round so a picture
		// posted to it gets applied.
		for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void showsFolderPicturesAndSteps() throws Exception {
		SkyBaiKePlayActivity activity = open();
		// images only, case-sensitive name order
		assertEquals(Arrays.asList("A.jpg", "B.GIF", "b.png", "c.PNG"), activity.imageNameSequenceList);
		ImageView image = (ImageView) activity.findViewById(R.id.image);
		waitFor(image);
		assertNotNull(image.getDrawable());

		View next = activity.findViewById(R.id.nextbutton);
		View pre = activity.findViewById(R.id.prebutton);
		assertEquals(View.VISIBLE, next.getVisibility());
		// Four pictures span index 0 to 3, so three clicks reach the last one and hide next.
		for (int i = 0; i < 3; i++)
			next.performClick();
		assertEquals(3, activity.index);
		assertEquals(View.INVISIBLE, next.getVisibility());
		assertEquals(View.VISIBLE, pre.getVisibility());
		pre.performClick();
		assertEquals(2, activity.index);
	}

	@Test
	public void stoppingTheSlideshowStepsFromThePictureShown() throws Exception {
		SkyBaiKePlayActivity activity = open();
		activity.findViewById(R.id.nextbutton).performClick();
		activity.findViewById(R.id.huandengpiantbutton).performClick();
		// first tick after 100 ms shows picture 1 and moves index on
		for (int i = 0; i < 100 && activity.index == 1; i++)
			Thread.sleep(20);
		// The loop above waits up to 100 x 20 ms for index to leave 1; running the looper then
		// applies what the tick posted, so shownIndex can be read.
		ShadowLooper.idleMainLooper();
		assertEquals(1, activity.shownIndex);
		// Previous during the slideshow counts from shownIndex 1, giving 0, not from the already
		// advanced index.
		activity.findViewById(R.id.prebutton).performClick();
		assertEquals(0, activity.index);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.prebutton).getVisibility());
	}

	@Test
	public void missingFolderCloses() {
		Intent intent = new Intent().putExtra("absolute_path", "langlangjy/baike/tianwen/none");
		assertTrue(Robolectric.buildActivity(SkyBaiKePlayActivity.class, intent).setup().get().isFinishing());
	}
}
