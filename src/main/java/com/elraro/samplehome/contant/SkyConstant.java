/*
 * Integer view ids for the networked and local app-detail screens, built by chaining each id off
 * the one before it, so inserting or reordering a line shifts every id that follows. The networked
 * ids end at 0X0FFF000E, below the local block that starts at 0X0FFF0010, so the two groups do not
 * collide.
 */
package com.elraro.samplehome.contant;

public class SkyConstant {
	public static final int NET_APP_DETAIL_ICON_ID = 0X0FFF0001;
	public static final int NET_APP_DETAIL_INTRODUCT_ID = NET_APP_DETAIL_ICON_ID + 1;
	public static final int NET_APP_DETAIL_DOWNLOAD_ID = NET_APP_DETAIL_INTRODUCT_ID + 1;
	public static final int NET_APP_DETAIL_SCROE_BTN_ID = NET_APP_DETAIL_DOWNLOAD_ID + 1;
	/**
	 * The layout ids are swapped relative to their line order: the title layout takes SCROE_BTN +
	 * 1 (0X0FFF0005) and the detail layout takes + 2 (0X0FFF0006), so the chain below continues
	 * from 0X0FFF0007.
	 */
	public static final int NET_APP_DETAIL_DETAIL_LAYOUT_ID = NET_APP_DETAIL_SCROE_BTN_ID + 2;
	public static final int NET_APP_DETAIL_TITLE_LAYOUT_ID = NET_APP_DETAIL_SCROE_BTN_ID + 1;
	public static final int NET_APP_DETAIL_APP_NAME_ID = NET_APP_DETAIL_DETAIL_LAYOUT_ID + 1;
	public static final int NET_APP_DETAIL_COM_NAME_ID = NET_APP_DETAIL_APP_NAME_ID + 1;
	public static final int NET_APP_DETAIL_APP_SIZE_ID = NET_APP_DETAIL_COM_NAME_ID + 1;
	public static final int NET_APP_DETAIL_CURRENT_SCORE_ID = NET_APP_DETAIL_APP_SIZE_ID + 1;
	public static final int NET_APP_DETAIL_BUTTON_LAYOUT_ID = NET_APP_DETAIL_CURRENT_SCORE_ID + 1;

	public static final int NET_APP_DETAIL_RECOMMAND_TXT_ID = NET_APP_DETAIL_BUTTON_LAYOUT_ID + 1;
	public static final int NET_APP_DETAIL_IMAGE_SCAN_ID = NET_APP_DETAIL_RECOMMAND_TXT_ID + 1;

	public static final int NET_APP_DETAIL_PAUSE_ID = NET_APP_DETAIL_IMAGE_SCAN_ID + 1;

	/**
	 * The local ids are literals, not chained, so they do not move when the networked ids above
	 * are edited.
	 */
	public static final int LOCAL_APP_DETAIL_ICON_ID = 0X0FFF0010;

	public static final int LOCAL_APP_DETAIL_LAUNCH_BTN_ID = 0X0FFF0011;
	public static final int LOCAL_APP_DETAIL_UNINSTALL_BTN_ID = 0X0FFF0012;
	public static final int LOCAL_APP_DETAIL_UPDATE_BTN_ID = 0X0FFF0013;
	public static final int LOCAL_APP_DETAIL_CLEAR_DATA_ID = 0X0FFF0014;
	public static final int LOCAL_APP_DETAIL_CLEAR_CACHE_ID = 0X0FFF0015;
	public static final int LOCAL_APP_DETAIL_MOVE_ID = 0X0FFF0016;
	public static final int LOCAL_APP_DETAIL_NAME_VIEW_ID = 0X0FFF0017;

}
