/*
 * Holds a video's caption text and picture id, plus a table from exercise-video titles to
 * thumbnail drawables. The constructor fills the table for each new instance. getImgMap hands out
 * the live map, and setImgMap replaces it entirely.
 */
package com.elraro.samplehome.bean;

import com.elraro.samplehome.R;

import java.util.HashMap;
import java.util.Map;

public class VideoData {
	/**
	 * text and picId are plain fields; nothing in this class fills them from imgMap.
	 */
	private String text;
	private int picId;
	/**
	 * Package-private, so classes in the same package can also read or replace it directly.
	 */
	Map<String, Integer> imgMap = new HashMap<String, Integer>();

	public VideoData() {
		imgMap.put("消防操", R.drawable.teach_video_xf_1);
		imgMap.put("猪小弟操", R.drawable.teach_video_zxd_1);
		imgMap.put("拉力器操", R.drawable.teach_video_llq_1);
		imgMap.put("彩绸操", R.drawable.teach_video_cc_2);
		imgMap.put("响环操", R.drawable.teach_video_xh_2);
		imgMap.put("动物模仿操", R.drawable.teach_video_dwmf_2);
		imgMap.put("铃鼓操", R.drawable.teach_video_lg_3);
		imgMap.put("彩带操", R.drawable.teach_video_cd_3);
		imgMap.put("民族健身操", R.drawable.teach_video_mzjs_3);
		imgMap.put("徒手操", R.drawable.teach_video_ts_4);
		imgMap.put("小旗操", R.drawable.teach_video_xq_4);
		imgMap.put("呼啦圈操", R.drawable.teach_video_hlq_4);
		imgMap.put("篮球操", R.drawable.teach_video_lq_5);
		imgMap.put("扇子操", R.drawable.teach_video_sz_5);
		imgMap.put("网球操", R.drawable.teach_video_wq_5);
		imgMap.put("绳操", R.drawable.teach_video_s_6);
		imgMap.put("武术操", R.drawable.teach_video_ws_6);
		imgMap.put("双节棍操", R.drawable.teach_video_sjg_6);

	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getPicId() {
		return picId;
	}

	public void setPicId(int picId) {
		this.picId = picId;
	}

	public Map<String, Integer> getImgMap() {
		return imgMap;
	}

	public void setImgMap(Map<String, Integer> imgMap) {
		this.imgMap = imgMap;
	}

}
