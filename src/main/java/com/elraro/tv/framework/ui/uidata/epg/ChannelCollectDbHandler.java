/*
 * Keeps a list of favourite channels for each input source in a SQLite file, plus an in-memory
 * cache of the lists read from it. Each source gets its own table, named after the source's enum
 * name. init must run first: it builds the file path from the Context, creates the file if it is
 * missing and opens it through SkyDBUtil. Each public operation first calls initTableOperate to
 * point the shared tableOperate field at the source's table, then checks or creates that table,
 * then queries or changes it. getCollect fills the cache, and addCollect and listMapClear change a
 * cached list in place when one exists.
 */
package com.elraro.tv.framework.ui.uidata.epg;

import android.content.Context;
import android.database.Cursor;

import com.obbetia.framework.skysdk.android.SkyDBUtil;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.utils.SkyTVDebug;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelCollectDbHandler {
private static final String CHANNELCOLLECT_DB_NAME = "channelcollect.db";
    
    private static final String  CHANNELCOLLECT_DB_PATH = "tv";
   
    /**
     * Name of the table the current call works on. Every helper and every SQL string reads it, so
     * initTableOperate must set it before any of them runs. Being static, it is shared by all
     * callers.
     */
    private static String tableOperate = null;

    /**
     * Absolute path of the database file, set by init.
     */
    private static String dbFile = null;
    
    /**
     * Stays null when init was not called or the file could not be created; isDBTableExist then
     * reports false, so queries are skipped.
     */
    private static SkyDBUtil dbUtil = null;
    
    /**
     * Created lazily by getInstance on its first call.
     */
    private static ChannelCollectDbHandler mInstance = null;

    //key: source name
    private volatile HashMap<String,List<Channel>> channelCollectListCache = new HashMap<String,List<Channel>>();

    private ChannelCollectDbHandler()
    {
        SkyTVDebug.debug(">>>ChannelCollectDbHandler");
    }
    
    private Context mContext = null;

    public static ChannelCollectDbHandler getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new ChannelCollectDbHandler();
        }
        return mInstance;
    }
    
    /**
     * Must run before any other method, because getDBFile needs mContext and every query needs
     * dbUtil.
     */
    public void init(Context context)
	{
        mContext = context;
	    dbFile = getDBFile();
        
	    if(isDBExist())
	    {
		    // Opens the file only after isDBExist confirmed it exists, and isDBExist also creates
		    // an empty file on first run.
		    dbUtil = new SkyDBUtil(dbFile);
            if(dbUtil == null)
            {
                SkyTVDebug.error(">>>>dbUtil is null");
            }
            else
            {
                SkyTVDebug.debug(">>>>dbUtil:"+dbUtil);
            }
	    }
	}
	
    /**
     * 根据 Source 获取收藏表中的频道列表
     * @param sourceIn 输入源
     * @return 频道列表
     * */
    public List<Channel> getCollect(Source sourceIn)
    {
        SkyTVDebug.debug("getCollect");
        // The cache key is the trimmed enum name of the source, which is the same string used as
        // the table name.
        List<Channel> dbTableList = channelCollectListCache.get(sourceIn.getSourceNameEnum().toString().trim());
        // An empty cached list counts as a miss, so a source with no favourites, or one emptied by
        // listMapClear, is read from the database again on each call.
        if(dbTableList == null || dbTableList.size() <= 0)
        {
            initTableOperate(sourceIn);
            // When the table does not exist yet, an empty list is returned and nothing is cached.
            if(!isDBTableExist(tableOperate))
            {
                SkyTVDebug.debug("getCollect，tableOperate："+tableOperate+"  not Exist");
                dbTableList = new ArrayList<Channel>();
            }
            else
            {
                String sql = "SELECT channel_id,channel_name,source FROM "
                        + tableOperate;
                // The handler walks the cursor from the first row and builds one Channel per row
                // from its id and name. It attaches the Source resolved from the stored source
                // text, and the list comes back as the Object the query returns.
                dbTableList = (List<Channel>) dbUtil.query(sql, null,
                        new SkyDBUtil.QueryHandler() {
                            @Override
                            public Object onResult(Cursor cursor, Object arg1) {
                                List<Channel> list = new ArrayList<Channel>();
                                boolean hasData = cursor.moveToFirst();
                                while (hasData) {
                                    String channelId = String.valueOf(cursor
                                            .getString(cursor
                                                    .getColumnIndex("channel_id")));
                                    String channelName = cursor
                                            .getString(cursor
                                                    .getColumnIndex("channel_name"));
                                    Channel channel = new Channel(channelId,channelName);
                                    String sourceStr = cursor.getString(cursor
                                            .getColumnIndex("source"));
                                    // The stored text is the enum name, "@" and the source index,
                                    // as written by addCollect.
                                    Source sourceOut = Source.getSourceByName(sourceStr);
                                    SkyTVDebug.debug("getCollect channelId:"+channelId
                                            +" channelName:"+channelName+ "  sourceStr:"+sourceStr);
                                    channel.source = sourceOut;
                                    list.add(channel);
                                    hasData = cursor.moveToNext();
                                }
                                return list;
                            }
                        });
                // Caches the list object itself, which addCollect and listMapClear later change in
                // place.
                channelCollectListCache.put(sourceIn.getSourceNameEnum().toString().trim(), dbTableList);
            }
            
        }
        return dbTableList;
    }
    
    /**
     * 判断此频道是否被收藏
     * @param collectChannel 频道
     * @param sourceIn 输入源
     * @return 是否收藏为true, 否则为false
     * */
    public boolean isCollected(Channel collectChannel,Source sourceIn) {
        if(collectChannel==null||sourceIn==null)
        {
            return false;
        }
        // Creating the table here means a first lookup for a source leaves an empty table behind.
        initTableOperate(sourceIn);
        createDBTableIfNotExist();
       
        if (!isDBTableExist(tableOperate)) {
            return false;
        }

        SkyTVDebug.debug("isCollected? id:" + collectChannel.id
                    + "  name:" + collectChannel.name);
        // Single quotes in the id are doubled to keep the SQL literal valid; for example, the id
        // O'K becomes 'O''K'.
        String sql = "SELECT channel_id,channel_name FROM " + tableOperate
                + " where channel_id = '" + String.valueOf(collectChannel.id).replace("'", "''") + "'";
        // The handler reports whether the cursor has any row, so one or more matching rows give
        // true.
        Boolean isCollectchannelExist = (Boolean) dbUtil.query(sql, null,
                    new SkyDBUtil.QueryHandler() {
                        @Override
                        public Object onResult(Cursor cursor, Object arg1) {
                            boolean hasData = cursor.moveToFirst();
                            if (hasData) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
        return isCollectchannelExist;
    }
    
    
    /**
     * 收藏或取消收藏此频道
     * @param collectChannel 频道
     * @param sourceIn 输入源
     * @return 是否成功
     * */
	 public boolean addCollect(Channel collectChannel,Source sourceIn)
	 {
	     if(collectChannel==null||sourceIn==null)
	        {
	            return false;
	        }
	     
	     initTableOperate(sourceIn);
	     createDBTableIfNotExist();
	    
	     if(!isDBTableExist(tableOperate))
	     {
	        return false;
	     }
       
	     // Works as a toggle: a channel already stored is removed, otherwise it is added. Once the
	     // table exists, true is returned in both cases.
	     boolean isCollectchannelExist = isCollected(collectChannel,sourceIn);
        
	     if (isCollectchannelExist) {
	         
		    // Deletes every row with this channel id, so duplicate rows go together.
		    String sql = "DELETE  FROM " + tableOperate
		            + " where channel_id = '" + String.valueOf(collectChannel.id).replace("'", "''") + "'";
            dbUtil.exec(sql);
                 
            List<Channel> dBTableList = channelCollectListCache.get(sourceIn.getSourceNameEnum().toString().trim());
            if(dBTableList != null)
            {   
                // List.remove matches by equals, so the cached entry is removed even when it is a
                // different Channel object that compares equal.
                dBTableList.remove(collectChannel);
            }
		    
		 } else {
		     // The source column takes the channel's own source, so an enum name X with index 2
		     // gives "X@2", while the table is still chosen by sourceIn.
		     String sourceStr = collectChannel.source.getSourceNameEnum().toString()
	                +"@"+collectChannel.source.index;
		     // Values follow the column order channel_id, channel_name, source set in
		     // createDBTableIfNotExist.
		     dbUtil.insert(tableOperate, new Object[] {
		            collectChannel.id, collectChannel.name,sourceStr});
		     // The cache is updated only when a list for this source is already loaded; otherwise
		     // the next getCollect reads the new row from the database.
		     List<Channel> dBTableList = channelCollectListCache.get(sourceIn.getSourceNameEnum().toString().trim());
	            if(dBTableList != null)
	            {
	                dBTableList.add(collectChannel);
	            }
		 }
		
		return true;
	}
	 
	/**
     * 清除该信息源的收藏表
     * @param sourceIn 输入源
     * */
    public void clearCollect(Source sourceIn)
    {
        // The table is dropped rather than emptied; isCollected or addCollect recreates it on next
        // use.
        initTableOperate(sourceIn);
        if(isDBTableExist(tableOperate))
        {
            String sql = "DROP TABLE IF EXISTS "+tableOperate;
            SkyTVDebug.debug("cleanCurrentTableValues:" + sql);
            dbUtil.exec(sql);
        }
        // Also empties the cached list, which getCollect then treats as a miss.
        listMapClear(sourceIn);
    }
    
    
	/**
     * 设置对应source的收藏表名
     * @param sourceIn 输入源
     * */
	private void initTableOperate(Source sourceIn)
	{
	    // The table name equals the trimmed enum name, so each source gets its own table in the
	    // same file.
	    tableOperate = sourceIn.getSourceNameEnum().toString().trim();
	}
	 
	/**
     * 判断数据库文件channelcollect.db是否存在, 不存在则创建
     * @return true or false 
     * */
	private boolean isDBExist() {
	    // A missing file is created empty here, and the result is whether the file exists
	    // afterwards. Any exception leaves the result false, so init does not open the database.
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
     * 获取数据库文件channelcollect.db路径
     * @return String 
     * */
	private String getDBFile()
	{
	    // Builds the path as the app-private "tv" directory followed by /channelcollect.db.
	    return getTvDir(CHANNELCOLLECT_DB_PATH)+"/"+CHANNELCOLLECT_DB_NAME;
	}

	
	/**
     * 获取数据库文件channelcollect.db所在目录
     * @param dir 目录名
     * @return String 
     * */
	private String getTvDir(String dir)
	{
	    SkyTVDebug.debug("getTvDir dir:"+dir+"  mContext:"+mContext);
	    // Context.getDir creates the private directory if needed and returns it. It needs
	    // mContext, which init sets before calling getDBFile.
	    File tvDir = mContext.getDir(dir, Context.MODE_PRIVATE);
	    return tvDir.getAbsolutePath();
	}
	 
	/**
     * 判断Table是否存在
     * @param dtvtable 传入表名
     * @return true or false 
     * */
	private boolean isDBTableExist(String dtvtable) {
	    boolean isDBTableExist = false;
	    
		// A database that was never opened reads as a missing table.
		if(dbUtil == null)
	    {
		    SkyTVDebug.error("dbUtil is null:");
		    isDBTableExist = false;
	    }
	    else
	    {
	        isDBTableExist = dbUtil.isTableExist(dtvtable);
	    }
		return isDBTableExist;
	}

	 
	/**
     * 当tableOperate table 不存在的时候，调用该函数创建table
     * */
	 private void createDBTableIfNotExist()
	 {
	     // All columns are TEXT, in the order that the insert in addCollect relies on.
	     if (!isDBTableExist(tableOperate)) {
	         SkyTVDebug.debug("createDBTable tableOperate: "+tableOperate);
	         String columns = "channel_id TEXT, channel_name TEXT, source TEXT";// 列名
	         dbUtil.createTable(tableOperate, columns);
	     }
	 }
	 
	 /**
	     * 清空指定的缓存列表
	     * @param sourceIn 输入源
	     * */
        public void listMapClear(Source sourceIn)
        {
            List<Channel> dBTableList = channelCollectListCache.get(sourceIn.getSourceNameEnum().toString().trim());
            if(dBTableList != null && dBTableList.size()>0)
            {
                // Clears the list in place, so the same list object stays in the map rather than
                // being removed.
                dBTableList.clear();
            }
        }
}
