package com.elraro.stbsetting.data;

import java.io.Serializable;

/**
 * One provider of the smart-RC settings.
 */
public class StbProviderNode implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String name;

	public StbProviderNode() {
	}
}
