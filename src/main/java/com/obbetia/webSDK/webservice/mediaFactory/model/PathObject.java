/*
 * Carries one node of the resource tree as returned by the path listing, with a lookup that picks
 * one of the node's images by type, style and size.
 */
package com.obbetia.webSDK.webservice.mediaFactory.model;

import java.util.List;

public class PathObject
{
	public String id;
	public String name;
	public String node_type;
	public String score;
	
	public String action;
	//扩展参数，json串
	public String extparam;
	public PathObjectStyle default_style;
	
	
	/**
	 * ResourcePath's demo lists children only for nodes whose value here is 0.
	 */
	public int final_node;
	public String superscript;//顶角标
	public  List<ImageUrl> images;
	public String node_attribute;//资源属性,字节对字符串.
	
	public String special_tags;
	public static class TagImage
	{
		/** 标签图片位置 */
		public String position;
		/** 标签的图片链接 */
		public String image_url;
	}
	
	/**
	 * Each null or empty filter is replaced by the concatenated names of all values of the
	 * matching ImageUrl enum, so it accepts any of them. Matching is a substring test: the method
	 * returns the first image in list order whose type, style and size each occur in their filter.
	 * It returns null when there are no images or none match.
	 */
	public ImageUrl getImage(String pType,String pStyle,String pSize)
	{
		if(images!=null&&images.size()>0)
		{
			//默认值，则选择全量值
			if(pType==null||pType.equals(""))
			{
				pType="";
				for(ImageUrl.img_type enum_i:ImageUrl.img_type.values())
				{
					pType+=enum_i.toString();
				}
			}
			//默认值，则选择全量值
			if(pStyle==null||pStyle.equals(""))
			{
				pStyle="";
				for(ImageUrl.img_style enum_i:ImageUrl.img_style.values())
				{
					pStyle+=enum_i.toString();
				}
			}
			//默认值，则选择全量值
			if(pSize==null||pSize.equals(""))
			{
				pSize="";
				for(ImageUrl.img_size enum_i:ImageUrl.img_size.values())
				{
					pSize+=enum_i.toString();
				}
			}
			for(ImageUrl i:images)
			{
				if(pType.contains(i.type)&&pStyle.contains(i.style)&&pSize.contains(i.size))
				{
					return i;
				}
			}
		}
		return null;
	};

	/**
	 * node_type枚举
	 *
	 */
	public enum E_Node_Type
	{
		cat_s,//资源系统分类
		cat_c,//资源自定义分类
		cat_z,//自组织资源分类
		res,//资源
		apk,//应用
	}
}
