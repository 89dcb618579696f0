/*
 * Robolectric tests for the launcher and the screens it opens, on a 1920x1080 landscape mdpi
 * config. Static state in MyApplication (installed courses, the course-init flag, the scheduled
 * executor) and the TCSystemService singleton outlives a test, so setUp and tearDown reset it.
 * Apps become visible by registering a MAIN/LAUNCHER activity in the shadow package manager.
 * Started screens are read from the starting activity's shadow, or, for starts made from another
 * thread, from the application's shadow by polling real time. Private fields of screens, bars and
 * helpers are reached by reflection.
 */
package com.elraro.samplehome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TvManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.storage.StorageEventListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elraro.net.api.NetApiForEthernet;
import com.elraro.samplehome.MyApplication;
import com.elraro.samplehome.R;
import com.elraro.samplehome.bean.CourseData;
import com.elraro.samplehome.langlang.SkyAppListActivity;
import com.elraro.samplehome.langlang.SkyBrightness;
import com.elraro.samplehome.langlang.SkyJiaYuanActivity;
import com.elraro.samplehome.langlang.SkyKJUpgradeActivity;
import com.elraro.samplehome.langlang.SkyLauncherUpgradeActivity;
import com.elraro.samplehome.langlang.SkyMsgActivity;
import com.elraro.samplehome.langlang.SkySettingActivity;
import com.elraro.samplehome.langlang.SkyTeachActivity;
import com.elraro.samplehome.langlang.TipActivity;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.net.SkyNetMainActivity;
import com.elraro.samplehome.ui.layer.SkyStatusBar;
import com.elraro.samplehome.utils.LocalAppHelper;
import com.elraro.system.api.TCSystemService;
import com.obbetia.os.NetService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The home screen: tiles, course watchdog, status bar, app list, settings, brightness, family. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class HomeScreenTest {
	private Application app;
	private SkyLauncherActivity launcher;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Emptied so the course watchdog sees no recorded course unless a test adds one.
		MyApplication.listInstalledCourse.clear();
		// A new process: the system API singleton is made again by this launcher.
		TCSystemService.instance = null;
	}

	@After
	public void tearDown() {
		// shutdownNow cancels pending periodic tasks, so none can flip boolIsInitCourseApp during
		// a later test. The field is cleared with it.
		MyApplication.listInstalledCourse.clear();
		MyApplication.boolIsInitCourseApp = false;
		if (MyApplication.scheduledExecutorService != null) {
			MyApplication.scheduledExecutorService.shutdownNow();
			MyApplication.scheduledExecutorService = null;
		}
	}

	/**
	 * setup() runs the full create, start and resume sequence, and idle then runs the work those
	 * steps queued.
	 */
	private SkyLauncherActivity startLauncher() {
		launcher = Robolectric.buildActivity(SkyLauncherActivity.class).setup().get();
		idle();
		return launcher;
	}

	/**
	 * Runs every task due now on the main looper, with no cap on their number.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each call takes one intent off that activity's queue, so a second call sees the next start,
	 * or null if there is none.
	 */
	private Intent nextStarted(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	/**
	 * The loop never drains the looper, so only work on another thread can produce the start. It
	 * checks every 20 ms and returns null once waitMs has passed.
	 */
	private Intent nextStartedByApp(long waitMs) throws InterruptedException {
		long end = System.currentTimeMillis() + waitMs;
		Intent i;
		while ((i = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return i;
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}

	/** A launcher app in the host's package manager. */
	private void installApp(String pkg) throws Exception {
		// Registers pkg.Main with a MAIN/LAUNCHER filter. addActivityIfNotPresent lets a package
		// be installed twice without a duplicate.
		ShadowPackageManager spm = shadowOf(app.getPackageManager());
		ComponentName cn = new ComponentName(pkg, pkg + ".Main");
		spm.addActivityIfNotPresent(cn);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		spm.addIntentFilterForActivity(cn, filter);
	}

	@Test
	public void tilesOpenTheirScreens() throws Exception {
		startLauncher();
		// No course recorded: the watchdog cleared the init flag at start.
		assertFalse(MyApplication.boolIsInitCourseApp);
		// Tiles and screens are paired by index.
		int[] tiles = { R.id.rl_teach, R.id.rl_home, R.id.rl_app, R.id.rl_setting };
		Class<?>[] screens = { SkyTeachActivity.class, SkyJiaYuanActivity.class, SkyAppListActivity.class,
				SkySettingActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			// The remote's OK on the focused tile.
			assertTrue(launcher.findViewById(tiles[i]).requestFocus());
			// DOWN then UP of DPAD_CENTER on the focused tile must start exactly the paired
			// screen.
			launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
			launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
			assertEquals(screens[i].getName(), nextStarted(launcher).getComponent().getClassName());
		}

		// While courses are being installed the teach tile only tells so.
		MyApplication.boolIsInitCourseApp = true;
		// With the flag set, the click starts nothing.
		launcher.findViewById(R.id.rl_teach).performClick();
		assertNull(nextStarted(launcher));
		assertEquals(app.getString(R.string.course_is_initializing), ShadowToast.getTextOfLatestToast());

		// Cloud course: not installed gives message 17's toast; installed starts its app.
		launcher.findViewById(R.id.rl_cloud).performClick();
		// The not-installed toast only appears after idle, so it is posted through the main
		// looper.
		idle();
		assertEquals(app.getString(R.string.toast_message), ShadowToast.getTextOfLatestToast());
		installApp("com.langlang.cloudcourse");
		launcher.findViewById(R.id.rl_cloud).performClick();
		// Once installed, the cloud app is started from another thread, so the test waits up to 3
		// s on the application's queue.
		Intent cloud = nextStartedByApp(3000);
		assertNotNull(cloud);
		assertEquals("com.langlang.cloudcourse", cloud.getComponent().getPackageName());
	}

	@Test
	public void launcherTakesCommandsBeforeItsUiIsBuilt() {
		// The command channel's init is still queued: onHandler has no status data yet.
		ActivityController<SkyLauncherActivity> c = Robolectric.buildActivity(SkyLauncherActivity.class).create();
		assertNull(c.get().findViewById(R.id.rl_teach));
		assertNull(c.get().onHandler("elraro://com.elraro.net", "TC_NETWORK_BROADCAST_NET_ETH_EVENT", null));
		idle();
		assertNotNull(c.get().findViewById(R.id.rl_teach));
	}

	@Test
	public void courseWatchdogClearsTheFlagOnceEveryCourseIsInstalled() throws Exception {
		// The course is keyed by its package name, the same key the message and the prefs use.
		CourseData course = new CourseData();
		course.setCourseName("启蒙阅读-1");
		course.setPackageName("com.langlang.qimeng_1");
		MyApplication.listInstalledCourse.put(course.getPackageName(), course);

		// Message 80 records an installed course in the prefs.
		Message msg = MyApplication.getInstance().mHandler.obtainMessage(MyApplication.INSTALL_COURSE_SUCCESS);
		// The package name travels in the message data under package_name. After idle, the prefs
		// entry for that package contains the course name.
		Bundle b = new Bundle();
		b.putString("package_name", course.getPackageName());
		msg.setData(b);
		msg.sendToTarget();
		idle();
		SharedPreferences prefs = app.getSharedPreferences("langlang_installed_course", Context.MODE_PRIVATE);
		assertTrue(prefs.getString(course.getPackageName(), "").contains("启蒙阅读-1"));

		// An SD card comes in while the launcher shows: the courses are set up again, teach waits.
		startLauncher();
		// The mount broadcast sets the init flag again, so the teach tile starts nothing.
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///mnt/sdcard")));
		idle();
		assertTrue(MyApplication.boolIsInitCourseApp);
		launcher.findViewById(R.id.rl_teach).performClick();
		assertNull(nextStarted(launcher));
		// A poll (every 10 s, the first after 5 s) finds the course installed and clears the flag.
		installApp(course.getPackageName());
		// Waits on real time up to 9 s, checking every 100 ms. That covers the first poll at 5 s
		// but not a second one at 15 s.
		long end = System.currentTimeMillis() + 9000;
		while (MyApplication.boolIsInitCourseApp && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertFalse(MyApplication.boolIsInitCourseApp);
		launcher.findViewById(R.id.rl_teach).performClick();
		assertEquals(SkyTeachActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
	}

	@Test
	public void statusBarShowsClockNetWeatherUsbAndFollowsEvents() throws Exception {
		startLauncher();
		SkyStatusBar bar = field(launcher, "mStatusBar");
		TextView time = field(bar, "mTimeTxt_main");
		TextView ampm = field(bar, "mAmPmTxt_main");
		// Polls up to 3 s, draining the looper every 20 ms, until the clock text is set.
		long end = System.currentTimeMillis() + 3000;
		while (time.getText().length() == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			idle();
		}
		// hh:mm on a 12-hour clock, AM/PM beside it (the minute may have turned meanwhile).
		String shown = time.getText() + ampm.getText().toString();
		SimpleDateFormat clock = new SimpleDateFormat("hh:mm");
		long now = System.currentTimeMillis();
		// Also accepts the previous minute. For example, text set at 09:59:59.9 and read at
		// 10:00:00.2 shows "09:59 AM".
		assertTrue(shown, shown.equals(clock.format(now) + amPm(now)) || shown.equals(clock.format(now - 60000) + amPm(now - 60000)));

		// No link at start: no net icon, no weather.
		ImageView net = field(bar, "mNetIcon_main");
		TextView weather = field(bar, "mWeatheTxt");
		// No link is set yet, so the net icon starts hidden.
		assertEquals(View.GONE, net.getVisibility());
		// An Ethernet link comes up: the net service's events refresh the icon.
		NetService.getInstance().setEthernetCable(true);
		// A DHCP link on Ethernet must show the icon with the ethernet drawable after idle.
		new NetApiForEthernet(null).connectEthByDhcp();
		idle();
		assertEquals(View.VISIBLE, net.getVisibility());
		assertEquals(R.drawable.ethernet, shadowOf(net.getBackground()).getCreatedFromResId());
		// The weather changes in the system service: its env event refreshes the text.
		TCSystemService.getInstance().setEnv("SKY_SYSTEM_ENV_WEATHER", "RAIN_LIGHT,rain,5,9");
		idle();
		assertEquals(View.VISIBLE, weather.getVisibility());
		assertEquals("5℃~9℃", weather.getText().toString());

		// A USB stick is mounted and removed.
		SkyStatusData data = field(launcher, "mStatusData");
		StorageEventListener usb = field(data, "mStorageListener");
		ImageView usbIcon = field(bar, "mUSBIcon");
		// StorageEventListener takes (path, old state, new state). A new state of "unmounted"
		// hides the icon and "mounted" shows it, with no idle needed.
		usb.onStorageStateChanged("/mnt/usb/sda1", "mounted", "unmounted");
		assertEquals(View.GONE, usbIcon.getVisibility());
		usb.onStorageStateChanged("/mnt/usb/sda1", "unmounted", "mounted");
		assertEquals(View.VISIBLE, usbIcon.getVisibility());
	}

	/**
	 * The leading space matches how the bar's time and AM/PM texts join when concatenated.
	 */
	private static String amPm(long t) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(t);
		return c.get(Calendar.AM_PM) == Calendar.AM ? " AM" : " PM";
	}

	@Test
	public void otherScreensBarOpensProfileAndMessagesAndClosesOnCommand() throws Exception {
		startLauncher();
		// The launcher is started first, so the settings screen builds its own status bar against
		// it.
		SkySettingActivity settings = Robolectric.buildActivity(SkySettingActivity.class).setup().get();
		SkyStatusBar bar = field(settings, "mStatusBar");
		((View) field(bar, "mUserIcon")).performClick();
		assertEquals(TipActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
		((View) field(bar, "mInfoIcon")).performClick();
		assertEquals(SkyMsgActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
		// The OS ends the smart UI: the screen (not only the launcher) finishes.
		settings.onHandler("elraro://com.elraro.system", "SMART_UI_START_END", null);
		idle();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void installedAppsLeaveOutTheCoursePackages() throws Exception {
		// Only com.example.one must remain; the helper leaves out the other three.
		installApp("com.example.one");
		installApp("com.langlang.course1");
		installApp("com.coocaa.activecenter");
		installApp("com.coocaa.app_browser.x");
		List<String> pkgs = new ArrayList<String>();
		for (ActivityInfo a : new LocalAppHelper().getInstalledAppList(app)) {
			pkgs.add(a.packageName);
		}
		assertTrue(pkgs.contains("com.example.one"));
		assertFalse(pkgs.contains("com.langlang.course1"));
		assertFalse(pkgs.contains("com.coocaa.activecenter"));
		assertFalse(pkgs.contains("com.coocaa.app_browser.x"));
	}

	@Test
	public void appListPagesByEightLaunchesAndFollowsPackageChanges() throws Exception {
		// Nine apps guarantee at least two pages of eight.
		for (int i = 0; i < 9; i++) {
			installApp("com.example.app" + i);
		}
		startLauncher();
		SkyAppListActivity list = Robolectric.buildActivity(SkyAppListActivity.class).setup().get();
		idle();
		int n = SkyAppListActivity.datas.size();
		assertTrue(n >= 9);
		// Ceiling division: for n = 9, (9 + 7) / 8 = 2 pages, and the last page holds 9 - 8 = 1
		// item.
		int pages = (n + 7) / 8;
		List<GridView> grids = field(list, "mLists");
		assertEquals(pages, grids.size());
		assertEquals(8, grids.get(0).getAdapter().getCount());
		assertEquals(n - 8 * (pages - 1), grids.get(pages - 1).getAdapter().getCount());
		// One dot per page.
		assertEquals(pages, ((LinearLayout) list.findViewById(R.id.round_layout_2)).getChildCount());

		// OK on the first tile of the second page starts the ninth app; the dots follow the page.
		((android.support.v4.view.ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
		idle();
		String ninth = SkyAppListActivity.datas.get(8).packageName;
		// Item 0 on page 1 is datas index 8. The app is started from another thread, so the test
		// waits on the application's queue.
		grids.get(1).performItemClick(null, 0, 0);
		Intent started = nextStartedByApp(3000);
		assertNotNull(started);
		assertEquals(ninth, started.getComponent() != null ? started.getComponent().getPackageName() : started.getPackage());
		LinearLayout dots = (LinearLayout) list.findViewById(R.id.round_layout_2);
		// The current page's dot is big and the others are small.
		assertEquals(R.drawable.ellipse_big, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.ellipse_small, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());

		// A new package: the list is rebuilt, still with one status bar.
		int bars = SkyStatusData.mStatusBar.size();
		installApp("com.example.added");
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.added")));
		idle();
		assertEquals(n + 1, SkyAppListActivity.datas.size());
		assertEquals(bars, SkyStatusData.mStatusBar.size());
	}

	@Test
	public void settingTilesDoWhatTheyAreMappedTo() throws Exception {
		startLauncher();
		SkySettingActivity settings = Robolectric.buildActivity(SkySettingActivity.class).setup().get();
		List<GridView> grids = field(settings, "mLists");
		GridView gv = grids.get(0);
		// The first grid holds 6 tiles.
		assertEquals(6, gv.getAdapter().getCount());

		gv.performItemClick(null, 0, 0);
		assertEquals("请使用遥控器操作", ShadowToast.getTextOfLatestToast());
		// This collects every SendHotKey broadcast sent so far, so exactly two must carry
		// specialKey values 769 and then 178.
		gv.performItemClick(null, 5, 5);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		List<Integer> keys = new ArrayList<Integer>();
		for (Intent i : sent) {
			if ("com.android.sky.SendHotKey".equals(i.getAction())) {
				keys.add(i.getIntExtra("specialKey", -1));
			}
		}
		assertEquals(2, keys.size());
		assertEquals(769, (int) keys.get(0));
		assertEquals(178, (int) keys.get(1));

		// Brightness: its overlay window opens.
		gv.performItemClick(null, 2, 2);
		ShadowWindowManagerImpl wm = Shadow.extract(settings.getSystemService(Context.WINDOW_SERVICE));
		boolean overlay = false;
		for (View v : wm.getViews()) {
			overlay |= v.findViewById(R.id.br_seekbar) != null;
		}
		assertTrue(overlay);

		// Null entries (positions 0 and 2) are skipped because they start no screen, and position
		// 5 lies outside the array.
		Class<?>[] screens = { null, SkyNetMainActivity.class, null, SkyLauncherUpgradeActivity.class,
				SkyKJUpgradeActivity.class };
		for (int pos = 1; pos < screens.length; pos++) {
			if (screens[pos] != null) {
				gv.performItemClick(null, pos, pos);
				assertEquals(screens[pos].getName(), nextStarted(settings).getComponent().getClassName());
			}
		}
	}

	@Test
	public void brightnessOverlaySetsTheBacklightAndAnyKeyClosesIt() throws Exception {
		startLauncher();
		SkySettingActivity settings = Robolectric.buildActivity(SkySettingActivity.class).setup().get();
		// Backlight is set before show, so the seek bar must start at 40.
		TvManager tv = (TvManager) settings.getSystemService("tv_manager");
		tv.setBacklight(40);
		SkyBrightness brightness = new SkyBrightness(settings);
		brightness.show();
		idle();
		View overlay = field(brightness, "mMainLayout");
		assertNotNull(overlay.getParent());
		SeekBar bar = (SeekBar) overlay.findViewById(R.id.br_seekbar);
		assertEquals(40, bar.getProgress());
		// Moving the bar writes the backlight at once.
		bar.setProgress(75);
		assertEquals(75, tv.getBacklight());

		overlay.requestFocus();
		// A DPAD_DOWN on the focused overlay removes it from its window, which leaves it with no
		// parent.
		overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		assertNull(overlay.getParent());
	}
}
