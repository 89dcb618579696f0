/*
 * Wraps another ILogSdk: table and query calls pass straight through, while log() stores each
 * record in http_log under a rising key. Once ten minutes have passed since the last successful
 * send, log() sends the stored batch in one REST call. Failed rows stay in place until they reach
 * maxNum (200), when delByThreshold deletes them all. At construction, rows left in the table are
 * sent first, and the key counter then resumes from the largest stored key.
 */
package com.obbetia.webSDK.log;

import com.obbetia.webSDK.log.http.RestClient;
import com.obbetia.webSDK.webservice.RestCallResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ILogSdkProxy implements ILogSdk{
	private static String TABLE_NAME = "http_log";
    private static char SEP = (char)5; 
	private ILogSdk delegate;
	private Long SEND_INTERVAL;
	private Lock lock;
	private Long FIRST_UNSEND_TIME;
	private AtomicLong pk;
	private Integer maxNum;
	
	public ILogSdkProxy(ILogSdk logSdk) {
		delegate = logSdk;
		SEND_INTERVAL = 1000l * 60 * 10;//10min
		lock = new ReentrantLock();
		delegate.createTable(TABLE_NAME, "current NUMERIC PRIMARY KEY, logname TEXT, content TEXT");
		FIRST_UNSEND_TIME = System.currentTimeMillis();
		pk = new AtomicLong(0l);
		maxNum = 200;
		//启动时发送发送失败的日志
		try {
			// After a successful send the table is empty, so maxId returns 0 and keys start again
			// at 1.
			if(send(get(null))) del(null);
		} catch (Exception e1) {
			delByThreshold();
		}
		pk.set(maxId());
	}
	
	@Override
	public void log(String logName, String content) {
		try {
			long now = System.currentTimeMillis();
			long pk;
			// Key and insert are taken together so every smaller key is already stored.
			synchronized(this.pk){
				pk = getPK();
				insert(TABLE_NAME, new Object[]{pk, logName, content});
			}
			// For example, with the proxy built at time 0, a call at 600001 ms sends.
			// FIRST_UNSEND_TIME moves only on success, so after a failure every later call tries
			// again.
			if(now - FIRST_UNSEND_TIME > SEND_INTERVAL){
				// tryLock lets one caller send while other callers return at once without waiting.
				if(lock.tryLock()){
					try{
						// Only rows up to this call's key are sent and deleted; rows stored
						// meanwhile under larger keys wait for the next send.
						if(send(get(pk))){
							//成功
							del(pk);
							FIRST_UNSEND_TIME = now;
						}
					}catch(Exception ee){
						//Send Fail.
						delByThreshold();
					}finally{
						lock.unlock();
					}
				}
			}
		} catch (Exception e1) {
			delByThreshold();
		}
	}
	
	// 日志数量达到上限时全部删除
	private void delByThreshold(){
		int count = count();
		if(count >= maxNum){
			del(null);
		}		
	}
	
	private int maxId(){
		String sql = "select max(current) as count from http_log";
		List<HashMap<String, Object>> countList = query(sql);
		return countList.size()>0&&countList.get(0).get("count")!=null?Integer.parseInt(countList.get(0).get("count").toString()):0;
	}
	
	private int count(){
	    String sql = "select count(*) as count from http_log";
		List<HashMap<String, Object>> countList = query(sql);
		return countList.size()>0&&countList.get(0).get("count")!=null?Integer.parseInt(countList.get(0).get("count").toString()):0;
	}
	
	private List<HashMap<String, Object>> get(Long pk){
		String sql = "select * from " + TABLE_NAME;
		if(pk != null) sql += " where current <=" + pk;
		List<HashMap<String, Object>> results = query(sql);
		return results;
	} 
	
	private void del(Long pk){
	    String sql = "delete from " + TABLE_NAME;
	    if(pk !=null) sql += " where current <=" + pk;
	    delete(sql);
	}
	
	private boolean send(List<HashMap<String, Object>> values){
		RestClient client = new RestClient();
		List<List<Object>> loglist = new ArrayList<List<Object>>();
		for(HashMap<String, Object> value:values){
			try{
				List<Object> log = new ArrayList<Object>();
				log.add((String)value.get("logname"));
				String content = (String)(value.get("content"));
			    String[] fields = content.split(String.valueOf(SEP));
			    for(String f:fields){
			    	log.add(f);
			    }
			    loglist.add(log);
			}catch(Exception e){}
		}
		try{		
		    RestCallResult result = client.callFunc(loglist);
		    if(result.getErrorCode() == 200 || result.getErrorCode() == 0){
			    return true;
		    }else{
		    	delByThreshold();
		    	return false;
		    }
		}catch(Exception e){
			delByThreshold();
			return false;
		}
	}
	
	private long getPK(){
		return pk.incrementAndGet();
	}

	@Override
	public void createSqlite(String filename) {
		delegate.createSqlite(filename);
	}

	@Override
	public void createTable(String tableName, String sql) {
		delegate.createTable(tableName, sql);
	}

	@Override
	public void insert(String tableName, Object[] values) {
		delegate.insert(tableName, values);
	}

	@Override
	public void exec(String sql) {
		delegate.exec(sql);
	}

	@Override
	public List<HashMap<String, Object>> query(String sql) {
		return delegate.query(sql);
	}
	
    @Override
	public void delete(String sql) {
    	delegate.delete(sql);
	}
}
