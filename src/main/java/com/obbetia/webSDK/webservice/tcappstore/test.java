/*
 * Runs a console check of the app store client. main sets channel, device info and session through
 * static setters on XRestClient, then gets an AppStoreServiceImpl from XWebComplexFactory for one
 * store entry point and switches it to POST. It then runs testGetMainPageData and getStoreApkInfo.
 * Each static test method calls one service method on the shared appstore field and prints parts
 * of the result. Every test catches AppStoreException, prints its stack trace and then the text
 * from getErrormsg, so a failed call ends that test but not the run.
 */
package com.obbetia.webSDK.webservice.tcappstore;

import com.obbetia.webSDK.factory.XWebComplexFactory;
import com.obbetia.webSDK.webservice.XRestClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class test{
	
	/**
	 * Assigned only in main, and every test method dereferences it, so a test called before main
	 * has set it throws NullPointerException.
	 */
	private static AppStoreServiceImpl appstore = null;
	
	public static void main(String[] args) {
		
		XRestClient.setChannel("SkyCoocaa");
		XRestClient.setTvinfo("1CA770A8442A");
		XRestClient.setSession("YOUR_SESSION_ID");
		
		// The cast throws ClassCastException if the factory hands back an object that is not an
		// AppStoreServiceImpl.
		appstore = (AppStoreServiceImpl) XWebComplexFactory
				.getInstance("tc.appstore.example/appstore/").getClassInstance(
						AppStoreServiceImpl.class.getName());
		// Every test shares this one instance, so the POST setting applies to every call they make
		// afterwards.
		appstore.setHttpMethod("POST");
		
		testGetMainPageData();
		getStoreApkInfo();
	}
	
	public static void testlistCategory(){
		try {
			List<AppStoreCategory> list = appstore.getAppCategory();
			for(int i=0;i<list.size();i++){
				System.out.println(list.get(i).sortName);
				// Prints each top-level category name followed by the names of its direct
				// subcategories; deeper levels are not walked.
				for(AppStoreCategory data:list.get(i).subSorts){
					System.out.println(data.sortName);
				}
			}
		} catch (AppStoreException e) {
			e.printStackTrace();
			System.out.println("错误原因："+e.getErrormsg()); 
		}
		
		
	}
	
	public static void testAppList(String CategoryTypeId,int pageindex,int pagecount){
		try {
			// list.count and list.data are printed separately, and the loop covers only the
			// entries present in data.
			AppStoreBeanList list = appstore.getAppList(CategoryTypeId,pageindex,pagecount);
			System.out.println(list.count);
			int len = list.data.size();
			for(int i=0;i<len;i++){
				System.out.println(list.data.get(i).id);
				System.out.println(list.data.get(i).packagename);
			}
		} catch (AppStoreException e) {
			e.printStackTrace();
			System.out.println("错误原因："+e.getErrormsg()); 
		}
	}
	
	public static void testAppDetail(int appid,String versionCode){
		
		try {
			AppDetailData app =  appstore.getAppDetail(appid,versionCode );
			
			System.out.println(app.packageName);
			System.out.println(app.iconUrl);
			System.out.println(app.title);
			System.out.println(app.introduction);
			
		} catch (AppStoreException e) {
			e.printStackTrace();
			System.out.println("错误原因："+e.getErrormsg()); 
		}
	}
	
	
	public static void testAppDetail(String[] appIds){
		
		try {
			List<AppDetailData> appList =  appstore.getAppDetail(appIds);
			
			// Reads only the first entry, so the call is expected to return at least one app for
			// the given ids.
			System.out.println(appList.get(0).packageName+" "+appList.get(0).iconUrl);		
		} catch (AppStoreException e) {
			e.printStackTrace();
			System.out.println("错误原因："+e.getErrormsg()); 
		}
	}
	
	public static void testDownurl(int appid,String usercount){
		
		try {
			String downurl = appstore.getDownAddress(appid, usercount);
			System.out.println("download url:"+downurl);
		} catch (AppStoreException e) {
			e.printStackTrace();
			System.out.println("错误原因："+e.getErrormsg()); 
		}
	}
	
	
	public static void testSearchAppList(){
		try {
			Map<String, Object> searchMap = appstore.searchApp("k", 1, 10);
			// The cast and unboxing require count to be present as an Integer; a missing entry
			// throws NullPointerException on unboxing.
			int count = (Integer)searchMap.get("count");
			
			List<AppStoreBean> searchList = (List<AppStoreBean>)searchMap.get("list");
			
			// searchMap.size() counts the keys of the result map, not the apps found; the last
			// value printed is true when the first result has no package name.
			System.out.println("download size:"+searchMap.size()+" count:"+count+" "+(searchList.get(0).packagename == null));
		} catch (AppStoreException e) {
			e.printStackTrace();
			System.out.println("错误原因："+e.getErrormsg()); 
		}
	}
	
	
	public static void testgetUpdateInfos(){
		try {
			// Builds the local package list to check for updates: two packages, both reported at
			// version 21212.
			List<AppStoreUpdateBean> localapks = new ArrayList<AppStoreUpdateBean>();
                        
			AppStoreUpdateBean apks = new AppStoreUpdateBean();
                        apks.version = "21212";apks.packagename="app.android.applicationxc";
                        
                        localapks.add(apks);
                        
                        AppStoreUpdateBean apks1 = new AppStoreUpdateBean();
                        apks1.version = "21212";apks1.packagename="com.app.xjiajia";
                        
                        localapks.add(apks1);
			
			List<AppStoreUpdateBean> bb = appstore.getUpdateInfos(localapks);
			// Only the first returned bean is printed, so at least one entry is expected back.
			System.out.println("download url:"+bb.get(0).packagename);
		} catch (AppStoreException e) {
			e.printStackTrace();
			System.out.println("错误原因："+e.getErrormsg()); 
		}
	}
	
	
	public static void testSendCollectInfo(){
		List<AppStoreCollectInfos> linfos = new ArrayList<AppStoreCollectInfos>();
		AppStoreCollectInfos ii = new AppStoreCollectInfos();
		// Each record carries a package, the current time, a message and a type from
		// AppStoreCollectInfos.mtype; this one is DOWNLOAD and the next is INSTALL.
		ii.packagename="com.coocaa.test";ii.time=new Date();ii.msg="download apks";ii.msgtype = AppStoreCollectInfos.mtype.DOWNLOAD;
		linfos.add(ii);
                
                AppStoreCollectInfos ii1 = new AppStoreCollectInfos();
		ii1.packagename="com.coocaa.test2";ii1.time=new Date();ii1.msg="packageUnstall";ii1.msgtype = AppStoreCollectInfos.mtype.INSTALL;
		linfos.add(ii1);
                
		try {
			// The list is built outside the try, so only the send itself can raise
			// AppStoreException here.
			System.out.println("sendinfo status:"+appstore.CollectAppInfos(linfos));
		} catch (AppStoreException e) {
			e.printStackTrace();
			System.out.println("错误原因："+e.getErrormsg()); 
		}
	}
	
	public static void testGetMainPageData(){
		String sortId;
		String sortName;
		List<AppMainSubSorts> subSort;
		List<AppMainPagebeans> pageBeans;
		try {
			List<AppMainPageData> mainList = appstore.getMainPageData();
			// A null or empty list prints nothing; for each sort its subsorts are printed with the
			// ---&&& prefix and its apps with ---***.
			if(mainList!=null && mainList.size()>0){
				for(int i=0;i<mainList.size();i++){
					System.out.println("---"+mainList.get(i).sortName);
					sortId = mainList.get(i).sortId;
					sortName = mainList.get(i).sortName;
					subSort = mainList.get(i).subSorts;
					pageBeans = mainList.get(i).apps;
					// subSorts and apps are read without null checks, so each sort must carry both
					// lists, even if empty.
					for(int j=0;j<subSort.size();j++){
						System.out.println("---&&&"+subSort.get(j).sortName);
						String sortId1 = subSort.get(j).sortId;
						String sortName1 = subSort.get(j).sortName;
						String imgurl = subSort.get(j).imgurl;
					}
					for(int k=0;k<pageBeans.size();k++){
						System.out.println("---***"+pageBeans.get(k).name);
						String appid = pageBeans.get(k).appid;
						String icon = pageBeans.get(k).icon;
						String name = pageBeans.get(k).name;
						String adpic = pageBeans.get(k).adpic;
						String apptype = pageBeans.get(k).apptype;
					}
					
				}
			}
		} catch (AppStoreException e) {
			e.printStackTrace();
			System.out.println("错误原因："+e.getErrormsg()); 
		}
	}
	
	public static void testGetCategoryCnt(){
		try {
			int cnt = appstore.getCategoryCnt("15");
			System.out.println("getCategoryCnt:"+cnt);
		} catch (AppStoreException e) {
			e.printStackTrace();
			System.out.println("错误原因："+e.getErrormsg()); 
		}
	}
	
	public static void testGetSearchRanking(){
		try {
			List<AppStoreBean> appStores = appstore.getSearchRanking();
			System.out.println("搜索排行(大家都在搜)数量："+appStores.size());
		} catch (AppStoreException e) {
			e.printStackTrace();
			System.out.println("错误原因："+e.getErrormsg()); 
		}
	}
	
	public static void testSetSearchNumByAppId(){
		try {
			System.out.println("设置应用搜索数量："+appstore.setSearchNumByAppId(2310));
		} catch (AppStoreException e) {
			e.printStackTrace();
			System.out.println("错误原因："+e.getErrormsg()); 
		}
	}
	
	public static void testGetStartBgUrl(){
		try {
			System.out.println("启动界面URL："+appstore.getStartBgUrl());
		} catch (AppStoreException e) {
			e.printStackTrace();
			System.out.println("错误原因："+e.getErrormsg());
		}
	}
	
	public static void getStoreApkInfo(){
		try {
			System.out.println("应用商城APK信息：");
			StoreApkInfo storeApkInfo = appstore.getStoreApkInfo();
			// A null result prints only the heading line.
			if(storeApkInfo!=null){
				System.out.println("应用名称：" + storeApkInfo.appName);
			}
		} catch (AppStoreException e) {
			e.printStackTrace();
			System.out.println("错误原因："+e.getErrormsg());
		}
	}
	
	/**
	 * Same as the no-argument version, but passes isRoot through to the service overload that
	 * takes it.
	 */
	public static void getStoreApkInfo(boolean isRoot){
		try {
			System.out.println("应用商城APK信息：");
			StoreApkInfo storeApkInfo = appstore.getStoreApkInfo(isRoot);
			if(storeApkInfo!=null){
				System.out.println("应用名称：" + storeApkInfo.appName);
			}
		} catch (AppStoreException e) {
			e.printStackTrace();
			System.out.println("错误原因："+e.getErrormsg());
		}
	}
	
}
