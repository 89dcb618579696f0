// Host stand-in: one OS service process that SkyApplication reaches in process, in place of the
// TV OS command channel.
package com.obbetia.framework.skysdk.ipc;

public interface SkyOSService {
	/**
	 * Serves one command. The reply is what execCommand returns; events go back to the caller
	 * through SkyApplication.notify.
	 */
	byte[] onCommand(SkyApplication.SkyCmdConnectorListener caller, SkyCmdURI uri, byte[] body);
}
