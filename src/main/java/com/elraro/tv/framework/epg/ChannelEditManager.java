/*
 * Keeps, for each of the ATV, DTMB and DVBC sources, the user's channel edits: which channels are
 * deleted and each channel's ordering index (mapindex). The edits live in two places: an in-memory
 * map per source keyed by channel id, and one table per source in the SQLite file chedit.db. init
 * must run first to open the shared static SkyDBUtil handle; without it every table check fails
 * and reads return empty results. Each table operation first calls initTableOperate to point the
 * shared static tableOperate at the source's table, then checks or creates that table and runs
 * SQL. Reads serve from the source's map when it is non-empty and otherwise query the table. Reads
 * return channels with TV channels first and radio channels after, each group ordered by mapindex.
 */
package com.elraro.tv.framework.epg;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.obbetia.framework.skysdk.android.SkyDBUtil;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.utils.ChannelEditApiParamsInfo;
import com.elraro.tv.utils.SkyTVDebug;
import com.elraro.tv.utils.SkyTvConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Single shared instance; the database handle, file path and current table name are static, so
 * every operation must set tableOperate before touching the database.
 */
public class ChannelEditManager {
    private static ChannelEditManager mInstance = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static ChannelEditManager getInstance() {
        if (null == mInstance) {
            mInstance = new ChannelEditManager();
        }
        return mInstance;
    }

    private ChannelEditManager() {
        SkyTVDebug.debug(">>>ChannelEditManager");
    }

    /**
     * Builds the chedit.db path and makes sure the file exists, creating an empty one if needed;
     * the database handle is opened only if that succeeds. Calling it again opens a new SkyDBUtil
     * and replaces the static handle.
     */
    public void init(Context mContext) {
        SkyTVDebug.debug(">>>Base_SkyDTVDeleteChannelBase");
        dbFile = this.getDBFile();
        if (this.isDBExist()) {
            dbUtil = new SkyDBUtil(dbFile);
            if (null == dbUtil) {
                SkyTVDebug.debug(">>>>dbUtil is null");
            } else {
                SkyTVDebug.debug(">>>>dbUtil:" + dbUtil);
            }
        }
    }

    /**
     * Returns all channels for the source, deleted ones included, keyed by channel id. A non-empty
     * cached map is returned as the live object, so changes made through it or by listMapClear
     * show up in the cache and in the caller's reference.
     */
    public synchronized HashMap<String, Channel> getDBTableList(Source sourceIn) {
        // Only ATV, DTMB and DVBC have caches; any other source skips the cache, reads the atv
        // table (see initTableOperate) and its result is never stored.
        switch (sourceIn.getSourceNameEnum()) {
            case ATV:
                if (null != atvMap && atvMap.size() > 0) {
                    return atvMap;
                }
                break;
            case DTMB:
                if (null != dtmbMap && dtmbMap.size() > 0) {
                    SkyTVDebug.debug("getDBTableList return dtmbMap");
                    return dtmbMap;
                }
                break;

            case DVBC:
                if (null != dvbcMap && dvbcMap.size() > 0) {
                    return dvbcMap;
                }
                break;
            default:
                break;
        }
        SkyTVDebug.debug("getDBTableList 222 ");
        // Cache miss or empty cache: fall back to reading the source's table.
        this.initTableOperate(sourceIn);
        boolean ret = this.isDBTableExist(tableOperate);
        // A missing table or a null dbUtil yields a fresh empty map that is not stored in any
        // cache.
        if (!ret) {
            SkyTVDebug.debug("getDBTableList 333 ");
            return new HashMap<String, Channel>();
        } else {
            SkyTVDebug.debug("getDBTableList error ");
        }

        StringBuilder sqlBuilder = new StringBuilder();
        // delete_flag is selected so both live and deleted channels come back; the mapindex order
        // from SQL is not kept, because the rows go into a HashMap.
        sqlBuilder.append("SELECT channel_id,channel_name,channel_type, delete_flag ,mapindex FROM ");
        sqlBuilder.append(tableOperate);
        sqlBuilder.append(" order by mapindex asc");
        String sql = sqlBuilder.toString();
        HashMap<String, Channel> dbTableList = (HashMap<String, Channel>) dbUtil.query(sql, null, new SkyDBUtil.QueryHandler() {
            public Object onResult(Cursor cursor, Object parameters) {
                HashMap<String, Channel> resultList = new HashMap<String, Channel>();
                // moveToFirst returns false on an empty table, so the handler returns an empty
                // map.
                boolean isExist = cursor.moveToFirst();
                while (isExist) {
                    String channelName = cursor.getString(cursor.getColumnIndex("channel_name"));
                    // String.valueOf on a null column value gives the text "null", so a row with a
                    // NULL channel_id is keyed as "null".
                    String channelId = String.valueOf(cursor.getString(cursor.getColumnIndex("channel_id")));
                    String channelTypeStr = cursor.getString(cursor.getColumnIndex("channel_type"));
                    // valueOf throws IllegalArgumentException if the stored text is not the name
                    // of a CHANNEL_TYPE constant.
                    Channel.CHANNEL_TYPE channelType = Channel.CHANNEL_TYPE.valueOf(channelTypeStr);
                    Channel channelData = new Channel(channelId, channelName);
                    channelData.type = channelType;

                    int delete_flag = cursor.getInt(cursor.getColumnIndex("delete_flag"));
                    // Any flag of 1 or more counts as deleted; deleteChannel writes 1 and inserts
                    // write 0.
                    if (delete_flag >= 1) {
                        channelData.isDeleted = true;
                    } else {
                        channelData.isDeleted = false;
                    }
                    int mapindex = cursor.getInt(cursor.getColumnIndex("mapindex"));
                    channelData.mapindex = mapindex;

                    SkyTVDebug.debug("getDBTableList channelId:" + channelId + " channelName:" + channelName + " channelType:" + channelType + " delete_flag:" + delete_flag
                            + " mapindex:" + mapindex);

                    // If two rows share a channel_id, the row later in mapindex order replaces the
                    // earlier one.
                    resultList.put(channelId, channelData);
                    isExist = cursor.moveToNext();
                }
                return resultList;
            }
        });
        // Stores the result as the source's cache; an empty result is stored too, but its size of
        // 0 makes the next call query again.
        switch (sourceIn.getSourceNameEnum()) {
            case ATV:
                atvMap = dbTableList;
                break;
            case DTMB:
                dtmbMap = dbTableList;
                break;

            case DVBC:
                dvbcMap = dbTableList;
                break;
            default:
                break;
        }
        return dbTableList;
    }

