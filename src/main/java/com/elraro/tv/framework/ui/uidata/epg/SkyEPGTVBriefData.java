/*
 * Holds one brief programme-guide entry: the current programme's text and time, plus the next
 * programme's text and time, all set as given by the constructor.
 */
package com.elraro.tv.framework.ui.uidata.epg;

public class SkyEPGTVBriefData {

	public String current_info;
	public String current_time;
	public String next_info;
	public String next_time;
	public SkyEPGTVBriefData(String current, String currenttime, String next, String nexttime){
		current_info = current;
		current_time = currenttime;
		next_info = next;
		next_time = nexttime;
	}
}
