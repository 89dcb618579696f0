/*
 * Plain holder of four strings, each defaulting to "".
 */
package com.elraro.framework.player.data;

public class SkySohuJsonData{
	public String sid = "";
	public String vid = "";
	public String cid = "";
	public String definition = "";
}