    /**
     * Returns the non-deleted channels, sorted with TV before radio and by mapindex in each group.
     * From the cache it filters on isDeleted; from the database it filters on delete_flag = 0. The
     * database result is not cached.
     */
    public synchronized List<Channel> getDBTableSortList(Source sourceIn) {
        List<Channel> dbTableSortList = null;
        Iterator<Map.Entry<String, Channel>> iter = null;
        switch (sourceIn.getSourceNameEnum()) {
            case ATV:
                if (null != atvMap && atvMap.size() > 0) {
                    iter = atvMap.entrySet().iterator();
                }
                break;
            case DTMB:
                if (null != dtmbMap && dtmbMap.size() > 0) {
                    iter = dtmbMap.entrySet().iterator();
                }
                break;

            case DVBC:
                if (null != dvbcMap && dvbcMap.size() > 0) {
                    iter = dvbcMap.entrySet().iterator();
                }
                break;
            default:
                break;
        }
        List<Channel> resultList = new ArrayList<Channel>();
        List<Channel> sortedList = null;
        // With a non-empty cache, the result comes from memory even when no channel passes the
        // filter, giving an empty list rather than a database read.
        if (null != iter) {
            while (iter.hasNext()) {
                Map.Entry<String, Channel> entry = iter.next();
                Object val = entry.getValue();
                Channel channelEditTmp = (Channel) val;
                if (!channelEditTmp.isDeleted) {
                    resultList.add(channelEditTmp);
                }
            }
            SkyTVDebug.debug("getDBTableSortList from cache");
            sortedList = this.sortByMapindexAndType(resultList);
            return sortedList;
        }
        // Nothing cached for this source, so read the table directly.
        this.initTableOperate(sourceIn);

        boolean ret = this.isDBTableExist(tableOperate);
        if (!ret) {
            SkyTVDebug.debug("getDBTableSortList 222 ");
            return new ArrayList<Channel>();
        }
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("SELECT channel_id,channel_name,channel_type,mapindex FROM ");
        sqlBuilder.append(tableOperate);
        sqlBuilder.append(" where delete_flag = 0 order by mapindex asc");
        String sql = sqlBuilder.toString();
        dbTableSortList = (List<Channel>) dbUtil.query(sql, null, new SkyDBUtil.QueryHandler() {
            public Object onResult(Cursor cursor, Object parameters) {
                List<Channel> resultList = new ArrayList<Channel>();
                boolean isExist = cursor.moveToFirst();
                while (isExist) {
                    String channelName = cursor.getString(cursor.getColumnIndex("channel_name"));
                    String channelId = String.valueOf(cursor.getString(cursor.getColumnIndex("channel_id")));
                    String channelTypeStr = cursor.getString(cursor.getColumnIndex("channel_type"));
                    Channel.CHANNEL_TYPE channelType = Channel.CHANNEL_TYPE.valueOf(channelTypeStr);
                    Channel channelData = new Channel(channelId, channelName);
                    channelData.type = channelType;
                    channelData.isDeleted = false;
                    int mapindex = cursor.getInt(cursor.getColumnIndex("mapindex"));
                    channelData.mapindex = mapindex;

                    SkyTVDebug.debug("getDBTableSortList channelId:" + channelId + " channelName:" + channelName + " channelType:" + channelType + " mapindex:" + mapindex);

                    resultList.add(channelData);
                    isExist = cursor.moveToNext();
                }
                return resultList;
            }
        });
        // Re-sorting regroups TV ahead of radio and drops channels of any other type, which the
        // SQL order alone would not do.
        sortedList = this.sortByMapindexAndType(dbTableSortList);
        return sortedList;
    }

