package com.elraro.tv.utils;

import com.elraro.system.data.TCSetData;

/**
 * Supplies menu data, and menu text looked up by resource id or key.
 */
public interface UITextUtilInterface {

	/**
	 * get menu item data by the command of the menu
	 */
	TCSetData getMenuDataByCommand(String itemName, String command);

	/**
	 * get the text content of menu by the resource id
	 */
	String getTextByResId(int resId);

	/**
	 * get the text content of menu by the key
	 */
	String getTextByKey(String requestKey);
}
