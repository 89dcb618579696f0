/*
 * Wraps the remote history functions of the res namespace. Each public method packs its arguments
 * into a string map, calls callFunc with a fixed function name and reads the reply text with
 * fastjson. Update calls return a boolean that is true only when the reply is an integer above
 * zero, while queries return the parsed object. Every method catches its own exceptions, prints
 * the message and falls back to false or null, so callers must check the result rather than catch
 * errors.
 */
package com.obbetia.webSDK.webservice.member;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.obbetia.webSDK.factory.WebSimpleFactory;
import com.obbetia.webSDK.utils.EntryPointEnum;
import com.obbetia.webSDK.webservice.RestClient;
import com.obbetia.webSDK.webservice.base.BaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史记录服务
 */
public class HistoryService extends BaseService {

    public static String FUNCION_NAME_SPACE = "res";
    public static String CONTROLLER_NAME = "History";

    /**
     * Uses a fixed entry point; the other constructor lets the caller choose one.
     */
    public HistoryService() {
        super("sky.tvos.example", FUNCION_NAME_SPACE, CONTROLLER_NAME);
    }

    public HistoryService(String entryPoint) {
        super(entryPoint, FUNCION_NAME_SPACE, CONTROLLER_NAME);
    }

    /**
     * 添加观看历史
     */
    public boolean addHistory(String content) {
        // Stays false unless both the call and the parse succeed with a positive count.
        boolean result = false;

        Map<String, String> params = new HashMap<String, String>();
        // The history entry is passed on unchanged, as a JSON string, under jsonConStr.
        params.put("jsonConStr", content);

        try {
            // 调用API
            String json = callFunc("AddHistory", params).toString();
            System.out.println("AddHistory, result = " + json);
            if (null != json && !json.equals("")) {
                // A reply of "1" gives true. "0", a negative number or an empty reply keeps false,
                // and non-numeric text throws inside the try and also ends as false.
                int res = JSON.parseObject(json, Integer.class);
                if (res > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            System.out.println("Exception = " + e.getMessage());
        }
        return result;
    }

    /**
     * 删除一条历史
     */
    public boolean deleteHistory(String url) {
        boolean result = false;

        Map<String, String> params = new HashMap<String, String>();
        // The entry to remove is identified by its url.
        params.put("url", url);

        try {
            // 调用API
            String json = callFunc("DeleteHistory", params).toString();
            System.out.println("deleteHistory, result = " + json);
            if (null != json && !json.equals("")) {
                int res = JSON.parseObject(json, Integer.class);
                if (res > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            System.out.println("Exception = " + e.getMessage());
        }
        return result;
    }

    /**
     * 清空历史记录
     */
    public boolean clearHistory(String type) {
        boolean result = false;

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);

        try {
            // 调用API
            String json = callFunc("DeleteHistoryType", params).toString();
            System.out.println("clearHistory, result = " + json);
            if (null != json && !json.equals("")) {
                int res = JSON.parseObject(json, Integer.class);
                if (res > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            System.out.println("Exception = " + e.getMessage());
        }
        return result;
        
    }

    /**
     * 分页查看历史记录
     * 
     * @return HistoryResultList<HistoryOfDay < HistoryContent>>
     */
    public HistoryResultList<HistoryOfDay<HistoryContent>> getHistoryByPage(
            String type, int page_index, int page_size, int per_day_size) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("page_index", String.valueOf(page_index));
        params.put("page_size", String.valueOf(page_size));
        params.put("per_day_size", String.valueOf(per_day_size));

        HistoryResultList<HistoryOfDay<HistoryContent>> result = null;
        try {
            String json = callFunc("GetHistoryList", params).toString();
            System.out.println(json);
            if (null != json && !json.equals("")) {
                // The reply is read as a paged list whose elements are HistoryOfDay groups of
                // HistoryContent, so the full generic type is spelled out in the TypeReference.
                result = JSON.parseObject(json,
                        new TypeReference<HistoryResultList<HistoryOfDay<HistoryContent>>>() {
                        });
            }
        } catch (Exception e) {
            System.out.println("Exception = " + e.getMessage());
        }
        return result;
    }

    /**
     * 分页查看某天的历史记录
     */
    public List<HistoryContent> getHistoryByLine(String type, int pageIndex,
            int pageSize, String date) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("page_index", String.valueOf(pageIndex));
        params.put("page_size", String.valueOf(pageSize));
        params.put("query_date", date);

        List<HistoryContent> result = null;
        try {
            // Same remote call as getHistoryByLine0, but this method expects a JSON array of
            // HistoryContent. A reply of the other shape fails to parse and gives null.
            String json = callFunc("GetOneDayHistory", params).toString();
            if (null != json && !json.equals("")) {
                result = JSON.parseObject(json,
                        new TypeReference<List<HistoryContent>>() {
                        });
            }
        } catch (Exception e) {
            System.out.println("Exception = " + e.getMessage());
        }

        return result;
    }
    /**
     * Sends exactly the same parameters to GetOneDayHistory as getHistoryByLine, but reads the
     * reply as one HistoryOfDay object instead of a list.
     */
    public HistoryOfDay<HistoryContent> getHistoryByLine0(String type, int pageIndex,
                                    int pageSize, String date){
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("page_index", String.valueOf(pageIndex));
        params.put("page_size", String.valueOf(pageSize));
        params.put("query_date", date);

        HistoryOfDay<HistoryContent> result = null;
        try {
            String json = callFunc("GetOneDayHistory", params).toString();
            if (null != json && !json.equals("")) {
                result = JSON.parseObject(json,
                        new TypeReference<HistoryOfDay<HistoryContent>>() {
                        });
            }
        } catch (Exception e) {
            System.out.println("Exception = " + e.getMessage());
        }

        return result;
    }

    /**
     * 按时间倒叙查看所有的历史记录
     */
    public List<HistoryContent> getAllHistory(String type, int index, int size) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("page_index", String.valueOf(index));
        params.put("page_size", String.valueOf(size));

        List<HistoryContent> result = null;
        try {
            // Sends no date, so it asks getHistoryRes for one page across all days; index and size
            // become page_index and page_size.
            String json = callFunc("getHistoryRes", params).toString();
            if (null != json && !json.equals("")) {
                result = JSON.parseObject(json,
                        new TypeReference<List<HistoryContent>>() {
                        });
            }
        } catch (Exception e) {
            System.out.println("Exception = " + e.getMessage());
        }
        return result;
    }

    /**
     * Demo entry: sets a session, gets the service from WebSimpleFactory and runs only the paged
     * query; the other test helpers are not called here.
     */
    public static void main(String[] args) throws ClassNotFoundException{
        System.out.println("===========start===========");

        RestClient.setSession("YOUR_SESSION_ID");
        HistoryService api = WebSimpleFactory.getInstance(EntryPointEnum.skyTvos).createHistoryService();

        testPage(api);
        System.out.println("=========== end ===========");
    }

    /**
     * Prints whether deleting the given url succeeded.
     */
    private static void del(HistoryService api, String uri){
        boolean result = api.deleteHistory(uri);
        System.out.println("delete, result = " + result);
    }

    /**
     * Prints the creation time and url of each entry on the first page of ten from the full
     * history.
     */
    private static void testAll(HistoryService api){
        List<HistoryContent> lists = api.getAllHistory("", 0, 10);
        System.out.println("<<< list = " + lists.size());
        for (int i = 0; i < lists.size(); i++) {
            HistoryContent ctn = lists.get(i);
            System.out.println(ctn.create_time + ", " + ctn.history_url);
        }
    }

    private void testLine(HistoryService api){
        // Queries one day's history with an empty type, page 0 and ten entries.
        List<HistoryContent> result = api.getHistoryByLine("",0,10,"2014-04-01");
        if(result != null) {
            System.out.println(result.size());
        }
    }

    private static void testPage(HistoryService api) throws ClassNotFoundException{
        // Asks for page 0 with three items per page and six per day, then prints the total or an
        // empty notice.
        HistoryResultList<HistoryOfDay<HistoryContent>> resultList = api.getHistoryByPage("",
                0, 3, 6);

        // A null result, which any failure produces, is reported the same way as a total of 0.
        if(null != resultList && 0 != resultList.total){
            System.out.println("total = " + resultList.total);
        } else {
            System.out.println("get result is empty");
        }
    }
}
