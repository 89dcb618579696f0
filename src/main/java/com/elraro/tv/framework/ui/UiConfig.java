/*
 * Shared UI constants: string tags that name list and page kinds, a ProgType enum for EPG items,
 * and integer sizes for list, brief, detail and title layouts. Every field is public static and
 * non-final, so any code can change a value, and the change is seen everywhere.
 */
package com.elraro.tv.framework.ui;

public class UiConfig {

    /**
     * Passed to IEPGLiveView when setting live content; NULL is a normal enum member here, not a
     * Java null.
     */
    public enum ProgType {
        LOOKBACK, PLAY, ATTENTIONED, NULL
    }

    public static String normalList = "normalList";

    public static String appendList = "appendList";

    public static String currentList = "currentList";

    public static String currentList_normal = "CURRENTLIST_NORMAL";

    public static String currentList_current = "CURRENTLIST_CURRENT";

    public static String demandList = "demandList";

    public static String timeList = "timeList";

    public static String detailpage = "detail";

    /**
     * Size values used by the list, brief, demand and detail views.
     */
    public static int list_item_height = 106;
    public static int list_item_small_size = 30;
    public static int list_item_size = 36;
    public static int list_item_bigsize = 42;
    public static int list_item_textpadding = 30;
    public static int list_normal_width = 205;
    public static int list_normal_height = 140;

    public static int list_appen_width = 370;
    public static int list_append_width = 370;
    public static int list_append_height = 140;
    public static int list_detail_width = 875;
    public static int title_size = 60;
    public static int title_height = 140;
    /**
     * list_other_height 940 plus title_height 140 gives 1080.
     */
    public static int list_other_height = 940;
    public static int brief_padding = 28;
    public static int brief_witdh = 444;
    public static int brief_height = 598;
    public static int brief_img_width = 386;
    public static int brief_img_height = 270;
    public static int brief_tip_height = 80;
    /**
     * Equals brief_height 598 minus brief_tip_height 80, which is 518.
     */
    public static int brief_uplayout_height = 518;
    public static int list_time_width = 135;
    public static int list_currentlist_hastiem_width = 900;
    public static int list_currentlist_height = 140;
    /**
     * Equals list_currentlist_hastiem_width 900 plus list_time_width 135, which is 1035.
     */
    public static int list_currentlist_width = 1035;
    public static int list_demand_width = 518;
    public static int list_demand_height = 840;
    public static int list_demanditem_width = 435;
    public static int list_demanditem_height = 245;
    public static int detail_scree_shot_height = 531;
    public static int detail_scree_shot_image_width = 726;
    public static int detail_scree_shot_image_height = 414;
    public static int detail_title_height = 87;
    public static int detail_title_size = 40;
    public static int detail_content_size = 30;
    public static int detail_content_height = 324;
    public static int detail_content_padding = 42;
    public static int listMarginTop = 40;
    public static int listMarinBottom = 40;

}
