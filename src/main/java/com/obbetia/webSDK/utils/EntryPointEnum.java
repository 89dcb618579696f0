package com.obbetia.webSDK.utils;

/**
 * The web service hosts (host[:port], no scheme). The system property "webSDK.entry.<name>"
 * replaces the given host.
 */
public enum EntryPointEnum {
	dev("dev.tvos.example"),
	beta("beta.tvos.example"),
	skyTvos("sky.tvos.example");

	private final String host;

	EntryPointEnum(String host) {
		this.host = host;
	}

	public String entryPoint() {
		return System.getProperty("webSDK.entry." + name(), host);
	}

	@Override
	public String toString() {
		return entryPoint();
	}
}
