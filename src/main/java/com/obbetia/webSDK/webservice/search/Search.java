/*
 * Client for the mediaFactory GeneralSearch controller, bound at construction to one factory name
 * and optionally a system condition. The constructor compiles sysCondition once, and both search
 * methods add it to their parameters when present, so it applies to every search from this
 * instance. Each method fills a string map, sends it with the inherited callFunc and parses the
 * returned text through SkyJSONUtil. Hot words and first-character lookup send neither the factory
 * nor the condition.
 */
package com.obbetia.webSDK.webservice.search;

import com.alibaba.fastjson.TypeReference;
import com.obbetia.webSDK.factory.XWebComplexFactory;
import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestClient;
import com.obbetia.webSDK.webservice.base.BaseService;
import com.obbetia.webSDK.webservice.base.ResultList;
import com.obbetia.webSDK.webservice.resource.Media;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Search<T> extends BaseService {

	public static String FUNCION_NAME_SPACE = "mediaFactory";
	public static String CONTROLLER_NAME = "GeneralSearch";

	private Class<T> entityClass;
	private String _factory;
	private String _sysCondition;

	public Search(String entryPoint, Class<T> pClassType, String factory) {
		super(entryPoint, FUNCION_NAME_SPACE, CONTROLLER_NAME);
		entityClass = pClassType;
		// factory must not be null, since toString is called on it. This constructor leaves
		// _sysCondition null, so no sysCondition parameter is sent.
		_factory = factory.toString();
	}

	public Search(String entryPoint, Class<T> pClassType, String factory, String sysCondition) {
		super(entryPoint, FUNCION_NAME_SPACE, CONTROLLER_NAME);
		entityClass = pClassType;
		_factory = factory.toString();

		// Only the exact empty string disables the condition; any other value, null included, is
		// wrapped as a source entry and compiled into one string through SkyJSONUtil.
		if ("".equals(sysCondition)) {
			_sysCondition = null;
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("source", sysCondition);
			_sysCondition = SkyJSONUtil.getInstance().compile(params);
		}
	}

	public ResultList<SearchObject> search(String pKey,
			String pCondition, int page, int pagesize, String ptopCat) {
			Map<String, String> params = new HashMap<String, String>();
		params.put("factory", _factory);
		params.put("condition", pCondition);
		params.put("key", pKey);
		params.put("topCat", ptopCat);
		params.put("page", String.valueOf(page));
		params.put("pagesize", String.valueOf(pagesize));
		// sysCondition is added only when the constructor compiled one.
		if (_sysCondition != null) {
			params.put("sysCondition", _sysCondition);
		}

		Object obj = this.callFunc("search", params);
		String json = obj.toString();
		ResultList<SearchObject> object = SkyJSONUtil.getInstance().parseObject(json, new TypeReference<ResultList<SearchObject>>() {
		});
		return object;
	}

	
	public ResultList<SearchObject> searchAC(String pKey, String pCondition, int page, int pagesize, String ptopCat,String flag) {
			// Builds the same request as search, adding the caller's flag; both methods send the
			// search function.
			Map<String, String> params = new HashMap<String, String>();
		params.put("factory", _factory);
		params.put("condition", pCondition);
		params.put("key", pKey);
		params.put("topCat", ptopCat);
		params.put("flag", flag);
		params.put("page", String.valueOf(page));
		params.put("pagesize", String.valueOf(pagesize));
		if (_sysCondition != null) {
			params.put("sysCondition", _sysCondition);
		}
		Object obj = this.callFunc("search", params);
		String json = obj.toString();
		ResultList<SearchObject> object = SkyJSONUtil.getInstance().parseObject(json,
				new TypeReference<ResultList<SearchObject>>() {
				});
		return object;
	}
	// 热词

	public List<SearchHotWords> getHotWords(int type, int size) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", String.valueOf(type));
		params.put("size", String.valueOf(size));
		// Sends only type and size, without the factory or system condition used by the searches.
		Object obj = this.callFunc("getHotwords", params);
		String json = obj.toString();
		List<SearchHotWords> list = SkyJSONUtil.getInstance().parseArray(json,
				SearchHotWords.class);
		return list;
	}

	// 首字符检索
	
	public ResultList<SearchFirstcharsList> getFirstchars(String pKey, int pStartpos, int pSize) {
			Map<String, String> params = new HashMap<String, String>();
		params.put("firstchars", pKey);
		params.put("start", String.valueOf(pStartpos));
		params.put("len", String.valueOf(pSize));

		Object obj = this.callFunc("getFirstchars", params);
		String jsonString = obj.toString();
		ResultList<SearchFirstcharsList> list = SkyJSONUtil.getInstance().parseObject(
				jsonString,
				new TypeReference<ResultList<SearchFirstcharsList>>() {
				});
		return list;
	}

	public static void main(String[] args) throws Exception {
		XWebComplexFactory sdk = XWebComplexFactory
				.getInstance("service-a.example");
		RestClient.setSession("YOUR_SESSION_ID_2");

		ResultList<SearchObject> re = sdk.getClassInstance(Search.class,
				SearchObject.class, "iqiyi").searchAC("A", "", 0, 10, "","1");
		if (re != null) {
			System.out.println(re.flag);
			for(SearchObject obj:re.result){
				// Each hit's result field is parsed again into a Media to read its id and title.
				Media media=(Media) SkyJSONUtil.getInstance().parse(obj.result, Media.class);
				System.out.print(media.id);
				System.out.println("|||||| "+media.title);
				
			}
		}
	}

	

}
