/*
 * Declares VGA adjustment calls: an auto-adjust trigger plus get/set pairs whose getters return
 * range data and whose setters take int values.
 */
package com.elraro.tv.framework.logicapi.framework;

import com.elraro.system.data.TCRangeSetData;

public interface VGALogicApi{
	boolean startAutoAdjust();
	TCRangeSetData getHPosition();
	boolean setHPosition(int value);
	TCRangeSetData getVPosition();
	boolean setVPosition(int value);
	TCRangeSetData getPhase();
	boolean setPhase(int value);
	TCRangeSetData getRefreshRate();
	boolean setRefreshRate(int value);
}
