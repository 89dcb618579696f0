/*
 * Serializable record of one launcher tile: icon keys, title, launch target (package, class or
 * action) and display attributes. It also carries a runtime icon drawable and activity info.
 */
package com.elraro.samplehome.bean;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class SkyItemData implements Serializable{

	private static final long serialVersionUID = 1L;
	public String mIcon = "";
	/**
	 * Starts as a named icon key, unlike the other strings, which start empty.
	 */
	public String mDefaultIcon = "4KCHANNEL_ICON_ID";
	public String mFloatIcon = "";
	public String mTitle = "";
	public String mPackageName = "";
	public String mClassName = "";
	public String mAction = "";
	public String mColor = "";
	public String mShape = "";
	public String mRate = "";
	public String mChanese = "";
	public String mEnglise = "";

	public Drawable mIconDrawable = null;
	public ActivityInfo info = null;

}
