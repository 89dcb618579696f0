/*
 * Holds one list row's data: the text it shows, its index in the whole list, and any attached
 * object, which callers set and cast back themselves.
 */
package com.elraro.tv.framework.epg.open.app.data;

/**
 * 
 *         列表Item数据 用于保存常用的列表Item绑定的数据
 * 
 * 
 */
public class OpenEPGListItemData {

	public int index = 0;
	String content;
	private Object obj = null;

	public String getContent() {
		return this.content;
	}

	public void setContent(String str) {
		this.content = str;
	}

	public void setIndex(int i) {
		index = i;
	}

	public void setObject(Object o) {
		obj = o;
	}

	public Object getObject() {
		return obj;
	}
}
