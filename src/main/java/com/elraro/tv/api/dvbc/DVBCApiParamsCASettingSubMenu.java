/*
 * Parameter holder that pairs a CA view type with a flag saying whether that settings sub-menu is
 * shown.
 */
package com.elraro.tv.api.dvbc;

import com.elraro.tv.framework.api.SkyTvApiParams;
import com.elraro.tv.framework.plugin.interfaces.ICAView;

public class DVBCApiParamsCASettingSubMenu extends SkyTvApiParams {

	private static final long serialVersionUID = 5324355204342925823L;

	/**
	 * The invalid type is only a default, because the constructor always overwrites it.
	 */
	public ICAView.CaViewType type = ICAView.CaViewType.SK_DTV_CA_VIEW_INVALID;
	public boolean isShow = false;

	public DVBCApiParamsCASettingSubMenu(ICAView.CaViewType type,boolean isShow)
	{
		this.type=type;
		this.isShow=isShow;
	}
}