    /**
     * Returns the deleted channels, sorted by sortByMapindexAndType like the live list; it reads
     * from the cache if the source's map is non-empty and otherwise from the table.
     */
    public synchronized List<Channel> getDeletedChannelList(Source sourceIn) {
        SkyTVDebug.debug("getDeletedChannelList sourceIn" + sourceIn.getDisplayName());
        Iterator<Map.Entry<String, Channel>> iter = null;
        switch (sourceIn.getSourceNameEnum()) {
            case ATV:
                if (null != atvMap && atvMap.size() > 0) {
                    iter = atvMap.entrySet().iterator();
                }
                break;
            case DTMB:
                if (null != dtmbMap && dtmbMap.size() > 0) {
                    iter = dtmbMap.entrySet().iterator();
                }
                break;

            case DVBC:
                if (null != dvbcMap && dvbcMap.size() > 0) {
                    iter = dvbcMap.entrySet().iterator();
                }
                break;
            default:
                break;
        }
        List<Channel> resultList = new ArrayList<Channel>();
        List<Channel> sortedList = null;
        if (null != iter) {
            while (iter.hasNext()) {
                Map.Entry<String, Channel> entry = iter.next();
                Object val = entry.getValue();
                Channel channelEditTmp = (Channel) val;
                // Only channels marked deleted are collected from the cache.
                if (channelEditTmp.isDeleted) {
                    resultList.add(channelEditTmp);
                }
            }
            SkyTVDebug.debug("getDeletedChannelList from cache");
            sortedList = this.sortByMapindexAndType(resultList);
            return sortedList;
        }

        this.initTableOperate(sourceIn);
        boolean ret = this.isDBTableExist(tableOperate);
        if (!ret) {
            return new ArrayList<Channel>();
        }
        this.initTableOperate(sourceIn);
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("SELECT channel_id,channel_name,channel_type,mapindex FROM ");
        sqlBuilder.append(tableOperate);
        sqlBuilder.append(" WHERE delete_flag = 1");
        // Rows come newest-deleted first by cur_time, the time deleteChannel stamps.
        sqlBuilder.append(" order by cur_time desc");
        String sql = sqlBuilder.toString();
        SkyTVDebug.debug("getDeleteChannelBySQ: " + sql);
        List<Channel> deletedChannelList = (List<Channel>) dbUtil.query(sql, null, new SkyDBUtil.QueryHandler() {
            public Object onResult(Cursor cursor, Object parameters) {
                List<Channel> resultList = new ArrayList<Channel>();
                boolean isExist = cursor.moveToFirst();
                while (isExist) {
                    String channelName = cursor.getString(cursor.getColumnIndex("channel_name"));
                    String channelId = String.valueOf(cursor.getString(cursor.getColumnIndex("channel_id")));
                    String channelTypeStr = cursor.getString(cursor.getColumnIndex("channel_type"));
                    Channel.CHANNEL_TYPE channelType = Channel.CHANNEL_TYPE.valueOf(channelTypeStr);
                    Channel channelData = new Channel(channelId, channelName);
                    channelData.type = channelType;
                    channelData.isDeleted = true;
                    int mapindex = cursor.getInt(cursor.getColumnIndex("mapindex"));
                    channelData.mapindex = mapindex;

                    SkyTVDebug.debug("getDeletedChannelList channelId:" + channelId + " channelName:" + channelName + " channelType:" + channelType + " mapindex:" + mapindex);

                    resultList.add(channelData);
                    isExist = cursor.moveToNext();
                }
                return resultList;
            }
        });
        // Collections.sort is stable, so channels with equal mapindex keep the newest-first order
        // from the query; for example two TV channels at mapindex 4 deleted at times 100 and 200
        // come out 200 then 100.
        sortedList = this.sortByMapindexAndType(deletedChannelList);
        return sortedList;
    }

