/*
 * UI data of the tvinfo type, holding a title, a list of InfoViewData entries and a handleComKey
 * flag that defaults to false.
 */
package com.elraro.tv.framework.ui.uidata;

import com.elraro.tv.api.system.SystemApiParamShowInfoView.InfoViewData;

import java.util.List;

public class TvInfoUIData extends TvUIData {
    private static final long serialVersionUID = 5187322550015808553L;
    String title = "";
    boolean handleComKey = false;

    public TvInfoUIData(String title, List<InfoViewData> infodata) {
        super(TvUIDataTypeDef.Type_TVINFO_DATA);
        // The list is stored by reference, not copied. A null list is accepted and getInfo returns
        // it unchanged.
        this.infodata = infodata;
        this.title = title;
    }

    List<InfoViewData> infodata;

    public String getTitle() {
        return title;
    }

    public List<InfoViewData> getInfo() {
        return this.infodata;
    }

    public void setHandleComKey(boolean handleComkey) {
        handleComKey = handleComkey;
    }

    public boolean getHandleComKey() {
        return handleComKey;
    }
}
