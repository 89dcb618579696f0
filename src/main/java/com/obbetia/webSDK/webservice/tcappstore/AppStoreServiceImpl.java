/*
 * Calls a remote app-store web service and turns its JSON replies into beans. Each public method
 * fills a string map of request parameters, whose "ctype" value comes from the nested action enum,
 * and passes it with a function name to the inherited xcallFunc. Every call runs throwNetError on
 * the RestCallResult before reading it, so transport failures raise AppStoreException with a
 * network error kind. The reply text comes from rt.toString() and is parsed with fastjson; one
 * field is then re-serialized and mapped onto a bean class by SkyJSONUtil, and any exception in
 * that step becomes DATAERROR. Overloads without an extra argument delegate with an empty string.
 */
package com.obbetia.webSDK.webservice.tcappstore;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestCallResult;
import com.obbetia.webSDK.webservice.XRestClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoint handling and xcallFunc come from XRestClient; the two names below are handed to its
 * constructor.
 */
public class AppStoreServiceImpl extends XRestClient implements AppstoreService {
/**
     * 功能命名空间
     **/
	public static String FUNCION_NAME_SPACE = "appstore";
	/** 功能控制器 **/
	public static String CONTROLLER_NAME = "AppStore";

/**
 * Constructor
 * 
 * @param endpoint
 *            the end-point uri
 */
	public AppStoreServiceImpl(String endpoint) {
		// The namespace and controller are fixed here, so every request from this instance goes
		// under them.
		super(endpoint, FUNCION_NAME_SPACE, CONTROLLER_NAME);
	} 

	@Override
	public List<AppStoreCategory> getAppCategory() throws AppStoreException {
		 
		return getAppCategory(""); 
	}

