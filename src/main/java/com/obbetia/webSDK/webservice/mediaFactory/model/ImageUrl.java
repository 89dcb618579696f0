package com.obbetia.webSDK.webservice.mediaFactory.model;

/**
 * An image of a media item: its type, style, size codes and url.
 */
public class ImageUrl {
	public String type;
	public String style;
	public String size;
	public String url;

	/** p: poster, b: background */
	public enum img_type {
		p, b
	}

	/** h: horizontal, v: vertical */
	public enum img_style {
		h, v
	}

	/** s: small, m: medium, b: big */
	public enum img_size {
		s, m, b
	}
}
