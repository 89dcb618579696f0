package com.obbetia.webSDK.webservice.resource;

/**
 * A resource related to an aggregation item.
 */
public class Relation {
	public String resources_type;
	public String resources;

	/** Kind of related resource, sent by name. */
	public enum ResourceType {
		media, person, category
	}
}