	@Override
	public List<AppStoreCategory> getAppCategory(String extra)
			throws AppStoreException { 
		Map<String, String> params = new HashMap<String, String>();
		// ctype selects the server action; here it is the "class" action from the enum.
		params.put("ctype",String.valueOf(method.CLASS.action()));
		// String.valueOf turns a null extra into the four-letter text "null" rather than dropping
		// the key.
		params.put("extra",String.valueOf(extra));
		RestCallResult rt =xcallFunc("getAppStoreCategory", params);
		// Only the three error codes checked there throw; any other result falls through to
		// parsing.
		throwNetError(rt);
		List<AppStoreCategory> object;
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			// A reply without "data" gives null here, and the toString on the next line then
			// throws, which surfaces as DATAERROR.
			Object ss=j.get("data");
			 object =SkyJSONUtil.getInstance().parseArray(ss.toString(), AppStoreCategory.class);
		}catch(Exception e){
			 
			// Every parse or mapping failure, including a missing field or a non-JSON reply, is
			// reported with this one error kind.
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}
		return object;
	} 

	@Override
	public AppStoreBeanList getAppList(String CategoryTypeId, int pageindex,
			int pagecount) throws AppStoreException {
		 
		return getAppList(CategoryTypeId,pageindex,pagecount,""); 
	}

	@Override
	public AppStoreBeanList getAppList(String CategoryTypeId, int pageindex,
			int pagecount, String extra) throws AppStoreException {	 
		Map<String, String> params = new HashMap<String, String>();
		// Pages through one category; pageindex and pagecount are sent as decimal text, for
		// example 2 and 20 become "2" and "20".
		params.put("ctype",String.valueOf(method.CLASSLIST.action()));
		params.put("classid",String.valueOf(CategoryTypeId));
		params.put("pageindex",String.valueOf(pageindex));
		params.put("pagecount",String.valueOf(pagecount));
		params.put("extra",String.valueOf(extra));
		RestCallResult rt =xcallFunc("getAppList", params);
		throwNetError(rt);
		AppStoreBeanList object; 
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			// Unlike the other readers, the whole reply object is mapped, so AppStoreBeanList
			// fields must match the reply's top-level keys.
			com.alibaba.fastjson.JSONObject t = j; 
 			 object =SkyJSONUtil.getInstance().parseObject(t.toString(), AppStoreBeanList.class);
		}catch(Exception e){
			 
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}
		return object;
	}

	@Override
	public AppDetailData getAppDetail(int appid, String versionCode)
			throws AppStoreException {
		return getAppDetail(appid,versionCode,"");
	}

	@Override
	public AppDetailData getAppDetail(int appid, String versionCode,
			String extra) throws AppStoreException {		 
		Map<String, String> params = new HashMap<String, String>();
		params.put("ctype",String.valueOf(method.DETAILS.action()));
		params.put("appid",String.valueOf(appid));
		// A null versionCode is sent as the text "null".
		params.put("versionCode",String.valueOf(versionCode));
		params.put("extra",String.valueOf(extra));
		RestCallResult rt =xcallFunc("getAppDetail", params);
		throwNetError(rt);
		AppDetailData object; 
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			// Single-app details sit under "details", not under "data" as in the list calls.
			Object ss=j.get("details");
 			 object =SkyJSONUtil.getInstance().parseObject(ss.toString(), AppDetailData.class);
		}catch(Exception e){
			 
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}
		return object;
	}

	@Override
	public List<AppDetailData> getAppDetail(String[] PackageName)
			throws AppStoreException {
		 
		Map<String, String> params = new HashMap<String, String>();
		params.put("ctype",String.valueOf(method.DETAILSPACKAGE.action()));
		// Names are joined with commas, so {"a","b"} becomes "a,b" and an empty array sends an
		// empty string.
		String packageName = "";//参数以逗号隔开
		// A null array fails here, outside the try, so it escapes as a NullPointerException rather
		// than AppStoreException.
		for (int i = 0; i < PackageName.length; i++) {
			String string = PackageName[i];
			if (i != 0) {
				packageName += ",";
			}
			packageName += string;
		}		
		params.put("packagename",packageName);		
		// Shares the function name with the single-id overload; the two are told apart by the
		// ctype value "detailsbypkname".
		RestCallResult rt =xcallFunc("getAppDetail", params);
		throwNetError(rt);
		List<AppDetailData> object; 
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			Object ss=j.get("data");
 			 object =SkyJSONUtil.getInstance().parseArray(ss.toString(), AppDetailData.class);
		}catch(Exception e){
			 
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}
		return object;
	}

	@Override
	public String getDownAddress(int appid, String useraccount)
			throws AppStoreException {
		return getDownAddress(appid,useraccount,"");
	}

	@Override
	public String getDownAddress(int appid, String useraccount, String extra)
			throws AppStoreException { 
		Map<String, String> params = new HashMap<String, String>();
		params.put("ctype",String.valueOf(method.DOWNLOAD.action()));
		params.put("appid",String.valueOf(appid));
		// The account goes under the key "acount", the spelling the request map uses.
		params.put("acount",String.valueOf(useraccount));
		params.put("extra",String.valueOf(extra));
		RestCallResult rt =xcallFunc("getDownAddress", params);
		throwNetError(rt);
		String object; 
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			// A missing "download" field yields null, which is returned as is; a non-string value
			// fails the cast and becomes DATAERROR.
			String ss=(String) j.get("download");
 			 object =ss;
		}catch(Exception e){
			 
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}
		return object;
	}

	@Override
	public List<AppStoreUpdateBean> getUpdateInfos(
			List<AppStoreUpdateBean> localapks) throws AppStoreException {
		 
		// Passes an empty string as extra, like the other overloads.
		return getUpdateInfos(localapks,""); 
	}

	@Override
	public List<AppStoreUpdateBean> getUpdateInfos(
			List<AppStoreUpdateBean> localapks, String extra)
			throws AppStoreException {		 
		// Builds a JSON-like array by hand with single-quoted keys and values; for one bean with
		// version 3 and package p it yields [{'version':'3','packagename':'p'}].
		String postdata="[";
		// An empty list gives the text "[]"; a null list throws here, outside the try.
		int size=localapks.size();
		for(int i=0;i<size;i++){
			postdata+="{";
			postdata+="'version':'"+localapks.get(i).version+"'";
			postdata+=",";
			postdata+="'packagename':'"+localapks.get(i).packagename+"'";
			postdata+="}";
			// A comma is appended only between entries, never after the last one.
			if(i!=size-1)
				postdata+=",";
		}
		postdata+="]";
		Map<String, String> params = new HashMap<String, String>();
		params.put("ctype",String.valueOf(method.VERSION.action()));
		params.put("postdata",String.valueOf(postdata));
		params.put("extra",String.valueOf(extra));
		
		RestCallResult rt =xcallFunc("getUpdateInfos", params);
		throwNetError(rt);
		List<AppStoreUpdateBean> object; 
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			// Update results are read from "versionlist".
			Object ss=j.get("versionlist");
 			 object =SkyJSONUtil.getInstance().parseArray(ss.toString(), AppStoreUpdateBean.class);
		}catch(Exception e){
			 
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}
		return object;
	}

	@Override
	public Map<String, Object> searchApp(String key, int max)
			throws AppStoreException { 
		return searchApp(key,max,"");
	}

	@Override
	public Map<String, Object> searchApp(String key, int max, String extra)
			throws AppStoreException { 
		String s;
		try {
			// The key is URL-encoded as UTF-8 before it goes into the map, so "a b" is sent as
			// "a+b"; a null key is first turned into "null".
			s = URLEncoder.encode(String.valueOf(key),"utf-8");
		} catch (UnsupportedEncodingException e) {
		 
			// Every Java platform must support UTF-8, so this branch is not expected to run.
			throw new AppStoreException(AppStoreErrEnum.UNSURPORTEDENCODING);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("ctype",String.valueOf(method.SEARCH.action()));
		params.put("wd",String.valueOf(s));
		// type "1" selects the count-limited search using max, while the paged overload sends "2".
		params.put("type",String.valueOf("1"));
		params.put("max",String.valueOf(max));
		params.put("extra",String.valueOf(extra));
		
		RestCallResult rt =xcallFunc("searchApp", params);
		throwNetError(rt);
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			JSONObject t = j;
			Object ss = t.get("list");
			// The result map always has two keys: "list" holds the mapped beans and "count" holds
			// the raw reply value, or null if absent.
			Map<String, Object> resMap = new HashMap<String, Object>();
			List<AppStoreBean> object =SkyJSONUtil.getInstance().parseArray(ss.toString(), AppStoreBean.class);
			resMap.put("list", object);
			resMap.put("count", t.get("count"));
 			return resMap;
 		}catch(Exception e){
			 
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}		 
	}

	@Override
	public Map<String, Object> searchApp(String key, int page, int pagecnt)
			throws AppStoreException { 
		return searchApp(key,page,pagecnt,"");
	}

	@Override
	public Map<String, Object> searchApp(String key, int page, int pagecnt,
			String extra) throws AppStoreException {
		String s;
		try {
			s = URLEncoder.encode(String.valueOf(key),"utf-8");
		} catch (UnsupportedEncodingException e) {
		 
			throw new AppStoreException(AppStoreErrEnum.UNSURPORTEDENCODING);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("ctype",String.valueOf(method.SEARCH.action()));
		params.put("wd",String.valueOf(s));
		// type "2" selects paged search, with pageindex and pagecount in place of max.
		params.put("type",String.valueOf("2"));
		params.put("pageindex",String.valueOf(page));
		params.put("pagecount",String.valueOf(pagecnt));
		params.put("extra",String.valueOf(extra));
		
		RestCallResult rt =xcallFunc("searchApp", params);
		throwNetError(rt);
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			JSONObject t = j;
			Object ss = t.get("list");
			Map<String, Object> resMap = new HashMap<String, Object>();
			List<AppStoreBean> object =SkyJSONUtil.getInstance().parseArray(ss.toString(), AppStoreBean.class);
			resMap.put("list", object);
			resMap.put("count", t.get("count"));
 			return resMap;
 		}catch(Exception e){
			 
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}	
	}

	@Override
	public boolean CollectAppInfos(List<AppStoreCollectInfos> infos)
			throws AppStoreException {
		 
		return CollectAppInfos(infos,""); 
	}
 

	@Override
	public boolean CollectAppInfos(List<AppStoreCollectInfos> infos,
			String extra) throws AppStoreException { 
		// A null list fails here, before any request is sent.
		int length = infos.size();

		JSONArray jary = new JSONArray();
    	  

		for (int i = 0; i < length; i++) {
			JSONObject pdata = new JSONObject();
	    	pdata.put("packagename", infos.get(i).packagename);        	      
	    	// A new formatter per entry gives the layout year-month-day then 24-hour time to the
	    	// second, in the default time zone.
	    	SimpleDateFormat sdf = new SimpleDateFormat(
	    	  "yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);	    	  
	    	// A null time throws here, outside the try, so it escapes as a runtime exception
	    	// rather than AppStoreException.
	    	String strtime = sdf.format(infos.get(i).time);	    	
	    	pdata.put("time", strtime);
	    	pdata.put("msg", infos.get(i).msg);
	    	// msgtype is turned into text by concatenation, so a number such as 3 is sent as "3".
	    	pdata.put("msgtype", new String("" + infos.get(i).msgtype));
	    	jary.add(pdata);
        }
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("ctype",String.valueOf(method.COLLECTION.action()));
		// Unlike getUpdateInfos, the payload is serialized by fastjson, so values are quoted and
		// escaped by the library.
		params.put("postdata",String.valueOf(jary.toJSONString()));
		params.put("extra",String.valueOf(extra));
		RestCallResult rt =xcallFunc("CollectAppInfos", params);
		throwNetError(rt);
		try{
 			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			JSONObject t = j;
			// Success means "ret" is the string "0"; a numeric ret fails the cast and a missing
			// one throws, both ending as DATAERROR.
			String str = (String) t.get("ret");
			return str.equals("0");
 		}catch(Exception e){
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}		 
	}
	
	@Override
	public List<AppMainPageData> getMainPageData() throws AppStoreException{
		
		return getMainPageData("");
	};
	
	@Override
	public List<AppMainPageData> getMainPageData(String extra) throws AppStoreException{
		/** 获取首页信息 */
		Map<String, String> params = new HashMap<String, String>();
		// The home-page action takes no arguments beyond extra.
		params.put("ctype",String.valueOf(method.INDEX.action()));
		params.put("extra",String.valueOf(extra));
		RestCallResult rt =xcallFunc("getMainPageData", params);
		throwNetError(rt);
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			Object ss=j.get("data");
			// Returns the "data" array mapped onto AppMainPageData; a missing field ends as
			// DATAERROR.
			return SkyJSONUtil.getInstance().parseArray(ss.toString(), AppMainPageData.class);
		}catch(Exception e){
			 
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}		
	};
	
	/**
	 * Turns transport error codes into AppStoreException; both the timeout code and the no-session
	 * code map to SOCKETOUTTIMR, and any other code returns normally.
	 */
	private void throwNetError(RestCallResult rt) throws AppStoreException
	  { 
	    if (rt.getErrorCode() == RestCallResult.SocketTimeOutErrorCode) {
	      throw new AppStoreException(AppStoreErrEnum.SOCKETOUTTIMR);
	    } 
	    if (rt.getErrorCode() == RestCallResult.NoSessionErrorCode)  {
	      throw new AppStoreException(AppStoreErrEnum.SOCKETOUTTIMR);
	    } 
	    if (rt.getErrorCode() == RestCallResult.OtherErrorCode) {
	      throw new AppStoreException(AppStoreErrEnum.OTHERNETERROR);
	    } 
	  }
	
	 /**
	  * Each constant holds the text sent as the ctype parameter, read through action().
	  */
	 enum method
	  {
	    INDEX("index"), 
	    CLASS("class"), 
	    CLASSLIST("classlist"), 
	    DETAILS("details"), 
	    DETAILSPACKAGE("detailsbypkname"), 
	    DOWNLOAD("download"), 
	    RELEVANTLIST("relevantlist"), 
	    VERSION("version"), 
	    SEARCH("search"), 
	    SEARCHFB("searchfb"),
	    SEARCHRK("searchrk"), 
	    COLLECTION("collection"), 
	    TOPICCOUNT("topiccount"), 
	    ADINFO("adinfo"), 
	    APPTHEME("apptheme"), 
	    APPTHEME_ITEM("appthemeitem"), 
	    STOREAPKINFO("storeapkinfo"), 
	    ZONEINFO("zonelist"), 
	    SOFILE("sofile"), 
	    STATNUM("appcount");
	    
	    /**
	     * Fixed at construction and never changed.
	     */
	    private final String action;
	    
	    private method(String action)
	    {
	      this.action = action;
	    }
	    
	    public String action()
	    {
	      return this.action;
	    }
	  }
	
	@Override
	public int getCategoryCnt(String Categoryid) throws AppStoreException {
		 return getCategoryCnt(Categoryid,"");
	}

	@Override
	public int getCategoryCnt(String Categoryid, String extra) throws AppStoreException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ctype",String.valueOf(method.TOPICCOUNT.action()));
		// The category id is sent under the key "topicid".
		params.put("topicid",String.valueOf(Categoryid));
		params.put("extra",String.valueOf(extra));
		
		RestCallResult rt =xcallFunc("getCategoryCnt", params);
		throwNetError(rt);
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			JSONObject t = j;
			// count must arrive as a JSON string; "12" gives 12, while a numeric value fails the
			// cast and non-digits fail parseInt, both ending as DATAERROR.
			int cnt = Integer.parseInt((String) t.get("count"));
 			return cnt;
 		}catch(Exception e){
			 
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}		
	}

	@Override
	public List<AppStoreBean> getSearchRanking() throws AppStoreException {
		return getSearchRanking("");
	}


	@Override
	public List<AppStoreBean> getSearchRanking(String extra)throws AppStoreException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ctype",String.valueOf(method.SEARCHRK.action()));
		params.put("extra",String.valueOf(extra));
		RestCallResult rt =xcallFunc("getSearchRanking", params);
		throwNetError(rt);
		List<AppStoreBean> object;
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			Object ss=j.get("data");
			 object =SkyJSONUtil.getInstance().parseArray(ss.toString(), AppStoreBean.class);
		}catch(Exception e){
			 
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}
		return object;		
	}


	@Override
	public Boolean setSearchNumByAppId(Integer appId) throws AppStoreException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ctype",String.valueOf(method.SEARCHFB.action()));
		// A null appId throws here, outside the try; this call sends no extra parameter.
		params.put("appid", appId.toString());
		RestCallResult rt =xcallFunc("setSearchNumByAppId", params);
		throwNetError(rt);
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			JSONObject t = j;
			// equals compares against the string "0", so a numeric ret of 0 gives false rather
			// than true.
			return t.get("ret").equals("0");
 		}catch(Exception e){
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}	
	}


	@Override
	public String getStartBgUrl() throws AppStoreException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ctype",String.valueOf(method.ADINFO.action()));
		// adpos "2" asks for the start-background advert; getDesktopWall uses "1".
		params.put("adpos", "2");
		RestCallResult rt =xcallFunc("getStartBgUrl", params);
		throwNetError(rt);
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			com.alibaba.fastjson.JSONObject t = j;
			// A ret other than "0" returns null, which callers can tell apart from the DATAERROR
			// exception.
			return t.get("ret").equals("0") ? t.getString("adurl") : null;
 		}catch(Exception e){
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}	
	}


	@Override
	public List<AppAdInfo> getDesktopWall() throws AppStoreException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ctype",String.valueOf(method.ADINFO.action()));
		params.put("adpos", "1");
		// The function name here is "adinfo" rather than the method name used by the other calls.
		RestCallResult rt =xcallFunc("adinfo", params);
		throwNetError(rt);
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			com.alibaba.fastjson.JSONObject t = j;
			// The "data" text is mapped only when ret is "0"; otherwise the method returns null.
			return t.get("ret").equals("0") ? SkyJSONUtil.getInstance().parseArray(t.getString("data"), AppAdInfo.class) : null;
 		}catch(Exception e){
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}	
	}


	@Override
	public List<AppThemeBean> getAppThemes() throws AppStoreException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ctype",String.valueOf(method.APPTHEME.action()));
		RestCallResult rt =xcallFunc("getAppThemes", params);
		throwNetError(rt);
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			com.alibaba.fastjson.JSONObject t = j;
			// Same pattern: theme list from "data" when ret is "0", null otherwise.
			return t.get("ret").equals("0") ? SkyJSONUtil.getInstance().parseArray(t.getString("data"), AppThemeBean.class) : null;
 		}catch(Exception e){
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}			
	}


	@Override
	public List<AppStoreBean> getAppThemesItem(Integer themeId)
			throws AppStoreException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ctype",String.valueOf(method.APPTHEME_ITEM.action()));
		// A null themeId is sent as the text "null".
		params.put("themeId",String.valueOf(themeId));
		RestCallResult rt =xcallFunc("getAppThemesItem", params);
		throwNetError(rt);
		List<AppStoreBean> object;
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			Object ss=j.get("data");
			// No ret check here; a missing "data" field ends as DATAERROR.
			object =SkyJSONUtil.getInstance().parseArray(ss.toString(), AppStoreBean.class);
		}catch(Exception e){
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}
		return object;
	}
	
	@Override
	public StoreApkInfo getStoreApkInfo() throws AppStoreException {
		// The no-argument form reports the caller as having system rights.
		return getStoreApkInfo(true);
	}
	
	@Override
	public StoreApkInfo getStoreApkInfo(boolean isRoot) throws AppStoreException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ctype",String.valueOf(method.STOREAPKINFO.action()));
		// sysRight is "1" for true and "0" for false.
		params.put("sysRight",isRoot?"1":"0");
		RestCallResult rt =xcallFunc("getStoreApkInfo", params);
		throwNetError(rt);
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			com.alibaba.fastjson.JSONObject t = j;
			return t.get("ret").equals("0") ? SkyJSONUtil.getInstance().parseObject(t.getString("data"), StoreApkInfo.class) : null;
 		}catch(Exception e){
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}	
	}

	@Override
	 public SoFileBean getSoFile(String versioncode) throws AppStoreException {
	     Map<String, String> params = new HashMap();
	     params.put(
	       "ctype", 
	       String.valueOf(method.SOFILE.action()));
	     // versioncode is stored as given, without String.valueOf, so a null value goes into the
	     // map as null.
	     params.put("vercode", versioncode);
	     RestCallResult rt = xcallFunc("getSoFile", params);
	     throwNetError(rt);
	     try
	     {
	       String json = rt.toString();
	       JSONObject j = new JSONObject();
	       j = com.alibaba.fastjson.JSONObject.parseObject(json);
	       com.alibaba.fastjson.JSONObject t = j;
	       // The .so file info is mapped from "data" only when ret is "0"; otherwise null is
	       // returned.
	       return t.get("ret").equals("0") ? SkyJSONUtil.getInstance().parseObject(t.getString("data"), SoFileBean.class) : null;
	     }
	     catch (Exception e)
	     {
	       throw new AppStoreException(AppStoreErrEnum.DATAERROR);
	     }
	   }
	
	public AppZoneBean getZoneInfo(Integer zoneId) throws AppStoreException {
		return getZoneInfo(zoneId,"");
	}
	
	public AppZoneBean getZoneInfo(Integer zoneId, String extra) throws AppStoreException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ctype",String.valueOf(method.ZONEINFO.action()));
		// A null zoneId is sent as the text "null".
		params.put("zoneId",String.valueOf(zoneId));
		params.put("extra",String.valueOf(extra));
		RestCallResult rt =xcallFunc("getZoneInfo", params);
		throwNetError(rt);
		try{
			String json=rt.toString();
 			JSONObject j=new JSONObject();
			j=com.alibaba.fastjson.JSONObject.parseObject(json);
			com.alibaba.fastjson.JSONObject t = j;
			// Returns null when ret is not "0", like the other advert and theme calls.
			return t.get("ret").equals("0") ? SkyJSONUtil.getInstance().parseObject(t.getString("data"), AppZoneBean.class) : null;
 		}catch(Exception e){
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}	
	}
	
	@Override
	public AppStatNumBean getNewAppCount() throws AppStoreException {	 
		Map<String, String> params = new HashMap<String, String>();
		params.put("ctype",String.valueOf(method.STATNUM.action()));
		// type is sent as "1".
		params.put("type",String.valueOf(1));		
		RestCallResult rt =xcallFunc("getNewAppCount", params);
		throwNetError(rt);
		try{
			String json=rt.toString();
 			 
			// The whole reply is mapped onto AppStatNumBean with no ret check, so its fields must
			// match the top-level keys.
			return SkyJSONUtil.getInstance().parseObject(json, AppStatNumBean.class) ;
 		}catch(Exception e){
			throw new AppStoreException(AppStoreErrEnum.DATAERROR);
		}		
	}

}
