package com.elraro.media.handler;

/**
 * Where a play request comes from.
 */
public class SkyMediaOperatePathDefs {
	public enum SkyMediaOperatePathEnum {
		HOME, LOCAL_MEDIA, ONLINE
	}
}
