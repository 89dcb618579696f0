/*
 * Queries the mediaFactory namespace's General controller for one resource factory: sources,
 * segments, categories, top lists, relations and tag enums. Each method fills a string parameter
 * map with the factory, usually topCate from getTypeID(), and sysCondition when set. It sends the
 * map through callFunc and parses the JSON reply with SkyJSONUtil into T or a fixed model class.
 * getTypeID() reflects a public static getTypeID on T and caches the result, so T must declare one
 * or NoSuchMethodException is thrown.
 */
package com.obbetia.webSDK.webservice.mediaFactory;

import com.alibaba.fastjson.TypeReference;
import com.obbetia.webSDK.factory.XWebComplexFactory;
import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestClient;
import com.obbetia.webSDK.webservice.base.BaseService;
import com.obbetia.webSDK.webservice.base.ResultList;
import com.obbetia.webSDK.webservice.mediaFactory.model.AttributeEnums;
import com.obbetia.webSDK.webservice.mediaFactory.model.Category;
import com.obbetia.webSDK.webservice.mediaFactory.model.Media;
import com.obbetia.webSDK.webservice.mediaFactory.model.Relation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音视频资源操作类
 * 
 * 
 * @param <T>
 *            返回的实体类型泛型
 */
public class Resource<T> extends BaseService {

	/**
	 * Known factory names. Constructors take the factory as a plain string, so
	 * Factory.voole.toString() gives voole.
	 */
	public enum Factory {
		elraro,
		iqiyi,
		voole,
		iyouku,
	}
	
	public static String FUNCION_NAME_SPACE = "mediaFactory";
	public static String CONTROLLER_NAME = "General";

	/**
	 * Cached result of getTypeID(), null until the first lookup succeeds.
	 */
	private String _typeID;
	private Class<T> _entityClass;
	private String _factory;
	/**
	 * JSON of a map with a single source entry, sent as sysCondition. Null means no sysCondition
	 * param is sent, which is always the case for the three-argument constructor.
	 */
	private String _sysCondition;

	/**
	 * 构造函数
	 * 
	 * @param entryPoint
	 *            rest接口地址
	 * @param pClassType
	 *            实例类型
	 * @param factory
	 *            资源厂商
	 */
	public Resource(String entryPoint, Class<T> pClassType, String factory) {
		super(entryPoint, Resource.FUNCION_NAME_SPACE, Resource.CONTROLLER_NAME);
		_entityClass = pClassType;
		// factory must be non-null, because toString() throws on null.
		_factory = factory.toString();
	}

	/**
	 * 构造函数
	 * 
	 * @param entryPoint
	 *            rest接口地址
	 * @param pClassType
	 *            实例类型
	 * @param factory
	 *            资源厂商
	 * @param sysCondition
	 *            系统过滤条件的source值，空串表示不过滤
	 */
	public Resource(String entryPoint, Class<T> pClassType, String factory,
			String sysCondition) {
		super(entryPoint, Resource.FUNCION_NAME_SPACE, Resource.CONTROLLER_NAME);
		_entityClass = pClassType;
		_factory = factory.toString();
		// An empty sysCondition disables the filter. Any other value is wrapped as {source: value}
		// and compiled to JSON once, here, for reuse on every call.
		if ("".equals(sysCondition)) {
			_sysCondition = null;
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("source", sysCondition);

			_sysCondition = SkyJSONUtil.getInstance().compile(params);
		}
	}

	/**
	 * 反射获取，实体类型的typeID
	 * 
	 * @return 实体类型的typeID
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 * 
	 */
	public String getTypeID() throws NoSuchMethodException, SecurityException,
			IllegalAccessException, IllegalArgumentException,
			InvocationTargetException {
		// A cached non-empty id skips reflection. An empty cached id is looked up again.
		if (_typeID != null && _typeID.length() > 0) {
			return _typeID;
		} else {
			// invoke(null) works only for a static method. The result is cast to String, so
			// another return type throws ClassCastException.
			Method m = _entityClass.getMethod("getTypeID");
			_typeID = (String) m.invoke(null);
			return _typeID;
		}
	}

