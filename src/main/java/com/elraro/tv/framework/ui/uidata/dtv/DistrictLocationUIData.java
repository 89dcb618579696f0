/*
 * Passes a list of district location strings to the UI with a LocationUIData.LocationType, tagged
 * with TYPE_DISTRICTLOCATION_DATA; it has the same fields as CityLocationUIData but a different
 * type string.
 */
package com.elraro.tv.framework.ui.uidata.dtv;

import com.elraro.tv.framework.ui.uidata.TvUIData;
import com.elraro.tv.framework.ui.uidata.TvUIDataTypeDef;

import java.util.List;

public class DistrictLocationUIData extends TvUIData{

	public LocationUIData.LocationType locationType;
	public List<String> locationStrList;
	/**
	 * Leaves both fields null.
	 */
	public DistrictLocationUIData()
	{
		super(TvUIDataTypeDef.TYPE_DISTRICTLOCATION_DATA);
	}
	public DistrictLocationUIData(LocationUIData.LocationType locationType,List<String> locationStrList)
	{
		super(TvUIDataTypeDef.TYPE_DISTRICTLOCATION_DATA);
		this.locationType = locationType;
		this.locationStrList = locationStrList;
	}
	
	
	
	
}
