package com.elraro.samplehome.bean;

import android.os.Environment;

/**
 * A storage volume: its path, state and whether it is removable.
 */
public class StorageInfo {
	public String path;
	public String state;
	public boolean isRemoveAble;

	public StorageInfo(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public boolean isMounted() {
		return Environment.MEDIA_MOUNTED.equals(state);
	}
}
