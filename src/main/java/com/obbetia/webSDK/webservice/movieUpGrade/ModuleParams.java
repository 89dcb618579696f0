/*
 * Holds one module's bag name and version, both starting as empty strings; MovieUpGradeService
 * serializes a list of these into the module_list request parameter.
 */
package com.obbetia.webSDK.webservice.movieUpGrade;

import java.io.Serializable;

public class ModuleParams implements Serializable{

	private static final long serialVersionUID = 1L;
	String bag_name="";
	String version="";
	
	public void setBagName(String bag_name){
		this.bag_name=bag_name;
	}
	public String getBagName(){
		return this.bag_name;
	}
	
	public void setVersion(String version){
		this.version=version;
	}
	public String getVersion(){
		return this.version;
	}
}
