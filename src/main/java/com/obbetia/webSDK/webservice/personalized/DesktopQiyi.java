/*
 * Models a panel reply as three PathObject arrays, recommend, recommendL and recommendR, which
 * Desktop.getPanelQiyi fills by parsing JSON. main checks the round trip offline. It builds one
 * random PathObject per array with getNewMedia and serializes the object with SkyJSONUtil.compile.
 * It then parses the text back through a TypeReference and prints the first recommend entry's
 * final_node, which getNewMedia set to 1.
 */
package com.obbetia.webSDK.webservice.personalized;

import com.alibaba.fastjson.TypeReference;
import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.mediaFactory.model.ImageUrl;
import com.obbetia.webSDK.webservice.mediaFactory.model.PathObject;
import com.obbetia.webSDK.webservice.mediaFactory.model.PathObjectStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DesktopQiyi {
	public PathObject[] recommend;
	public PathObject[] recommendL;
	public PathObject[] recommendR;
	public static void main(String[] args) {
		DesktopQiyi qiyi = new DesktopQiyi();
		List<PathObject> recL = new ArrayList<PathObject>();
		// Each of the three loops runs once, so every array has length 1.
		for (int i=0;i<1;i++){
			recL.add(getNewMedia());
		}
		qiyi.recommendL = recL.toArray(new PathObject[recL.size()]);
		
		List<PathObject> recR = new ArrayList<PathObject>();
		for (int i=0;i<1;i++){
			recR.add(getNewMedia());
		}
		qiyi.recommendR = recR.toArray(new PathObject[recR.size()]);
		
		List<PathObject> rec = new ArrayList<PathObject>();
		for (int i=0;i<1;i++){
			rec.add(getNewMedia());
		}
		qiyi.recommend = rec.toArray(new PathObject[rec.size()]);
		
		String s = SkyJSONUtil.getInstance().compile(qiyi);
		
		System.out.println(s);
		
		DesktopQiyi object = SkyJSONUtil.getInstance().parseObject(s, new TypeReference<DesktopQiyi>() {});
		System.out.println(object.recommend[0].final_node);
	}

	private static PathObject getNewMedia() {
		PathObject t = new PathObject();
		// A fresh Random per call gives an independent int; toHexString prints negatives in two's
		// complement, so -1 becomes ffffffff.
		t.id = Integer.toHexString(new Random().nextInt());
		t.name = Integer.toHexString(new Random().nextInt());
		t.images = new ArrayList<ImageUrl>();
		t.final_node = 1;
		t.node_type = "res";
		PathObjectStyle style = new PathObjectStyle();
		style.image = "v";
		style.segment = "n";
		t.default_style = style;
		Map<String,String> map = new HashMap<String,String>();
		map.put("has_filter", "0");
		map.put("is_play", "0");
		// special_tags and node_attribute hold strings produced by compile from small maps, so the
		// outer serialization carries them as text values rather than nested objects.
		t.special_tags = SkyJSONUtil.getInstance().compile(map);
		Map<String,String> mm = new HashMap<String,String>();
		mm.put("tag", "预告片");
		mm.put("score", "9.5");
		t.node_attribute = SkyJSONUtil.getInstance().compile(mm);
		ImageUrl firstImage = new ImageUrl();
		firstImage.type = "p";
		firstImage.style = "h";
		firstImage.size = "m";
		firstImage.url = "http://pic7.ptqy.gitv.tv/common/lego/20141120/000fda2b4dfc4038b0dbe23b3dccd02e.jpg";
		t.images.add(firstImage);
		// The second image repeats the first, giving two entries in images.
		ImageUrl secondImage = new ImageUrl();
		secondImage.type = "p";
		secondImage.style = "h";
		secondImage.size = "m";
		secondImage.url = "http://pic7.ptqy.gitv.tv/common/lego/20141120/000fda2b4dfc4038b0dbe23b3dccd02e.jpg";
		t.images.add(secondImage);
		return t;
	}
}
