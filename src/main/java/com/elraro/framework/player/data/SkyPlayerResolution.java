package com.elraro.framework.player.data;

import java.io.Serializable;

/**
 * One resolution the source offers.
 */
public class SkyPlayerResolution implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
}