    /**
     * Drops the source's table, recreates it empty and empties the cache in place, leaving the
     * source with no edits but a usable table.
     */
    public synchronized void cleanChannelEditValues(Source sourceIn) {
        this.initTableOperate(sourceIn);
        boolean ret = this.isDBTableExist(tableOperate);
        if (ret) {
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("DROP TABLE IF EXISTS ");
            sqlBuilder.append(tableOperate);
            String sql = sqlBuilder.toString();
            SkyTVDebug.debug("cleanCurrentTableValues:" + sql);
            dbUtil.exec(sql);
        }
        // Recreating right away lets later reads find an empty table instead of a missing one.
        this.createDBTableIfNotExist();
        // Clears in place, so a map returned earlier by getDBTableList becomes empty as well.
        this.listMapClear(sourceIn);
    }

    /**
     * Appends one row per channel, marked not deleted and stamped with the current time in
     * seconds. Existing rows are not removed or matched, so calling it twice stores every id
     * twice; cleanChannelEditValues empties the table beforehand.
     */
    public synchronized void createChannelEditTabDb(List<Channel> channelList, Source sourceIn) {
        this.initTableOperate(sourceIn);
        this.createDBTableIfNotExist();
        boolean ret = this.isDBTableExist(tableOperate);
        if (!ret) {
            return;
        }
        if (null != channelList) {
            Channel channelInfo = null;
            for (int i = 0; i < channelList.size(); i++) {
                channelInfo = channelList.get(i);
                // Values follow the column order of createDBTableIfNotExist: id, name, type text,
                // delete_flag 0, mapindex, cur_time. A channel with a null type throws
                // NullPointerException here.
                dbUtil.insert(tableOperate, new Object[] { channelInfo.id, channelInfo.displayName, channelInfo.type.toString(), 0, channelInfo.mapindex, System.currentTimeMillis() / 1000 });
            }
        }
    }

    /**
     * Replaces the source's cache with a map built from the given list, keyed by id. The caller's
     * Channel objects are stored as they are, so later cache edits change those same objects.
     */
    public synchronized void createChannelEditTabCache(List<Channel> channelList, Source sourceIn) {
        this.initTableOperate(sourceIn);
        HashMap<String, Channel> chMapList = new HashMap<String, Channel>();
        if (null != channelList) {
            Channel channelInfo = null;
            for (int i = 0; i < channelList.size(); i++) {
                channelInfo = channelList.get(i);
                // When two channels share an id, the later one in the list wins.
                chMapList.put(channelInfo.id, channelInfo);
            }
        }
        // Empties the old map in place before replacing it, so references handed out earlier see
        // no channels instead of stale ones.
        this.listMapClear(sourceIn);
        switch (sourceIn.getSourceNameEnum()) {
            case ATV:
                atvMap = chMapList;
                break;
            case DTMB:
                SkyTVDebug.debug("createChannelEditTab dtmbMap = chMapList");
                dtmbMap = chMapList;
                break;

            case DVBC:
                dvbcMap = chMapList;
                break;
            default:
                break;
        }
    }

    /**
     * Runs the per-source reset for all three sources in turn.
     */
    public void resetChannelTable() {
        this.resetChannelTable(Source.ATV());
        this.resetChannelTable(Source.DVBC());
        this.resetChannelTable(Source.DTMB());
    }

    /**
     * Drops the source's table without recreating it and empties the cache. Reads return empty
     * until a write method recreates the table through createDBTableIfNotExist.
     */
    public synchronized void resetChannelTable(Source sourceIn) {
        this.initTableOperate(sourceIn);
        boolean ret = this.isDBTableExist(tableOperate);
        if (ret) {
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("DROP TABLE IF EXISTS ");
            sqlBuilder.append(tableOperate);
            String sql = sqlBuilder.toString();
            SkyTVDebug.debug("resetChannelTable:" + sql);
            dbUtil.exec(sql);
        }
        this.listMapClear(sourceIn);
    }

