/*
 * Keeps messages in one SQLite table of four text columns (title, url, date, readFlag) behind one
 * shared instance, and turns incoming text or JSON into SkyMsgData values. storeMsg parses a text
 * message with processMsg and inserts it through add; new messages get the current time as their
 * date and readFlag "0". query reads every row and returns them in reverse of cursor order, which
 * is the order SkyMsgActivity displays. removeOldMsg trims the table to MAX_MSG_NUM rows and
 * broadcasts the update action the list screen listens for.
 */
package com.elraro.samplehome.langlang;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.elraro.samplehome.bean.SkyMsgData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton over the table MsgTable. Rows have no key column; update and delete match rows by
 * their date string, except a date update, which matches rows by title and url.
 */
public class SkyMsgManager {

	private static final String TAG = "msg";
	
	/**
	 * Upper bound kept by removeOldMsg; with 103 rows it deletes the first 3 read from the cursor.
	 */
	private static final int MAX_MSG_NUM = 100;
	private Context mContext;

	/** DatabaseHelper Helper类 */
    private DatabaseHelper helper;
    
    /** 数据库 */
    private SQLiteDatabase db;
    
    /** SkyMsgManager实例 */
    private static SkyMsgManager instance;

    /** 构造函数，构造数据库 */
    private SkyMsgManager(Context context) {
    	mContext = context;
        helper = new DatabaseHelper(context);
        // The database is opened for writing up front; the helper's onCreate runs here when the
        // database file does not exist yet.
        db = helper.getWritableDatabase();
    }

    /** 获取SkyMsgManager实例 */
    public static SkyMsgManager getInstance(Context context) {
        // The context from the first call is kept by the instance; contexts passed on later calls
        // are ignored.
        if (instance == null)
            instance = new SkyMsgManager(context);
        return instance;
    }

    public static ArrayList<HashMap<String, Object>> analysis(String jsonStr) throws JSONException {
    	 Log.v(TAG,"analysis jsonStr" + jsonStr);
    	ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    	// Expects a JSON array of objects each with string title and url; a non-array input or a
    	// missing key throws JSONException to the caller, and each object yields one map with
    	// those two keys.
    	JSONArray jsonArray = new JSONArray(jsonStr);
    	
    	Log.v(TAG,"analysis jsonStr" + jsonStr + "    length() = " + jsonArray.length());
    	
    	for (int i = 0; i < jsonArray.length(); i++) {
           JSONObject jsonObject = jsonArray.getJSONObject(i);
           HashMap<String, Object> map = new HashMap<String, Object>();
           
           map.put("title", jsonObject.getString("title"));
           map.put("url", jsonObject.getString("url"));
           list.add(map);
           
           Log.v(TAG,"analysis title =" + jsonObject.getString("title")
        		   + " url = "+ jsonObject.getString("url") );
         }
    	return list;
    }
    
    public SkyMsgData generateMsg(ArrayList<HashMap<String, Object>> list)
	{
		Log.v(TAG,"generateMsg  list = " + list);
		SkyMsgData data = null;
		// Only a two-element list produces a message: the title comes from the first map and the
		// url from the second; any other size returns null.
		if(list.size() == 2)
		{
			String title = (String)list.get(0).get("title");
			String url = (String)list.get(1).get("url");

			Log.v(TAG,"generateMsg title =  " + title +"  url = " + url);
			
			// The pattern yyyy,MM,dd,HH,mm,ss has second resolution, and this string later serves
			// as the row's match key for updates and deletes.
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy,MM,dd,HH,mm,ss");
			Date curDate = new Date(System.currentTimeMillis());
			String curTime = formatter.format(curDate);
			Log.v(TAG,"curTime = " + curTime);

			data = new SkyMsgData(title,url,curTime,"0");
		}
		else {
			Log.v(TAG,"generateMsg return null ");
		}
		return data;
	}

