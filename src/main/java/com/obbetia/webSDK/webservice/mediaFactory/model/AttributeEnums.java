/*
 * Holds one attribute definition of a category whose allowed values arrive as one comma-separated
 * string; getEnums splits that string into key/value pairs.
 */
package com.obbetia.webSDK.webservice.mediaFactory.model;

import com.obbetia.webSDK.webservice.base.KeyMap;

import java.util.ArrayList;

public class AttributeEnums implements Cloneable{
	public String category_id;
	public String attribute;
	public String attribute_name;
	public String enums;

	public enum EnumsType {
		filter ,
		filter_recommend ,
		sort ,
		relation;
	}

	public enum IDType {
		category,
		source;
	}

	/**
	 * Returns null, not an empty list, when enums is null or empty. Each comma-separated item is
	 * split on colons: "1:Action,2" gives (1, Action) and (2, 2), so an item without a colon uses
	 * itself as both key and value. Text after a second colon is dropped, so "a:b:c" gives (a, b).
	 */
	public ArrayList<KeyMap> getEnums() {
		ArrayList<KeyMap> mArrayList = null;
		if (this.enums != null && this.enums.length() > 0) {
			String[] dd = enums.split(",");
			mArrayList = new ArrayList<KeyMap>();
			for (String string : dd) {
				String[] groups = string.split(":", -1);
				if(groups != null && groups.length > 0)
				{
					KeyMap mKeyMap = new KeyMap();
					if(groups.length > 1)
					{
						mKeyMap.key = groups[0];
						mKeyMap.value = groups[1];
					}else{
						mKeyMap.key = groups[0];
						mKeyMap.value = groups[0];
					}
					mArrayList.add(mKeyMap);
				}
			}
		}

		return mArrayList;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
