/*
 * Carries CA setting data for the UI: a city string, a list of operator strings with the index of
 * the current one, and a location list, tagged with TYPE_TV_DTV_CA_SETTING.
 */
package com.elraro.tv.framework.ui.uidata.dtv;

import com.elraro.tv.framework.ui.uidata.TvUIData;
import com.elraro.tv.framework.ui.uidata.TvUIDataTypeDef;

import java.util.ArrayList;
import java.util.List;

public class CASettingUIData extends TvUIData {

	private String cityStr ;
	private List<String> caOperatorList;
    /**
     * Starts at 0, the first entry, whether or not caOperatorList has one.
     */
    private int  currentCaIndex =0;
    private List<String> locationlist = null;
	/**
	 * Creates an empty operator list so addCaOperator can append at once; locationlist stays null
	 * until setLocationList is called.
	 */
	public CASettingUIData() {
		super(TvUIDataTypeDef.TYPE_TV_DTV_CA_SETTING);
		caOperatorList =new ArrayList<String>();
	}
	
	/**
	 * Stores both lists by reference, so addCaOperator later appends to the caller's list, and a
	 * null caOList makes addCaOperator throw NullPointerException.
	 */
	public CASettingUIData(String city, List<String> caOList,int currentCaIndex,List<String> locList) {
		super(TvUIDataTypeDef.TYPE_TV_DTV_CA_SETTING);
		this.cityStr = city;
		this.caOperatorList = caOList;
		this.currentCaIndex = currentCaIndex;
		this.locationlist = locList;
	}
	
	public String getCityStr() {
		return cityStr;
	}
	public void setCityStr(String cityStr) {
		this.cityStr = cityStr;
	}

	public List<String> getCaOperatorList() {
		return caOperatorList;
	}

	public void setCaOperatorList(List<String> caOperatorList) {
		this.caOperatorList = caOperatorList;
	}
	public void addCaOperator(String str)
	{
		caOperatorList.add(str);
	}
	public int getCurrentCaIndex() {
		return currentCaIndex;
	}

	public void setCurrentCaIndex(int currentCaIndex) {
		this.currentCaIndex = currentCaIndex;
	}
	
	public List<String> getLocationList()
	{
		return locationlist;
	}
	
	public void setLocationList(List<String> locList)
	{
		this.locationlist = locList;
	}
}