    public SkyMsgData processMsg(String msg)
    {
    	String title = "";
    	Log.v(TAG,"msg = " + msg);
		Log.v(TAG,"msg..replaceAll(\" \", \"\") =  " + msg.replaceAll(" ", ""));
		// Spaces are removed before splitting, so they vanish from title and url as well; the
		// split accepts an ASCII or a full-width semicolon. Example: "title = Hi ; url=a=b"
		// becomes "title=Hi;url=a=b", giving title "Hi" and url "a=b", since the url is everything
		// after the first "url=".
		msg = msg.replaceAll(" ", "");
    	// At least one semicolon and an "=" in the first part are required, otherwise reading s[1]
    	// or s1[1] throws ArrayIndexOutOfBoundsException.
    	String[] s = msg.split(";|；");
    	Log.v(TAG,"s[0] = " + s[0] + " s[1] = " + s[1]);
    	
    	String[] s1 = s[0].split("=");
		Log.v(TAG,"s1[0] = " + s1[0] + " s1[1] = " + s1[1]);
		
		final String prefix = "url=";
		int index = s[1].indexOf(prefix);
		Log.v(TAG,"index = " + index);
		String url = s[1].substring(index + prefix.length(),s[1].length() );
		Log.v(TAG,"url = " + url);
		
		// If the first key does not contain "title" the message is kept with an empty title.
		if(s1[0].contains("title"))
		{
			title = s1[1];
		}
				
    	SimpleDateFormat formatter = new SimpleDateFormat ("yyyy,MM,dd,HH,mm,ss");
    	Date curDate = new Date(System.currentTimeMillis());
    	String curTime = formatter.format(curDate);
    	Log.v(TAG,"curTime = " + curTime);
    	
    	SkyMsgData skyMsgData = new SkyMsgData(title, url, curTime, "0");
    	return skyMsgData;
    }
        
    public void storeMsg(String msg)
    {
    	// Wraps the single parsed message in a list so it goes through the same transactional
    	// insert as a batch.
    	ArrayList<SkyMsgData> msgDatas= new ArrayList<SkyMsgData>();;
    	
    	msgDatas.add(processMsg(msg));
    	add(msgDatas);
    }

    public boolean isAnyUnReadMsg()
    {
    	boolean flag = false;
    	Cursor c = queryTheCursor();
    	
    	// Stops at the first row whose readFlag is "0"; a row with any other value, or null,
    	// counts as read.
    	while(c.moveToNext()){
			if ("0".equals(c.getString(c.getColumnIndex("readFlag"))))
			{
				flag = true;
				break;
			}
		}
		c.close();
    	
    	Log.v(TAG,"isAnyUnReadMsg return flag = " + flag);
    	return flag;
    }
    
    public void addDefaultMsg()
    {
    	ArrayList<SkyMsgData> msgDatas= new ArrayList<SkyMsgData>();;
    	SkyMsgData msg1 = new SkyMsgData("孩子刚入园，家长请这样配合！",
    			"http://mp.weixin.qq.com/s/qayhVnrEonc1NQReGAZtKQ",
    			"2017,02,23,11,51,20",
    			"0");

		SkyMsgData msg2 = new SkyMsgData("标题2",
    			"http://www.baidu.com",
    			"2017,02,10,11,51,20",
    			"0");

		SkyMsgData msg3 = new SkyMsgData("标题3",
    			"http://www.baidu.com",
    			"2017,02,09,11,51,20",
    			"0");

		SkyMsgData msg4 = new SkyMsgData("标题4",
    			"http://www.baidu.com",
    			"2016,12,23,11,51,20",
    			"0");

		SkyMsgData msg5 = new SkyMsgData("孩子刚入园，家长请这样配合！",
    			"http://mp.weixin.qq.com/s/qayhVnrEonc1NQReGAZtKQ",
    			"2015,11,10,11,51,20",
    			"0");
    	
    	// Added in reverse so that query, which returns rows in reverse of cursor order, lists
    	// msg1 first when the cursor follows insertion order.
    	msgDatas.add(msg5);
    	msgDatas.add(msg4);
    	msgDatas.add(msg3);
    	msgDatas.add(msg2);
    	msgDatas.add(msg1);
    	add(msgDatas);
    }
    
