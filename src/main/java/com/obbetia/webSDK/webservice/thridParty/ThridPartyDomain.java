/*
 * Plain record of one health entry; every field, times and counts included, is kept as a string.
 */
package com.obbetia.webSDK.webservice.thridParty;

/**
 * A health record (sleep or exercise).
 */
public class ThridPartyDomain {
	public String start_time;
	public String end_time;
	public String sleep_status;
	public String exercise_type;
	public String record_time;
	public String record_date;
	public String exercise_number;
	public String sum_exercise_number;
}
