package com.elraro.net.data;

import java.io.Serializable;

/**
 * Settings of a Wi-Fi hotspot, passed through to the OS net service.
 */
public class SkyHotSpotData implements Serializable {
	private static final long serialVersionUID = 1L;

	public SkyHotSpotData() {
	}
}
