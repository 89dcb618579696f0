package com.elraro.framework.player.data;

public class SkyPlayerListDataItem {
	public String content = "";
	//the content index in data
	public int index = 0;
}
