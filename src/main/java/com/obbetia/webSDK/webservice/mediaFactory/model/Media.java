package com.obbetia.webSDK.webservice.mediaFactory.model;

import com.obbetia.webSDK.webservice.base.BaseModel;
import com.obbetia.webSDK.webservice.base.ContidionField;

import java.util.List;

public class Media extends BaseModel
{

	public String id;
	public String node_type;
	public String third_id;
	/**获取TypeID
	 */
	public static String getTypeID()
	{
		return "0001";
	}
	/**电影标题*/
	public @ContidionField String title;
	/**电影别名*/
	public String alias;
	/**专题名称*/
	public String category_name;
	/**类别id*/
	public @ContidionField String category_id;
	/**发行地区*/
	public @ContidionField String area;
	/**导演*/
	public @ContidionField String director;
	/**编剧*/
	public String script_writer;
	/**制片人*/
	public String producer;
	/**主持人*/
	public String anchorperson;
	/**主演*/
	public @ContidionField String actor;
	/**出品公司*/
	public String product_company;
	/**简介*/
	public String description;
	/**发行公司*/
	public String publish_company;
	/**上映日期*/
	public String release_date;
	/**年代*/
	public @ContidionField String year;
	/**剧集总集数*/
	public int total_segment;
	/**剧集当前集数*/
	public int current_segment;
	/**剧集标题*/
	public String segment_title;
	/**电影类型  int, 1-电影; 2-连续剧; 3-综艺;	*/
	public String type;
	/**媒资文件列表*/
	public List<VideoUrl> sources;
	/**类型安排*/	
	public @ContidionField String classfication;
	/**设备指定动作*/
	public String action;
	/**画质*/
	public String score;
	/**是否是3d*、"3D"(蓝光)、"3D"(1080p)
	Media是3D时，is3D为true,分辨率为 1280*720 (planeImage中尺寸appResolution为（1280x720）) Extra1节点， is3DResolution为 3D(1080p) 否则为 3D(蓝光)
	*/	
	public String is3d;
	/**是否是4k*/
	public String is4K;
	/**是否是杜比,
	 * -1：不是；
	 *  0：七声道；
	 *  1：5.1声道
	 * */	
	public String isDolby;
	/**付费信息*/
	public Price prices;
	/**天翼付费信息*/
	public VipInfo vip_info;

	/**是否付费  int, 是否付费，0-免费播放，1-收费播放； */	
	public int is_pay=0;
	public List<ImageUrl> images;
	/**标签*/
	public String superscript; 
	/*
	 * 收藏
	 */
	public int collection;
	
	/**
	 * Returns the url of the first image whose type, style and size are all contained in the given
	 * strings. A null or empty argument becomes the concatenation of every enum name, so it
	 * matches any value that is one of them. Matching uses String.contains, so a passed string
	 * also matches any substring of itself. Returns null when nothing matches, when images is
	 * empty, or on any exception.
	 */
	public String getImage(String pType,String pStyle,String pSize)
	{
		try{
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
					// Entries with any null field are skipped, because contains(null) throws
					// NullPointerException.
					if(i!=null && i.type!=null && i.style!=null && i.size!=null)
					{
						if(pType.contains(i.type)&&pStyle.contains(i.style)&&pSize.contains(i.size))
						{
							return i.url;
						}
					}

				}
			}
		}
		catch(Exception e)
		{
			// Errors are printed, not thrown, and the method falls through to return null.
			e.printStackTrace();
		}
		return null;
	};
	public static class VipInfo {
		
		/** isVip	Int	是否天翼Vip	0-否，1-是	       
		isTvod	Int	是否支持按次点播	0-否，1-是 	     
		 orgPrc	Int	原价格	    
		 validTime	string	有效期  */
		public int isVip;
		public int isTvod;
		public int orgPrc;
		public String validTime;

	}
}
