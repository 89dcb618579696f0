/*
 * Serializable list entry holding display text, an index, an id string and an extra object.
 */
package com.elraro.tv.framework.ui.uidata.epg;

import java.io.Serializable;

public class EpgListItemData implements Serializable
{
	private static final long serialVersionUID = 2535085294210763675L;
	
	public static enum LeftItemType{MOVIE, MUSIC, NONE}

    public String content;
    public int index;
    /**
     * Transient, so it is left out of serialization and reads back as null after deserialization.
     */
    public transient Object obj = null;
    public String Id;
    
    public void setObject(Object obj)
    {
        this.obj = obj;
    }
    
    public Object getObject()
    {
        return obj;
    }
    
	/**
	 * The constructor does not set Id, so it stays null until assigned.
	 */
	public EpgListItemData(String content, int index) {
		this.content = content;
        this.index = index;
    }

    public void setItemData(String content, int index)
    {
        this.content= content;
        this.index = index;
    }
    
    public String getContent()
    {
        return this.content;
    }

    public int getIndex()
    {
        return this.index;
    }   
}
