/*
 * Counts crash reports by digest in the crashLog table and pushes them to a REST service.
 * handleData takes a char-5 record whose second field is the digest and whose first is the stack
 * details. It inserts the record with count 1 or increments the stored count, then InformSubmit
 * sends every row. A row is deleted only when its report gets status 200, so failed rows wait for
 * the next crash.
 */
package com.obbetia.webSDK.log;

import com.obbetia.webSDK.log.http.ErrorKey;
import com.obbetia.webSDK.log.http.ErrorStack;
import com.obbetia.webSDK.log.http.RestClient;
import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestCallResult;

import java.util.HashMap;
import java.util.List;

public class CrashLogHandler extends ALogHandler {

	private static CrashLogHandler	instance	= null;
	private String mac;

	private CrashLogHandler(String strEntryPoint, ILogSdk logCollector) { 
		super(strEntryPoint, logCollector);
	}

	/**
	 * The mac is fixed by the first call; later calls return the same instance and ignore their
	 * mac.
	 */
	public static CrashLogHandler getInstance(String strEntryPoint, ILogSdk logCollector, String mac) {
		if (instance == null) {
			instance = new CrashLogHandler(strEntryPoint, logCollector);
			instance.mac = mac;
		}
		return instance;
	}

	@Override
	public void handleData(String date) {
		String list[] = date.split(String.valueOf((char) 5));
		
		logCollector.createTable("crashLog",
				"`md5` VARCHAR(128) NOT NULL," + 
				"  `details` VARCHAR(10000) NULL," + 
				"  `create_time` TIMESTAMP NULL DEFAULT CURRENT_TIMESTAMP ," + 
				"  `count` INT NOT NULL DEFAULT 1," + 
				"  PRIMARY KEY (`md5`)");
		
		// Single quotes are doubled so the digest stays inside its SQL string literal.
		List<HashMap<String, Object>> res = logCollector.query("select * FROM crashLog WHERE md5 = '"+list[1].replace("'", "''") + "'");
		if(res.size() != 0){
			int count = Integer.parseInt(res.get(0).get("count").toString()) + 1;
			logCollector.exec("UPDATE crashLog SET count ="+count +" WHERE md5 = '"+list[1].replace("'", "''") + "'"); 
		}else {
			logCollector.exec("insert into `crashLog`(md5,details,count) VALUES('"+list[1].replace("'", "''") + "', '" + list[0].replace("'", "''") + "',1)");
		}
		InformSubmit();
		return ;
	}
	
	public void InformSubmit(){
		final int InfoInform = 1;
		List<HashMap<String, Object>> ret = logCollector.query("SELECT * FROM crashLog");
		if(ret.size() <= 0){
			return;
		}
		try {
			RestClient rc = new RestClient("addError", "err");
			for(HashMap<String, Object> rows : ret){
				// A row with a zero count is deleted without being sent.
				if(rows.get("count").toString().equals("0")){
					
					logCollector.exec("DELETE FROM `crashLog` WHERE `md5`"+ "='" + rows.get("md5").toString().replace("'", "''") +  "'");
					continue;
				}
				ErrorKey subOnlyKey = new ErrorKey();
				// Missing device fields are sent as "UnKnown"; LogAPIForPush pushes in chip, model
				// and version before each record.
				subOnlyKey.setChip(super.getChip()!= null ? super.getChip() : "UnKnown");
				subOnlyKey.setErrorDigest(rows.get("md5").toString());
				subOnlyKey.setModel(super.getModel()!= null ? super.getModel() : "UnKnown");
				subOnlyKey.setNum(Integer.parseInt(rows.get("count").toString()));
				subOnlyKey.setVersion(super.getSysversion()!= null ? super.getSysversion() : "UnKnown");
				subOnlyKey.setMac(mac);
				
				final RestCallResult rcr = rc.callFunc(SkyJSONUtil.getInstance().compile(subOnlyKey));
				System.out.println(rcr.getErrorCode());
				// 处理结果
				if (rcr.getErrorCode() == 200)// 请求成功
				{
					// A returned object equal to "1" means the server asks for the full stack,
					// which is sent as an ErrorStack under addErrorInfo.
					if(rcr.getObject().toString()
							.equals(InfoInform+"") ){
						// Add more details
						System.out.println("Server Request more information.");
						RestClient inforc = new RestClient("addErrorInfo", "err");
						ErrorStack es = new ErrorStack();
						es.setErrorDigest(rows.get("md5").toString());
						es.setErrorStack(rows.get("details").toString());
						final RestCallResult rcr2 = inforc.callFunc(SkyJSONUtil.getInstance().compile(es));
						System.out.println(rcr2.getErrorCode() + rcr2.getErrorMessage());
					}else{
						System.out.println("CrashStack inform exists in server, do not need more .");
					}
					// 在数据库中清除本条日志
					logCollector.exec("DELETE FROM `crashLog` WHERE `md5`"+ "='" + rows.get("md5").toString().replace("'", "''") +  "'");

				}
			}
		}catch(Throwable e){
			// Any exception stops the loop, and rows not yet reached or not answered with 200 stay
			// in the table.
			e.printStackTrace();
		}
	}

}