    /**
     * Marks one channel deleted in both the cache and the table. A channel missing from the cache
     * is skipped there, and an UPDATE that matches no row changes nothing. The cur_time stamp
     * drives the newest-first order of getDeletedChannelList.
     */
    public synchronized void deleteChannel(ChannelEditApiParamsInfo channelInfo, Source sourceIn) {
        switch (sourceIn.getSourceNameEnum()) {
            case ATV:
                if (null != atvMap && atvMap.size() > 0 && null != atvMap.get(channelInfo.channelId)) {
                    atvMap.get(channelInfo.channelId).isDeleted = true;
                }
                break;
            case DTMB:
                if (null != dtmbMap && dtmbMap.size() > 0 && null != dtmbMap.get(channelInfo.channelId)) {
                    dtmbMap.get(channelInfo.channelId).isDeleted = true;
                }
                break;

            case DVBC:
                if (null != dvbcMap && dvbcMap.size() > 0 && null != dvbcMap.get(channelInfo.channelId)) {
                    dvbcMap.get(channelInfo.channelId).isDeleted = true;
                }
                break;
            default:
                break;
        }
        this.initTableOperate(sourceIn);
        // Creating the table first lets the UPDATE run even after a reset; on a freshly created
        // table it matches no row.
        this.createDBTableIfNotExist();
        boolean isExist = this.isDBTableExist(tableOperate);
        if (isExist) {
            SkyTVDebug.debug("onCurrentChannelDelete:" + channelInfo.channelName + "  id:" + channelInfo.channelId);
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("update ");
            sqlBuilder.append(tableOperate);
            sqlBuilder.append(" set ");
            sqlBuilder.append("delete_flag");
            sqlBuilder.append(" = ");
            sqlBuilder.append(1);
            sqlBuilder.append(" , ");
            sqlBuilder.append("cur_time");
            sqlBuilder.append(" = ");
            // Seconds since the epoch, the same unit used on insert.
            sqlBuilder.append(System.currentTimeMillis() / 1000);
            sqlBuilder.append(" where ");
            sqlBuilder.append("channel_id");
            sqlBuilder.append(" = ");
            // The id is quoted and escaped by toSqlLiteral rather than pasted in raw.
            sqlBuilder.append(toSqlLiteral(channelInfo.channelId));
            String sql = sqlBuilder.toString();
            SkyTVDebug.debug("onCurrentChannelDelete sql:" + sql);
            dbUtil.exec(sql);
            SkyTVDebug.debug("onCurrentChannelDelete deleteChannel sqlend");
        }
    }

