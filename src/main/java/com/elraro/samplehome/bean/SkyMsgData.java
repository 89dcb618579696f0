/*
 * Holds a message's title, url, read flag and date text, and splits the date text into year, month
 * and day pieces.
 */
package com.elraro.samplehome.bean;

public class SkyMsgData {

	public String title;
	public String url;
	public String readFlag;
	public String date;
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	
	/**
	 * Strips all spaces, then splits on ASCII or full-width commas. For "A，B, C" the pieces are A,
	 * B and C, so month is B and day is C. A missing piece or a null date gives "".
	 */
	public String getMonth(){
		String month = "";
		if(date != null){
			String[] s = date.replaceAll(" ", "").split(",|，");
			if((s.length-1)>=1){
				month = s[1];
			}
		}
		
		return month;
	}
	/**
	 * split always yields at least one element, so if there is no comma the whole space-stripped
	 * text becomes the year.
	 */
	public String getYear(){
		String year = "";
		if(date != null){
			String[] s = date.replaceAll(" ", "").split(",|，");
			if((s.length-1)>=0){
				year = s[0];
			}
		}
		return year;	
	}
	
	public String getDay(){
		String day = "";
		if(date != null){
			String[] s = date.replaceAll(" ", "").split(",|，");
			if((s.length-1)>=2){
				day = s[2];
			}
		}
		
		return day;	
	}
	
	public String getReadFlag() {
		return readFlag;
	}
	public void setReadFlag(String readFlag) {
		this.readFlag = readFlag;
	}
	public SkyMsgData(String title, String url,String createDate,String readFlag) {
		super();
		this.title = title;
		this.url = url;
		this.date = createDate;
		this.readFlag = readFlag;
	}
	public SkyMsgData() {
		super();
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
