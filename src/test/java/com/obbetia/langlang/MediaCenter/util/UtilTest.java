package com.obbetia.langlang.MediaCenter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obbetia.langlang.MediaCenter.model.Videoinfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void videosGetThePictureOfTheSameBaseName() throws Exception {
		File video = tmp.newFolder("video");
		File pictures = tmp.newFolder("pictures");
		for (String name : new String[] { "Star.mp4", "moon.MP4", "sun.mp4", "notes.txt" })
			new File(video, name).createNewFile();
		// A directory named like a video, together with notes.txt, is left out, which leaves 3
		// entries.
		new File(video, "folder.mp4").mkdir();
		for (String name : new String[] { "star.JPG", "Moon.png", "sun.gif", "sun.mp4.jpg" })
			new File(pictures, name).createNewFile();

		Map<String, Videoinfo> byName = new HashMap<String, Videoinfo>();
		for (Videoinfo info : Util.GetVideoFile(video.getPath(), pictures.getPath()))
			byName.put(info.getname(), info);

		assertEquals(3, byName.size());
		assertEquals(video.getPath() + "/Star.mp4", byName.get("Star").getVideoPath());
		// a file URI of the picture, matched ignoring case
		assertEquals("file://" + pictures.getPath() + "/star.JPG", byName.get("Star").getpicPath());
		assertEquals("file://" + pictures.getPath() + "/Moon.png", byName.get("moon").getpicPath());
		// Neither sun.gif nor sun.mp4.jpg counts as the picture of "sun".
		assertNull(byName.get("sun").getpicPath());
	}

	@Test
	public void missingFoldersGiveNoVideos() {
		// A missing video folder with a null picture folder still returns an empty list rather
		// than failing.
		assertEquals(0, Util.GetVideoFile(tmp.getRoot() + "/none", null).size());
	}
}
