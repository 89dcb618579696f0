/*
 * Runs the remote player API against a listener that ignores every call, and checks the state it
 * reports through a start, seek, pause and stop sequence.
 */
package com.elraro.framework.player.api.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerState;
import com.obbetia.framework.skysdk.ipc.SkyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = SkyApplication.class)
public class SkyPlayerApiTest {
	/**
	 * Dynamic proxy: every listener method returns null, so the API runs without a real command
	 * connector behind it.
	 */
	private final SkyApplication.SkyCmdConnectorListener listener = (SkyApplication.SkyCmdConnectorListener) Proxy
			.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SkyApplication.SkyCmdConnectorListener.class },
					(proxy, method, args) -> null);

	/** Remote control of the online player: commands go out, state comes back in "value". */
	@Test
	public void controlsTheOnlinePlayer() {
		SkyPlayerApi api = new SkyPlayerApi(listener);
		assertEquals(SkyPlayerState.STATE_IDLE, api.getPlayerState());

		api.start();
		// 42000 ms; the next assertions expect the position reported back as exactly that.
		api.seek(42000);
		assertTrue(api.isPlaying());
		assertEquals(42000, api.getCurrentPosition());

		// Toggles from playing to paused.
		api.switchStartPause();
		assertEquals(SkyPlayerState.STATE_PAUSED, api.getPlayerState());
		assertTrue(api.stop());
		assertFalse(api.isPlaying());
	}
}
