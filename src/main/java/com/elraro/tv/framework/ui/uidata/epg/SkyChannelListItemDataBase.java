/*
 * Plain holder for a channel name, its event text and an extra object, all null until set through
 * the setters.
 */
package com.elraro.tv.framework.ui.uidata.epg;

public class SkyChannelListItemDataBase {
	private String channelName = null;
    private String eventInfo = null;
    private Object obj = null;

    public void setChannelName(String channelName)
    {
        this.channelName = channelName;
    }

    public void setEventInfo(String eventInfo)
    {
        this.eventInfo = eventInfo;
    }    
    
    public String getChannelName()
    {
        return this.channelName;
    }

    public String getEventInfo()
    {
        return this.eventInfo;
    }
    
	public void setObject(Object obj) {
		this.obj = obj;
	}

	public Object getObject() {
		return this.obj;
	}

}
