package com.obbetia.webSDK.webservice.resource;

/**
 * A media item of the aggregation service; the same record as the media factory's Media.
 */
public class Media extends com.obbetia.webSDK.webservice.mediaFactory.model.Media {
}
