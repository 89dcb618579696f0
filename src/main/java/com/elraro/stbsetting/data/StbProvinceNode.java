package com.elraro.stbsetting.data;

import java.io.Serializable;

/**
 * One province of the smart-RC settings.
 */
public class StbProvinceNode implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String name;

	public StbProvinceNode() {
	}
}
