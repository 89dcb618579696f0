package com.obbetia.webSDK.webservice.resource;

import com.obbetia.webSDK.webservice.base.BaseModel;

/**
 * A media item of the aggregation service.
 */
public class Media extends BaseModel {
	public String id;
	public String title;
	public String url;
	public String image;
}
