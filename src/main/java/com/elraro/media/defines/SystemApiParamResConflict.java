package com.elraro.media.defines;

import java.io.Serializable;

/**
 * What is about to start, for the TV service to free the resources it holds.
 */
public class SystemApiParamResConflict implements Serializable {
	private static final long serialVersionUID = 1L;

	public String clsName;
	public String pkgName;
	public String intentAction;
	public String skyAction;
	public boolean isPlayer;

	public SystemApiParamResConflict() {
	}
}
