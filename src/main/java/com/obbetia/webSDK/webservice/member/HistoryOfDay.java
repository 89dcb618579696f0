package com.obbetia.webSDK.webservice.member;

import java.util.List;

/**
 * The history entries of one day.
 */
public class HistoryOfDay<T> {
	public String date;
	public int total;
	public List<T> result;
}
