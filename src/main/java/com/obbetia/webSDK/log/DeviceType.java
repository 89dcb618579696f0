package com.obbetia.webSDK.log;

/**
 * Device kind that picks the record layout: TV, or A (the "A"-prefixed logs).
 */
public enum DeviceType {
	TV, A
}
