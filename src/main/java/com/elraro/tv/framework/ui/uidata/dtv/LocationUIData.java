/*
 * Passes location strings to the UI with a LocationType whose values are LAST_CONFIG_LOCATION,
 * IP_LOCATION and GET_LOCATION_FAILED; the city and district messages reuse this enum.
 */
package com.elraro.tv.framework.ui.uidata.dtv;

import com.elraro.tv.framework.ui.uidata.TvUIData;
import com.elraro.tv.framework.ui.uidata.TvUIDataTypeDef;

import java.util.List;

public class LocationUIData extends TvUIData{

	public enum LocationType
	{
		LAST_CONFIG_LOCATION, IP_LOCATION , GET_LOCATION_FAILED;
	}
	
	public LocationType locationType;
	public List<String> locationStrList;
	/**
	 * Leaves both fields null for the caller to set.
	 */
	public LocationUIData()
	{
		super(TvUIDataTypeDef.TYPE_LOCATION_DATA);
	}
	public LocationUIData(LocationType locationType,List<String> locationStrList)
	{
		super(TvUIDataTypeDef.TYPE_LOCATION_DATA);
		this.locationType = locationType;
		this.locationStrList = locationStrList;
	}
	
	
	
	
}
