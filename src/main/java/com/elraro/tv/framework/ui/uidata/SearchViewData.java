/*
 * Holds the settings for a search view: a list of strings, a title, an id, a placement and size,
 * and flags for fuzzy matching, an inside type and a port. The two setWidthAndHeight overloads
 * choose how the view is placed, either by x/y coordinates or by a gravity value. The value -1
 * marks width, hight, gravity and the port as unset.
 */
package com.elraro.tv.framework.ui.uidata;

import com.obbetia.framework.skysdk.logger.SkyLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SearchViewData extends TvUIData {

    private static final long serialVersionUID = -4836999893424352525L;
    private List<String> searchList = new ArrayList<String>();
    private String title = "";
    /**
     * Each instance starts with its own random UUID string, so two views built without setId get
     * different ids.
     */
    private String id = UUID.randomUUID().toString();
    private int xAxis = 0;
    private int yAxis = 0;
    /**
     * Width, hight and gravity stay -1 until one of the setWidthAndHeight overloads runs, and the
     * getters return that -1 as is.
     */
    private int width = -1;
    private int hight = -1;
    private int gravity = -1;
	private int inside_type = 0;
	private boolean isneedfuzzy = false;
	private int mRandomPort = -1;

	public void setInsideType(int inside_type) {

		this.inside_type = inside_type;
		
	}
	
	public int getInsideType() {

		return this.inside_type;
		
	}

	private boolean isthirdPartyMenu = false;
	
    /**
     * A null list keeps the empty ArrayList from the field initializer, and there is no setter for
     * searchList, so getSearchList never returns null. A non-null list is stored as given, not
     * copied, so later changes by the caller show through getSearchList.
     */
    public SearchViewData(List<String> list) {
    	
        super(TvUIDataTypeDef.TYPE_SEARCHVIEW);
        // The super call has already set type, so this logs the search-view type string.
        SkyLogger.d("uiviewservice", "data search type=" + type);
        if (list != null) {
        	this.searchList = list;
        }
        
        this.inside_type = 0;
        this.isneedfuzzy = false;
    }
    
    public void setWidthAndHeight(int xAxis, int yAxis, int width, int hight) {
    	
    	// Resetting gravity to -1 clears any earlier gravity placement once coordinates are given.
    	// The gravity overload leaves xAxis and yAxis untouched, so they keep their last values,
    	// which are 0 by default.
    	this.gravity = -1;
        this.width = width;
        this.hight = hight;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        
    }
    
    public void setWidthAndHeight(int gravity, int width, int hight) {
    	
        this.gravity = gravity;
        this.width = width;
        this.hight = hight;
        
    }

	public void setneedfuzzy(boolean needfuzzy) {

		this.isneedfuzzy = needfuzzy;
		
	}
	
	public boolean getneedfuzzy() {

		return this.isneedfuzzy;
		
	}
	
    public int getWebViewHeight() {
    	
    	return this.hight;
    	
    }
    
    public int getWebViewWidth() {
    	
    	return this.width;
    	
    }
    
    public int getWebViewXAxis() {
        return xAxis;
    }
    
    public int getWebViewYAxis() {
        return yAxis;
    }
    
    public int getGravity() {
    	
    	return this.gravity;
    	
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getSearchList() {
        return searchList;
    }
	
	/**
	 * Any value other than -1 counts as set. For example, setRandomPort(0) makes this true, and
	 * setRandomPort(-1) makes it false again.
	 */
	public boolean isRandomPort() {
		
		return this.mRandomPort != -1;
		
	}
	
	public void setRandomPort(int port) {

		this.mRandomPort = port;
		
	}
	
	public int getmRandomPort() {
		
		return this.mRandomPort;
		
	}

}
