package com.elraro.tv.define.object;

import java.io.Serializable;

/**
 * Base of the TV objects carried between the TV service and its clients.
 */
public class SkyTvObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Called after an object was rebuilt from bytes; nothing to restore here. */
	public void afterDeserialize() {
	}
}
