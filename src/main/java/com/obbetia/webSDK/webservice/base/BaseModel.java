/*
 * Serializes an entity's own declared fields to a JSON condition string by reflection. It either
 * compiles the whole object through SkyJSONUtil, or keeps only fields annotated with
 * ContidionField and renames their keys. toCondition() with no argument uses the filtered, renamed
 * mode.
 */
package com.obbetia.webSDK.webservice.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.obbetia.webSDK.utils.SkyJSONUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 数据实体基类
 * 
 *
 */
public class BaseModel {

	/**
	 * Searches only fields declared on the runtime class, not inherited ones, and reads them
	 * without setAccessible. Returns null both when no field has that name and when the field
	 * holds null.
	 */
	public Object GetFieldsByName(String pName)
			throws IllegalArgumentException, IllegalAccessException {
		Field[] fields = this.getClass().getDeclaredFields();
		Object o = null;
		for (Field f : fields) {
			if (f.getName().equals(pName)) {
				o = f.get(this);
				break;
			}
		}
		return o;
	}

	public String toCondition() {
		return this.toCondition(false);
	}

	/**
	 * retainint is unboxed, so passing null throws NullPointerException.
	 */
	public String toCondition(Boolean retainint) {
		String json;
		if (retainint) {
			SkyJSONUtil su = SkyJSONUtil.getInstance();
			json = su.compile(this);

		} else {

			// 只序列化带有ContidionField注解的字段
			PropertyFilter propertyFilter = new PropertyFilter() {
				// ContidionField() always returns a list, never null. So when no field is
				// annotated, apply rejects every property and the output is {}.
				ArrayList<String[]> condition = ContidionField();

				@Override
				public boolean apply(Object source, String name, Object value) {
					if (this.condition != null) {
						for (String[] nf : this.condition) {
							if (name.equals(nf[0])) {
								return true;
							}
						}
					} else {
						return true;
					}
					return false;
				}
			};

			json = JSON.toJSONString(this, propertyFilter);
			ArrayList<String[]> condition = ContidionField();
			if (condition != null) {
				for (String[] nf : condition) {
					// Renames by plain text replacement. A field userId annotated with name uid
					// turns every "userId": into "uid":, including any inside string values.
					json = json.replace("\"" + nf[0] + "\":", "\"" + nf[1] + "\":");
				}
			}
		}
		return json;
	}

	/**
	 * Pairs each annotated field as {field name, JSON name}. An empty annotation name falls back
	 * to the lower-cased field name, so typeId becomes typeid.
	 */
	private ArrayList<String[]> ContidionField() {
		ArrayList<String[]> result = new ArrayList<String[]>();
		Field[] fields = this.getClass().getDeclaredFields();
		for (Field f : fields) {
			ContidionField cf = f.getAnnotation(ContidionField.class);
			if (cf != null) {
				if (cf.name().length() > 0) {
					result.add(new String[] { f.getName(), cf.name() });
				} else {
					result.add(new String[] { f.getName(),
							f.getName().toLowerCase() });
				}
			}
		}
		return result;
	}
}
