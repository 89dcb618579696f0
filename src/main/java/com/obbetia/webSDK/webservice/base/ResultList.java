package com.obbetia.webSDK.webservice.base;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of results: total count and the objects of this page. When className is set, the
 * elements that fastjson left as JSON objects are turned into that class by getObjects().
 */
public class ResultList<T> {
	public int total;
	public List<T> result;
	public Object flag;
	public String className;

	@SuppressWarnings("unchecked")
	public List<T> getObjects() {
		if (className == null || className.length() == 0 || result == null) {
			return result;
		}
		try {
			Class<?> clazz = Class.forName(className);
			List<T> list = new ArrayList<T>();
			for (Object o : result) {
				list.add((T) (clazz.isInstance(o) ? o : JSON.parseObject(JSON.toJSONString(o), clazz)));
			}
			result = list;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
}