    /**
     * Pairs the lists by position: the i-th channel's cached entry gets the i-th index. For
     * example channels [A, B] with indexes [5, 2] give A.mapindex 5 and B.mapindex 2, so B sorts
     * first. Only the cache changes; sortChannelListDb writes the table. An id absent from a
     * non-empty cache throws NullPointerException.
     */
    public void sortChannelListCache(List<Channel> channelList, List<Integer> sortIndexList, Source sourceIn) {
        if (null == channelList || null == sortIndexList || null == sourceIn) {
            SkyTVDebug.error("sortChannelList intput null");
            return;
        }
        // Lists of different lengths leave the cache untouched instead of pairing only part of
        // them.
        if (channelList.size() != sortIndexList.size()) {
            SkyTVDebug.error("channelList size not equals sortIndexList size");
            return;
        }
        switch (sourceIn.getSourceNameEnum()) {
            case ATV:
                if (null != atvMap && atvMap.size() > 0) {
                    int index = 0;
                    Channel channelInfo = null;
                    int sortIndex = 0;
                    Iterator<Channel> iter = channelList.iterator();
                    while (iter.hasNext()) {
                        channelInfo = iter.next();
                        sortIndex = sortIndexList.get(index);
                        index++;
                        atvMap.get(channelInfo.id).mapindex = sortIndex;
                    }
                }
                break;
            case DTMB:
                if (null != dtmbMap && dtmbMap.size() > 0) {
                    int index = 0;
                    Channel channelInfo = null;
                    int sortIndex = 0;
                    Iterator<Channel> iter = channelList.iterator();
                    while (iter.hasNext()) {
                        channelInfo = iter.next();
                        sortIndex = sortIndexList.get(index);
                        index++;
                        // The entry is changed in place; putting the same object back under its id
                        // leaves the map's contents unchanged.
                        Channel chTmp = dtmbMap.get(channelInfo.id);
                        chTmp.mapindex = sortIndex;
                        dtmbMap.put(channelInfo.id, chTmp);
                    }
                }
                break;

            case DVBC:
                if (null != dvbcMap && dvbcMap.size() > 0) {
                    int index = 0;
                    Channel channelInfo = null;
                    int sortIndex = 0;
                    Iterator<Channel> iter = channelList.iterator();
                    while (iter.hasNext()) {
                        channelInfo = iter.next();
                        sortIndex = sortIndexList.get(index);
                        index++;
                        dvbcMap.get(channelInfo.id).mapindex = sortIndex;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the same position-paired indexes to the table, one UPDATE per channel.
     */
    public synchronized void sortChannelListDb(List<Channel> channelList, List<Integer> sortIndexList, Source sourceIn) {
        if (null == channelList || null == sortIndexList || null == sourceIn) {
            SkyTVDebug.error("sortChannelList intput null");
            return;
        }
        if (channelList.size() != sortIndexList.size()) {
            SkyTVDebug.error("channelList size not equals sortIndexList size");
            return;
        }
        this.initTableOperate(sourceIn);
        this.createDBTableIfNotExist();
        boolean isExist = this.isDBTableExist(tableOperate);
        if (isExist) {
            int index = 0;
            Channel channelInfo = null;
            int sortIndex = 0;
            Iterator<Channel> iter = channelList.iterator();
            while (iter.hasNext()) {
                channelInfo = iter.next();
                sortIndex = sortIndexList.get(index);
                index++;

                StringBuilder sqlBuilder = new StringBuilder();
                sqlBuilder.append("update ");
                sqlBuilder.append(tableOperate);
                sqlBuilder.append(" set ");
                sqlBuilder.append("mapindex");
                sqlBuilder.append(" = ");
                sqlBuilder.append(sortIndex);
                sqlBuilder.append(" where ");
                sqlBuilder.append("channel_id");
                sqlBuilder.append(" = ");
                sqlBuilder.append(toSqlLiteral(channelInfo.id));
                // Deleted rows are excluded, so they keep their old mapindex until resumed.
                sqlBuilder.append(" and ");
                sqlBuilder.append("delete_flag");
                sqlBuilder.append(" = ");
                sqlBuilder.append(0);

                String sql = sqlBuilder.toString();
                dbUtil.exec(sql);
            }
        }
    }

    /**
     * Restores deleted channels in the cache: each listed channel gets the index at the same
     * position and is marked not deleted. An id missing from a non-empty cache throws
     * NullPointerException.
     */
    public void resumeChannelListCache(List<Channel> channelList, List<Integer> resumeIndexList, Source sourceIn) {
        if (null == channelList || null == resumeIndexList || null == sourceIn) {
            SkyTVDebug.error("resumeChannelList intput null");
            return;
        }
        if (channelList.size() != resumeIndexList.size()) {
            SkyTVDebug.error("channelList size not equals resumeIndexList size");
            return;
        }
        switch (sourceIn.getSourceNameEnum()) {
            case ATV:
                if (null != atvMap && atvMap.size() > 0) {
                    int index = 0;
                    Channel channelInfo = null;
                    int resumeIndex = 0;
                    Iterator<Channel> iter = channelList.iterator();
                    while (iter.hasNext()) {
                        channelInfo = iter.next();
                        resumeIndex = resumeIndexList.get(index);

                        Channel chTmp = atvMap.get(channelInfo.id);
                        chTmp.mapindex = resumeIndex;
                        chTmp.isDeleted = false;
                        atvMap.put(channelInfo.id, chTmp);
                        index++;
                    }
                }
                break;
            case DTMB:
                if (null != dtmbMap && dtmbMap.size() > 0) {
                    int index = 0;
                    Channel channelInfo = null;
                    int resumeIndex = 0;
                    Iterator<Channel> iter = channelList.iterator();
                    while (iter.hasNext()) {
                        channelInfo = iter.next();
                        resumeIndex = resumeIndexList.get(index);
                        Channel chTmp = dtmbMap.get(channelInfo.id);
                        chTmp.mapindex = resumeIndex;
                        chTmp.isDeleted = false;
                        dtmbMap.put(channelInfo.id, chTmp);
                        index++;
                    }
                }
                break;

            case DVBC:
                if (null != dvbcMap && dvbcMap.size() > 0) {
                    int index = 0;
                    Channel channelInfo = null;
                    int resumeIndex = 0;
                    Iterator<Channel> iter = channelList.iterator();
                    while (iter.hasNext()) {
                        channelInfo = iter.next();
                        resumeIndex = resumeIndexList.get(index);
                        Channel chTmp = dvbcMap.get(channelInfo.id);
                        chTmp.mapindex = resumeIndex;
                        chTmp.isDeleted = false;
                        dvbcMap.put(channelInfo.id, chTmp);
                        index++;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Restores the channels in the table: clears delete_flag and sets the position-paired
     * mapindex, whatever the row's current flag. cur_time is left as it was.
     */
    public synchronized void resumeChannelListDb(List<Channel> channelList, List<Integer> resumeIndexList, Source sourceIn) {
        if (null == channelList || null == resumeIndexList || null == sourceIn) {
            SkyTVDebug.error("resumeChannelList intput null");
            return;
        }
        if (channelList.size() != resumeIndexList.size()) {
            SkyTVDebug.error("channelList size not equals resumeIndexList size");
            return;
        }
        this.initTableOperate(sourceIn);
        this.createDBTableIfNotExist();
        boolean isExist = this.isDBTableExist(tableOperate);
        if (isExist) {
            int index = 0;
            Channel channelInfo = null;
            int sortIndex = 0;
            Iterator<Channel> iter = channelList.iterator();
            while (iter.hasNext()) {
                channelInfo = iter.next();
                sortIndex = resumeIndexList.get(index);
                index++;
                SkyTVDebug.debug("resumeChannelList:" + channelInfo.displayName + "  id:" + channelInfo.id + "  resumeIndex:" + sortIndex);
                StringBuilder sqlBuilder = new StringBuilder();
                sqlBuilder.append("update ");
                sqlBuilder.append(tableOperate);
                sqlBuilder.append(" set ");
                sqlBuilder.append("delete_flag");
                sqlBuilder.append(" = ");
                sqlBuilder.append(0);
                sqlBuilder.append(" , ");
                sqlBuilder.append("mapindex");
                sqlBuilder.append(" = ");
                sqlBuilder.append(sortIndex);
                sqlBuilder.append(" where ");
                sqlBuilder.append("channel_id");
                sqlBuilder.append(" = ");
                sqlBuilder.append(toSqlLiteral(channelInfo.id));

                String sql = sqlBuilder.toString();
                dbUtil.exec(sql);
            }
        }
    }

    /**
     * Turns a string into an SQL literal. The well-known DatabaseUtils.sqlEscapeString wraps the
     * value in single quotes and doubles any quote inside it.
     */
    private static String toSqlLiteral(String value) {
        if (null == value) {
            // A null id becomes the keyword NULL; since "channel_id = NULL" is never true in SQL,
            // such an update matches no row.
            return "NULL";
        }
        return DatabaseUtils.sqlEscapeString(value);
    }

    /**
     * Returns a new list with TV channels first and radio channels after, each group in ascending
     * mapindex; the input list is not reordered. For example TV(3), RADIO(1), TV(1) gives TV(1),
     * TV(3), RADIO(1). A null or empty input gives an empty list.
     */
    public List<Channel> sortByMapindexAndType(List<Channel> channelListIn) {
        List<Channel> resultList = new ArrayList<Channel>();
        List<Channel> radioList = new ArrayList<Channel>();
        if (null == channelListIn || 0 == channelListIn.size()) {
            return resultList;
        }
        for (Channel channelTmp : channelListIn) {
            if (channelTmp.type == Channel.CHANNEL_TYPE.TV) {
                resultList.add(channelTmp);
            } else if (channelTmp.type == Channel.CHANNEL_TYPE.RADIO) {
                radioList.add(channelTmp);
            }
        }
        Collections.sort(resultList, new Comparator<Channel>() {
            @Override
            public int compare(Channel arg0, Channel arg1) {
                // compareTo gives the sign directly, avoiding the overflow that subtracting two
                // extreme ints could cause.
                return Integer.valueOf(arg0.mapindex).compareTo(arg1.mapindex);
            }

        });
        Collections.sort(radioList, new Comparator<Channel>() {
            @Override
            public int compare(Channel arg0, Channel arg1) {
                return Integer.valueOf(arg0.mapindex).compareTo(arg1.mapindex);
            }

        });
        // Radio channels go after all TV channels.
        resultList.addAll(radioList);
        return resultList;
    }

    /**
     * chedit.db path
     */
    protected static final String CH_DB_PATH = "tv";
    /**
     * db name "chedit.db"
     */
    protected static final String CH_DB_NAME = "chedit.db";

    /**
     * DVBC table name
     */
    protected static final String DVBC_TABLE = "dvbc";
    /**
     * Table names for the DTMB and ATV sources; the ATV table also serves any source other than
     * DVBC and DTMB.
     */
    protected static final String DTMB_TABLE = "dtmb";
    protected static final String ATV_TABLE = "atv";
    /**
     * param handle table
     */
    protected static String tableOperate = null;
    /**
     * chedit.db name and path
     */
    protected static String dbFile = null;
    /**
     * db handle
     */
    protected static SkyDBUtil dbUtil = null;

    /**
     * Sets the shared static tableOperate that isDBTableExist, createDBTableIfNotExist and the SQL
     * builders read, so it must run before them in each operation. Any source other than DVBC or
     * DTMB maps to the atv table.
     */
    private void initTableOperate(Source sourceIn) {
        switch (sourceIn.getSourceNameEnum()) {
            case DVBC:
                tableOperate = DVBC_TABLE;
                break;
            case DTMB:
                tableOperate = DTMB_TABLE;
                break;
            default:
                tableOperate = ATV_TABLE;
                break;
        }
        SkyTVDebug.debug("initTableOperate:" + tableOperate);
    }

    /**
     * Sets tableOperate exactly as initTableOperate does; it does not touch any cached map.
     */
    private void initleMap(Source sourceIn) {
        switch (sourceIn.getSourceNameEnum()) {
            case DVBC:
                tableOperate = DVBC_TABLE;
                break;
            case DTMB:
                tableOperate = DTMB_TABLE;
                break;
            default:
                tableOperate = ATV_TABLE;
                break;
        }
        SkyTVDebug.debug("initTableOperate:" + tableOperate);
    }

    /**
     * cached channels per source, keyed by channel id
     */
    private volatile HashMap<String, Channel> dvbcMap = null;
    /**
     * Each map stays null until getDBTableList or createChannelEditTabCache fills it; every cache
     * reader treats an empty map like null and falls back to the table.
     */
    private volatile HashMap<String, Channel> dtmbMap = null;
    private volatile HashMap<String, Channel> atvMap = null;

    /**
     * Creates an empty file if chedit.db is absent and reports whether the file exists afterwards.
     * Any exception is printed and gives false, so init leaves dbUtil unset.
     */
    private boolean isDBExist() {
        boolean isDBExist = false;
        try {
            SkyTVDebug.debug("getDBFile:" + dbFile);
            File file = new File(dbFile);
            if (!file.exists()) {

                file.createNewFile();
            }
            isDBExist = file.exists();
            SkyTVDebug.debug("isDBExist:" + isDBExist);
        } catch (Exception e) {
            SkyTVDebug.debug("isDBExist_Exception:");
            e.printStackTrace();
        }
        return isDBExist;
    }

    /**
     * The database path is the "tv" directory reported by SkyTvConfig joined with chedit.db.
     */
    private String getDBFile() {
        return SkyTvConfig.getInstance().getTvDir(CH_DB_PATH) + File.separator + CH_DB_NAME;
    }

    /**
     * Returns false when dbUtil is null, so each caller then takes its empty-result or no-write
     * path.
     */
    private boolean isDBTableExist(String dtvtable) {
        boolean isDBTableExist = false;
        SkyTVDebug.debug("isDBTableExist_DTVTable: " + dtvtable);
        if (null == dbUtil) {
            SkyTVDebug.debug("dbUtil is null:");

        } else {
            isDBTableExist = dbUtil.isTableExist(dtvtable);
            SkyTVDebug.debug("isDBTableExist:" + isDBTableExist);
        }
        return isDBTableExist;
    }

    /**
     * Creates the table named by tableOperate if it is missing, so the caller must set
     * tableOperate first. The column order here must match the value order in
     * createChannelEditTabDb's insert.
     */
    private void createDBTableIfNotExist() {
        SkyTVDebug.debug(">>>createDBTable");

        boolean isDBTableExist = this.isDBTableExist(tableOperate);
        if (!isDBTableExist) {
            SkyTVDebug.debug("tableOperate: " + tableOperate);
            StringBuilder builder = new StringBuilder();
            // delete_flag is 0 for live and 1 for deleted channels; cur_time holds seconds since
            // the epoch.
            builder.append("channel_id TEXT, channel_name TEXT, channel_type TEXT, delete_flag INTEGER, mapindex INTEGER ,cur_time NUMERIC");
            dbUtil.createTable(tableOperate, builder.toString());
        }
    }

    /**
     * Empties the source's cache in place without setting it to null, so readers see size 0 and
     * read the table on the next call. Sources other than the three listed are ignored.
     */
    public void listMapClear(Source sourceIn) {
        switch (sourceIn.getSourceNameEnum()) {
            case ATV:
                if (null != atvMap) {
                    atvMap.clear();
                }
                break;
            case DVBC:
                if (null != dvbcMap) {
                    dvbcMap.clear();
                }
                break;
            case DTMB:
                if (null != dtmbMap) {
                    SkyTVDebug.debug("dtmbMap.clear()");
                    dtmbMap.clear();
                }
                break;
            default:
                break;
        }
    }
}