	/**
	 * 通过主键获取，视频源（用于刷新播放时，刷新播放链接，PHP接口的视频查看）
	 * 
	 * @param pSourceID
	 *            视频源ID数组
	 * @param fields
	 *            数据实体中除外的字段json数组
	 * @return 视频源实体
	 * @throws Exception
	 */
	public List<T> showSource(String[] pSourceID, String... fields) throws Exception {
		// Joins ids with commas: {"1","2"} gives 1,2, and an empty array gives an empty ids value.
		String ids = "";
		for (String id : pSourceID) {
			ids += id + ",";
		}
		if (ids.length() > 0) {
			ids = ids.substring(0, ids.length() - 1);
		}
		String sendFields = "";
		// Only the first fields argument is sent and extras are ignored. With none, fields is sent
		// as an empty string.
		if (fields.length > 0) {
			sendFields = fields[0];
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("factory", _factory.toString());
		params.put("topCate", this.getTypeID());
		params.put("ids", ids);
		params.put("fields", sendFields);
		if (_sysCondition != null) {
			params.put("sysCondition", _sysCondition);
		}
		String json = this.callFunc("ShowSource", params).toString();
		SkyJSONUtil su2 = SkyJSONUtil.getInstance();
		// The reply is parsed as a JSON array of the entity class.
		List<T> object = su2.parseArray(json, this._entityClass);

		return object;
	}

	/**
	 * 通过主键获取，视频源（用于刷新播放时，刷新播放链接，PHP接口的视频查看）
	 * 
	 * @param pSourceID
	 *            视频源ID
	 * @param fields
	 *            数据实体中除外的字段json数组
	 * @return 视频源实体
	 * @throws Exception
	 * @see #showSource(String[], String...)
	 */
	public T showSource(String pSourceID, String... fields) throws Exception {
		// Returns the first parsed entity, or null when the list is null or empty.
		List<T> object = showSource(new String[] { pSourceID }, fields);

		if (object != null && object.size() > 0) {
			return object.get(0);
		} else
			return null;
	}

	/**
	 * 条件方式获取当前层级的视频源（用于视频源查看）
	 * 
	 * @param fields
	 *            数据实体中除外的字段json数组
	 * @return 视频源集合
	 * @throws Exception
	 */
	public ResultList<T> listSources(String pCondition, int pPage, int pPagesize,
			String sort, String... fields) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		String sendFields = "";
		// Unlike showSource, this tolerates a null fields array.
		if (fields != null && fields.length > 0) {
			sendFields = fields[0];
		}
		params.put("factory", _factory.toString());
		params.put("topCate", this.getTypeID());
		params.put("condition", pCondition);
		params.put("page", String.valueOf(pPage));
		params.put("pagesize", String.valueOf(pPagesize));
		params.put("fields", sendFields);
		// sort and pCondition are passed through unchanged. page and pagesize are sent as decimal
		// strings.
		params.put("sort", sort);
		if (_sysCondition != null) {
			params.put("sysCondition", _sysCondition);
		}
		String json = this.callFunc("ListSource", params).toString();
		SkyJSONUtil su2 = SkyJSONUtil.getInstance();
		TypeReference<ResultList<T>> ss = new TypeReference<ResultList<T>>() {
		};
		ResultList<T> object = su2.parseObject(json, ss);
		// className is set to the entity class name before getObjects() is called on the parsed
		// list. The same order is kept in listSegments and listTops.
		object.className = this._entityClass.getName();
		object.getObjects();
		return object;
	}

	/**
	 * 条件方式获取当前层级的视频源的片段列表（用于片段查看）
	 * 
	 * @return 视频源片段的集合
	 * @throws Exception
	 */
	public ResultList<T> listSegments(String pSourceID, int pPage,
			int pPagesize, String source) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("factory", _factory.toString());
		params.put("topCate", this.getTypeID());
		params.put("sid", pSourceID);
		params.put("page", String.valueOf(pPage));
		params.put("pagesize", String.valueOf(pPagesize));
		// The source id goes out as sid alongside a separate source value.
		params.put("source", source);

