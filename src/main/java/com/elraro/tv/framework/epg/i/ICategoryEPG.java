/*
 * Category lookups for a source's channels: the channels in a category, either all of them or a
 * window, and the categories a given list of channels belongs to.
 */
package com.elraro.tv.framework.epg.i;

import com.elraro.tv.define.object.Category;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;

import java.util.List;

public interface ICategoryEPG {

    List<Channel> getChannelListByCategory(Source source, Category category);

    /**
     * begin and count choose a slice of the channels in the category; how out-of-range values are
     * handled is left to the implementation.
     */
    List<Channel> getChannelListByCategory(Source source, Category category, int begin, int count);

    /**
     * Method getChannelCategory.
     * 
     * @param source
     * @param channelList
     * @return List<Category>
     */
    List<Category> getChannelCategory(Source source, List<Channel> channelList);
}
