/*
 * Plain field holder with non-null defaults; sourceId starts at 1000.
 */
package com.elraro.framework.player.data;

public class SkyIqiyiJsonData{
	public String albumId = "";
	public String tvId = "";
	public String vId = "";
	public String definition = "";
	public int sourceId = 1000;
	public boolean isVip = false;
}
