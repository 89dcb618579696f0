/*
 * Carries one upgrade entry from the GetMovieUpgrade reply as public fields. Some accessors are
 * named differently from their fields: getModuleName and setModuleName work on apk_name,
 * getModuleVersion and setModuleVersion on apk_version, and getModuleType and setModuleType on
 * module_type, while the rest match their field. The int fields start as 0 and the strings as
 * null. Callers may also read the fields directly, as MovieUpGradeService.main does with
 * download_url.
 */
package com.obbetia.webSDK.webservice.movieUpGrade;

public class MovieUpgradeDomain {
	public String apk_name;
	public int module_type;
	public int apk_version;
	public String download_url;
	public int is_enforce;
	public String desc;
	public String md5;
	public int filesize;
    public String icon;
    public String bag_name;
    
	public  String getModuleName (){
		return this.apk_name;
	}
	public void setModuleName(String ModuleName){
		this.apk_name=ModuleName;
	}

	public int getModuleType(){
		return module_type;
	}
	public void setModuleType(int ModuleType){
		this.module_type=ModuleType;
	}

	public int getModuleVersion(){
		return apk_version;
	}
	public void setModuleVersion(int ModuleVersion){
		this.apk_version=ModuleVersion;
	}

	public String getDownloadUrl(){
		return download_url;
	}
	public void setDownloadUrl(String DownloadUrl){
		this.download_url=DownloadUrl;
	}
	
	public int getIsEnforce(){
		return is_enforce;
	}
	public void setIsEnforce(int IsEnforce){
		this.is_enforce=IsEnforce;
	}
	
	public String getDesc(){
		return desc;
	}
	public void setDesc(String Desc){
		this.desc=Desc;
	}
	
	public String getMd5(){
		return md5;
	}
	public void setMd5(String md5){
		this.md5=md5;
	}
	
	public int getFilesize(){
		return filesize;
	}
	public void setFilesize(int filesize){
		this.filesize=filesize;
	}
	
	
    public String getIcon(){
    	return icon;
    }
    public void setIcon(String iconUrl){
    	this.icon=iconUrl;
    }
	
    public String getBagName(){
    	return bag_name;
    }
    public void setBagName(String bag_name){
    	this.bag_name=bag_name;
    }
}
