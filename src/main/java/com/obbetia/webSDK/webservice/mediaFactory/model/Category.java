/*
 * Public-field record of a media category with id, name, parent id and type.
 */
package com.obbetia.webSDK.webservice.mediaFactory.model;

/**
 * A media category.
 */
public class Category {
	public String id;
	public String name;
	public String parent_id;
	public String type;
}
