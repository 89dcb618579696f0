/*
 * Carries one channel's id, name, type and index as API parameters; the constructor sets every
 * field, so the "" and -1 starting values never survive construction.
 */
package com.elraro.tv.utils;

import com.elraro.tv.framework.api.SkyTvApiParams;

public class ChannelEditApiParamsInfo extends SkyTvApiParams {

    private static final long serialVersionUID = 1803669208412336155L;
    public String channelId = "";
    public String channelName = "";
    public String channelType = "";

    public int channelIndex = -1;

    public ChannelEditApiParamsInfo(String channelId, String channelName, String channelType, int channelIndex) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelType = channelType;
        this.channelIndex = channelIndex;
    }

}