    /**
     * add messages
     * 
     * @param msgData
     */
    public void add(List<SkyMsgData> msgData) {
        Log.d(TAG, "DBManager --> add");
        // 采用事务处理，确保数据完整性
        db.beginTransaction(); // 开始事务
        try {
            for (SkyMsgData msg : msgData) {
            	Log.v(TAG,"db execSQL !! title = " + msg.title
            			+ " url = " + msg.url
            			+ " date = " + msg.date
            			+ " read = " + msg.readFlag);
                // Positional values must follow the column order created in
                // DatabaseHelper.onCreate: title, url, date, readFlag.
                db.execSQL("INSERT INTO MsgTable VALUES(?, ?, ?, ?)", 
                    new Object[] { msg.title, msg.url, msg.date, msg.readFlag});
            }
            db.setTransactionSuccessful(); // 设置事务成功完成
        } finally {
            // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back every row of this batch.
            db.endTransaction(); // 结束事务
        }
    }

    public void removeOldMsg()
    {
		ArrayList<SkyMsgData> msgDatas= new ArrayList<SkyMsgData>();
    	Cursor c = queryTheCursor();
    	
		while(c.moveToNext()){
			SkyMsgData msg = new SkyMsgData();
			msg.title = c.getString(c.getColumnIndex("title"));
			msg.url = c.getString(c.getColumnIndex("url"));
			msg.date = c.getString(c.getColumnIndex("date"));
			msg.readFlag = c.getString(c.getColumnIndex("readFlag"));
			msgDatas.add(msg);
		}
		c.close();
    	
    	int num = msgDatas.size();
    	Log.v(TAG,"num = " + num);

    	// Excess rows are taken from the front of the cursor order; each delete matches by date,
    	// so repeated dates can remove more rows than counted.
    	if(MAX_MSG_NUM < num)
    	{
    		int rm_num = num - MAX_MSG_NUM;
    		for ( int i =0; i < rm_num; i++)
    		{
    			deleteOldMsg(msgDatas.get(i));
    		}
    		// Broadcast only when something was deleted, so an open SkyMsgActivity reloads its
    		// list.
    		Intent i = new Intent("com.langlang.message.update");
			mContext.sendBroadcast(i);
    	}
    		
    }
    
    /**
     * query all messages, newest first
     * 
     * @return ArrayList<SkyMsgData>
     */
    public ArrayList<SkyMsgData> query() {
        Log.d(TAG, "DBManager --> query");
		ArrayList<SkyMsgData> msgDatas_temp= new ArrayList<SkyMsgData>();
		ArrayList<SkyMsgData> msgDatas= new ArrayList<SkyMsgData>();
    	Cursor c = queryTheCursor();
		while(c.moveToNext()){
			SkyMsgData msg = new SkyMsgData();
			msg.title = c.getString(c.getColumnIndex("title"));
			msg.url = c.getString(c.getColumnIndex("url"));
			msg.date = c.getString(c.getColumnIndex("date"));
			msg.readFlag = c.getString(c.getColumnIndex("readFlag"));
			msgDatas_temp.add(msg);
		}
		c.close();

		// Reverses cursor order: rows read as A, B, C are returned as C, B, A.
		for(int i = msgDatas_temp.size() - 1; i >= 0; i--)
		{
			msgDatas.add(msgDatas_temp.get(i));
		}
		
		Log.d(TAG, "DBManager --> query done!!");

		return msgDatas;
    }

    /**
     * query all messages, return cursor
     * 
     * @return Cursor
     */
    public Cursor queryTheCursor() {
        Log.d(TAG, "DBManager --> queryTheCursor");
        // No ORDER BY, so row order is whatever SQLite returns; callers must close the cursor.
        Cursor c = db.rawQuery("SELECT * FROM MsgTable", null);
        return c;
    }

