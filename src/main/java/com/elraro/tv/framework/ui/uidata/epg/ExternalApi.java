/*
 * Singleton, created eagerly, that holds the system, EPG, VOD, media and open-EPG API wrappers
 * built from a SkyOpenEPGContext. init must run before getCollectChannelList or getCurrentSource,
 * because both read systemApi to find the current source.
 */
package com.elraro.tv.framework.ui.uidata.epg;

import com.elraro.media.api.SkyMediaApi;
import com.elraro.tv.api.epg.SkyTvEPGApi;
import com.elraro.tv.api.system.SkyTvSystemApi;
import com.elraro.tv.api.vod.SkyTvVODApi;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.epg.open.app.SkyOpenEPGContext;
import com.elraro.tv.framework.epg.open.app.api.SkyOpenEPGApi;

import java.util.List;

public class ExternalApi {
    public SkyOpenEPGContext mContext;
    
    private static ExternalApi instance = new ExternalApi();

    public static ExternalApi getInstance() {
        return instance;
    }
    
    public SkyMediaApi mediaApi = null;

    public SkyTvSystemApi systemApi = null;

    public SkyTvEPGApi epgApi = null;

    public SkyTvVODApi vodApi = null;
    
    public SkyOpenEPGApi openepgApi = null;

    public void init(SkyOpenEPGContext context) {
        // openepgApi takes the whole context, while the other four wrappers are built from
        // context.listener.
        openepgApi = new SkyOpenEPGApi(context);
        vodApi = new SkyTvVODApi(context.listener);
        epgApi = new SkyTvEPGApi(context.listener);
        systemApi = new SkyTvSystemApi(context.listener);
        mediaApi = new SkyMediaApi(context.listener);

        mContext = context;

    }

    public List<Channel> getCollectChannelList() {
        // Favourites are listed for the source the system reports as current at the moment of the
        // call.
        return ChannelCollectManager.getInstance().getCollectList(systemApi.getCurrentSource());
    }
    
    public Source getCurrentSource() {
        return systemApi.getCurrentSource();
    }


}
