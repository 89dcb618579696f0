package com.elraro.tv.framework.ui.uidata.selectmenu;

import com.elraro.system.data.TCSetData;

/**
 * Strings default to empty and itemData to null, so unset items never yield null names or
 * commands.
 */
public class SelectMenuItem implements java.io.Serializable {
	
	/**
	 * ITEM 字符串名称
	 */
	public String itemName ="";
	
	/**
	 * ITEM 命令
	 */
	public String itemCmd = "";
	
	/**
	 * 与ITEM名需要对应具体的值
	 */
	public TCSetData itemData = null;
	
	public SelectMenuItem(){
		
	}
	
	/**
	 * Arguments are stored as given, null included, which overrides the empty defaults.
	 */
	public SelectMenuItem(String _name, String _cmd, TCSetData _data){
		this.itemName = _name;
		this.itemCmd = _cmd;
		this.itemData = _data;
	}

	/**
	 * @return the itemName
	 */
	public String getItemName() {
		return itemName;
	}

	/**
	 * @param itemName the itemName to set
	 */
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	/**
	 * @return the itemCmd
	 */
	public String getItemCmd() {
		return itemCmd;
	}

	/**
	 * @param itemCmd the itemCmd to set
	 */
	public void setItemCmd(String itemCmd) {
		this.itemCmd = itemCmd;
	}

	/**
	 * @return the itemData
	 */
	public TCSetData getItemData() {
		return itemData;
	}

	/**
	 * @param itemData the itemData to set
	 */
	public void setItemData(TCSetData itemData) {
		this.itemData = itemData;
	}

}
