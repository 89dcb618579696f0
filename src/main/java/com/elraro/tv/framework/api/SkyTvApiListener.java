package com.elraro.tv.framework.api;

/**
 * Receives the events of the TV service. onHandler gets the bare TV_CMD name; getHandleCmds names
 * the commands the listener takes. SkyTvApiListenerDispatcher hands events to it.
 */
public abstract class SkyTvApiListener {
	/** The reply of a listener that did not take the command. */
	protected static final byte[] NOT_HANDLED = null;

	public abstract byte[] onHandler(String fromtarget, String cmd, byte[] body);

	public abstract String[] getHandleCmds();
}
