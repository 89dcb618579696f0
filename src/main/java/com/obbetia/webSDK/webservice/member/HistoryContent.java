/*
 * Public-field record of one history entry; its ids and times stay strings.
 */
package com.obbetia.webSDK.webservice.member;

/**
 * One history entry.
 */
public class HistoryContent {
	public String id;
	public String type;
	public String title;
	public String history_url;
	public String create_time;
}
