/*
 * Fetches one random Media for a given factory from the mediaFactory namespace's General
 * controller. The factory name is sent to the RandomResource action, and the JSON array reply is
 * parsed into Media objects. The first Media is returned.
 */
package com.obbetia.webSDK.webservice.mediaFactory;

import com.alibaba.fastjson.TypeReference;
import com.obbetia.webSDK.factory.XWebComplexFactory;
import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestClient;
import com.obbetia.webSDK.webservice.base.BaseService;
import com.obbetia.webSDK.webservice.mediaFactory.model.Media;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音视频资源操作类
 */
public class RandomResource extends BaseService {

	public static String FUNCION_NAME_SPACE = "mediaFactory";
	public static String CONTROLLER_NAME = "General";

	private Class<Media> entityClass;
	private String _factory;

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
	public RandomResource(String entryPoint, Class<Media> pClassType, String factory) {
		super(entryPoint, RandomResource.FUNCION_NAME_SPACE, RandomResource.CONTROLLER_NAME);
		entityClass = pClassType;
		_factory = factory;
	}

	/**
	 * 获得随机资源
	 * @return
	 * @throws Exception 
	 */
	public Media getRandomResource() throws Exception
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("factory", _factory);
		// callFunc is inherited from BaseService, and the reply's toString() is taken as the JSON
		// text.
		String json = this.callFunc("RandomResource", params).toString();
		// The anonymous TypeReference subclass keeps the ArrayList<Media> generic type for
		// parsing. An empty array reply makes get(0) throw IndexOutOfBoundsException.
		TypeReference<ArrayList<Media>> ss = new TypeReference<ArrayList<Media>>(){};
		List<Media> object = SkyJSONUtil.getInstance().parseObject(json, ss);
		return object.get(0);
	}
	
	public static void main(String[] args) throws Exception {
		
		XWebComplexFactory sdk = XWebComplexFactory.getInstance("beta.tvos.example");
		// The session is set through a static RestClient setter before any call, so it applies to
		// every client.
		RestClient.setSession("SESSION_PLACEHOLDER");
		
		RandomResource sh = sdk.getClassInstance(RandomResource.class, Media.class, "iqiyi");
		Media t = sh.getRandomResource();
		System.out.println(t.id);
		System.out.println(t.sources.get(0).url);
		System.out.println(t.sources.get(0).url_type);
	}
}
