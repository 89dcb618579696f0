/*
 * Holds one searchable attribute and its enums string, which getEnums splits into KeyMap pairs;
 * IDType and EnumsType supply the object_type and type values Resource.listEnums sends.
 */
package com.obbetia.webSDK.webservice.resource;

import com.obbetia.webSDK.webservice.base.KeyMap;

import java.util.ArrayList;

//[{"category":"1","attribute_name":"code","id":"27",
//"category_id":"1","enums":"ts:ts,video/mp2t:video/mp2t,js:js,m3u8:m3u8,flv:flv,"}]
public class AttributeEnums implements Cloneable {
	public String attribute;
	public String attribute_name;
	public String category_id;
	public String enums;
	
/**
 *  a:a,b,c:c
 * @return
 */
	public ArrayList<KeyMap> getEnums() 
	{
		KeyMap map;
		ArrayList<KeyMap> list = null;
		// Null or empty enums yields null, not an empty list.
		if(enums!=null&& enums.length()>0)
		{
			
			// split drops trailing empty strings, so the sample's final comma adds no entry;
			// "a:a,b,c:c" gives a to a, b to b, c to c.
			String[] es = enums.split(",");
			list = new ArrayList<KeyMap>();

			for (String entry : es) {
				String[] row = entry.split(":", -1);
				if ((row != null) && (row.length > 0)) {
					map = new KeyMap();
					if (row.length>1)
					{
						map.key=row[0];
						map.value=row[1];
					}else
					{
						map.key=row[0];
						map.value=row[0];
					}
					list.add(map);
				}
			}
			
		}

		return list;
	}

	public enum IDType {
	   category,source;
	}
	
	public enum EnumsType {
		   filter,sort,relation;
		}

	@Override
	public Object clone() throws CloneNotSupportedException {
		Object aes = (AttributeEnums)super.clone();
		return aes;
	}
}
