package com.obbetia.webSDK.webservice.member;

import java.util.List;

/**
 * A page of history, grouped by day.
 */
public class HistoryResultList<T> {
	public int total;
	public List<T> result;
}
