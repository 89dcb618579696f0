/*
 * Pairs an installed activity with a color string and a numeric id. Ordering by id lets saved
 * launcher entries be sorted back into their stored order.
 */
package com.elraro.samplehome.bean;

import android.content.pm.ActivityInfo;

public class AppInfo implements Comparable<AppInfo> {
	private int id;
	private String color;
	private ActivityInfo info;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public ActivityInfo getInfo() {
		return info;
	}

	public void setInfo(ActivityInfo info) {
		this.info = info;
	}

	/**
	 * Sorts by id in ascending order. Comparing instead of subtracting means extreme ids cannot
	 * overflow; equal ids give 0.
	 */
	@Override
	public int compareTo(AppInfo o) {
		return (id < o.id) ? -1 : ((id > o.id) ? 1 : 0);
	}

	public AppInfo() {
	}

	public AppInfo(int id, String color, ActivityInfo info) {
		this.id = id;
		this.color = color;
		this.info = info;
	}
}
