/*
 * Singleton, created eagerly, like ExternalApi, but built from a command-connector listener and an
 * Android Context. Unlike ExternalApi, it takes the favourites source from the caller instead of
 * the system. init must run before getCurrentSource, which reads systemApi.
 */
package com.elraro.tv.framework.ui.uidata.epg;

import android.content.Context;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.elraro.media.api.SkyMediaApi;
import com.elraro.tv.api.epg.SkyTvEPGApi;
import com.elraro.tv.api.system.SkyTvSystemApi;
import com.elraro.tv.api.vod.SkyTvVODApi;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.epg.open.app.api.SkyEPGUIApi;

import java.util.List;

public class SkyEPGApi {
    public Context mContext;
    
    private static SkyEPGApi instance = new SkyEPGApi();

    public static SkyEPGApi getInstance() {
        return instance;
    }
    
    public SkyMediaApi mediaApi = null;

    public SkyTvSystemApi systemApi = null;

    public SkyTvEPGApi epgApi = null;

    public SkyTvVODApi vodApi = null;
    
    public SkyEPGUIApi openepgApi = null;

    public void init(SkyApplication.SkyCmdConnectorListener listener, Context context) {
        // All five wrappers are built from the same listener.
        openepgApi = new SkyEPGUIApi(listener);
        vodApi = new SkyTvVODApi(listener);
        epgApi = new SkyTvEPGApi(listener);
        systemApi = new SkyTvSystemApi(listener);
        mediaApi = new SkyMediaApi(listener);

        mContext = context;
    }
    
    /**
     * 根据 Source 获取收藏表中的频道列表
     * @param sourceIn 输入源
     * @return 频道列表, sourceIn为null时返回null
     * */
    public List<Channel> getCollectChannelList(Source sourceIn) {
        // Passes straight to ChannelCollectManager, which returns the live channels of that source
        // sorted by mapindex.
        return ChannelCollectManager.getInstance().getCollectList(sourceIn);
    }
    
    public Source getCurrentSource() {
        return systemApi.getCurrentSource();
    }


}
