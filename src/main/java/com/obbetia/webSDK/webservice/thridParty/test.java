/*
 * Manual driver for ThridPartyService that makes one remote call per static method and prints
 * fields of the result to standard output. Every method follows the same order: it constructs a
 * RestClient for an entry point, sets the session through the static RestClient.setSession, and
 * obtains the service from XWebComplexFactory for that same entry point. It then calls one service
 * method inside a try block that prints the stack trace of any exception. Only testdelRunNumber
 * runs from main; the other methods run only when main is changed to call them.
 */
package com.obbetia.webSDK.webservice.thridParty;

import com.obbetia.webSDK.factory.XWebComplexFactory;
import com.obbetia.webSDK.utils.EntryPointEnum;
import com.obbetia.webSDK.webservice.RestClient;

import java.util.List;

public class test {

	public static void main(String[] args) {
		testdelRunNumber();
	}
	public static void testgetRunNumber(){
		RestClient restCline=new RestClient(EntryPointEnum.dev.toString(),"appstore","");
		// setSession is called on the class rather than on restCline, so it sets class-level state
		// before the service is obtained.
		RestClient.setSession("SESSION_TOKEN_1-forold");
			
		// This line sits outside the try block, so a ClassCastException from the cast or a factory
		// failure reaches the caller of this method instead of being printed.
		ThridPartyService appstore=(ThridPartyService) XWebComplexFactory.getInstance(EntryPointEnum.dev).getClassInstance(ThridPartyService.class.getName());
		
		try {
			String start_date="2013-01-01 00:00:00";
			String end_date="2013-01-01 23:59:59";
			List<ThridPartyDomain> list=appstore.getRunNumber(start_date,end_date);
			// print adds no newline, so all record_time values run together on one line; an empty
			// list prints nothing.
			for (int i = 0; i < list.size(); i++) {
				System.out.print(list.get(i).record_time);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Unlike the other methods, this one targets the skyTvos entry point, and it does so for both
	 * the RestClient and the factory.
	 */
	public static void testgetSleepStatus(){
		RestClient restCline=new RestClient(EntryPointEnum.skyTvos.toString(),"appstore","");
		RestClient.setSession("SESSION_TOKEN_2-forold");
		
		ThridPartyService appstore=(ThridPartyService) XWebComplexFactory.getInstance(EntryPointEnum.skyTvos).getClassInstance(ThridPartyService.class.getName());
		
		try {
			String query_date="2014-03-12";
			List<ThridPartyDomain> list=appstore.getSleepStatus(query_date);
			for (int i = 0; i < list.size(); i++) {
				System.out.println(list.get(i).sleep_status);
				System.out.println(list.get(i).start_time);
				System.out.println(list.get(i).end_time);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void testinsertData(){
		RestClient restCline=new RestClient(EntryPointEnum.dev.toString(),"appstore","");
		RestClient.setSession("SESSION_TOKEN_3-forold");
		
		ThridPartyService appstore=(ThridPartyService) XWebComplexFactory.getInstance(EntryPointEnum.dev).getClassInstance(ThridPartyService.class.getName());
		
		try {
			String heart_rate="1";
			String calorie="1";
			// run_number is passed as an int, while the other measures are passed as strings.
			int run_number=1;
			String sleep_quality="1";
			String record_date="2013-02-12";
			
			String s=appstore.insertData(heart_rate,calorie,run_number,sleep_quality,record_date);
			System.out.println(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void testinsertRunNumber(){
		RestClient restCline=new RestClient(EntryPointEnum.dev.toString(),"appstore","");
		RestClient.setSession("SESSION_TOKEN_1-forold");
		ThridPartyService appstore=(ThridPartyService) XWebComplexFactory.getInstance(EntryPointEnum.dev).getClassInstance(ThridPartyService.class.getName());
		
		try {
			String start_time="2014-02-04 00:00:00";
			int exercise_number=10;
			
			String s=appstore.insertRunNumber(start_time,exercise_number);
			System.out.println(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void testgetData(){
		RestClient restCline=new RestClient(EntryPointEnum.dev.toString(),"appstore","");
		RestClient.setSession("SESSION_TOKEN_4-forold");
		ThridPartyService appstore=(ThridPartyService) XWebComplexFactory.getInstance(EntryPointEnum.dev).getClassInstance(ThridPartyService.class.getName());
		
		try {
			String start_time="2012-02-04";
			String end_time="2015-02-04";
			
			List<ThridPartyDomain> list=appstore.getData(start_time,end_time);
			// get(0) on an empty list throws IndexOutOfBoundsException, and a null list throws
			// NullPointerException; the catch below reports either as a stack trace and no date is
			// printed.
			System.out.println(list.get(0).record_date);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void testInsertSleepStatus(){
		RestClient restCline=new RestClient(EntryPointEnum.dev.toString(),"appstore","");
		RestClient.setSession("SESSION_TOKEN_1-forold");
		
		ThridPartyService appstore=(ThridPartyService) XWebComplexFactory.getInstance(EntryPointEnum.dev).getClassInstance(ThridPartyService.class.getName());
		
		try {
			String start_time="2014-02-04";
			String end_time="2014-02-04";
			String sleep_status="浅睡";
			
			String s=appstore.InsertSleepStatus(start_time,end_time,sleep_status);
			System.out.print(s);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void testdelRunNumber(){
		RestClient restCline=new RestClient(EntryPointEnum.dev.toString(),"appstore","");
		RestClient.setSession("SESSION_TOKEN_1-forold");
		
		ThridPartyService appstore=(ThridPartyService) XWebComplexFactory.getInstance(EntryPointEnum.dev).getClassInstance(ThridPartyService.class.getName());
		
		try {
			String query_date="2014-02-04";
			
			String s=appstore.delRunNumber(query_date);
			System.out.print(s);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void testgetMaxRunNumber(){
		RestClient restCline=new RestClient(EntryPointEnum.dev.toString(),"appstore","");
		RestClient.setSession("SESSION_TOKEN_1-forold");
			
		ThridPartyService appstore=(ThridPartyService) XWebComplexFactory.getInstance(EntryPointEnum.dev).getClassInstance(ThridPartyService.class.getName());
		
		try {
			// The range covers one whole day, from 00:00:00 to 23:59:59, in the same format as
			// testgetRunNumber.
			String start_date="2014-02-04 00:00:00";
			String end_date="2014-02-04 23:59:59";
			List<ThridPartyDomain> list=appstore.GetMaxRunNumber(start_date,end_date);
			System.out.println(list.get(0).exercise_number);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void testgetMaxHealthInfoList() {
		RestClient restCline = new RestClient(EntryPointEnum.dev.toString(),
				"appstore", "");
		RestClient.setSession("SESSION_TOKEN_1-forold");
		ThridPartyService appstore = (ThridPartyService) XWebComplexFactory.getInstance(
				EntryPointEnum.dev).getClassInstance(
				ThridPartyService.class.getName());

		
			String start_date = "2014-02-04 00:00:00";
			String end_date = "2014-02-04 23:59:59";
			// The dates are set before the try, so only the service call and the print are
			// guarded.
			try {
				List<ThridPartyDomain> list = appstore.getMaxHealthInfoList(
						start_date, end_date);
				System.out.println(list.get(0).exercise_number);
			} catch (Exception e) {
				e.printStackTrace();
			}
		
	}
	public static void testgetSumRunNumber(){
		RestClient restCline=new RestClient(EntryPointEnum.dev.toString(),"appstore","");
		RestClient.setSession("SESSION_TOKEN_5-forold");
			
		ThridPartyService appstore=(ThridPartyService) XWebComplexFactory.getInstance(EntryPointEnum.dev).getClassInstance(ThridPartyService.class.getName());
		
		try {

			String query_date="2013-01-01";
			List<ThridPartyDomain> list=appstore.getSumRunNumber(query_date);
			// Only the first element's sum_exercise_number is read, and any further elements are
			// ignored.
			System.out.println(list.get(0).sum_exercise_number);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
