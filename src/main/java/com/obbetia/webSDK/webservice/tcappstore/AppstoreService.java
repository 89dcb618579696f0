/*
 * Declares the app store client calls, each failing with an AppStoreException that carries an
 * AppStoreErrEnum reason. Many calls come in pairs where the second adds a trailing String extra.
 * Results are the plain store beans of this package, lists of them, a count, a URL string or, for
 * searches, a Map.
 */
package com.obbetia.webSDK.webservice.tcappstore;

import java.util.List;
import java.util.Map;

/**
 * The app store calls; every one fails with an AppStoreException.
 */
public interface AppstoreService {
	List<AppStoreCategory> getAppCategory() throws AppStoreException;

	List<AppStoreCategory> getAppCategory(String extra) throws AppStoreException;

	/**
	 * pageindex and pagecount choose the page; the returned AppStoreBeanList holds a count beside
	 * that page's data.
	 */
	AppStoreBeanList getAppList(String CategoryTypeId, int pageindex, int pagecount) throws AppStoreException;

	AppStoreBeanList getAppList(String CategoryTypeId, int pageindex, int pagecount, String extra) throws AppStoreException;

	AppDetailData getAppDetail(int appid, String versionCode) throws AppStoreException;

	AppDetailData getAppDetail(int appid, String versionCode, String extra) throws AppStoreException;

	/**
	 * Looks apps up by package name, giving one AppDetailData list for the whole array.
	 */
	List<AppDetailData> getAppDetail(String[] PackageName) throws AppStoreException;

	String getDownAddress(int appid, String useraccount) throws AppStoreException;

	String getDownAddress(int appid, String useraccount, String extra) throws AppStoreException;

	/**
	 * Takes the local apps as AppStoreUpdateBean entries and returns entries of the same type.
	 */
	List<AppStoreUpdateBean> getUpdateInfos(List<AppStoreUpdateBean> localapks) throws AppStoreException;

	List<AppStoreUpdateBean> getUpdateInfos(List<AppStoreUpdateBean> localapks, String extra) throws AppStoreException;

	/**
	 * Overload choice matters here: a third int argument selects the page and page-count search
	 * below, while a third String selects the extra variant of this one.
	 */
	Map<String, Object> searchApp(String key, int max) throws AppStoreException;

	Map<String, Object> searchApp(String key, int max, String extra) throws AppStoreException;

	Map<String, Object> searchApp(String key, int page, int pagecnt) throws AppStoreException;

	Map<String, Object> searchApp(String key, int page, int pagecnt, String extra) throws AppStoreException;

	/**
	 * Reports download and install events; the boolean is the call's result.
	 */
	boolean CollectAppInfos(List<AppStoreCollectInfos> infos) throws AppStoreException;

	boolean CollectAppInfos(List<AppStoreCollectInfos> infos, String extra) throws AppStoreException;

	List<AppMainPageData> getMainPageData() throws AppStoreException;

	List<AppMainPageData> getMainPageData(String extra) throws AppStoreException;

	int getCategoryCnt(String Categoryid) throws AppStoreException;

	int getCategoryCnt(String Categoryid, String extra) throws AppStoreException;

	List<AppStoreBean> getSearchRanking() throws AppStoreException;

	List<AppStoreBean> getSearchRanking(String extra) throws AppStoreException;

	Boolean setSearchNumByAppId(Integer appId) throws AppStoreException;

	String getStartBgUrl() throws AppStoreException;

	List<AppAdInfo> getDesktopWall() throws AppStoreException;

	List<AppThemeBean> getAppThemes() throws AppStoreException;

	List<AppStoreBean> getAppThemesItem(Integer themeId) throws AppStoreException;

	StoreApkInfo getStoreApkInfo() throws AppStoreException;

	/**
	 * Same call as above with an isRoot flag; this pair has no extra variant.
	 */
	StoreApkInfo getStoreApkInfo(boolean isRoot) throws AppStoreException;

	SoFileBean getSoFile(String versioncode) throws AppStoreException;

	AppStatNumBean getNewAppCount() throws AppStoreException;
}
