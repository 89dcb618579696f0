package com.elraro.media.api;

/**
 * An app start described in JSON ("skyAction"): what kind of start, its target and parameters.
 */
public class ClientAction {
	public enum actType {
		apk, playerActivity, command, playerBroadcast, http
	}

	/** A name of actType. */
	public String actionType;
	/** Package, or broadcast action for playerBroadcast. */
	public String actionTarget;
	/** A JSON object of extras. */
	public String actionParams;
	/** Activity class inside actionTarget. */
	public String actionTargetParams;

	public ClientAction() {
	}
}
