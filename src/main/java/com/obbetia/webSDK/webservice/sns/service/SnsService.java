/*
 * Wraps the sns function namespace reached through BaseService. Each calling method builds a
 * string-to-string parameter map, hands it with a function name to the inherited callFunc, and
 * converts the reply with toInt, toList or toObject. Numbers are turned into strings by
 * concatenating them with an empty string. The list and object calls, and addSnsPraiseOrStep,
 * catch exceptions and return a fallback value, while addSnsCollect, the object form of
 * addSnsShare, delUserShare, delUserCollect and checkStrFromPolice let exceptions propagate.
 * Several methods make no call and return fixed values.
 */
package com.obbetia.webSDK.webservice.sns.service;

import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.base.BaseService;
import com.obbetia.webSDK.webservice.sns.domain.SnsDomain;
import com.obbetia.webSDK.webservice.sns.domain.SnsListTypeDomain;
import com.obbetia.webSDK.webservice.sns.domain.SnsPlayDomain;
import com.obbetia.webSDK.webservice.sns.domain.SnsUserDomain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SnsService extends BaseService { 
	
	/**
	 * Namespace and controller names that the constructor passes to BaseService; both are public
	 * non-final statics, so reassigning them affects only instances created afterwards.
	 */
	public static String FUNCION_NAME_SPACE = "sns";
	public static String CONTROLLER_NAME = "SnsAction";
	
	public SnsService(String entrypoint){
		super(entrypoint,FUNCION_NAME_SPACE,CONTROLLER_NAME);
	}
	
	
	
	/**
	 * 根据id查询sns信息
	 * @param snsId   sns id号
	 * @return
	 */
	public SnsDomain getSnsById(int snsId){
		
		SnsDomain sns = null;
		
		
		return sns;
	};
	
	/**
	 * 多个id号查询sns信息
	 * @param snsIds   sns id号列表
	 * @return
	 */
	public List<SnsDomain> getSnsByIds(List<Integer> snsIds){
		
		List<SnsDomain> snsList = null;
		
		
		return snsList;
	};
	
	
	
	/**
	 * 获取栏目
	 * @return
	 */
	public  List<SnsListTypeDomain> getListType(){
		
		// Starts as an empty list, so a failed call returns an empty list rather than null.
		List<SnsListTypeDomain> list = new ArrayList<SnsListTypeDomain>();
		
		// This function takes no parameters, but an empty map is still passed.
		Map<String,String> pm = new HashMap<String,String>();
		
		try {
			list =  this.callFunc("getListType", pm).toList(SnsListTypeDomain.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	

	/**
	 * 根据分类获取层级SNS
	 * @param  classify  类型
	 * @param  pageSize  一页数量
	 * @param  pageNo	  页码
	 * @param  condition 可选条件，只使用第一个
	 * @return
	 */
	
	public List<SnsDomain> getSnsListByClassify(String classify,int pageSize, int pageNo,String ... condition){
		
		List<SnsDomain> snsList = null;	
		Map<String,String> pm = new HashMap<String,String>();
		pm.put("classify", classify);
		// Page size and number are sent as decimal strings; for example, pageSize 20 and pageNo 3
		// become "20" and "3".
		pm.put("pageSize", ""+pageSize);
		pm.put("pageNo", ""+pageNo);
		
		// Only the first optional condition is sent and any further values are ignored; with no
		// condition, the condition key is left out of the map.
		if(condition.length>0){
			pm.put("condition",  condition[0]);
		}
		
		try {
			snsList = this.callFunc("getSnsListByClassify", pm).toList(SnsDomain.class);
		} catch (Exception e) {
			e.printStackTrace();
			// On failure an empty list replaces the result, so this path does not return null.
			snsList = new ArrayList<>();
		}
		return snsList;
	}
	
	/**
	 * 添加个人收藏
	 * @param snsId   snsId
	 * @param userId  userId
	 * @return
	 */
	public int addSnsCollect(int snsId, String userId){
		
		Map<String,String> pm = new HashMap<String,String>();
		pm.put("snsId", ""+snsId);
		pm.put("userId", userId);
			
		// There is no try block, so any exception from callFunc or toInt reaches the caller.
		return this.callFunc("addSnsCollect", pm).toInt();
	};
	
	/**
	 * 添加分享，始终返回1
	 * @param snsId   snsId
	 * @param userId  userId
	 * @return
	 */
	public int addSnsShare(int snsId, String userId){
		
		// Makes no service call; both arguments are unused and the result is always 1.
		return 1;
		
	};
	
	/**
	 * 传入sns对象,添加SNS分享
	 * @param sns  sns信息
	 * @param userId  userId
	 * @return
	 */
	
	public int addSnsShare(SnsDomain sns,String userId) {
		// A null url is replaced by an empty string before serializing, which changes the caller's
		// own SnsDomain object.
		if(sns.getUrl()==null)
			sns.setUrl("");
		// The whole domain object is sent as one JSON string under snsJsonStr, using the function
		// name addSnsShareByUserSelf.
		String snsJsonStr = SkyJSONUtil.getInstance().compile(sns);
		Map<String,String> pm = new HashMap<String,String>();
		pm.put("snsJsonStr", snsJsonStr);
		pm.put("userId", userId);
		
		return this.callFunc("addSnsShareByUserSelf", pm).toInt();
		
	}
	
	
	/**
	 *点赞或踩;
	 * @param snsId  snsId
	 * @param userId  userId	 
	 * @param detailType 类型
	 * @return 失败时返回0
	 */
	public int addSnsPraiseOrStep(int snsId, String userId, int detailType){

		Map<String,String> pm = new HashMap<String,String>();
		pm.put("snsId", ""+snsId);
		pm.put("userId", userId);	
		pm.put("detailType", ""+detailType);	
		
		// Stays 0 if callFunc or toInt throws, which gives the documented failure value.
		int result = 0;
		try {
			// Praise and step both go through the addSnsPraise function; only detailType tells
			// them apart.
			result = this.callFunc("addSnsPraise", pm).toInt();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	};
	
	/**
	 *添加评论，始终返回1
	 * @param snsId  snsId
	 * @param userId  userId	 
	 * @param commentContext  评论内容
	 * @return
	 */
	public int addSnsComment(int snsId, String userId, String commentContext){
		return 1;
	}
	
	
	public Map<String, String> getPalyUrl(){
		
		Map<String, String> map = new HashMap<String, String>();
		
		
		return map;
	};
	
	
	
	/**
	 *用户名查询
	 * @param userName  用户名	 
	 * @return
	 */
	public List<SnsUserDomain> querySnsUserByName(String userName){
		
		List<SnsUserDomain> users = null;
		Map<String,String> pm = new HashMap<String,String>();		
		pm.put("userName", userName);	
		try {
			users = this.callFunc("querySnsUserByName", pm).toList(SnsUserDomain.class);
		} catch (Exception e) {
			e.printStackTrace();
			users = new ArrayList<>();
		}		
		return users;
	}
	
	public List<SnsUserDomain> getTopShareUserList(){
		
		List<SnsUserDomain> users = null;
		Map<String,String> pm = new HashMap<String,String>();		
		try {
			// Sends an empty parameter map; failures fall back to an empty list as in
			// querySnsUserByName.
			users = this.callFunc("getTopShareUserList", pm).toList(SnsUserDomain.class);
		} catch (Exception e) {
			e.printStackTrace();
			users = new ArrayList<>();
		}		
		return users;
	}
	
	
	/**
	 *删除用户分享
	 * @param snsId  snsId
	 * @param userId  用户id
	 * @return
	 */
	public int delUserShare(int snsId,String userId){
		Map<String,String> pm = new HashMap<String,String>();
		
		pm.put("snsId",  ""+snsId);		
		pm.put("userId", userId);
		
		// Like delUserCollect, this method has no try block, so exceptions reach the caller.
		return this.callFunc("delUserShare", pm).toInt();
	}
	
	/**
	 *删除用户收藏
	 * @param snsId  snsId
	 * @param userId  用户id
	 * @return
	 */
	public int delUserCollect(int snsId,String userId){
		
		Map<String,String> pm = new HashMap<String,String>();
		
		pm.put("snsId",  ""+snsId);		
		pm.put("userId", userId);
		
		return this.callFunc("delUserCollect", pm).toInt();
		
	}
	
	public SnsPlayDomain getSnsPlayUrl(int snsId){
		
		Map<String,String> pm = new HashMap<String,String>();
		pm.put("snsId",  ""+snsId);
		
		SnsPlayDomain result;
		try {
			result = this.callFunc("getSnsPlayUrl", pm).toObject(SnsPlayDomain.class);
		} catch (Exception e) {
			e.printStackTrace();
			// On failure a default-constructed SnsPlayDomain is returned instead of null.
			result = new SnsPlayDomain();
		}
		
		return result;
	}
	
	/**
	 * 由服务端校验字符串，空字符串直接返回-1
	 * @param str
	 * @return
	 */
	public int checkStrFromPolice(String str){
		// -1 serves as the early answer for an empty string; whenever the guard passes, the call
		// result overwrites it.
		int result = -1;
		// Only a non-null empty string returns early; a null str passes this check and is put into
		// the map as null.
		if(str != null && str.length() == 0)
			return -1;
		
		Map<String, String> pm = new HashMap<String, String>();
		pm.put("str", str);
		result = this.callFunc("checkStrFromPolice", pm).toInt();		
		
		return result;
	}
	
}
