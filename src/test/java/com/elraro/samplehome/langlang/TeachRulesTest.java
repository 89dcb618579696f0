/*
 * Checks two lookup rules directly: the private SkyTeachActivity.getJiaoCanPath(int), called by
 * reflection, turns a position in teachData into a reference book folder, and
 * SkyJiaocanIndexActivity.getContentAndIndex turns a folder into its table of contents. BOOKS
 * lists the fifteen course keys in the order positions 0 to 14 are checked, each with its expected
 * folder.
 */
package com.elraro.samplehome.langlang;

import static com.elraro.samplehome.langlang.TeachHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.elraro.samplehome.bean.CourseData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class TeachRulesTest {

	/** Course key -> its reference book folder under langlangjy/jiaocan. */
	private static final Map<String, String> BOOKS = new LinkedHashMap<String, String>();
	static {
		BOOKS.put("建构式课程-1", "jiangou1.0/1");
		BOOKS.put("建构式课程2.0-8", "jiangou2.0/8");
		BOOKS.put("绘本阅读3.0-2", "yuedu2.0/2");
		BOOKS.put("创意美劳3.0-3", "meilao3.0/3");
		BOOKS.put("创意美劳2.0-4", "meilao2.0/4");
		BOOKS.put("逻辑数学-5", "shuxue1.0/5");
		BOOKS.put("逻辑数学3.0-6", "shuxue2.0/6");
		BOOKS.put("国学启蒙3.0-7", "guoxue/7");
		BOOKS.put("幼小拼音-2", "youxiao/pinyx");
		BOOKS.put("幼小数学-2", "youxiao/shuxx");
		BOOKS.put("安全护照-8", "anquan/8");
		BOOKS.put("绘本英语-1", "yingyu/1");
		BOOKS.put("启蒙阅读-2", "yuedu1.0/2");
		BOOKS.put("音乐启蒙-3", "yinyue/3");
		BOOKS.put("美术启蒙-4", "meishu/4");
	}

	@Before
	public void setUp() throws Exception {
		start();
	}

	/** Each course key maps to its book and unit folder, which must hold files; the book's asset has that unit's contents. */
	@Test
	public void referenceBooksMapToTheirFoldersAndTablesOfContents() throws Exception {
		// Each expected folder gets one file, so none counts as empty; anquan/1 is left empty.
		for (String folder : BOOKS.values()) file("langlangjy/jiaocan/" + folder + "/1.jpg");
		new File(SDCARD, "langlangjy/jiaocan/anquan/1").mkdirs();
		SkyTeachActivity teach = Robolectric.buildActivity(SkyTeachActivity.class).setup().get();
		// Clears what the launcher loaded so positions count only the entries put here.
		SkyTeachActivity.teachData.clear();
		for (String key : BOOKS.keySet()) SkyTeachActivity.teachData.put(key, new CourseData());
		// Positions 15 and 16: 安全护照-1 has the empty folder and 安全护照-2 has none, so both give null.
		SkyTeachActivity.teachData.put("安全护照-1", new CourseData());
		SkyTeachActivity.teachData.put("安全护照-2", new CourseData());
		// The method is private, so reflection with setAccessible reaches it.
		Method path = SkyTeachActivity.class.getDeclaredMethod("getJiaoCanPath", int.class);
		path.setAccessible(true);

		Intent intent = new Intent().putExtra("absolute_path", "langlangjy/jiaocan/anquan/8").putExtra("course_name", "安全护照-8");
		SkyJiaocanIndexActivity book = Robolectric.buildActivity(SkyJiaocanIndexActivity.class, intent).setup().get();
		int i = 0;
		for (Map.Entry<String, String> e : BOOKS.entrySet()) {
			String folder = "langlangjy/jiaocan/" + e.getValue();
			// The course key is the failure message, naming which mapping broke.
			assertEquals(e.getKey(), folder, path.invoke(teach, i++));
			// The last unit of a file (anquan-8, youxiao-shuxx) keeps its last entry too.
			assertEquals(folder, Collections.singletonMap("封面", 1), book.getContentAndIndex(folder));
		}
		assertNull("empty folder", path.invoke(teach, i++));
		assertNull("no folder", path.invoke(teach, i));
		// The book screen's static datas ends with one entry.
		assertEquals(1, SkyJiaocanIndexActivity.datas.size());
	}

	/** A unit the table of contents does not list (幼小衔接-7 and -8 give "null") opens at the cover. */
	@Test
	public void unlistedUnitOpensAtTheCover() {
		Intent intent = new Intent().putExtra("absolute_path", "langlangjy/jiaocan/anquan/8").putExtra("course_name", "安全护照-8");
		SkyJiaocanIndexActivity book = Robolectric.buildActivity(SkyJiaocanIndexActivity.class, intent).setup().get();
		// A unit named "null" gets no listing and falls back to the single cover entry at 1.
		assertEquals(Collections.singletonMap("封面", 1), book.getContentAndIndex("langlangjy/jiaocan/youxiao/null"));
	}
}
