/*
 * Public-field record of an aggregation category: id, name and parent id, without a type.
 */
package com.obbetia.webSDK.webservice.resource;

/**
 * An aggregation category.
 */
public class Category {
	public String id;
	public String name;
	public String parent_id;
}
