/*
 * Wraps the HealthApp controller in the appstore namespace, with one method per remote function
 * for step counts, sleep status and health records. Each method copies its arguments into a fresh
 * string map under fixed parameter names and passes it to callFunc from BaseService with the
 * function name. It then either converts the reply to a list of ThridPartyDomain or returns its
 * toString text. main gets an instance for the dev entry point from XWebComplexFactory, prints the
 * sleep records for one day and then sends one step count.
 */
package com.obbetia.webSDK.webservice.thridParty;

import com.obbetia.webSDK.factory.XWebComplexFactory;
import com.obbetia.webSDK.utils.EntryPointEnum;
import com.obbetia.webSDK.webservice.RestClient;
import com.obbetia.webSDK.webservice.base.BaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThridPartyService extends BaseService
{
    /**
     * Read by the constructor; both are public and not final, so changing them affects only
     * instances created later.
     */
    public static String FUNCION_NAME_SPACE = "appstore";
    public static String CONTROLLER_NAME = "HealthApp";

    public ThridPartyService(String entryPoint)
    {
        super(entryPoint,FUNCION_NAME_SPACE, CONTROLLER_NAME);
    }
    
    /**
     * 查询运动计步数据
     * 
     * @param start_date
     *            起始日期
     * @param end_date
     *            结束日期
     */
    public List<ThridPartyDomain> getRunNumber(String start_date,String end_date) throws Exception
    {
		Map<String, String> params = new HashMap<String, String>();
		params.put("start_date", start_date);
		params.put("end_date", end_date);
		List<ThridPartyDomain> runNumberList=callFunc("GetRunNumber",params).toList(ThridPartyDomain.class);
		return runNumberList;
    }
    
    /**
     * 查询睡眠时间信息
     * 
     * @param query_date
     *            日期 
     */
    public List<ThridPartyDomain> getSleepStatus(String query_date) throws Exception
    {
		Map<String, String> params = new HashMap<String, String>();
		params.put("query_date", query_date);
		List<ThridPartyDomain> getSleepList=callFunc("GetSleepStatus",params).toList(ThridPartyDomain.class);
		return getSleepList;
    }

    public List<ThridPartyDomain> getData(String start_time,String end_time) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        // The function name getData is sent in lower case, unlike most of the capitalized remote
        // names used in this class.
        List<ThridPartyDomain> list=callFunc("getData",params).toList(ThridPartyDomain.class);
        return list;
    }

    public String insertData(String heart_rate, String calorie, int run_number,String sleep_quality,String record_date) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("heart_rate", heart_rate);
        params.put("calorie", calorie);
        // The int is sent as its decimal text, so a run_number of 10 becomes the string 10.
        params.put("run_number", String.valueOf(run_number));
        params.put("sleep_quality", sleep_quality);
        params.put("record_date", record_date);
        // Returns the toString text of the callFunc result instead of a list of domain objects.
        String str = callFunc("insertData",params).toString();
        return str;
    }

    public String insertRunNumber(String start_time,int exercise_number) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("start_time", start_time);
		params.put("exercise_number", ""+exercise_number);
		// This method calls the remote ReplaceRunNumber function, not a function named after the
		// method; the ""+ concatenation turns an exercise_number of 10 into the text 10.
		String str=callFunc("ReplaceRunNumber",params).toString();
		return str;
    }

    public List<ThridPartyDomain> getMaxHealthInfoList(String start_time,String end_time) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        // String.valueOf returns a String argument unchanged, except that a null argument is sent
        // as the text null instead of a null map value.
        params.put("start_time", String.valueOf(start_time));
        params.put("end_time", String.valueOf(end_time));
        List<ThridPartyDomain> list=callFunc("GetMaxHealthInfoList",params).toList(ThridPartyDomain.class);
        return list;
    }

    public List<ThridPartyDomain> GetMaxRunNumber(String start_time,String end_time) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("start_time", String.valueOf(start_time));
        params.put("end_time", String.valueOf(end_time));
        // Takes the same two parameters as getMaxHealthInfoList but sends them to GetMaxRunNumber.
        List<ThridPartyDomain> list=callFunc("GetMaxRunNumber",params).toList(ThridPartyDomain.class);
        return list;
    }

    public List<ThridPartyDomain> getSumRunNumber(String query_date) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("query_date", String.valueOf(query_date));
        List<ThridPartyDomain> list=callFunc("GetSumRunNumber",params).toList(ThridPartyDomain.class);
        return list;
    }

    public String InsertSleepStatus(String start_time,String end_time,String sleep_status) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("sleep_status", sleep_status);
        String str=callFunc("InsertSleepStatus",params).toString();
        return str;
    }

    public String delRunNumber(String query_date) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("query_date", query_date);
        String str=callFunc("DelRunNumber",params).toString();
        return str;
    }


	
	public static void main(String[] args) {

		new RestClient(EntryPointEnum.dev.toString(),
				"appstore", "");

		RestClient.setSession("YOUR_SESSION_ID");
		
		ThridPartyService appstore = (ThridPartyService) XWebComplexFactory.getInstance(EntryPointEnum.dev)
				.getClassInstance(ThridPartyService.class.getName());

		try {
			System.out.print(3424);
			 // The sleep query takes a date-only string, while the step insert takes a date and
			 // time down to seconds.
			 String record_date = "2014-02-04";
			 String start_date = "2014-02-05 00:00:00";
			 List<ThridPartyDomain> results = appstore.getSleepStatus(record_date);
			 for (ThridPartyDomain rs : results) {
				 System.out.println(rs.start_time+"=="+rs.end_time+"=="+rs.sleep_status+"=="+rs.exercise_type);
			 }

			 int exercise_number = 10;
			 // The returned text is discarded, so only an exception would show a failed insert
			 // here.
			 appstore.insertRunNumber(start_date,exercise_number);
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
