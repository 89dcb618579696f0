/*
 * Describes one item to download: its type, url, module and package names, size, md5 and a
 * description. The constructor takes only the type, and every other field is filled through its
 * setter afterwards.
 */
package com.elraro.system.data;

import java.io.Serializable;

/**
 * One thing to upgrade: where to download it and how to check it.
 */
public class UpgradeBaseItem implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * APP_UPGRADE is the only kind declared.
	 */
	public enum UpgradeItemType {
		APP_UPGRADE
	}

	private UpgradeItemType type;
	private String downloadUrl;
	private String moduleName;
	private String packageName;
	/**
	 * The size is an int, so it can hold values up to 2147483647.
	 */
	private int fileSize;
	private String md5;
	private String desc;

	public UpgradeBaseItem(UpgradeItemType type) {
		this.type = type;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
