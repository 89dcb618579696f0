package com.elraro.tv.framework.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the TV service's events to the registered SkyTvApiListeners by command name. A client's
 * SkyCmdConnectorListener.onHandler calls dispatch with what the channel delivers.
 */
public class SkyTvApiListenerDispatcher {
	private static final List<SkyTvApiListener> listeners = new ArrayList<SkyTvApiListener>();

	public static void register(SkyTvApiListener listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener))
				listeners.add(listener);
		}
	}

	public static void unregister(SkyTvApiListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/**
	 * Calls each listener that takes cmd; the first reply that is not NOT_HANDLED is returned
	 * (null if none).
	 */
	public static byte[] dispatch(String fromtarget, String cmd, byte[] body) {
		List<SkyTvApiListener> copy;
		synchronized (listeners) {
			copy = new ArrayList<SkyTvApiListener>(listeners);
		}
		byte[] ret = null;
		for (SkyTvApiListener l : copy) {
			String[] cmds = l.getHandleCmds();
			if (cmds == null)
				continue;
			for (String c : cmds) {
				if (c.equals(cmd)) {
					byte[] r = l.onHandler(fromtarget, cmd, body);
					if (ret == null)
						ret = r;
					break;
				}
			}
		}
		return ret;
	}
}
