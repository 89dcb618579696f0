/*
 * Carries one Category in a public field of a SkyTvApiParams subclass; the constructor stores the
 * argument as given, null included.
 */
package com.elraro.tv.api.epg;

import com.elraro.tv.define.object.Category;
import com.elraro.tv.framework.api.SkyTvApiParams;

public class EPGApiParamsGetChannelListByCategory extends SkyTvApiParams {
    private static final long serialVersionUID = 2368522529931464289L;
    public Category category = null;

    public EPGApiParamsGetChannelListByCategory(Category category) {
        this.category = category;
    }
}
