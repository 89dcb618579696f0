/*
 * Pairs a date string with a week string, both stored exactly as passed in.
 */
package com.elraro.tv.framework.ui.uidata.epg;

public class SkyEPGTimeItemData {
	public String date;
	public String week;
	public SkyEPGTimeItemData(String _date, String _week){
		date = _date;
		week = _week;
	}
}
