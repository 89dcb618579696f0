package com.obbetia.webSDK.webservice.mediaFactory.model;

/**
 * A resource related to a media item; resources holds its JSON text.
 */
public class Relation {
	public String resources_type;
	public String resources;

	/** Kind of related resource, sent by name. */
	public enum ResourceType {
		media, person, category
	}
}
