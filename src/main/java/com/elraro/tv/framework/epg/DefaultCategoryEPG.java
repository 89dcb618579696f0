/*
 * Sorts channels into six fixed categories (all, CCTV, HD, star TV, radio, other) and serves paged
 * channel lists from the result. A channel lands in a category when its name matches a keyword or,
 * for radio, by its type. The single instance keeps one cache keyed by category id, holding each
 * category's channel list. getChannelCategory rebuilds that cache and sets each category's
 * child_count. Both getChannelListByCategory methods read whatever the last rebuild left, and only
 * the rebuild is synchronized.
 */
package com.elraro.tv.framework.epg;

import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.elraro.tv.define.object.Category;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.epg.i.ICategoryEPG;
import com.elraro.tv.utils.SkyTvCache;

import java.util.ArrayList;
import java.util.List;

public class DefaultCategoryEPG implements ICategoryEPG {

    private static DefaultCategoryEPG instance = new DefaultCategoryEPG();

    public static DefaultCategoryEPG getInstance() {
        return instance;
    }

    /**
     * Each keyword is matched as a substring of the trimmed, lower-cased channel name, so "CCTV-1"
     * matches "cctv".
     */
    private static final String[] CCTV_SYMBOL = new String[]{"cctv", "中央", "央视"};
    private static final String[] STARTV_SYMBOL = new String[]{"卫视"};
    private static final String[] HD_SYMBOL = new String[]{"hd", "高清"};

    private Category allCategory = Category.create(Category.CATEGORY_ENUM.ALL);
    private Category cctvCategory = Category.create(Category.CATEGORY_ENUM.CCTV);
    private Category hdCategory = Category.create(Category.CATEGORY_ENUM.HD);
    private Category starTvCategory = Category.create(Category.CATEGORY_ENUM.STAR_TV);
    private Category radioCategory = Category.create(Category.CATEGORY_ENUM.RADIO);
    private Category otherCategory = Category.create(Category.CATEGORY_ENUM.OTHER);

    /**
     * Maps a category id to the channels in that category, in the order getChannelCategory met
     * them.
     */
    private SkyTvCache<String, List<Channel>> cache = new SkyTvCache<String, List<Channel>>();

    /**
     * Always holds the same six Category objects in this order. Their child_count fields are
     * overwritten in place on each rebuild, so every caller sees the latest counts.
     */
    private List<Category> defaultCategoryList = null;

    public DefaultCategoryEPG() {
        SkyLogger.d("lwr", "new DefaultCategoryEPG");
        defaultCategoryList = new ArrayList<Category>();

        defaultCategoryList.add(allCategory);
        defaultCategoryList.add(cctvCategory);
        defaultCategoryList.add(hdCategory);
        defaultCategoryList.add(starTvCategory);
        defaultCategoryList.add(radioCategory);
        defaultCategoryList.add(otherCategory);

        // Filled here as well, so the list getters return empty lists rather than null before the
        // first rebuild.
        initCache();
    }

    @Override
    public synchronized List<Category> getChannelCategory(Source source, List<Channel> channelList) {
        // Starts from empty lists, so calling this twice with the same channels does not add them
        // twice.
        initCache();

        SkyLogger.d("lwr", ">>getChannelCategory: " + channelList.size());

        for (Channel ch : channelList) {
            // Channels with a null name are skipped entirely, even from the all category.
            if (ch.name != null) {
                // A channel can join several categories. For example, "CCTV-1 HD" goes to CCTV, HD
                // and all. It goes to other only when no test matched.
                boolean isOther = true;
                if (checkSymbol(ch, CCTV_SYMBOL)) {
                    cache.get(cctvCategory.id).add(ch);
                    isOther = false;
                }
                if (checkSymbol(ch, HD_SYMBOL)) {
                    cache.get(hdCategory.id).add(ch);
                    isOther = false;
                }
                if (checkSymbol(ch, STARTV_SYMBOL)) {
                    cache.get(starTvCategory.id).add(ch);
                    isOther = false;
                }
                // Radio is decided by channel type, not by name.
                if (ch.type == Channel.CHANNEL_TYPE.RADIO) {
                    cache.get(radioCategory.id).add(ch);
                    isOther = false;
                }

                if (isOther) {
                    cache.get(otherCategory.id).add(ch);
                }

                cache.get(allCategory.id).add(ch);
            }
        }

        allCategory.child_count = cache.get(allCategory.id).size();
        cctvCategory.child_count = cache.get(cctvCategory.id).size();
        hdCategory.child_count = cache.get(hdCategory.id).size();
        starTvCategory.child_count = cache.get(starTvCategory.id).size();
        radioCategory.child_count = cache.get(radioCategory.id).size();

        boolean cctvNull = (cctvCategory.child_count == 0);
        boolean hdNull = (hdCategory.child_count == 0);
        boolean starNull = (starTvCategory.child_count == 0);
        boolean radioNull = (radioCategory.child_count == 0);

        // If none of the four specific categories has a channel, every named channel fell into
        // other, so other would equal all. In that case its count is zeroed, but its cache list
        // still holds the channels and the getters still return them.
        if (cctvNull && hdNull && starNull && radioNull) {
            otherCategory.child_count = 0;
        } else {
            otherCategory.child_count = cache.get(otherCategory.id).size();
        }

        SkyLogger.d("lwr", "otherCategory.child_count: " + otherCategory.child_count + "  defaultCategoryList: " + defaultCategoryList.size());
        
        return defaultCategoryList;
    }

    private boolean checkSymbol(Channel channel, String[] symbler) {
        // The caller has already checked that the name is not null.
        String name = channel.name.trim().toLowerCase();
        for (String sym : symbler) {
            if (name.contains(sym))
                return true;
        }
        return false;
    }

    @Override
    public List<Channel> getChannelListByCategory(Source source, Category category, int page, int page_size) {
        List<Channel> ret = null;

        // An id that is not one of the six categories gives null, not an empty list.
        List<Channel> tmp = cache.get(category.id);
        if (tmp == null) {
            ret = null;
        } else {
            ret = new ArrayList<Channel>();
            // Pages start at 0. With 25 channels and page_size 10, page 2 covers indexes 20 to 30,
            // which is cut to 20 to 25 (5 channels). Page 3 starts at 30, which is not below 25,
            // so it returns an empty list.
            int import_s = page * page_size;
            int import_e = import_s + page_size;

            if (import_s < tmp.size()) {
                if (import_e < tmp.size()) {
                    ret.addAll(tmp.subList(import_s, import_e));
                } else {
                    ret.addAll(tmp.subList(import_s, tmp.size()));
                }
            }
        }
        return ret;
    }

    @Override
    public List<Channel> getChannelListByCategory(Source source, Category category) {
        List<Channel> ret = null;

        List<Channel> tmp = cache.get(category.id);
        if (tmp == null) {
            ret = null;
        } else {
            ret = new ArrayList<Channel>();
            // Copies the whole cached list into a new list, so callers can change the result
            // without touching the cache.
            ret.addAll(tmp.subList(0, tmp.size()));
        }
        return ret;
    }

    /**
     * Replaces all six entries with new empty lists, dropping the previous classification.
     */
    private void initCache() {
        cache.clear();
        cache.add(allCategory.id, new ArrayList<Channel>());
        cache.add(cctvCategory.id, new ArrayList<Channel>());
        cache.add(hdCategory.id, new ArrayList<Channel>());
        cache.add(starTvCategory.id, new ArrayList<Channel>());
        cache.add(radioCategory.id, new ArrayList<Channel>());
        cache.add(otherCategory.id, new ArrayList<Channel>());
    }
}
