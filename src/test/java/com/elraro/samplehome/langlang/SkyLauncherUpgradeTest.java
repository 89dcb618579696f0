package com.elraro.samplehome.langlang;

import static com.elraro.samplehome.langlang.TeachHost.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.elraro.samplehome.R;
import com.obbetia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class SkyLauncherUpgradeTest {

	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		start();
		// Emptied before the server starts so a release record written by an earlier test cannot
		// answer this test's check.
		deleteTree(RELEASES);
		server = new StandInServer(RELEASES).start();
		// The check's URL comes from this system property; the last test overwrites it with a
		// socket it holds itself.
		System.setProperty("langlang.upgrade.launcherUrl", "http://" + server.hostPort() + "/home/yitiji/getLauncher");
		// Gives the installed launcher signature OURS, so archives signed OURS match it and the
		// one signed 0d0e0f in packageAndSignatureChecksGuardTheInstall does not.
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures = new Signature[] {OURS};
	}

	@After
	public void tearDown() {
		server.stop();
		// Cleared so the URL of a stopped server does not carry over into other test classes.
		System.clearProperty("langlang.upgrade.launcherUrl");
	}

	/**
	 * Publishes a version: for "1.1" the record at /home/yitiji/getLauncher says version 1.1 with
	 * url /launcher/samplehome-1.1.apk, and that APK holds the zip magic followed by " release
	 * 1.1".
	 */
	private void release(String version) throws Exception {
		write(new File(RELEASES, "home/yitiji/getLauncher.json"), "{\"version\":\"" + version
				+ "\",\"url\":\"http://" + server.hostPort() + "/launcher/samplehome-" + version + ".apk\"}");
		write(new File(RELEASES, "launcher/samplehome-" + version + ".apk"), "PK\3\4 release " + version);
	}

	private static SkyLauncherUpgradeActivity open() {
		// One idle runs what the screen posts on creation; the version check may still be on a
		// worker thread, which is why shows() polls.
		SkyLauncherUpgradeActivity a = Robolectric.buildActivity(SkyLauncherUpgradeActivity.class).setup().get();
		idle();
		return a;
	}

	private static boolean shows(SkyLauncherUpgradeActivity a, int string) throws InterruptedException {
		View root = a.findViewById(R.id.launcher_upgrade);
		// Polls the main looper for up to 5 seconds until the string resource is among the visible
		// texts under the launcher_upgrade view.
		return idleUntil(() -> texts(root).contains(a.getString(string)), 5000);
	}

	private static void offline() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how these tests make the screen skip the server and look to USB
		// storage.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** A newer version on the update server downloads, passes the checks and installs through the upgrade service. */
	@Test
	public void newerReleaseDownloadsAndInstallsThroughTheService() throws Exception {
		release("1.1");
		// The download lands in the files folder under the APK's name from the record's url.
		File saved = new File(app().getFilesDir(), "samplehome-1.1.apk");
		// Registers the parsed info for the downloaded path (this launcher's package, version 1.1,
		// signed OURS) so the checks before install pass.
		archive(saved, "com.elraro.samplehome", "1.1", OURS);
		SkyLauncherUpgradeActivity a = open();
		// The installed version reads 1.0, which is below the published 1.1, so the screen offers
		// the upgrade.
		assertEquals("1.0", ((android.widget.TextView) a.findViewById(R.id.launcher_upgrade_version_value)).getText().toString());
		assertEquals("2026-12-16", ((android.widget.TextView) a.findViewById(R.id.launcher_upgrade_version_date_value)).getText().toString());
		assertTrue(shows(a, R.string.launcher_upgrade_latest));

		image(a.findViewById(R.id.launcher_upgrade), R.drawable.upgrade_now).performClick();
		// The download runs off the main thread, so the started service is polled for rather than
		// read after one idle.
		assertTrue(idleUntil(() -> shadowOf(a).peekNextStartedService() != null, 5000));
		Intent service = shadowOf(a).getNextStartedService();
		assertEquals(saved.getPath(), service.getStringExtra("pkgPath"));
		// The saved file is byte for byte the server's APK.
		assertArrayEquals(Files.readAllBytes(new File(RELEASES, "launcher/samplehome-1.1.apk").toPath()), Files.readAllBytes(saved.toPath()));
		assertEquals(View.VISIBLE, a.findViewById(R.id.launcher_upgrade_percent).getVisibility());

		// pm runs off the main thread: while the pipe that it logs to has no reader, pm waits, and the service has returned.
		File log = new File(pmLog());
		// The pm log path comes from the SKY_PM_LOG environment variable; a named pipe replaces
		// the file, and mkfifo must exit 0.
		log.delete();
		assertEquals(0, new ProcessBuilder("mkfifo", log.getPath()).start().waitFor());
		CountDownLatch returned = new CountDownLatch(1);
		// The reader opens the pipe only after the latch is counted down or 5 seconds pass. If pm
		// ran inside startCommand, pm would block on the pipe, the latch would wait out its 5
		// seconds, and the result would start with "false".
		FutureTask<String> reader = new FutureTask<String>(() -> {
			boolean early = returned.await(5, TimeUnit.SECONDS);
			try (BufferedReader in = Files.newBufferedReader(log.toPath())) {
				return early + " " + in.readLine();
			}
		});
		new Thread(reader).start();
		try {
			// Flags 0 and start id 1; the pkgPath extra from the intent the activity sent is what
			// reaches pm as install -r.
			Robolectric.buildService(SkyUpgradeService.class, service).create().startCommand(0, 1);
			returned.countDown();
			assertEquals("true install -r " + saved.getPath(), reader.get());
		} finally {
			// Removes the pipe even when an assertion fails, so later runs do not find a pipe at
			// the log path.
			log.delete();
		}
		// After the install the service starts the upgrade screen again, with NEW_TASK set because
		// it starts from outside an activity.
		assertTrue(idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null, 5000));
		Intent back = shadowOf(app()).getNextStartedActivity();
		assertEquals(SkyLauncherUpgradeActivity.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Restarted by the system with no intent, the service has nothing to install and is not kept sticky.
		assertEquals(android.app.Service.START_NOT_STICKY,
				Robolectric.buildService(SkyUpgradeService.class).create().get().onStartCommand(null, 0, 2));
	}

	/** The same version is up to date; a server that cannot be reached is a network error. */
	@Test
	public void sameVersionIsLatestAndNoServerIsANetworkError() throws Exception {
		// A record of 1.0 equals the installed 1.0, so the screen reports it is already the
		// latest.
		release("1.0");
		assertTrue(shows(open(), R.string.launcher_upgrade_is_latest));
		// With the server stopped, a new screen's request fails and shows the network error
		// string.
		server.stop();
		assertTrue(shows(open(), R.string.launcher_net_error));
	}

	/** Offline, the USB stick's lang_lang_launcher.apk is offered when newer, refused when older; none: unable. */
	@Test
	public void offlineTheUsbStickDecides() throws Exception {
		offline();
		// Offline with no stick the screen can only say it is unable to upgrade.
		assertTrue(shows(open(), R.string.launcher_upgrade_unable));

		// Registers target/test-usb as a mounted, removable volume; the stick file sits at its
		// root.
		File usb = volume(new File("target/test-usb").getAbsoluteFile(), true);
		File stick = new File(usb, "lang_lang_launcher.apk");
		write(stick, "PK\3\4 stick");
		// Version 0.9 is below the installed 1.0, so the screen refuses it as lower.
		archive(stick, "com.elraro.samplehome", "0.9", OURS);
		assertTrue(shows(open(), R.string.launcher_upgrade_lower));

		// Re-registering the same path replaces the parsed info, so a new screen sees 2.0 and
		// offers it.
		archive(stick, "com.elraro.samplehome", "2.0", OURS);
		SkyLauncherUpgradeActivity a = open();
		assertTrue(shows(a, R.string.launcher_upgrade_latest));
		image(a.findViewById(R.id.launcher_upgrade), R.drawable.upgrade_now).performClick();
		idle();
		// The stick's own path is handed to the service, with no copy into the files folder.
		assertEquals(stick.getPath(), shadowOf(a).getNextStartedService().getStringExtra("pkgPath"));
	}

	/** Only an APK of this launcher signed like the installed one goes to the installer. */
	@Test
	public void packageAndSignatureChecksGuardTheInstall() throws Exception {
		offline();
		File usb = volume(new File("target/test-usb").getAbsoluteFile(), true);
		File stick = new File(usb, "lang_lang_launcher.apk");
		write(stick, "PK\3\4 stick");
		for (PackageInfo wrong : new PackageInfo[] {
				archive(stick, "com.other.launcher", "2.0", OURS),
				archive(stick, "com.elraro.samplehome", "2.0", new Signature("0d0e0f"))}) {
			shadowOf(app().getPackageManager()).setPackageArchiveInfo(stick.getPath(), wrong);
			SkyLauncherUpgradeActivity a = open();
			// Both are still offered at version 2.0; the package and signature checks only run on
			// the click.
			assertTrue(shows(a, R.string.launcher_upgrade_latest));
			image(a.findViewById(R.id.launcher_upgrade), R.drawable.upgrade_now).performClick();
			idle();
			// No service starts, and the fixed toast text is the only sign of refusal.
			assertNull(shadowOf(a).getNextStartedService());
			assertEquals("安装的apk不是示例launcher apk，安装失败！", ShadowToast.getTextOfLatestToast());
		}
	}

	/** A stick put in while the server is being asked is used: the USB receiver refreshes what the check sees. */
	@Test
	public void aStickInsertedDuringTheCheckIsUsed() throws Exception {
		release("1.1");
		// A loopback socket with backlog 1 that accepts the screen's request but answers only
		// after the stick is in, keeping the check in flight; accept gives up after 5 seconds.
		try (ServerSocket held = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			held.setSoTimeout(5000);
			System.setProperty("langlang.upgrade.launcherUrl", "http://" + held.getInetAddress().getHostAddress() + ":" + held.getLocalPort() + "/home/yitiji/getLauncher");
			SkyLauncherUpgradeActivity a = open();
			try (Socket asked = held.accept()) {
				File usb = volume(new File("target/test-usb").getAbsoluteFile(), true);
				File stick = new File(usb, "lang_lang_launcher.apk");
				write(stick, "PK\3\4 stick");
				archive(stick, "com.elraro.samplehome", "2.0", OURS);
				// The mount broadcast for the volume's URI is what lets the screen see a stick
				// that appeared after the check began.
				app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(usb)));
				idle();

				InputStream in = asked.getInputStream();
				String request = "";
				while (!request.endsWith("\r\n\r\n")) request += (char) in.read();
				byte[] body = Files.readAllBytes(new File(RELEASES, "home/yitiji/getLauncher.json").toPath());
				OutputStream out = asked.getOutputStream();
				// Answers by hand with the 1.1 record from RELEASES and closes the connection.
				out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes());
				out.write(body);
				out.flush();
				assertTrue(shows(a, R.string.launcher_upgrade_latest));
				image(a.findViewById(R.id.launcher_upgrade), R.drawable.upgrade_now).performClick();
				idle();
				// Although the server offered 1.1, the click hands over the stick's 2.0 path.
				assertEquals(stick.getPath(), shadowOf(a).getNextStartedService().getStringExtra("pkgPath"));
			}
		}
	}
}
