package com.elraro.stbsetting.data;

import java.io.Serializable;

/**
 * One city of the smart-RC settings.
 */
public class StbCityNode implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String name;

	public StbCityNode() {
	}
}
