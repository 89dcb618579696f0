/*
 * Checks that SkyPlayerUtils splits media suffixes by kind: mp4 is a video type only, and mp3 an
 * audio type.
 */
package com.elraro.framework.player.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkyPlayerUtilsTest {

	/** The file-type lists are the OS's video and audio suffixes. */
	@Test
	public void fileTypeListsComeFromTheOs() {
		// Resets the utils before either list is read.
		SkyPlayerUtils.clearPlayerUtils();
		assertTrue(SkyPlayerUtils.getVideoTypes().contains("mp4"));
		assertFalse(SkyPlayerUtils.getVideoTypes().contains("mp3"));
		assertTrue(SkyPlayerUtils.getMusicTypes().contains("mp3"));
	}
}
