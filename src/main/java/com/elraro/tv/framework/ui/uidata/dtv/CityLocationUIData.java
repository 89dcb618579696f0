/*
 * Passes a list of city location strings to the UI together with a LocationUIData.LocationType,
 * tagged with TYPE_CITYLOCATION_DATA.
 */
package com.elraro.tv.framework.ui.uidata.dtv;

import com.elraro.tv.framework.ui.uidata.TvUIData;
import com.elraro.tv.framework.ui.uidata.TvUIDataTypeDef;

import java.util.List;

public class CityLocationUIData extends TvUIData{

	public LocationUIData.LocationType locationType;
	public List<String> locationStrList;
	/**
	 * Leaves both fields null for the caller to fill in.
	 */
	public CityLocationUIData()
	{
		super(TvUIDataTypeDef.TYPE_CITYLOCATION_DATA);
	}
	public CityLocationUIData(LocationUIData.LocationType locationType,List<String> locationStrList)
	{
		super(TvUIDataTypeDef.TYPE_CITYLOCATION_DATA);
		this.locationType = locationType;
		this.locationStrList = locationStrList;
	}
	
	
	
	
}
