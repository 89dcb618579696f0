/*
 * Exercises the DE channel API under SkyApplication: session registration, a write and a read
 * back, unregistering, and the flat serialized form of a session.
 */
package com.elraro.de.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obbetia.framework.skysdk.ipc.SkyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SkyApplication.class)
public class SkyDEApiTest {
	/**
	 * Builds a session whose JsonParams carries only the given command.
	 */
	private static DEChannelSession session(String cmd) {
		JsonParams params = new JsonParams();
		params.setCmd(cmd);
		return new DEChannelSession(params);
	}

	/** A registered session writes to its channel and reads the body back by its command. */
	@Test
	public void sessionWritesAndReadsItsChannel() {
		SkyDEApi api = new SkyDEApi(null);
		DEChannelSession session = session("lesson.progress");
		assertTrue(api.registerDEChannelSession(session));

		api.writeDEChannel(session);
		// A new session with the same command reads the body, so reads match by command, not by
		// session instance.
		String read = api.readDEChannel(session("lesson.progress"));
		assertEquals("lesson.progress", DEChannelSession.jsonParamFromString(read).getCmd());
		assertTrue(api.unRigisterDEChannelSession(session));
		// A second unregister of the same session returns false.
		assertFalse(api.unRigisterDEChannelSession(session));
	}

	/** The session's flat form for the native side keeps body and auth address. */
	@Test
	public void serializedSessionRoundTrips() {
		DEChannelSession session = session("lesson.progress");
		session.authSession("127.0.0.1", "8080", "tv");
		DEChannelSession back = DEChannelSession.fromSerialize(session.toSerialize());
		assertEquals("lesson.progress", back.getJsonParam().getCmd());
		assertEquals("8080", back.getAuthPort());
		assertTrue(back.isSessionAuthed());
	}
}
