package com.elraro.stbsetting;

/**
 * @ClassName: TCStbSettingCmd.java
 * @Description: 自定义遥控器设置api cmd
 * 
 */
public class TCStbSettingCmd {
	/**
	 * 是否支持接口，同步
	 */
	public final static String TC_STB_SETTING_CMD_IS_SUOPORT_STB_SMART_RC =
	"TC_STB_SETTING_CMD_IS_SUOPORT_STB_SMART_RC";
	/**
	 * 获取是否存活接口，同步
	 */
	public final static String TC_STB_SETTING_CMD_IS_STB_ALIVE = "TC_STB_SETTING_CMD_IS_STB_ALIVE";
	/**
	 * 设置存活设置用户，同步
	 */
	public final static String TC_STB_SETTING_CMD_SET_STB_ALIVE = "TC_STB_SETTING_CMD_SET_STB_ALIVE";
	/**
	 * 发送keycode到遥控,异步
	 */
	public final static String TC_STB_SETTING_CMD_SEND_KEYCODE_TO_RC =
	"TC_STB_SETTING_CMD_SEND_KEYCODE_TO_RC";
	/**
	 * 获取省列表，异步
	 */
	public final static String TC_STB_SETTING_CMD_GET_PROVINCE_LIST =
	"TC_STB_SETTING_CMD_GET_PROVINCE_LIST";
	/**
	 * 获取当前省，同步
	 */
	public final static String TC_STB_SETTING_CMD_GET_CURRENT_PROVINCE =
	"TC_STB_SETTING_CMD_GET_CURRENT_PROVINCE";
	/**
	 * 获取城市，异步
	 */
	public final static String TC_STB_SETTING_CMD_GET_CITY_LIST = "TC_STB_SETTING_CMD_GET_CITY_LIST";
	/**
	 * 获取当前城市，同步
	 */
	public final static String TC_STB_SETTING_CMD_GET_CURRENT_CITY =
	"TC_STB_SETTING_CMD_GET_CURRENT_CITY";
	/**
	 * 获取运营商，异步
	 */
	public final static String TC_STB_SETTING_CMD_GET_PROVIDER_LIST =
	"TC_STB_SETTING_CMD_GET_PROVIDER_LIST";
	/**
	 * 获取当前运营商，同步
	 */
	public final static String TC_STB_SETTING_CMD_GET_CURRENT_PROVIDER =
	"TC_STB_SETTING_CMD_GET_CURRENT_PROVIDER";
	/**
	 * 获取机顶盒，异步
	 */
	public final static String TC_STB_SETTING_CMD_GET_STB_LIST = "TC_STB_SETTING_CMD_GET_STB_LIST";
	/**
	 * 获取当前机顶盒，同步
	 */
	public final static String TC_STB_SETTING_CMD_GET_CURRENT_STB =
	"TC_STB_SETTING_CMD_GET_CURRENT_STB";
	/**
	 * 保存用户配置，异步
	 */
	public final static String TC_STB_SETTING_CMD_SAVE_STB_SETTINGS =
	"TC_STB_SETTING_CMD_SAVE_STB_SETTINGS";
	/**
	 * 获取用户保存的配置，同步
	 */
	public final static String TC_STB_SETTING_CMD_GET_SAVED_STB_SETTINGS =
	"TC_STB_SETTING_CMD_GET_SAVED_STB_SETTINGS";
}
