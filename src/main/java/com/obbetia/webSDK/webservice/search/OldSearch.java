/*
 * Client for the aggregation search controller, covering keyword search, hot words and
 * first-character lookup. Every method fills a string map, sends it with the inherited callFunc
 * and parses the returned text through SkyJSONUtil, either into a ResultList or into a List of
 * SearchHotWords. The variadic overloads send only the first extra string, as policyValue, and
 * ignore the rest.
 */
package com.obbetia.webSDK.webservice.search;

import com.alibaba.fastjson.TypeReference;
import com.obbetia.webSDK.factory.XWebComplexFactory;
import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestClient;
import com.obbetia.webSDK.webservice.base.BaseService;
import com.obbetia.webSDK.webservice.base.ResultList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OldSearch<T> extends BaseService {

	public static String FUNCION_NAME_SPACE = "aggregation";
	public static String CONTROLLER_NAME = "search";

	private Class<T> entityClass;

	public OldSearch(String entryPoint, Class<T> pClassType) {
		super(entryPoint, FUNCION_NAME_SPACE, CONTROLLER_NAME);
		entityClass = pClassType;
	}

	public ResultList<SearchObject> search(String pKey, int page,
			int pagesize, String ptopCat) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", pKey);
		params.put("topCat", ptopCat);
		params.put("page", String.valueOf(page));
		params.put("pagesize", String.valueOf(pagesize));

		Object obj = this.callFunc("search", params);
		String json = obj.toString();

		ResultList<SearchObject> object = SkyJSONUtil.getInstance().parseObject(
				json, new TypeReference<ResultList<SearchObject>>() {
				});
		return object;
	}

	// 走策略的版本
	public ResultList<SearchObject> search(String pKey, int page,
			int pagesize, String ptopCat, String policyValue) {
		// Builds the same request as the four-argument search plus policyValue; a null policyValue
		// is still put in the map.
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", pKey);
		params.put("topCat", ptopCat);
		params.put("page", String.valueOf(page));
		params.put("pagesize", String.valueOf(pagesize));
		params.put("policyValue", policyValue);

		Object obj = this.callFunc("search", params);
		String json = obj.toString();
		ResultList<SearchObject> object = SkyJSONUtil.getInstance().parseObject(
				json, new TypeReference<ResultList<SearchObject>>() {
				});
		return object;
	}

	// 热词
	public List<SearchHotWords> getHotWords(int type, int size,
			String sysCondition) throws Exception {
		// Sends listTop with sysCondition, unlike the variadic overload, which sends getHotwords.
		// A call with exactly one extra string, such as getHotWords(0, 10, "x"), resolves to this
		// fixed-arity method, so "x" arrives as sysCondition rather than policyValue.
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", String.valueOf(type));
		params.put("size", String.valueOf(size));
		params.put("sysCondition", sysCondition);

		Object obj = this.callFunc("listTop", params);
		String json = obj.toString();
		List<SearchHotWords> list = SkyJSONUtil.getInstance().parseArray(json,
				SearchHotWords.class);
		return list;
	}

	// 走策略的热词
	public List<SearchHotWords> getHotWords(int type, int size,
			String... args) throws Exception {
		// Only calls with no extra strings, or with two or more, reach this overload, such as
		// getHotWords(0, 10) in main; policyValue is sent only when at least one extra string is
		// given.
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", String.valueOf(type));
		params.put("size", String.valueOf(size));
		if (args != null && args.length > 0) {
			params.put("policyValue", args[0]);
		}

		Object obj = this.callFunc("getHotwords", params);
		String json = obj.toString();
		List<SearchHotWords> list = SkyJSONUtil.getInstance().parseArray(json,
				SearchHotWords.class);
		return list;
	}

	// 首字符检索

	public ResultList<SearchFirstcharsList> getFirstchars(String pKey,
			int pStartpos, int pSize, String... args) {
		// firstchars carries the key, start the offset and len the count; policyValue follows the
		// same first-argument rule as getHotWords.
		Map<String, String> params = new HashMap<String, String>();
		params.put("firstchars", pKey);
		params.put("start", String.valueOf(pStartpos));
		params.put("len", String.valueOf(pSize));
		if (args != null && args.length > 0) {
			params.put("policyValue", args[0]);
		}
		Object obj = this.callFunc("getFirstchars", params);
		String jsonString = obj.toString();
		ResultList<SearchFirstcharsList> list = SkyJSONUtil.getInstance()
				.parseObject(jsonString,
						new TypeReference<ResultList<SearchFirstcharsList>>() {
						});
		return list;
	}

	public static void main(String[] args) throws Exception {
		XWebComplexFactory sdk = XWebComplexFactory
				.getInstance("service-a.example");
		RestClient.setSession("YOUR_SESSION_ID");
		OldSearch<SearchObject> sh = sdk.getClassInstance(OldSearch.class,
				SearchObject.class);
		ResultList<SearchObject> re = sh.search("21", 0, 10, "");
		if (re != null) {
			System.out.println(re.total);
		}

		// Two arguments match only the variadic overload, so this sends getHotwords without
		// policyValue.
		List<SearchHotWords> hot = sh.getHotWords(0, 10);
		if (hot != null) {
			System.out.println(hot.size());
			// Index 1 is the second word, so at least two words are required.
			if (hot.size() > 1) {
				System.out.println(hot.get(1).key);
			}
		}
	}
}
