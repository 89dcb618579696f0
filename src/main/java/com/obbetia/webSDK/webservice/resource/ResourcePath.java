/*
 * Lists path entries under a resource's top category and fetches the content behind a single path
 * entry. Each listing builds a parameter map, sends it as ListPath through the inherited callFunc,
 * and parses the returned text as JSON into a ResultList of PathObject. The Resource helper built
 * in the constructor supplies the top category ID and resolves single items for showObject.
 */
package com.obbetia.webSDK.webservice.resource;

import com.alibaba.fastjson.TypeReference;
import com.obbetia.webSDK.factory.XWebComplexFactory;
import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestClient;
import com.obbetia.webSDK.webservice.base.BaseService;
import com.obbetia.webSDK.webservice.base.ResultList;

import java.util.HashMap;
import java.util.Map;

public class ResourcePath<T> extends BaseService {

	public static String FUNCION_NAME_SPACE = "aggregation";
	public static String CONTROLLER_NAME = "Path";

	private Resource<T> _process;

	public ResourcePath(String entryPoint, Class<T> pClassType) {
		super(entryPoint, FUNCION_NAME_SPACE, CONTROLLER_NAME);
		_process = new Resource<T>(entryPoint, pClassType);
	}

	public ResultList<PathObject> listObjects(PathObject pPath, int pPage,
			int pPagesize, String pCondition) throws Exception {

		// With no path given, id falls back to the top category ID and settype to 0, so the
		// listing starts at the category itself; passing a PathObject replaces both with that
		// entry's ID and SetType.
		String id = _process.getTypeID();
		int settype = 0;

		if (pPath != null) {
			id = pPath.ID;
			settype = pPath.SetType;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("topCate", _process.getTypeID());
		params.put("id", id);
		params.put("settype", String.valueOf(settype));
		params.put("page", String.valueOf(pPage));
		params.put("pagesize", String.valueOf(pPagesize));
		params.put("condition", pCondition);

		Object obj = this.callFunc("ListPath", params);
		String json = obj.toString();

		ResultList<PathObject> object = SkyJSONUtil.getInstance().parseObject(
				json, new TypeReference<ResultList<PathObject>>() {
				});
		return object;
	}

	public ResultList<PathObject> listObjects(int pPage, int pPagesize,
			String pCondition) throws Exception {

		return listObjects(null, pPage, pPagesize, pCondition);
	}

	public T showObject(PathObject pPath) throws Exception {
		// pPath must not be null. Only SetType 1 entries are fetched, through showSource with
		// their ID; any other value returns null without a request.
		return (pPath.SetType == 1 ? _process.showSource(pPath.ID) : null);
	}

	public static void main(String[] args) throws Exception {

		XWebComplexFactory sdk = XWebComplexFactory
				.getInstance("service-a.example");
		RestClient.setSession("YOUR_SESSION_ID");
		ResultList list = sdk.getClassInstance(ResourcePath.class, Media.class)
				.listObjects(0, 10, null);

		if (list != null && list.total > 0) {

			for (Object obj : list.result) {
				PathObject m = (PathObject) obj;
				System.out.println(m.Name);
			}

		}
	}

}
