/*
 * Menu data of the select-menu UI type: an ordered list of SelectMenuItem entries plus a channel
 * category that starts as DTV. The no-argument constructor fixes the type tag to
 * TYPE_TV_SELECT_MENU, while the other takes the tag from the caller.
 */
package com.elraro.tv.framework.ui.uidata.selectmenu;

import com.elraro.tv.framework.ui.uidata.TvUIData;
import com.elraro.tv.framework.ui.uidata.TvUIDataTypeDef;

import java.util.ArrayList;

public class SelectMenuData extends TvUIData {
	
	private static final long serialVersionUID = 1000L;
	
	public enum SELECTMENU_CMD {
		ATV_AUTO_SEARCH,
		ATV_MANUAL_SEARCH,
		ATV_FREQ_FINE,
		ATV_COLORSYSTEM,
		ATV_SOUNDSYSTEM,
		
		DVBC_AUTO_SEARCH,
		DVBC_NIT_SEARCH,
		DVBC_MANUAL_SEARCH,
		DVBC_FRE_SETTING,
		
		DTMB_AUTO_SEARCH,
		DTMB_MANUAL_SEARCH
	};
	
	public enum CHANNEL {
		ATV,
		DTMB,
		DTV
	};
	
	/**
	 * Entries keep insertion order; addData skips null, but the list is public, so direct writes
	 * bypass that check.
	 */
	public ArrayList<SelectMenuItem> menuList = new ArrayList<SelectMenuItem>();
	public CHANNEL channelType = CHANNEL.DTV;
	
	public SelectMenuData(String strDataType) {
		super(strDataType);
	}
	
	public SelectMenuData() {
		super(TvUIDataTypeDef.TYPE_TV_SELECT_MENU);
	}
	
	public void addData(SelectMenuItem data) {
		// A null item is dropped silently rather than stored.
		if(data==null)
			return;
		menuList.add(data);
	}
	
	public CHANNEL getChannelType() {
		return channelType;
	}

	public void setChannelType(CHANNEL _type) {
		this.channelType = _type;
	}

}
