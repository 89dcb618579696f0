package com.elraro.stbsetting.data;

import java.io.Serializable;

/**
 * One set-top box of the smart-RC settings.
 */
public class StbNode implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String name;

	public StbNode() {
	}
}
