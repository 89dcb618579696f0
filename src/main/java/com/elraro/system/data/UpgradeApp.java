/*
 * Holds the data for one application update as an UpgradeBaseItem of the app-upgrade type:
 * package, download URL, size, MD5, version and install mode. It is filled from a DTVDomain, which
 * marks it for recovery-mode installation under a fixed package name. It can also be filled from a
 * ModuleUpgradeDomain, through the constructor or clone, which keeps the default install mode.
 * toSkyData then packs the download fields into a SkyData.
 */
package com.elraro.system.data;

import com.obbetia.framework.skysdk.util.SkyData;
import com.obbetia.webSDK.webservice.upgrade.DTVDomain;
import com.obbetia.webSDK.webservice.upgrade.ModuleUpgradeDomain;

public class UpgradeApp extends UpgradeBaseItem{
	
	/**
	 * Sets how the update is applied. It defaults to INSTALL_MODE, and only the DTVDomain
	 * constructor switches it to RECOVERY_MODE.
	 */
	public static enum UpdateMode{
		INSTALL_MODE,
		RECOVERY_MODE,
	};
	
	/**模块类型*/
	private int moduleType ;
	/**是否强制升级*/
	private int isEnforce;
	/**版本号*/
	private int version;
	/**图标*/
	private String icon;
	/*dtvCode*/
	private String dtvCode = null;
	/*更新方式*/
	private UpdateMode updateMode = UpdateMode.INSTALL_MODE;
	
	/**
	 * 新增标记位
	 */
	private boolean isNewAdd = false;
	
	
	/**
	 * Leaves every field at its default so the caller can fill the item through setters or clone.
	 */
	public UpgradeApp(){
		super(UpgradeBaseItem.UpgradeItemType.APP_UPGRADE);
	}
	
    public UpgradeApp(DTVDomain app){
        super(UpgradeBaseItem.UpgradeItemType.APP_UPGRADE);
        // A null domain gives an item with only its type set, and no exception.
        if(app != null){
            this.setDownloadUrl(app.download_url);
            this.setDtvCode(app.dtv_code);
            // Recovery mode and the fixed package name are what set this path apart from the
            // module path.
            this.setUpdateMode(UpdateMode.RECOVERY_MODE);
            this.setModuleName(app.dtv_name);
            this.setPackageName("com.obbetia.dtv");
            this.setVersion(Integer.valueOf(app.dtv_version));
            this.setFileSize(Integer.valueOf(app.filesize));
            this.setMd5(app.md5);
        }
    }
    
    public UpgradeApp(ModuleUpgradeDomain app){
        super(UpgradeBaseItem.UpgradeItemType.APP_UPGRADE);
        if(app != null){
            this.setDesc(app.getDesc());
            this.setDownloadUrl(app.getDownloadUrl());
            this.setFileSize(app.getFilesize());
            this.setIcon(app.icon);
            this.setIsEnforce(app.getIsEnforce());
            this.setMd5(app.getMd5());
            this.setModuleName(app.getModuleName());
            this.setModuleType(app.getModuleType());
            this.setPackageName(app.bag_name);
            this.setVersion(app.getModuleVersion());
        }
    }
    
    /**
     * Copies the same fields as the ModuleUpgradeDomain constructor onto an existing item.
     * dtvCode, updateMode and isNewAdd keep their current values, and a null argument changes
     * nothing.
     */
    public void clone(ModuleUpgradeDomain app){
        if(app != null){
            this.setDesc(app.getDesc());
            this.setDownloadUrl(app.getDownloadUrl());
            this.setFileSize(app.getFilesize());
            this.setIcon(app.icon);
            this.setIsEnforce(app.getIsEnforce());
            this.setMd5(app.getMd5());
            this.setModuleName(app.getModuleName());
            this.setModuleType(app.getModuleType());
            this.setPackageName(app.bag_name);
            this.setVersion(app.getModuleVersion());
        }
    }

	public int getModuleType() {
		return moduleType;
	}

	public void setModuleType(int moduleType) {
		this.moduleType = moduleType;
	}

	public int getIsEnforce() {
		return isEnforce;
	}

	public void setIsEnforce(int isEnforce) {
		this.isEnforce = isEnforce;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public UpdateMode getUpdateMode(){
		return this.updateMode;
	}
	
	public void setUpdateMode(UpdateMode updateMode){
		this.updateMode = updateMode;
	}
	
	public void setDtvCode(String name){
		this.dtvCode = name;
	}
	
	public String getDtvCode(){
		return this.dtvCode;
	}
	

    public boolean isNewAdd() {
        return isNewAdd;
    }

    /**
     * No constructor or clone touches this flag; it changes only through this setter.
     */
    public void setNewAdd(boolean isNewAdd) {
        this.isNewAdd = isNewAdd;
    }
	
	/**
	 * Only five fields are exported. dtvCode, updateMode and icon are left out, so a receiver
	 * cannot tell recovery-mode items from install-mode ones by this data alone.
	 */
	public SkyData toSkyData(){
		SkyData skyData = new SkyData();
		skyData.add("pkgname", this.getPackageName());
		skyData.add("url", this.getDownloadUrl());
		skyData.add("filesize", this.getFileSize());
		skyData.add("md5", this.getMd5());
		skyData.add("version", this.getVersion());
		return skyData;
		
	}
}
