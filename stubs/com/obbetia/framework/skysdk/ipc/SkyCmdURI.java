// Stand-in for the TV OS SDK (skysdk): the address of a command sent to an OS service,
// elraro://<package>/<component>?cmd=<command>.
package com.obbetia.framework.skysdk.ipc;

import java.net.URI;
import java.net.URISyntaxException;

public class SkyCmdURI {
	public static class SkyCmdPathErrorException extends Exception {
		public SkyCmdPathErrorException(String msg) {
			super(msg);
		}
	}

	private final URI uri;
	private final String cmd;

	public SkyCmdURI(String text) throws URISyntaxException, SkyCmdPathErrorException {
		uri = new URI(text);
		String query = uri.getRawQuery();
		if (uri.getHost() == null || query == null || !query.startsWith("cmd="))
			throw new SkyCmdPathErrorException(text);
		cmd = query.substring(4);
	}

	/** The package part: the OS process that serves the command. */
	public String getPackageName() {
		return uri.getHost();
	}

	/** The component part, without the leading '/'. */
	public String getComponent() {
		String path = uri.getPath();
		return path == null || path.length() == 0 ? "" : path.substring(1);
	}

	public String getCmd() {
		return cmd;
	}

	@Override
	public String toString() {
		return uri.toString();
	}
}
