/*
 * Data holder for one upgrade package record. UpgradeService fills it from a response through
 * toObject(UpgradeDomain.class), or creates it empty when a call fails. Every field is public, and
 * some of them, such as id, valid_mac and tc_version, have no getter or setter.
 */
package com.obbetia.webSDK.webservice.upgrade;

public class UpgradeDomain {
	/**
	 * A default-constructed instance, such as the one returned on failure, holds 0 in every int
	 * field and null in every String field.
	 */
	public int id;
	public int init_version;
	public int final_version;
	public String desc;
	public int depend_sys_version;
	public String core_style;
	public String core_chip;
	public String download_url;
	public String md5;
	public String introduce_page;
	public String system_status;
	public String package_owner;
	public String handler_flag;
	public String valid_mac;
	public String publish_date;
	public int filesize;
	public int tc_version;
	
	
	
	public String getSystem_status() {
		return system_status;
	}

	public void setSystem_status(String system_status) {
		this.system_status = system_status;
	}

	/**
	 * core_style, core_chip, download_url and introduce_page each have two accessor pairs, one
	 * snake-case and one camel-case. Both pairs read and write the same field, so a value set
	 * through setCoreStyle is returned by getCore_style.
	 */
	public String getCore_style() {
		return core_style;
	}

	public void setCore_style(String coreStyle) {
		this.core_style = coreStyle;
	}

	public String getCore_chip() {
		return core_chip;
	}

	public void setCore_chip(String coreChip) {
		this.core_chip = coreChip;
	}

	public String getDownload_url() {
		return download_url;
	}

	public void setDownload_url(String downloadUrl) {
		this.download_url = downloadUrl;
	}

	public String getIntroduce_page() {
		return introduce_page;
	}

	public void setIntroduce_page(String introducePage) {
		this.introduce_page = introducePage;
	}

	/**
	 * init_version and final_version have only camel-case accessors, and system_status has only a
	 * snake-case pair.
	 */
	public int getInitVersion() {
		return init_version;
	}

	public void setInitVersion(int initVersion) {
		this.init_version = initVersion;
	}

	public int getFinalVersion() {
		return final_version;
	}

	public void setFinalVersion(int finalVersion) {
		this.final_version = finalVersion;
	}

	public String getCoreStyle() {
		return core_style;
	}

	public void setCoreStyle(String CoreStyle) {
		this.core_style = CoreStyle;
	}

	public String getCoreChip() {
		return core_chip;
	}

	public void setCoreChip(String CoreChip) {
		this.core_chip = CoreChip;
	}

	public String getDownloadUrl() {
		return download_url;
	}

	public void setDownloadUrl(String DownloadUrl) {
		this.download_url = DownloadUrl;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String Md5) {
		this.md5 = Md5;
	}

	public String getIntroducePage() {
		return introduce_page;
	}

	public void setIntroducePage(String IntroducePage) {
		this.introduce_page = IntroducePage;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String Desc) {
		this.desc = Desc;
	}

	public int getFilesize() {
		return filesize;
	}

	public void setFilesize(int size) {
		this.filesize = size;
	}
}
