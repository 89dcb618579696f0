package com.elraro.tv.framework.epg.open.app.data;

/**
 * The data of one row of an open-EPG list (as OpenEPGListItemData): its place in the whole list
 * and its text.
 */
public class OpenEPGListItemDataBase {
	public int index = 0;
	String content;

	public String getContent() {
		return this.content;
	}

	public void setContent(String str) {
		this.content = str;
	}

	public void setIndex(int i) {
		index = i;
	}
}
