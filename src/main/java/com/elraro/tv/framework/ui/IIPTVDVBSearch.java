/*
 * DVB channel search contract covering automatic search, manual search over a start-to-end
 * frequency range with a step and a modulation mode, and NIT search. A stop call takes the search
 * type, and every call returns a boolean.
 */
package com.elraro.tv.framework.ui;

import com.elraro.tv.framework.ui.uidata.dtv.DTVChannelSearchUIData;
import com.elraro.tv.framework.ui.uidata.dtv.DTVChannelUIData;

public interface IIPTVDVBSearch {

    public boolean startDVBAutoSearch();

    public boolean startDVBManualSearch(float startFreq, float endFreq, float stepFreq, DTVChannelUIData.ModuleMode mode);

    public boolean startDVBNitSearch();
    
    public boolean backStopSearch(DTVChannelSearchUIData.SEARCH_TYPE type);

}