		if (_sysCondition != null) {
			params.put("sysCondition", _sysCondition);
		}
		String json = this.callFunc("ListSegment", params).toString();
		SkyJSONUtil su2 = SkyJSONUtil.getInstance();
		TypeReference<ResultList<T>> ss = new TypeReference<ResultList<T>>() {
		};
		ResultList<T> object = su2.parseObject(json, ss);
		object.className = this._entityClass.getName();
		object.getObjects();
		return object;
	}

	/**
	 * 通过主键获取视频类别
	 * 
	 * @param pCategoryid
	 *            视频类别ID数组
	 * @return 视频类别
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	public List<Category> showCategory(String[] pCategoryid)
			throws NoSuchMethodException, SecurityException,
			IllegalAccessException, IllegalArgumentException,
			InvocationTargetException {
		String ids = "";
		// Null or empty ids fall back to the entity's typeID as cids. showCategory sends no
		// topCate.
		if (pCategoryid != null && pCategoryid.length > 0) {
			for (String id : pCategoryid) {
				ids += id + ",";
			}
			ids = ids.substring(0, ids.length() - 1);
		} else {
			ids = this.getTypeID();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("factory", _factory.toString());
		params.put("cids", ids);
		if (_sysCondition != null) {
			params.put("sysCondition", _sysCondition);
		}
		String json = this.callFunc("ShowCategory", params).toString();

		SkyJSONUtil su2 = SkyJSONUtil.getInstance();
		List<Category> object = su2.parseArray(json, Category.class);

		return object;
	}

	/**
	 * 获取级联分类集合
	 * 
	 * @return 级联分类集合
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	public ResultList<Category> listCategorys(String pCategoryid, int pPage,
			int pPagesize) throws NoSuchMethodException, SecurityException,
			IllegalAccessException, IllegalArgumentException,
			InvocationTargetException {
		String s;
		// An empty pCategoryid uses the typeID, and a null one throws NullPointerException.
		// topCate is sent from getTypeID() either way.
		if (pCategoryid.length() <= 0) {
			s = this.getTypeID();
		} else {
			s = pCategoryid;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("factory", _factory.toString());
		params.put("topCate", this.getTypeID());
		params.put("categoryid", s);
		params.put("page", String.valueOf(pPage));
		params.put("pagesize", String.valueOf(pPagesize));

		if (_sysCondition != null) {
			params.put("sysCondition", _sysCondition);
		}
		String json = this.callFunc("ListCategory", params).toString();
		SkyJSONUtil su2 = SkyJSONUtil.getInstance();
		TypeReference<ResultList<Category>> ss = new TypeReference<ResultList<Category>>() {
		};
		// The reply is parsed straight into Category entries, with no className or getObjects()
		// step.
		ResultList<Category> object = su2.parseObject(json, ss);
		return object;
	}

	/**
	 * 获取综合排序集合
	 * 
	 * @return 综合排序集合
	 * @throws ClassNotFoundException
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	public ResultList<T> listTops(String pKey, int page, int pagesize)
			throws ClassNotFoundException, NoSuchMethodException,
			SecurityException, IllegalAccessException, IllegalArgumentException,
			InvocationTargetException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("factory", _factory.toString());
		params.put("topCate", this.getTypeID());
		// The ranking key is sent as key, together with topCate from getTypeID().
		params.put("key", pKey);
		params.put("page", String.valueOf(page));
		params.put("pagesize", String.valueOf(pagesize));

		if (_sysCondition != null) {
			params.put("sysCondition", _sysCondition);
		}
		String json = this.callFunc("ListTop", params).toString();
		SkyJSONUtil su2 = SkyJSONUtil.getInstance();
		TypeReference<ResultList<T>> ss = new TypeReference<ResultList<T>>() {
		};
		ResultList<T> object = su2.parseObject(json, ss);
		object.className = this._entityClass.getName();
		object.getObjects();
		return object;
	}

	/**
	 * 获取关联资源
	 * 
	 * @return 关联资源集合
	 */
	public List<Relation> listRelations(String topCate, String pKey,
			Relation.ResourceType pResource_type, int page, int pagesize) {
		// Takes topCate from the caller instead of getTypeID(), so there is no reflection and no
		// checked exception. A null pResource_type throws NullPointerException.
		Map<String, String> params = new HashMap<String, String>();
		params.put("factory", _factory.toString());
		params.put("topCate", topCate);
		params.put("key", pKey);
		params.put("resource_type", pResource_type.toString());
		params.put("page", String.valueOf(page));
		params.put("pagesize", String.valueOf(pagesize));

		if (_sysCondition != null) {
			params.put("sysCondition", _sysCondition);
		}
		String json = this.callFunc("ListRelation", params).toString();
		SkyJSONUtil su2 = SkyJSONUtil.getInstance();
		List<Relation> object = su2.parseArray(json, Relation.class);

		return object;
	}

	/**
	 * 获取关联资源
	 * 
	 * @return 关联资源集合
	 * @throws Exception
	 */
	public List<Relation> listRelations(String pKey,
			Relation.ResourceType pResource_type, int page, int pagesize)
			throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("factory", _factory.toString());
		// Same ListRelation request as the other overload, but topCate comes from getTypeID().
		params.put("topCate", this.getTypeID());
		params.put("key", pKey);
		params.put("resource_type", pResource_type.toString());
		params.put("page", String.valueOf(page));
		params.put("pagesize", String.valueOf(pagesize));

		if (_sysCondition != null) {
			params.put("sysCondition", _sysCondition);
		}
		String json = this.callFunc("ListRelation", params).toString();
		SkyJSONUtil su2 = SkyJSONUtil.getInstance();
		List<Relation> object = su2.parseArray(json, Relation.class);

		return object;
	}

	/**
	 * 综合播放： 计算关联资源，按照之前的原有单片播放计算方式计算
	 * 
	 * @return 关联资源集合
	 * @throws Exception
	 */
	public List<Media> ListCPlay(String pSourceID, int pPage, int pPagesize,Relation.ResourceType pResource_type,String source)
			throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("factory", _factory.toString());
		params.put("topCate", this.getTypeID());
		params.put("key", pSourceID);
		params.put("page", String.valueOf(pPage));
		params.put("pagesize", String.valueOf(pPagesize));
		params.put("source", source);
		params.put("resource_type", pResource_type.toString());
		if (_sysCondition != null) {
			params.put("sysCondition", _sysCondition);
		}
		String json = this.callFunc("ListCPlay", params).toString();
		SkyJSONUtil su2 = SkyJSONUtil.getInstance();
		// The reply is a list of relations. Each one whose resources_type is media has its
		// resources parsed as Media, a later match replacing an earlier one. Null is returned when
		// none match.
		List<Relation> rs = su2.parseArray(json, Relation.class);
		List<Media> object = null;
		for(Relation r:rs)
		{
			if (r.resources_type.equals("media"))
			{
				object= su2.parseArray(r.resources, Media.class);
			}
		}
		return object;
	}
	
	/**
	 * 获取标签枚举列表
	 * 
	 * @param pObject_id
	 *            标签关联对象的集合
	 * @return 标签列表
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	public List<AttributeEnums> listEnums(String pObject_id,
			AttributeEnums.IDType pObject_type, AttributeEnums.EnumsType pType)
			throws NoSuchMethodException, SecurityException,
			IllegalAccessException, IllegalArgumentException,
			InvocationTargetException {
		// A null or empty object id returns null without sending a request.
		if (pObject_id != null && pObject_id.length() > 0) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("factory", _factory.toString());
			params.put("topCate", this.getTypeID());
			params.put("object_type", pObject_type.toString());
			params.put("object_id", pObject_id);
			// A null enum type is sent as an empty string.
			params.put("type", pType != null ? pType.toString() : "");

			if (_sysCondition != null) {
				params.put("sysCondition", _sysCondition);
			}
			String json = this.callFunc("ListEnum", params).toString();
			SkyJSONUtil su2 = SkyJSONUtil.getInstance();

			List<AttributeEnums> object = su2.parseArray(json,
					AttributeEnums.class);

			return object;

		} else
			return null;
	}

	/**
	 * 获取标签枚举列表
	 * 
	 * @param pObject_id
	 *            标签关联对象的集合
	 * @return 标签列表
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	public List<AttributeEnums> listEnums(String pObject_id, String topCate,
			String pObject_type, String pType) throws NoSuchMethodException,
			SecurityException, IllegalAccessException, IllegalArgumentException,
			InvocationTargetException {
		if (pObject_id != null && pObject_id.length() > 0) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("factory", _factory.toString());
			// topCate and object_type are passed through as given strings, unlike the enum-typed
			// overload, which reads topCate from getTypeID().
			params.put("topCate", topCate);
			params.put("object_type", pObject_type);
			params.put("object_id", pObject_id);
			params.put("type", pType != null ? pType.toString() : "");

			if (_sysCondition != null) {
				params.put("sysCondition", _sysCondition);
			}
			String json = this.callFunc("ListEnum", params).toString();
			SkyJSONUtil su2 = SkyJSONUtil.getInstance();

			List<AttributeEnums> object = su2.parseArray(json,
					AttributeEnums.class);

			return object;

		} else
			return null;
	}

	/**
	 * 获取分类的标签枚举列表
	 * 
	 * @param pCategoryid
	 * @return 标签列表
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	public List<AttributeEnums> listEnums(String pCategoryid)
			throws NoSuchMethodException, SecurityException,
			IllegalAccessException, IllegalArgumentException,
			InvocationTargetException {
		// Queries enums for a category id with object_type category and an empty type.
		return listEnums(pCategoryid, AttributeEnums.IDType.category, null);
	}

	public static void main(String[] args) throws Exception {
		XWebComplexFactory sdk = XWebComplexFactory
				.getInstance("dev.tvos.example");
		RestClient.setSession("SESSION_PLACEHOLDER");
		Resource<Media> rs = sdk.getClassInstance(Resource.class, Media.class,
				Factory.voole.toString());

		// Fetches source 56316047 and prints its price. get(0) throws if the reply is empty.
		System.out
				.println(rs.showSource(new String[] { "56316047" }).get(0).prices.price);

	}

}
