/*
 * Plain serializable record for one media item: a display name, a video file path and a picture
 * path, filled by Util's folder scans and read by the grid adapter for its label.
 */
package com.obbetia.langlang.MediaCenter.model;

import java.io.Serializable;

public class Videoinfo implements Serializable {
	private int id;
	private String videoPath;
	private String name;
	private String picPath;
	public int getId(){
		return id;
	}
	public void setId(int id){
		this.id=id;
	}
	public String getpicPath(){
		return picPath;
	}
	public void setPicPath(String picPath){
		this.picPath=picPath;
	}
	public String getVideoPath(){
		return videoPath;
	}
	public void setVideoPath(String videoPath){
		this.videoPath=videoPath;
	}
	public String getname(){
		return name;
	}
	public void setname(String name){
		this.name=name;
	}
}
