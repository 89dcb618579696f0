/*
 * Data object for one EPG screen, generic over the item payload type. It holds header text, focus
 * and paging counters, arrow flags, and three item lists for the previous, current and next page.
 * Items are appended through the add methods, and the getters return the same lists, so changes
 * made through them show in this object. A command name, an argument and a target service can be
 * attached with setCmd.
 */
package com.elraro.tv.framework.ui.uidata.epg;

import com.elraro.tv.define.object.SkyTvObject;
import com.elraro.tv.framework.ui.uidata.TvUIData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EPGUIData<T> extends TvUIData
{
	private static final long serialVersionUID = -2025364505622092226L;
	public SkyTvObject parentTvObject = null;
	public String title = null;
	public String  subtitle = null;
	public int focusItemIndex =0;
	public boolean enableLoop = false;
	public int total = 0;
	/**
	 * Both paging fields start at -1 rather than 0 until they are set.
	 */
	public int currentPageIndex = -1;
	public int totolPageSize = -1;
	
	/**
	 * One entry in a page list, pairing display text with a payload; the constructor does not set
	 * index, so it stays 0 until assigned.
	 */
	public static class EPGUIItemData<T2> implements Serializable
	{
		private static final long serialVersionUID = -8521422790606893268L;
		public String displayName = null;
		public int index = 0;
		public T2 object = null;
		
		public EPGUIItemData(String displayName, T2 object)
		{
			this.displayName = displayName;
			this.object = object;
		}
	}
	
	private List<EPGUIItemData<T>> prevDataList= new ArrayList<EPGUIItemData<T>>();
	private List<EPGUIItemData<T>> currentDataList= new ArrayList<EPGUIItemData<T>>();
	private List<EPGUIItemData<T>> nextDataList= new ArrayList<EPGUIItemData<T>>();
	
	public boolean leftArrow_visible = true;
	public boolean rightArrow_visible = true;
	
	private String cmd = null;
	private String cmdparams = null;
	/**
	 * Default target service, kept unless setCmd receives a non-null service.
	 */
	private String cmdService = "com.obbetia.service.uiviewservice";
	
	public EPGUIData(String type)
	{
		super(type);
	}
	
	public void addPrevItemData(EPGUIItemData<T> d)
	{
		prevDataList.add(d);
	}
	
	public List<EPGUIItemData<T>> getPrevItemData()
	{
		return prevDataList;
	}
	
    public void addCurrentItemData(EPGUIItemData<T> d)
    {
        currentDataList.add(d);
    }
    
    public List<EPGUIItemData<T>> getCurrentItemDataList()
    {
        return currentDataList;
    }
	
	public void addNextItemData(EPGUIItemData<T> d)
	{
		nextDataList.add(d);
	}
	
	public List<EPGUIItemData<T>> getNextItemData()
	{
		return nextDataList;
	}
	//a null cmd or cmdService keeps the current value
    public void setCmd(String cmd, String arg ,String cmdService)
    {
        if(cmd != null)
        {
            this.cmd = cmd;
        }
        if(cmdService != null)
        {
        	this.cmdService = cmdService;
        }
        
        // Unlike cmd and the service, the argument is replaced even by null.
        this.cmdparams = arg;

    }
    
    public String getCmd()
    {
        return this.cmd;
    }
    
    public String getCmdarg()
    {
        return this.cmdparams;
    }
    
    public String getService()
    {
        return this.cmdService;
    }
}
