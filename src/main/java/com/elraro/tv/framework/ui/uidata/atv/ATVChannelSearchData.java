/*
 * Carries the state of a channel search to the UI as one message: search type, a progress value,
 * the current frequency text, a count and a segment, all public fields tagged with
 * TYPE_TV_ATV_CHANNEL_SEARCH.
 */
package com.elraro.tv.framework.ui.uidata.atv;

import com.elraro.tv.framework.ui.uidata.TvUIData;
import com.elraro.tv.framework.ui.uidata.TvUIDataTypeDef;

public class ATVChannelSearchData extends TvUIData {

    private static final long serialVersionUID = -3872407949471248018L;

    public enum SEARCH_TYPE{
        AUTO_SEARCH, MANUAL_SEARCH, FREQUENCY_ADJUST
    }
    public SEARCH_TYPE searchType = SEARCH_TYPE.AUTO_SEARCH;
    public int progress = 0;
    public String frequency = "";
    public int count = 0;
    public String segment = null;

    public ATVChannelSearchData() {
        super(TvUIDataTypeDef.TYPE_TV_ATV_CHANNEL_SEARCH);
    }

    /**
     * Copies every argument as given, so a null searchType or frequency replaces the defaults.
     */
    public ATVChannelSearchData(final SEARCH_TYPE searchType, int progress,
            String frequency, int count, String segment) {
        super(TvUIDataTypeDef.TYPE_TV_ATV_CHANNEL_SEARCH);
        this.searchType = searchType;
        this.progress = progress;
        this.frequency = frequency;
        this.count = count;
        this.segment = segment;
    }
}
