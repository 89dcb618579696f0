/*
 * Data object for an EPG list screen. It holds a type that defaults to the EPG list type, title
 * fields, focus and page counters, arrow flags, and three item lists for the last, current and
 * next page. The lists and most fields are public, and the getters return the lists themselves, so
 * callers can change them directly or through the setters. A command with an argument and a target
 * service can be attached with setCmd.
 */
package com.elraro.tv.framework.ui.uidata.epg;

import com.elraro.tv.define.object.SkyTvObject;
import com.elraro.tv.framework.ui.uidata.TvUIData;
import com.elraro.tv.framework.ui.uidata.TvUIDataTypeDef;

import java.util.ArrayList;
import java.util.List;

public class EpgListData extends TvUIData
{
	public String title;
	public String title_icon;
	public String subTitle;
	public int refresh_index = 0;
	public int focus_index = 0;
    public int current_page_index = 0;
    public int total_count = 0;
	public int pagesize = 0;
	public boolean leftarrow_visible = true;
	public boolean rightarrow_visible = true;
	
	private String cmd = null;
	private String cmdparams = null;
	private String cmdService = "com.obbetia.service.uiviewservice";

	public List<EpgListItemData> lastlist = new ArrayList<EpgListItemData>();
	public List<EpgListItemData> currentlist = new ArrayList<EpgListItemData>();
	public List<EpgListItemData> nextlist = new ArrayList<EpgListItemData>();
    public SkyTvObject parentTVID;

	public EpgListData()
	{
		// The type starts as TYPE_EPGLIST, and setType can replace it later.
		super(TvUIDataTypeDef.TYPE_EPGLIST);
	}	

	public void setType(String _type)
	{
		// Overwrites the type field inherited from TvUIData.
		this.type = _type;
	}
	
	/**
	 * All three values are replaced, so a null argument clears the stored value.
	 */
	public void setTitle(String title ,String subTitle,String title_icon)
	{
		this.title = title;
		this.subTitle = subTitle;
		this.title_icon = title_icon;
	}
	

	public String getTitle()
	{
		return title;
	}
	
	public String getTitleIcon()
	{
		return title_icon;
	}
	
	public void setTotalCount(int countitem)
	{
		this.total_count = countitem;
	}

	public int getTotalCount()
	{
		return total_count;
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
    
    public void setParentID(SkyTvObject id)
    {
        this.parentTVID = id;
    }
    
    public SkyTvObject getParentId()
    {
        return this.parentTVID;
    }
	
	public void addLastData(EpgListItemData itemdata)
	{
		lastlist.add(itemdata);
	}

	public void addCurrentData(EpgListItemData itemdata)
	{
		currentlist.add(itemdata);
	}

	public void addNextData(EpgListItemData itemdata)
	{
		nextlist.add(itemdata);
	}
    
    public List<EpgListItemData> getLastDataList()
    {
        return lastlist;
    }   
    
    public List<EpgListItemData> getCurrentDataList()
    {
        return currentlist;
    }   
    
    public List<EpgListItemData> getNextDataList()
    {
        return nextlist;
    } 
    
    /**
     * The column goes into refresh_index and the row into focus_index; getCol and getFocus read
     * them back.
     */
    public void setFocus(int col, int row)
    {
    	refresh_index = col;
    	focus_index = row;
    }
    
    
    public int getCol()
    {
        return refresh_index;
    }    
    
    public int getFocus()
    {
        return focus_index;
    }
    
    public void setCurrentPage(int page_index)
    {
    	this.current_page_index = page_index;
    }
    
    public int getCurrentPage()
    {
        return current_page_index;
    }

	public void setPageSize(int pagesize)
	{
		this.pagesize = pagesize;
	}
	
	public int getPageSize()
	{
        return pagesize;
    }
	
	public void setLeftArrow(boolean visible)
	{
	    leftarrow_visible = visible;
	}
	
    public void setRightArrow(boolean visible)
    {
        rightarrow_visible = visible;
    }
}
