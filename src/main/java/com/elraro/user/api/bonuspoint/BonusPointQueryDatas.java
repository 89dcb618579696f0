/*
 * Serializable result of a bonus point query, holding expiry totals, level info and per-client
 * point entries.
 */
package com.elraro.user.api.bonuspoint;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 查询积分返回的数据
 */
public class BonusPointQueryDatas implements Serializable {
	
	private static final long serialVersionUID = -5084382767687283276L;
	
	/**
	 * 总计失效积分
	 */
	public String outOfDate;
	
	/**
	 * 今日失效积分
	 */
	public String outOfDay = "";
	/**
	 * 总计失效金币
	 */
	public int outOfDateCoins = 0;
	public int todayCoins = 0;
	
	
	/**
	 * 等级信息
	 */
	public BonusPointLevelEntity levelEntity;
	
	/**
	 * 各项积分，总积分client_id等于0
	 */
	public List<BonusPointItem> grades;
	
	/**
	 * 获取总积分（clientId为0的项）
	 */
	public BonusPointItem getTotalItem(){
		// Returns the first non-null entry whose clientId is 0, or null when grades is null, empty
		// or has no such entry.
		if(grades == null || grades.isEmpty()){
			return null;
		}
		for(BonusPointItem item : grades){
			if(item != null && item.clientId == 0l)
				return item;
		}
		return null;
	}
}
