/*
 * Describes a course app by name, url and version, and looks up picture resources from its name.
 * The constructor fills two lookup tables for each instance. One maps a course key to a cover
 * drawable, the other maps a level digit to a corner-badge drawable. getKeyName, getKeyNameFull
 * and getLevel cut those keys out of the name.
 */
package com.elraro.samplehome.bean;

import com.elraro.samplehome.R;

import java.util.HashMap;
import java.util.Map;

public class KJApp {
	private int id;
	private String name;
	private String url;
	private String version;
	private Map<String, Integer> imgMap = new HashMap<String, Integer>();
	private Map<String, Integer> cornerMap = new HashMap<String, Integer>();

	public KJApp() {
		imgMap.put("创意美劳2", R.drawable.teach_course_art_labour2);
		imgMap.put("创意美劳3", R.drawable.teach_course_art_labour3);
		imgMap.put("绘本阅读3", R.drawable.teach_course_drawing_reading3);
		imgMap.put("逻辑数学3", R.drawable.teach_course_math3);
		imgMap.put("建构式课程", R.drawable.teach_course_structure1);
		imgMap.put("建构式课程2", R.drawable.teach_course_structure2);
		imgMap.put("国学启蒙3", R.drawable.teach_course_chinese_enlightenment3);
		imgMap.put("启蒙阅读", R.drawable.teach_course_enlightenment_reading);
		imgMap.put("逻辑数学", R.drawable.teach_course_math);
		imgMap.put("幼小拼音-1", R.drawable.teach_course_pinyin1);
		imgMap.put("幼小拼音-2", R.drawable.teach_course_pinyin2);
		imgMap.put("幼小数学-1", R.drawable.teach_course_shuxue1);
		imgMap.put("幼小数学-2", R.drawable.teach_course_shuxue2);
		imgMap.put("幼小识字-1", R.drawable.teach_course_shizi1);
		imgMap.put("幼小识字-2", R.drawable.teach_course_shizi2);
		imgMap.put("安全护照", R.drawable.teach_course_safety);
		imgMap.put("绘本英语", R.drawable.teach_course_drawing_english);
		imgMap.put("音乐启蒙", R.drawable.teach_cource_music);
		imgMap.put("美术启蒙", R.drawable.teach_cource_art);

		cornerMap.put("1", R.drawable.teach_level_1);
		cornerMap.put("2", R.drawable.teach_level_2);
		cornerMap.put("3", R.drawable.teach_level_3);
		cornerMap.put("4", R.drawable.teach_level_4);
		cornerMap.put("5", R.drawable.teach_level_5);
		cornerMap.put("6", R.drawable.teach_level_6);
		cornerMap.put("7", R.drawable.teach_level_7);
		cornerMap.put("8", R.drawable.teach_level_8);

	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Returns the live map, so changes made by callers affect this instance.
	 */
	public Map<String, Integer> getImgMap() {
		return imgMap;
	}

	public Map<String, Integer> getCornerMap() {
		return cornerMap;
	}

	/**
	 * Returns the text before the first hyphen; for "Name-3.apk" this is "Name". A null name
	 * throws.
	 */
	public String getKeyName() {
		return getName().split("-")[0];

	}
	/**
	 * Returns the text before the first dot; "Name-3.apk" gives "Name-3".
	 */
	public String getKeyNameFull() {
		return getName().split("\\.")[0];

	}

	/**
	 * Returns the single character after the last hyphen: "Name-3.apk" gives "3", which is a
	 * cornerMap key. With no hyphen, lastIndexOf is -1 and the first character is returned. A
	 * hyphen as the last character pushes the end index past the length, and substring throws.
	 */
	public String getLevel() {
		return getName().substring(getName().lastIndexOf("-") + 1,
				getName().lastIndexOf("-") + 2);
	}

	public String toString() {
		return name;
	}
}
