/*
 * Wraps the aggregation service for one media entity type T. Each query builds a string parameter
 * map, sends it through callFunc under a function name, and parses the reply with SkyJSONUtil into
 * T, Category, Relation, AttributeEnums or VideoToken. Many calls use the top category id from
 * getTypeID, read once by reflection from T's class and cached in typeID. Paged results of T get
 * className set from entityClass before getObjects is called. main shows the setup order: get the
 * factory, set the RestClient session, create the Resource through the factory, then query.
 */
package com.obbetia.webSDK.webservice.resource;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.obbetia.webSDK.factory.XWebComplexFactory;
import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestClient;
import com.obbetia.webSDK.webservice.base.BaseService;
import com.obbetia.webSDK.webservice.base.ResultList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对应aggregation服务API,媒资资源操作类，只操作单一媒资类型
 */
public class Resource<T> extends BaseService {
	public static String FUNCION_NAME_SPACE = "aggregation";
	public static String CONTROLLER_NAME = "Api";
	
	/**
	 * Runtime class of T, needed because the generic type is erased; it is used for the reflective
	 * getTypeID lookup and for parsing and naming results.
	 */
	private Class<T> entityClass;
	public Resource(String entryPoint,Class<T> pClassType) {
		super(entryPoint,FUNCION_NAME_SPACE,CONTROLLER_NAME);
		entityClass=pClassType;
	}

	

	/**
	 * Cached top category id; null or empty means not yet read.
	 */
	private String typeID;

	/**
	 * entityClass must declare a public getTypeID with no parameters. An empty result is not
	 * cached, so the lookup reruns on the next call, and reflection failures propagate as the
	 * declared exceptions.
	 */
	public String getTypeID() throws NoSuchMethodException, SecurityException,
			IllegalAccessException, IllegalArgumentException,
			InvocationTargetException {
		String rtn = "";
		if (typeID == null || typeID.length() <= 0) {
			// 由实体类的静态方法getTypeID取得分类id并缓存
			Method m = entityClass.getMethod("getTypeID");
			// invoke(null) works only for a static method; a non-String return fails the cast with
			// ClassCastException.
			typeID = (String) m.invoke(null);
			rtn = typeID;
		} else
			rtn = typeID;
		return rtn;
	}

	/**
	 * 根据媒资id查询对应媒资资源信息
	 * 
	 * @param pSourceID
	 *            媒资id
	 * @return 媒资信息
	 */
	public List<T> showSource(String[] pSourceID,String... fields) throws Exception {
		// Joins the ids with commas, so {"1","2"} gives "1,2"; an empty array gives "".
		String ids = "";
		for (String id : pSourceID) {
			ids += id + ",";
		}
		if (ids.length() > 0) {
			ids = ids.substring(0, ids.length() - 1);
		}
		// fields[0] becomes the fields parameter and fields[1] becomes policyValue; any further
		// values are ignored and missing ones send empty strings, e.g. showSource(ids,
		// "asset_id,name") sends policyValue "".
		String sendFields = "";
		String policyValue = "";
		if (fields.length>0){
			sendFields = fields[0];
		}
		if (fields.length>1)
			policyValue = fields[1];
		
		Map<String, String> params = new HashMap<String, String>();
		// getTypeID runs before the request, so a reflection failure stops the call before
		// anything is sent.
		params.put("topCate", getTypeID());
		params.put("ids", ids);
		params.put("fields", sendFields);	
		params.put("policyValue", policyValue);
		
		String json = callFunc("ShowSource", params).toString();
		// Unlike the paged methods, the result is a plain list parsed against entityClass.
		List<T> object = SkyJSONUtil.getInstance().parseArray(json,entityClass);
		return object;
	}
	
	/**
	 * 根据媒资id查询对应媒资资源信息
	 * 
	 * @param pSourceID
	 *            媒资id
	 * @return 媒资信息
	 */
	public T showSource(String pSourceID,String... fields) throws Exception {
		// Delegates with a one-element array and returns the first match, or null when the list is
		// null or empty.
		List<T> object = showSource(new String[]{pSourceID}, fields);
		return object == null || object.size()<=0?null:object.get(0);
	}

