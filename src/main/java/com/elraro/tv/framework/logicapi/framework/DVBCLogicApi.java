/*
 * Declares the DVB-C operations a UI layer can call: channel searches, CA operator and location
 * settings, region selection, menu and dialog display, and audio or subtitle options. Most setters
 * take an int and return a boolean result. Their paired getters return TCEnumSetData,
 * TCRangeSetData or TCSwitchSetData describing the current setting. Search operations come as
 * start and stop pairs.
 */
package com.elraro.tv.framework.logicapi.framework;

import com.elraro.system.data.TCEnumSetData;
import com.elraro.system.data.TCRangeSetData;
import com.elraro.system.data.TCSwitchSetData;
import com.elraro.tv.framework.ui.uidata.dtv.CASettingUIData;
import com.elraro.tv.framework.ui.uidata.dtv.DTVChannelUIData;

import java.util.List;

public interface DVBCLogicApi{
	boolean setDVBCSubTitle(int value);
	TCEnumSetData getDVBCSubTitle();
	
	/**
	 * Takes the search start, stop and step as floats plus a module mode, unlike the no-argument
	 * startDVBCManualSearch below.
	 */
	boolean startDVBCManualSearchFromUi(float startFreq, float stopFreq, float step, DTVChannelUIData.ModuleMode mode);
	boolean startDVBCManualSearch();
	boolean stopDVBCManualSearch();
	
	boolean setSoundChannel(int value);
	TCEnumSetData getSoundChannel();
	
	boolean setSoundTrack(int value);
	TCEnumSetData getSoundTrack();

	/**
	 * Overloaded: this form takes a list of strings and returns CASettingUIData, while the
	 * no-argument form returns a plain String.
	 */
	CASettingUIData getCaOperatorList(List<String> list);
	String getCaOperatorList();
	
	boolean setCaLocation(String value);
	boolean setCaOperator(int index, boolean isSelect);

	boolean startServiceBroadcast();
	boolean startServiceTV();
	
	boolean dvbcMenuSetChannelSkip(int value);
	TCSwitchSetData dvbcMenuGetChannelSkip();
	
	boolean showChannelInfo();
	boolean startDVBCNitSearch();
	boolean stopDVBCNitSearch();

	/**
	 * The generic parameter names give no hint of each value's role, so argument order has to
	 * match what the implementation expects.
	 */
	boolean dvbcFrequencySet(float value1, float value2, float value3, float value4, String value5);
	boolean dvbcExitSearch(String value1, boolean value2);
	
	boolean showDvbcServiceMenu();
	boolean setSwitchChannelMode(int value);
	TCEnumSetData getSwitchChannelMode();
	boolean startAutoSearch();
	boolean stopAutoSearch();
	boolean startSelectRegion();
	boolean startSelectCityRegion(String regionCode);
	boolean startSelectDistictRegion(String regionCode);
	boolean showGuideMenu();
	boolean showFrequencySetMenu();
	boolean exitSetLocation();
	boolean showSelectView();
	boolean showCASettingMenu();
	boolean setUiAlerOnKey(int index);
	boolean showDeleteChannelDialog();

	boolean setVolumeCompensation(int value);
	TCRangeSetData getVolumeCompensation();
	boolean showDtvInfo();
}
