/*
 * Checks the system service singleton through a recording client. setEnv stores a value and pushes
 * a notify event to the client once the main looper runs. setData stores a typed value that
 * getSetData returns by name. Before each test, the static instance is cleared so the service is
 * rebuilt with a fresh client.
 */
package com.elraro.system.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elraro.system.command.TCSystemDefs;
import com.elraro.system.data.TCInfoSetData;
import com.elraro.system.data.TCRangeSetData;
import com.elraro.system.data.TCSetData;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = SkyApplication.class)
public class TCSystemServiceTest {
	/** Records the events the system service pushes. */
	static class Client implements SkyApplication.SkyCmdConnectorListener {
		final List<String> events = new ArrayList<String>();

		public String getCmdClassName() { return "test"; }
		public byte[] onHandler(String from, String cmd, byte[] body) {
			// The body is read back as a String; for the env notification, this is the name of the
			// variable that changed.
			events.add(cmd + ":" + SkyObjectByteSerialzie.toObject(body, String.class));
			return null;
		}
		public void onResult(String from, String cmd, byte[] body) { }
		public byte[] requestPause(String from, String cmd, byte[] body) { return null; }
		public byte[] requestResume(String from, String cmd, byte[] body) { return null; }
		public byte[] requestRelease(String from, String cmd, byte[] body) { return null; }
		public byte[] requestStartToVisible(String from, String cmd, byte[] body) { return null; }
		public byte[] requestStartToForground(String from, String cmd, byte[] body) { return null; }
		public void onCmdConnectorInit() { }
	}

	private Client client;
	private TCSystemService service;

	@Before
	public void setUp() {
		// Clearing the static instance makes getInstance build a new service bound to this test's
		// client, instead of reusing one from an earlier test.
		TCSystemService.instance = null;
		client = new Client();
		service = TCSystemService.getInstance(client);
	}

	/** An env value set by one call is pushed as NOTIFY_ENV_CHANCHED and read back. */
	@Test
	public void setEnvNotifiesAndIsReadBack() {
		service.setEnv("SKY_SYSTEM_ENV_WEATHER", "RAIN,rain,10,15");
		// The notification is delivered only once the queued main-looper work runs, so the event
		// list is checked after idle.
		shadowOf(Looper.getMainLooper()).idle();

		// Exactly one event, carrying the variable name and not its value.
		assertEquals("[" + TCSystemDefs.TCSystemBroadcast.TC_SYSTEM_BROADCAST_NOTIFY_ENV_CHANCHED
				+ ":SKY_SYSTEM_ENV_WEATHER]", client.events.toString());
		assertEquals("RAIN,rain,10,15", service.getEnv("SKY_SYSTEM_ENV_WEATHER"));
		// An env value is also held as a TCInfoSetData whose current value is the whole string.
		assertEquals("RAIN,rain,10,15", ((TCInfoSetData) service.getSetData("SKY_SYSTEM_ENV_WEATHER")).getCurrent());
	}

	/** A config value set through setData comes back from getSetData under its name. */
	@Test
	public void setDataIsReadBackByName() {
		// The range holds 0 to 100 with 35 as its current value; ret reports that the set
		// succeeded.
		assertTrue(service.setData(new TCRangeSetData("SKY_CFG_VOLUME", 0, 100, 35)).ret);
		TCSetData data = service.getSetData("SKY_CFG_VOLUME");
		assertEquals(35, ((TCRangeSetData) data).current);
	}
}
