package com.obbetia.webSDK.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.obbetia.server.StandInServer;
import com.obbetia.webSDK.log.http.ErrorKey;
import com.obbetia.webSDK.log.http.ErrorStack;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Records from LogAPIForSubmitter through LogAPIForPush's handlers to the log server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LogAPIForPushTest {
	private static final String LOGPACK = "logaccesshttp/rest/logpack/TV";
	private static final String ADD_ERROR = "logaccesshttp/rest/errorinfo/addError";
	private static final String ADD_ERROR_INFO = "logaccesshttp/rest/errorinfo/addErrorInfo";

	private StandInServer server;
	private SqliteLogSdk collector = new SqliteLogSdk();
	private LogAPIForSubmitter submitter = LogAPIForSubmitter.getInstance();

	@Before
	public void setUp() throws Exception {
		serve("/standin");
		// The handlers are process-wide singletons; each test starts them afresh.
		for (Class<?> c : new Class<?>[] { LogAPIForPush.class, LogModuleHandle.class, CrashLogHandler.class,
				VideoLogHandler.class, ModuleLogHandler.class, TVChannelLogHandler.class, ExternAccessLogHandler.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	@After
	public void tearDown() {
		System.clearProperty("webSDK.log.host");
		server.stop();
	}

	/** Starts the log server stand-in over a test resource folder and points the SDK at it. */
	private void serve(String folder) throws Exception {
		server = new StandInServer(new File(getClass().getResource(folder).toURI())).start();
		System.setProperty("webSDK.log.host", server.hostPort());
	}

	private LogAPIForPush push(ILogSdk sdk) {
		return LogAPIForPush.getInstance("00aa", "T1", "chip1", "v6", "ep", sdk);
	}

	@Test
	public void recordIsBufferedAndUploadedInBatch() {
		ILogSdkProxy proxy = new ILogSdkProxy(collector);
		push(proxy).handleData(submitter.ActivityPathLog("home/apps", "7", "Apps"));
		assertEquals(1, collector.query("select * from http_log").size());

		// The next start sends what is buffered.
		new ILogSdkProxy(collector);

		List<StandInServer.Request> sent = server.requests(LOGPACK);
		JSONArray row = JSON.parseArray(sent.get(sent.size() - 1).body).getJSONArray(0);
		assertEquals("ActivityPath", row.getString(0));
		assertEquals("v6", row.getString(1));
		assertEquals("home/apps", row.getString(2));
		assertEquals("Apps", row.getString(5));
		assertTrue(collector.query("select * from http_log").isEmpty());
	}

	@Test
	public void startingAnotherVideoStopsThePreviousAtItsStartPoint() {
		LogAPIForPush push = push(collector);
		push.handleData(submitter.VideoPlayActionLog("a1", "Sea", "http://v/a", LogConstants.VideoModuleAction.Start, 30));
		push.handleData(submitter.VideoPlayActionLog("b1", "Sky", "http://v/b", LogConstants.VideoModuleAction.Start, 0));

		String[] timelong = null;
		for (String[] l : collector.logged) {
			if (l[0].equals("VideoPlayTimelong")) timelong = l[1].split("\u0005");
		}
		assertNotNull(timelong);
		assertEquals("Sea", timelong[1]);
		assertEquals("30", timelong[4]);
		assertEquals("30", timelong[5]);
	}

	@Test
	public void signalSourceRecordLeavesChannelHandlerEntryPoint() {
		LogAPIForPush push = push(collector);
		push.handleData(submitter.SignalSourceChooseLog("HDMI1"));
		push.handleData(submitter.TVActionLog("tv", "CCTV1", LogConstants.VideoModuleAction.Start));
		push.handleData(submitter.TVActionLog("tv", "CCTV1", LogConstants.VideoModuleAction.Stop));

		String[] last = collector.logged.get(collector.logged.size() - 1);
		assertEquals("TVTimelong", last[0]);
		String[] f = last[1].split("\u0005");
		assertEquals("CCTV1", f[1]);
		assertEquals(7, f.length);
		assertEquals("ep\n", f[6]);
	}

	@Test
	public void crashDigestIsSentAndStackOnlyWhenAsked() throws Exception {
		LogAPIForPush push = push(collector);
		push.handleData(submitter.CrashStack("java.lang.NullPointerException\n\tat a.B.c(B.java:3)", "d41d8"));

		ErrorKey key = JSON.parseObject(server.requests(ADD_ERROR).get(0).body, ErrorKey.class);
		assertEquals("d41d8", key.getErrorDigest());
		assertEquals("T1", key.getModel());
		assertEquals("00aa", key.getMac());
		assertEquals(1, key.getNum());
		ErrorStack stack = JSON.parseObject(server.requests(ADD_ERROR_INFO).get(0).body, ErrorStack.class);
		assertEquals("java.lang.NullPointerException \tat a.B.c(B.java:3)", stack.getErrorStack());
		assertTrue(collector.query("select * from crashLog").isEmpty());

		// A digest the server knows ("0") is not followed by its stack.
		server.stop();
		serve("/standin-known");
		push.handleData(submitter.CrashStack("java.lang.IllegalStateException", "e5f6"));
		assertEquals(1, server.requests(ADD_ERROR).size());
		assertTrue(server.requests(ADD_ERROR_INFO).isEmpty());
	}

	/** With two devices of one type plugged, unplugging one logs that device's own time online. */
	@Test
	public void unplugLogsTheDeviceWithThatIndex() {
		ExternAccessLogHandler h = ExternAccessLogHandler.getInstance("ep", collector);
		h.ExternAccessLog("USB", "1", "8G", "link", "1000");
		h.ExternAccessLog("USB", "2", "16G", "link", "2000");
		h.ExternAccessLog("USB", "1", "8G", "unlink", "6000");

		String[] last = collector.logged.get(collector.logged.size() - 1);
		assertEquals("ExternAccess", last[0]);
		String[] f = last[1].split("\u0005");
		assertEquals("8G", f[2]);
		assertEquals("5000", f[5]);
	}
}
