/*
 * Tests the courseware upgrade screen against a local HTTP server, and against a USB volume when
 * offline. The server answers each courseware id from a JSON file under RELEASES. Setup prepares
 * the host, gives ids 4 to 15 a "null" answer, points the upgrade URL property at the server and
 * installs three courses signed with OURS; tearDown stops the server and clears the property.
 * Tests overwrite an id's answer, open the screen, wait up to 8 s for a status text, press upgrade
 * now and check the pm install commands, progress and toasts.
 */
package com.elraro.samplehome.langlang;

import static com.elraro.samplehome.langlang.TeachHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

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

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class SkyKJUpgradeTest {

	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		start();
		volume(SDCARD, false);
		deleteTree(RELEASES);
		server = new StandInServer(RELEASES).dispatchOn("id").start();
		System.setProperty("langlang.upgrade.kejianUrl", "http://" + server.hostPort() + "/home/yitiji/getKejian");
		// Twelve ids, 4 to 15, each get a "null" answer. This matches the 12 requests the first
		// test expects, one per id.
		for (int id = 4; id <= 15; id++) write(new File(RELEASES, "home/yitiji/getKejian/" + id + ".json"), "null");
		installed("com.langlang.luojishuxue_3", "逻辑数学-3", "1.0");
		installed("com.langlang.guoxueqimeng3_2", "国学启蒙3.0-2", "1.0");
		installed("com.langlang.anquanhuzhao_1", "安全护照-1", "1.0");
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty("langlang.upgrade.kejianUrl");
	}

	private static void installed(String pkg, String label, String version) {
		// Matching goes by the application label, so nonLocalizedLabel is set; the OURS signature
		// is what the signer check compares against.
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.versionName = version;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		info.signatures = new Signature[] {OURS};
		shadowOf(app().getPackageManager()).installPackage(info);
	}

	/** Courseware id's answer: one entry {id,name,url,version}, its APK served under kejian/. */
	private void offer(int id, String name, String file, String version) throws Exception {
		// The entry's url points back at the server's kejian path. The body starts with the zip
		// local-header signature followed by the name.
		write(new File(RELEASES, "home/yitiji/getKejian/" + id + ".json"), "[{\"id\":" + id + ",\"name\":\"" + name
				+ "\",\"url\":\"http://" + server.hostPort() + "/kejian/" + file + "\",\"version\":\"" + version + "\"}]");
		write(new File(RELEASES, "kejian/" + file), "PK\3\4 " + name);
	}

	private static SkyKJUpgradeActivity open() {
		SkyKJUpgradeActivity a = Robolectric.buildActivity(SkyKJUpgradeActivity.class).setup().get();
		idle();
		return a;
	}

	private static boolean shows(SkyKJUpgradeActivity a, String text) throws InterruptedException {
		View root = a.findViewById(R.id.kj_upgrade);
		// Polls for up to 8000 ms until some text under the upgrade root equals the given text.
		return idleUntil(() -> texts(root).contains(text), 8000);
	}

	private static void upgradeNow(SkyKJUpgradeActivity a) {
		// The upgrade-now button is found by its drawable resource.
		image(a.findViewById(R.id.kj_upgrade), R.drawable.upgrade_now).performClick();
		idle();
	}

	/** Newer courseware on the server (matched by label) shows in the grid, downloads and installs, then reports done. */
	@Test
	public void newerCoursewareDownloadsAndInstalls() throws Exception {
		// Versions 1.1 and 2.0 are both newer than the installed 1.0, so both entries match. The
		// kjData keys checked below are the names the screen derives.
		offer(6, "逻辑数学-3.apk", "luojishuxue_3.apk", "1.1");
		offer(9, "国学启蒙3.0-2.apk", "guoxueqimeng3_2.apk", "2.0");
		// Downloads are expected in the app's files directory, under the file name from each url.
		File[] saved = {new File(app().getFilesDir(), "luojishuxue_3.apk"), new File(app().getFilesDir(), "guoxueqimeng3_2.apk")};
		archive(saved[0], "com.langlang.luojishuxue_3", "1.1", OURS);
		archive(saved[1], "com.langlang.guoxueqimeng3_2", "2.0", OURS);
		SkyKJUpgradeActivity a = open();
		assertTrue(shows(a, a.getString(R.string.launcher_upgrade_latest)));
		assertEquals(12, server.requests().size());
		assertEquals(new HashSet<String>(Arrays.asList("逻辑数学-3", "国学启蒙-2")), new HashSet<String>(SkyKJUpgradeActivity.kjData.keySet()));
		assertEquals(View.VISIBLE, a.findViewById(R.id.kj_view_pager).getVisibility());

		upgradeNow(a);
		TextView percent = (TextView) a.findViewById(R.id.kj_upgrade_percent);
		assertTrue(idleUntil(() -> "安装完成".equals(percent.getText().toString()), 8000));
		List<String> calls = pmCalls();
		assertTrue(calls.contains("install -s -r " + saved[0].getPath()));
		assertTrue(calls.contains("install -s -r " + saved[1].getPath()));
		// Exactly two installs run, each as "install -s -r <saved path>". The progress bar's max
		// and value both count finished installs.
		assertEquals(2, calls.size());
		android.widget.ProgressBar bar = (android.widget.ProgressBar) a.findViewById(R.id.kj_upgrade_progress);
		assertEquals(2, bar.getMax());
		assertEquals(2, bar.getProgress());
		// The confirm button closes the screen.
		image(a.findViewById(R.id.kj_upgrade), R.drawable.confirm).performClick();
		assertTrue(a.isFinishing());
	}

	/** Only an installed course's label with a newer version matches; otherwise it is up to date. No SD card: nothing is asked. */
	@Test
	public void matchingNeedsTheInstalledLabelAndANewerVersion() throws Exception {
		// Id 4 is not newer and id 5 names no installed course. Id 7 names an installed label with
		// a newer version but no .apk ending. None of them matches, so the screen reports up to
		// date.
		offer(4, "逻辑数学-3.apk", "luojishuxue_3.apk", "1.0");
		offer(5, "逻辑数学-4.apk", "luojishuxue_4.apk", "3.0");
		offer(7, "安全护照-1", "anquanhuzhao_1.apk", "3.0");
		SkyKJUpgradeActivity a = open();
		assertTrue(shows(a, a.getString(R.string.launcher_upgrade_is_latest)));
		assertTrue(SkyKJUpgradeActivity.kjData.isEmpty());

		android.os.storage.StorageManager sm = (android.os.storage.StorageManager) app().getSystemService(Context.STORAGE_SERVICE);
		// With no storage volumes, the screen shows the no-SD-card text and sends no further
		// request.
		shadowOf(sm).resetStorageVolumeList();
		int asked = server.requests().size();
		SkyKJUpgradeActivity none = open();
		assertTrue(shows(none, none.getString(R.string.launcher_no_sdcard)));
		assertEquals(asked, server.requests().size());
	}

	/** Offline, the USB stick's newer courseware installs; another signer is refused, a failed install counts too, and the run completes. */
	@Test
	public void offlineUsbCoursewareInstallsWithTheChecks() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network sends the screen down the USB path.
		shadowOf(cm).setActiveNetworkInfo(null);
		File usb = volume(new File("target/test-usb").getAbsoluteFile(), true);
		File good = new File(usb, "逻辑数学-3.apk");
		File resigned = new File(usb, "国学启蒙3-2.apk");
		File broken = new File(usb, "安全护照-1.apk");
		// The good file is newer and signed with OURS. The resigned one has another signer and is
		// refused with a toast. The broken one is not a zip and fails at install, yet still
		// counts, so the run reaches done.
		for (File f : new File[] {good, resigned}) write(f, "PK\3\4");
		write(broken, "not a zip");
		archive(good, "com.langlang.luojishuxue_3", "1.2", OURS);
		archive(resigned, "com.langlang.guoxueqimeng3_2", "1.2", new Signature("0d0e0f"));
		archive(broken, "com.langlang.anquanhuzhao_1", "1.2", OURS);

		SkyKJUpgradeActivity a = open();
		assertTrue(shows(a, a.getString(R.string.launcher_upgrade_latest)));
		assertEquals(3, SkyKJUpgradeActivity.kjData.size());
		upgradeNow(a);
		TextView percent = (TextView) a.findViewById(R.id.kj_upgrade_percent);
		assertTrue(idleUntil(() -> "安装完成".equals(percent.getText().toString()), 8000));
		// Only the good file produces a pm call.
		assertEquals(Arrays.asList("install -s -r " + good.getPath()), pmCalls());
		assertTrue(ShadowToast.shownToastCount() > 0);
		assertTrue(ShadowToast.showedToast("安装的apk签名与已安装课件不一致，安装失败！"));
	}

	/** A USB courseware file whose name has a space installs under its whole path. */
	@Test
	public void usbCoursewareWithASpaceInItsNameInstalls() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		File usb = volume(new File("target/test-usb").getAbsoluteFile(), true);
		// The name holds a space, and the install command must carry the whole path as one
		// argument.
		File apk = new File(usb, "国学 启蒙3-2.apk");
		write(apk, "PK\3\4");
		archive(apk, "com.langlang.guoxueqimeng3_2", "1.2", OURS);

		SkyKJUpgradeActivity a = open();
		assertTrue(shows(a, a.getString(R.string.launcher_upgrade_latest)));
		upgradeNow(a);
		TextView percent = (TextView) a.findViewById(R.id.kj_upgrade_percent);
		assertTrue(idleUntil(() -> "安装完成".equals(percent.getText().toString()), 8000));
		assertEquals(Arrays.asList("install -s -r " + apk.getPath()), pmCalls());
	}
}