	/**
	 * 查询媒资资源列表信息
	 * 
	 * @param pCondition
	 *            查询条件
	 * @param pPage
	 *            结果页
	 * @param pPagesize
	 *            结果页大小
	 * @param fields 输出字段 输出所有字段、输出指定字段、不输出任何字段、输出除某些字段之外的其他字段
	 *  fields为空时输出所有字段,
	 *  指定字段以逗号分隔,如：asset_id,name
	 *  不输出时为no_all
	 *  输出除某些字段之外的其他字段时，字段名字前面加-号，如：-asset_id
	 * @return 媒资信息列表
	 */
	 
	public ResultList<T> listSources(String pCondition, String pVersion, int pPage,
			int pPagesize,String sort, String... fields) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		String sendFields = "";
		// Only fields[0] is sent; a null or empty varargs array sends an empty string.
		if(fields!=null && fields.length>0)
		{
			sendFields=fields[0];
		}
		params.put("topCate", getTypeID());
		params.put("condition", pCondition);
		params.put("page", String.valueOf(pPage));
		params.put("pagesize", String.valueOf(pPagesize));
		params.put("fields", sendFields);
		params.put("sort", sort);
		// This version parameter is the only difference from the overload without pVersion.
		params.put("version", pVersion);
		String json = callFunc("ListSource", params).toString();
		// T is a type variable here, so the TypeReference does not carry the concrete entity
		// class; className is set from entityClass before getObjects is called, and getObjects'
		// return value is discarded.
		ResultList<T> object = SkyJSONUtil.getInstance().parseObject(json,new TypeReference<ResultList<T>>() {});
		object.className = entityClass.getName();
		object.getObjects();
		return object;
	}

	/**
	 * 查询媒资资源列表信息
	 * 
	 * @param pCondition
	 *            查询条件
	 * @param pPage
	 *            结果页
	 * @param pPagesize
	 *            结果页大小
	 * @param fields 输出字段 输出所有字段、输出指定字段、不输出任何字段、输出除某些字段之外的其他字段
	 *  fields为空时输出所有字段,
	 *  指定字段以逗号分隔,如：asset_id,name
	 *  不输出时为no_all
	 *  输出除某些字段之外的其他字段时，字段名字前面加-号，如：-asset_id
	 * @return 媒资信息列表
	 */
	public ResultList<T> listSources(String pCondition, int pPage,
			int pPagesize,String sort, String... fields) throws Exception {
		// Same request as the versioned overload, without the version key.
		Map<String, String> params = new HashMap<String, String>();
		String sendFields = "";
		if(fields!=null && fields.length>0)
		{
			sendFields=fields[0];
		}
		params.put("topCate", getTypeID());
		params.put("condition", pCondition);
		params.put("page", String.valueOf(pPage));
		params.put("pagesize", String.valueOf(pPagesize));
		params.put("fields", sendFields);
		params.put("sort", sort);
		String json = callFunc("ListSource", params).toString();
		ResultList<T> object = SkyJSONUtil.getInstance().parseObject(json,new TypeReference<ResultList<T>>() {});
		object.className = entityClass.getName();
		object.getObjects(); 

		return object;
	}
	/**
	 * 根据媒资id查询对应分集资源列表信息
	 * 
	 * @param pSourceID
	 *            媒资id
	 * @param pPage
	 *            结果页
	 * @param pPagesize
	 *            结果页大小
	 * @return 分集信息
	 */
	public ResultList<T> listSegments(String pSourceID, int pPage, int pPagesize,String source) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		// Segments of the source sid come back as a ResultList of T, prepared the same way as in
		// listSources.
		params.put("topCate", getTypeID());
		params.put("sid", pSourceID);
		params.put("page", String.valueOf(pPage));
		params.put("pagesize", String.valueOf(pPagesize));
		params.put("source", source);
		String json = callFunc("ListSegment", params).toString();
		ResultList<T> object = SkyJSONUtil.getInstance().parseObject(json,new TypeReference<ResultList<T>>() {});
		object.className = entityClass.getName();
		object.getObjects(); 
		return object;
	}

	/**
	 * 根据分类id获取分类信息
	 * 
	 * @param pCategoryid
	 *            分类id
	 * @return 分类信息
	 */
	public List<Category> showCategory(String[] pCategoryid) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		String ids = "";
		// Ids are joined with commas, e.g. {"3","5"} gives "3,5"; a null or empty array falls back
		// to the entity's own category id.
		if (pCategoryid != null && pCategoryid.length > 0) {
			for (String id : pCategoryid) {
				ids += id + ",";
			}
			ids = ids.substring(0, ids.length() - 1);
		} else {
			ids = getTypeID();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("cids", ids);
		String json = callFunc("ShowCategory", params).toString();
		List<Category> object = SkyJSONUtil.getInstance().parseArray(json, Category.class);
		return object;
	}

	/**
	 * 查询一级分类列表信息
	 * 
	 * @param pCategoryid
	 *            一级分类id
	 * @param pPage
	 *            结果页
	 * @param pPagesize
	 *            结果页大小
	 * @return 分类列表信息
	 */
	public ResultList<Category> listCategorys(String pCategoryid, int pPage,
			int pPagesize) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// An empty pCategoryid means the entity's own top category.
		String s = pCategoryid.length() <= 0 ? getTypeID() : pCategoryid;
		Map<String, String> params = new HashMap<String, String>();
		String json = null;
		params.put("topCate", s);
		params.put("page", String.valueOf(pPage));
		params.put("pagesize", String.valueOf(pPagesize));
		json = callFunc("ListCategory", params).toString();
		// Category results are not given a className or passed through getObjects, unlike the T
		// results.
		ResultList<Category> object = SkyJSONUtil.getInstance().parseObject(json,
				new TypeReference<ResultList<Category>>() {});
		return object;
	}

	/**
	 * 按排行规则查询媒资列表
	 * 
	 * @param pKey
	 *            排行规则
	 * @param page
	 *            结果页
	 * @param pagesize
	 *            结果页大小
	 * @return 媒资信息列表
	 */
	public ResultList<T> listTops(String pKey, int page, int pagesize)
			throws ClassNotFoundException, NoSuchMethodException,
			SecurityException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("topCate", getTypeID());
		params.put("key", pKey);
		params.put("page", String.valueOf(page));
		params.put("pagesize", String.valueOf(pagesize));
		String json = callFunc("ListTop", params).toString();
		// The result is prepared as in listSources: className from entityClass, then getObjects.
		ResultList<T> object = SkyJSONUtil.getInstance().parseObject(json,new TypeReference<ResultList<T>>() {});
		object.className = entityClass.getName();
		object.getObjects(); 
		return object;
	}

	/**
	 * 按排行规则查询媒资列表
	 * 
	 * @param pKey
	 *            排行规则
	 * @param page
	 *            结果页
	 * @param pagesize
	 *            结果页大小
	 * @return 媒资信息列表
	 */
	public ResultList<T> listTops(String pKey, int page, int pagesize,String policyValue)
			throws ClassNotFoundException, NoSuchMethodException,
			SecurityException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("topCate", getTypeID());
		params.put("key", pKey);
		params.put("page", String.valueOf(page));
		params.put("pagesize", String.valueOf(pagesize));
		// The only addition to the three-argument listTops is this policyValue parameter.
		params.put("policyValue", policyValue);
		String json = callFunc("ListTop", params).toString();
		ResultList<T> object = SkyJSONUtil.getInstance().parseObject(json,new TypeReference<ResultList<T>>() {});
		object.className = entityClass.getName();
		object.getObjects();
		return object;
	}

	/**
	 * 根据资源id查询对应关联信息
	 * 
	 * @param pKey
	 *            资源ID
	 * @param pResource_type
	 *            资源类别
	 * @param page
	 *            结果页
	 * @param pagesize
	 *            结果页大小 包含结果页数，每页结果数
	 * @return 关联信息列表
	 */
	public List<Relation> listRelations(String topCate,String pKey,
			Relation.ResourceType pResource_type, int page, int pagesize,String policy_value) {
		// topCate comes from the caller rather than from getTypeID, and the policy value is sent
		// under the key policy_value.
		Map<String, String> params = new HashMap<String, String>();
		params.put("topCate", topCate);
		params.put("key", pKey);
		params.put("resource_type", pResource_type.toString());
		params.put("page", String.valueOf(page));
		params.put("pagesize", String.valueOf(pagesize));
		params.put("policy_value", policy_value);
		String json = callFunc("ListRelation", params).toString();
		// The reply is parsed as a plain Relation list, not a paged ResultList.
		List<Relation> object = SkyJSONUtil.getInstance().parseArray(json, Relation.class);
		return object;
	}

	/**
	 * 根据资源id查询对应关联信息
	 * 
	 * @param pKey
	 *            资源ID
	 * @param pResource_type
	 *            资源类别
	 * @param page
	 *            结果页
	 * @param pagesize
	 *            结果页大小 包含结果页数，每页结果数
	 * @return 关联信息列表
	 */
	public List<Relation> listRelations(String pKey,
			Relation.ResourceType pResource_type, int page, int pagesize)
			throws Exception {
		// Uses the entity's category id and an empty policy value.
		return listRelations(getTypeID(),pKey, pResource_type, page, pagesize,"");
	}

	/**
	 * @param pObject_id
	 * @param pObject_type
	 *            IDType
	 * @param pType
	 *            EnumsType
	 * @return List<AttributeEnums>
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 *             根据分类ID查询对应可搜索的字段信息列表
	 */
	public List<AttributeEnums> listEnums(String pObject_id, AttributeEnums.IDType pObject_type,
			AttributeEnums.EnumsType pType) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// A null or empty id returns null without a request.
		if (pObject_id == null || pObject_id.length() <= 0) {
			return null;
		} else {
			List<AttributeEnums> object = null;
			Map<String, String> params = new HashMap<String, String>();
			params.put("topCate", getTypeID());
			params.put("object_type", pObject_type.toString());
			params.put("object_id", pObject_id);
			// A null pType sends an empty type; enum values are sent by constant name, e.g.
			// EnumsType.filter as "filter".
			params.put("type", (pType == null ? "" : pType.toString()));

			String json = callFunc("ListEnum", params).toString();
			// The reply is parsed as an array of AttributeEnums, whose getEnums then splits each
			// enums string.
			object = SkyJSONUtil.getInstance().parseArray(json, AttributeEnums.class);

			return object;
		}
	}

	public List<AttributeEnums> listEnums(String pCategoryid) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// Queries by category id with no enum type filter.
		return listEnums(pCategoryid, AttributeEnums.IDType.category,null);
	}
	
	public VideoToken getParseUrl(String url){
		Map<String, String> params = new HashMap<String, String>();
		// The url is sent as htmlUrl and the reply is parsed into a single VideoToken; this call
		// does not use getTypeID.
		params.put("htmlUrl", url);
		
		String json = callFunc("GetParseUrl", params).toString();
		VideoToken object = SkyJSONUtil.getInstance().parseObject(json, VideoToken.class);
		return object;
	}
	
	public static void main(String[] args) throws Exception {
		XWebComplexFactory sdk = XWebComplexFactory.getInstance("tvos.example");
		// The session is set on the RestClient class before any query runs.
		RestClient.setSession("SESSION_TOKEN_PLACEHOLDER");
		// The factory builds the Resource bound to Media, so getTypeID reflects on Media.
		Resource<Media> rs = sdk.getClassInstance(Resource.class, Media.class);
		System.out.println(rs.getParseUrl("http://www.letv.com/ptv/vplay/2237350.html").videoToken);
		// The same ListTop query runs twice: once to print the total and once to print the parsed
		// objects as JSON.
		System.out.println(rs.listTops("hotSearch", 0, 10).total);
		ResultList<Media> list = rs.listTops("hotSearch", 0, 10);
		System.out.println(JSON.toJSONString(list.getObjects()));
	}

}
