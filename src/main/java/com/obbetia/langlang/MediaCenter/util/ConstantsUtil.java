/*
 * Holds integer category codes and pairs of media folder paths under /langlangjy. Each video
 * folder has a pictures folder with the same stem, which fits the two-path form of
 * Util.GetVideoFile, where each video is linked to the picture with the same base name.
 */
package com.obbetia.langlang.MediaCenter.util;

public class ConstantsUtil {

	/**
	 * GS codes run 30 to 35, with 32 and 30 declared further down; no code in this class repeats
	 * another, so they can serve as distinct keys.
	 */
	public static final int GS_SH = 31;
	public static final int GS_YY = 33;
	public static final int GS_CY = 34;
	public static final int GS_HB = 35;
	/**
	 * GX codes occupy 20 to 24.
	 */
	public static final int GX_DIZI = 21;
	public static final int GX_SANZI = 20;
	public static final int GX_TSHI = 22;
	public static final int GX_ZGXW = 23;
	public static final int GX_LWDY = 24;
	public static final int GS_GX = 32;
	/**
	 * ERGE_LVD sits among the GS and GX codes but falls in the ERGE range of 10 to 16 defined
	 * below.
	 */
	public static final int ERGE_LVD = 12;
	public static final int GS_TH = 30;

	/**
	 * Guoxue folder pairs, each video path with a matching pictures path.
	 */
	public static final String guoxue_dizg_video = "/langlangjy/guoxue/dizg/video";
	public static final String guoxue_dizg_pic = "/langlangjy/guoxue/dizg/pictures";
	public static final String guoxue_liwongdy_video = "/langlangjy/guoxue/liwongdy/video";
	public static final String guoxue_liwongdy_pic = "/langlangjy/guoxue/liwongdy/pictures";
	public static final String guoxue_sanzj_video = "/langlangjy/guoxue/sanzj/video";
	public static final String guoxue_sanzj_pic = "/langlangjy/guoxue/sanzj/pictures";
	public static final String guoxue_tangs_video = "/langlangjy/guoxue/tangs/video";
	public static final String guoxue_tangs_pic = "/langlangjy/guoxue/tangs/pictures";
	public static final String guoxue_zenggxw_video = "/langlangjy/guoxue/zenggxw/video";
	public static final String guoxue_zenggxw_pic = "/langlangjy/guoxue/zenggxw/pictures";

	public static final int ERGE_CN = 10;
	public static final int ERGE_ENG = 11;

	public static final int ERGE_JIERI = 13;
	public static final int ERGE_KTV = 14;
	public static final int ERGE_SANZI = 15;

	/**
	 * Erge folder pairs follow the same video and pictures layout.
	 */
	public static final String erge_CN_video = "/langlangjy/erge/zhongw/video";
	public static final String erge_CN_pic = "/langlangjy/erge/zhongw/pictures";
	public static final String erge_ENG_video = "/langlangjy/erge/yingw/video";
	public static final String erge_ENG_pic = "/langlangjy/erge/yingw/pictures";
	public static final String erge_JIERI_video = "/langlangjy/erge/jier/video";
	public static final String erge_JIERI_pic = "/langlangjy/erge/jier/pictures";
	/**
	 * KTV has two video folders, banzou and yuanchang, that share one pictures folder, so names
	 * from either are matched against the same images.
	 */
	public static final String erge_KTV_BZ_video = "/langlangjy/erge/ktv/video/banzou";
	public static final String erge_KTV_YC_video = "/langlangjy/erge/ktv/video/yuanchang";
	public static final String erge_KTV_pic = "/langlangjy/erge/ktv/pictures";
	public static final String erge_SANZI_video = "/langlangjy/erge/sanz/video";
	public static final String erge_SANZI_pic = "/langlangjy/erge/sanz/pictures";

	/**
	 * LVD and TPR pairs, with ERGE_TPR taking code 16.
	 */
	public static final String erge_LVD_video = "/langlangjy/erge/lvd/video";
	public static final String erge_LVD_pic = "/langlangjy/erge/lvd/pictures";
	public static final int ERGE_TPR = 16;
	public static final String erge_TPR_video = "/langlangjy/erge/tpr/video";
	public static final String erge_TPR_pic = "/langlangjy/erge/tpr/pictures";

	/**
	 * Gushi folder pairs: six of them, each a video and a pictures path.
	 */
	public static final String gushi_shenhua_video = "/langlangjy/gushi/shenhua/video";
	public static final String gushi_shenhua_pic = "/langlangjy/gushi/shenhua/pictures";
	public static final String gushi_guoxue_video = "/langlangjy/gushi/guoxue/video";
	public static final String gushi_guoxue_pic = "/langlangjy/gushi/guoxue/pictures";
	public static final String gushi_huiben_video = "/langlangjy/gushi/huiben/video";
	public static final String gushi_huiben_pic = "/langlangjy/gushi/huiben/pictures";
	public static final String gushi_chengyu_video = "/langlangjy/gushi/chengyu/video";
	public static final String gushi_chengyu_pic = "/langlangjy/gushi/chengyu/pictures";
	public static final String gushi_tonghua_video = "/langlangjy/gushi/tonghua/video";
	public static final String gushi_tonghua_pic = "/langlangjy/gushi/tonghua/pictures";
	public static final String gushi_yuyan_video = "/langlangjy/gushi/yuyan/video";
	public static final String gushi_yuyan_pic = "/langlangjy/gushi/yuyan/pictures";
}
