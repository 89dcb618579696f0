package com.elraro.samplehome.bean;

/**
 * One chosen course: its key ("name-level"), package, apk base name, picture and install state.
 * Stored as fastjson JSON in the course prefs.
 */
public class CourseData {
	private String courseName;
	private String packageName;
	private String appName;
	private boolean installed;
	private int picId;

	public CourseData() {
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public boolean isInstalled() {
		return installed;
	}

	public void setInstalled(boolean installed) {
		this.installed = installed;
	}

	public int getPicId() {
		return picId;
	}

	public void setPicId(int picId) {
		this.picId = picId;
	}
}
