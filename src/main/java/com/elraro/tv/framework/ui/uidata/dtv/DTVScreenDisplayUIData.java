/*
 * Extends the screen display message with EPG data: a list of Programme entries, a flag for
 * showing them, and a separate channel name. The two-argument constructor puts the channel number
 * into the inherited displayName, so getDisplayName returns the number while getChannelNameStr
 * returns the name.
 */
package com.elraro.tv.framework.ui.uidata.dtv;

import com.elraro.tv.define.object.Programme;
import com.elraro.tv.framework.ui.uidata.TvUIDataTypeDef;
import com.elraro.tv.framework.ui.uidata.common.ScreenDisplayUIData;

import java.util.ArrayList;
import java.util.List;

public class DTVScreenDisplayUIData extends ScreenDisplayUIData {

	private static final long serialVersionUID = 619282892158549916L;

    private boolean showEpgInfo = true;

    private List<Programme> epgs = new ArrayList<Programme>();
    
    private String channelNameStr;
    
    public DTVScreenDisplayUIData()
    {
        super(TvUIDataTypeDef.TYPE_TV_DTV_SCREENDISPLAY);
    }

    public DTVScreenDisplayUIData(String channelNumber, String channelName)
    {
        super(TvUIDataTypeDef.TYPE_TV_DTV_SCREENDISPLAY);
        this.displayName = channelNumber;
        this.channelNameStr = channelName;
    }

    public void addEPG(Programme pro)
    {
        this.epgs.add(pro);
    }


    /**
     * Returns the live list that addEPG appends to, in insertion order.
     */
    public List<Programme> getEPGs()
    {
        return epgs;
    }

    public boolean isShowEpgInfo() {
        return showEpgInfo;
    }

    public void setShowEpgInfo(boolean showEpgInfo) {
        this.showEpgInfo = showEpgInfo;
    }
    public String getChannelNameStr() {
		return channelNameStr;
	}

	public void setChannelNameStr(String channelNameStr) {
		this.channelNameStr = channelNameStr;
	}
}
