/*
 * Parses a home-page XML stream with a pull parser into the shared SkyMainPageData instance,
 * turning each item element into one SkyAppData paired with one BlockData. An item start tag
 * creates a fresh SkyItemData and BlockData, and the detail, packageinfo, layout and language tags
 * that follow fill them in. The item end tag builds the concrete SkyAppData from the item's shape
 * and hands both objects to the main page data and to the static lists on MyApplication. Each
 * non-empty package name not already present is also added to MyApplication.packArrayList.
 */
package com.elraro.samplehome.utils;

import android.util.Log;
import android.util.Xml;

import com.elraro.samplehome.MyApplication;
import com.elraro.samplehome.bean.SkyItemData;
import com.elraro.samplehome.bean.SkyMainPageData;
import com.elraro.samplehome.local.BlockData;
import com.elraro.samplehome.local.SkyAppData;
import com.elraro.samplehome.local.SkyAppLocalDataFactory;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 主页 xml 解析类
 */
public class ReadXMLParser {

	public SkyMainPageData parserXMLDatas(InputStream xmlStr) {
		return null;
	}

	/**
	 * 解析主页 xml，每个 item 生成一个 SkyAppData 和一个 BlockData
	 * 
	 * @param xmlStr xml 输入流
	 * @return 主页数据
	 */
	public SkyMainPageData parserXML(InputStream xmlStr) throws Exception {

		// The shared instance is reset through clearBlockDatas before any item is read.
		SkyMainPageData mainPageData = SkyMainPageData.getInstance();
		mainPageData.clearBlockDatas();

		XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
		// These two hold the item being read; they stay null until the first item start tag, so
		// detail, packageinfo, layout and language are only read correctly inside an item.
		SkyItemData appData = null;
		BlockData blockData = null;
		parser.setInput(xmlStr, "UTF-8"); // 设置输入流 并指明编码方式

		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;

			case XmlPullParser.START_TAG:

				if (parser.getName().equals("category"))
				{
					// Each category start replaces both MyApplication lists, so they end up
					// holding only the items read after the latest category tag.
					MyApplication.xmlBlockDatas  = new ArrayList<BlockData>();
					MyApplication.xmlItemDatas = new ArrayList<SkyAppData>();
				} else if (parser.getName().equals("detail"))
				{
					appData.mIcon = parser.getAttributeValue(null, "icon");
					appData.mDefaultIcon = parser.getAttributeValue(null, "defaulticonid");
					appData.mFloatIcon = parser.getAttributeValue(null, "floaticon");
					appData.mTitle = parser.getAttributeValue(null, "titleid");
					appData.mRate = parser.getAttributeValue(null, "rating");

					// The block title comes from the same titleid attribute as the item title.
					blockData.title = parser.getAttributeValue(null, "titleid");

				} else if (parser.getName().equals("item")) {
					appData = new SkyItemData();

					blockData = new BlockData();
				} else if (parser.getName().equals("packageinfo")) {
					String packName = parser.getAttributeValue(null, "packagename");
					appData.mPackageName = packName;
					// An empty package name is still stored on the item but is not registered in
					// packArrayList.
					if (!"".equals(packName)) {
						if (!MyApplication.packArrayList.contains(packName)) {
							MyApplication.packArrayList.add(packName);
						}
					}
					appData.mAction = parser.getAttributeValue(null, "action");
					appData.mClassName = parser.getAttributeValue(null, "classname");
				} else if (parser.getName().equals("layout")) {
					appData.mShape = parser.getAttributeValue(null, "shape");
					appData.mColor = parser.getAttributeValue(null, "color");

					blockData.mShape = appData.mShape;

					// row, col and id must be integer text; Integer.parseInt throws
					// NumberFormatException otherwise, and that exception leaves parserXML.
					blockData.mRowNum = Integer.parseInt(parser.getAttributeValue(null, "row"));
					blockData.mColNum = Integer.parseInt(parser.getAttributeValue(null, "col"));
					blockData.id = Integer.parseInt(parser.getAttributeValue(null, "id"));
					blockData.params = parser.getAttributeValue(null, "params");

				} else if(parser.getName().equals("language")){
					appData.mChanese = parser.getAttributeValue(null, "cn");
					appData.mEnglise = parser.getAttributeValue(null, "en");
					
					Log.d("homedev", "---"+appData.mTitle +"--"+appData.mChanese +"--"+ appData.mEnglise);
					
				}

				break;
			case XmlPullParser.END_TAG:

				if (parser.getName().equals("category")) {
				} else if (parser.getName().equals("item")) {
					// The shape read from the layout tag picks the SkyAppData subclass. Its layout
					// parameters are reset before the item data is attached.
					SkyAppData data = SkyAppLocalDataFactory.createAppData(appData.mShape);

					data.resetLayoutParams();

					data.setItemData(appData);

					MyApplication.xmlItemDatas .add(data);
					MyApplication.xmlBlockDatas .add(blockData);

					mainPageData.setSkyAppData(data);
					mainPageData.setBlockData(blockData);
				}
				break;
			}
			// next() moves to the following event; the loop stops at END_DOCUMENT.
			eventType = parser.next();
		}

		return mainPageData;
	}

}