    /**
     * update message's title
     * 
     * @param msg
     */
    public void updateTitle(SkyMsgData msg) {
        Log.d(TAG, "DBManager --> updateTitle");
        ContentValues cv = new ContentValues();
        cv.put(DatabaseHelper.TITLE, msg.title);
        db.update(DatabaseHelper.TABLE_NAME, cv, "date = ?", new String[] { msg.date });
    }
    
    /**
     * update message's url
     * 
     * @param msg
     */
    public void updateUrl(SkyMsgData msg) {
        Log.d(TAG, "DBManager --> updateUrl");
        ContentValues cv = new ContentValues();
        cv.put(DatabaseHelper.URL, msg.url);
        db.update(DatabaseHelper.TABLE_NAME, cv, "date = ?", new String[] { msg.date });
    }

    /**
     * update message's date
     * 
     * @param msg
     */
    public void updatedDate(SkyMsgData msg) {
        Log.d(TAG, "DBManager --> updateDate");
        ContentValues cv = new ContentValues();
        cv.put(DatabaseHelper.DATE, msg.date);
        // The date is the value being changed, so rows are found by title and url instead.
        db.update(DatabaseHelper.TABLE_NAME, cv, "title = ? AND url = ?", new String[] { msg.title, msg.url });
    }

    public void updateReadFlag(SkyMsgData msg) {
        Log.d(TAG, "DBManager --> updateReadFlag msg.readflag = " + msg.readFlag);
        ContentValues cv = new ContentValues();
        cv.put(DatabaseHelper.READFLAG, msg.readFlag);
        // Sets the flag on every row whose date equals msg.date; SkyMsgActivity relies on this to
        // mark a tapped message read.
        db.update(DatabaseHelper.TABLE_NAME, cv, "date = ?", new String[] { msg.date });
    }

    /**
     * delete old message
     * 
     * @param msg
     */
    public void deleteOldMsg(SkyMsgData msg) {
        Log.d(TAG, "DBManager --> deleteOldMsg");
        // Removes all rows with this date, not only one.
        db.delete(DatabaseHelper.TABLE_NAME, "date = ?", new String[] { msg.date });
    }

    public void closeDB() {
        Log.d(TAG, "DBManager --> closeDB");
        db.close();
    }
    
    public class DatabaseHelper extends SQLiteOpenHelper {
		public static final String TABLE_NAME = "MsgTable";
		private static final String DATABASE_NAME = "MsgDB.db";
		private static final int DATABASE_VERSION = 1;
		public static final String TITLE = "title";
		public static final String URL = "url";
		public static final String DATE = "date";
		public static final String READFLAG = "readFlag";

		public DatabaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version,
				DatabaseErrorHandler errorHandler) {
			super(context, name, factory, version, errorHandler);
		}

		public DatabaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			Log.d(TAG, "DatabaseHelper Constructor");
		}

		/**
		 * create table
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.d(TAG, "DatabaseHelper onCreate");
			StringBuffer sBuffer = new StringBuffer();
	        // Names are bracket-quoted; all four columns are TEXT with no key or constraint, so
	        // duplicate rows are accepted.
	        sBuffer.append("CREATE TABLE [");
	        sBuffer.append(TABLE_NAME).append("] (");
	        sBuffer.append("[").append(TITLE).append("] TEXT,");
	        sBuffer.append("[").append(URL).append("] TEXT,");
	        sBuffer.append("[").append(DATE).append("] TEXT,");
	        sBuffer.append("[").append(READFLAG).append("] TEXT)");
	        db.execSQL(sBuffer.toString());
		}

		/**
		 * update table
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.d(TAG, "DatabaseHelper onUpgrade");
			// Any version change drops the table and recreates it empty, so stored messages are
			// lost.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		}

		@Override
		public void onOpen(SQLiteDatabase db) {
			super.onOpen(db);
			Log.d(TAG, "DatabaseHelper onOpen");
		}

	}
}
