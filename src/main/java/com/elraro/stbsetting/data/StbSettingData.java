/*
 * Bundles the province, city, provider and box nodes picked for the named source into one
 * Serializable object.
 */
package com.elraro.stbsetting.data;

import java.io.Serializable;

/**
 * The set-top box chosen for one source.
 */
public class StbSettingData implements Serializable {
	private static final long serialVersionUID = 1L;

	public String source;
	public StbProvinceNode provinceNode;
	public StbCityNode cityNode;
	public StbProviderNode providerNode;
	public StbNode stbNode;

	public StbSettingData() {
	}
}
