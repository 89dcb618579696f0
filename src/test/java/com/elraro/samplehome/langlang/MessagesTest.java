/*
 * Covers push messages from receipt to display. A push broadcast stores a parsed message and
 * lights the status bar's info icon. Package broadcasts prune installed courses. The parser's
 * rules, the 100-message limit, the month-grouped list and the in-app browser are also tested.
 * Setup clears the message manager and system service singletons and starts the launcher, so each
 * test gets fresh instances over its own application. push() sends the broadcast, drains the
 * looper, then waits for the receiver's worker thread so database checks see its pruning finished.
 */
package com.elraro.samplehome.langlang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elraro.samplehome.R;
import com.elraro.samplehome.bean.SkyMsgData;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.layer.SkyStatusBar;
import com.elraro.system.api.TCSystemService;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Push messages: the receiver, SkyMsgManager's store, the message list and the browser. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class MessagesTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// A new process: the singletons are made again over this application.
		Field f = SkyMsgManager.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		TCSystemService.instance = null;
		Robolectric.buildActivity(SkyLauncherActivity.class).setup();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void push(String message) {
		// The message text goes under the push library's message extra, with the app's package
		// name as category.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
				.addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_MESSAGE, message));
		idle();
		// The receiver prunes on a thread of its own: let it end while the database is open.
		for (int round = 0; round < 5; round++) {
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				for (StackTraceElement e : t.getStackTrace()) {
					if (e.getClassName().startsWith(SkyLanglangReceiver.class.getName())) {
						try {
							t.join(5000);
						} catch (InterruptedException ignored) {
						}
						// One matching frame is enough; the scan moves on to the next thread.
						break;
					}
				}
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException ignored) {
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}

	private static int bgRes(View v) {
		// Backgrounds are compared by the resource id their drawable was created from.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void pushMessageIsStoredAndLightsTheMessageIcon() throws Exception {
		SkySettingActivity screen = Robolectric.buildActivity(SkySettingActivity.class).setup().get();
		SkyStatusBar bar = field(screen, "mStatusBar");
		View info = field(bar, "mInfoIcon");
		assertEquals(R.drawable.statusbar_info_n, bgRes(info));

		// The pair separator here is a full-width semicolon. "Open day" is stored as "Openday", so
		// spaces are removed from the parsed title.
		push("title=Open day；url=http://school.example/open");
		List<SkyMsgData> msgs = SkyMsgManager.getInstance(app).query();
		assertEquals(1, msgs.size());
		assertEquals("Openday", msgs.get(0).getTitle());
		assertEquals("http://school.example/open", msgs.get(0).getUrl());
		// Read flag "0" marks the message unread, which switches the icon to its lit drawable.
		assertEquals("0", msgs.get(0).getReadFlag());
		assertEquals(R.drawable.statusbar_info_y, bgRes(info));

		// All read: the icon goes back.
		SkyMsgData m = msgs.get(0);
		m.setReadFlag("1");
		SkyMsgManager.getInstance(app).updateReadFlag(m);
		// Once every message is flagged "1", this update broadcast makes the status bar recheck
		// and return to the unlit drawable.
		app.sendBroadcast(new Intent("com.langlang.message.update"));
		idle();
		assertEquals(R.drawable.statusbar_info_n, bgRes(info));
	}

	@Test
	public void removedPackageLeavesTheInstalledCourses() {
		SharedPreferences prefs = app.getSharedPreferences("langlang_installed_course", Context.MODE_PRIVATE);
		// Two installed-course entries keyed by package; only the removed package's key may go.
		prefs.edit().putString("com.langlang.a", "{}").putString("com.langlang.b", "{}").commit();
		// The OS hands the receiver the package broadcast (the host's manifest receivers drop data filters).
		new SkyLanglangReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.langlang.a")));
		assertFalse(prefs.contains("com.langlang.a"));
		assertTrue(prefs.contains("com.langlang.b"));
	}

	@Test
	public void updatedPackageKeepsItsInstalledCourse() {
		SharedPreferences prefs = app.getSharedPreferences("langlang_installed_course", Context.MODE_PRIVATE);
		prefs.edit().putString("com.langlang.a", "{}").commit();
		// An update is sent as a removal marked as replacing.
		new SkyLanglangReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.langlang.a"))
				.putExtra(Intent.EXTRA_REPLACING, true));
		assertTrue(prefs.contains("com.langlang.a"));
	}

	@Test
	public void messageParsingRules() {
		SkyMsgManager mgr = SkyMsgManager.getInstance(app);
		// Spaces around keys and values are trimmed, and an ASCII semicolon separates the pairs as
		// well.
		SkyMsgData d = mgr.processMsg(" title = Hi ;url=http://a.example/x?y=1");
		assertEquals("Hi", d.getTitle());
		assertEquals("http://a.example/x?y=1", d.getUrl());
		assertEquals("0", d.getReadFlag());
		// The date is year, month, day, hour, minute and second joined by commas, for example
		// "2017,01,01,00,01,05".
		assertTrue(d.getDate().matches("\\d{4},\\d\\d,\\d\\d,\\d\\d,\\d\\d,\\d\\d"));
		// No "title" key: no title.
		assertEquals("", mgr.processMsg("name=x；url=http://a.example").getTitle());
		// Each input lacks either a second semicolon-separated part or an "=" in a part, and each
		// must throw ArrayIndexOutOfBoundsException. fail(bad) names any input that did not throw.
		for (String bad : new String[] { "hello", "title=x", "titlex;url=y" }) {
			try {
				mgr.processMsg(bad);
				fail(bad);
			} catch (ArrayIndexOutOfBoundsException expected) {
			}
		}
	}

	@Test
	public void pruningKeepsTheNewestHundred() {
		SkyMsgManager mgr = SkyMsgManager.getInstance(app);
		List<SkyMsgData> list = new ArrayList<SkyMsgData>();
		for (int i = 0; i < 103; i++) {
			// Minute is i/60 and second is i%60, so m0 is oldest at 00:00 and m102 is newest at
			// 01:42.
			list.add(new SkyMsgData("m" + i, "http://a.example/" + i, String.format("2017,01,01,00,%02d,%02d", i / 60, i % 60), "0"));
		}
		mgr.add(list);
		mgr.removeOldMsg();
		List<SkyMsgData> left = mgr.query();
		// 103 minus the three oldest (m0 to m2) leaves 100. query returns newest first, so m102 is
		// at index 0 and m3 at index 99.
		assertEquals(100, left.size());
		assertEquals("m102", left.get(0).getTitle());
		assertEquals("m3", left.get(99).getTitle());
		// Under the limit nothing goes.
		mgr.removeOldMsg();
		assertEquals(100, mgr.query().size());
	}

	@Test
	public void messageListShowsNewestFirstByMonthAndOpensTheBrowser() throws Exception {
		SkyMsgManager mgr = SkyMsgManager.getInstance(app);
		List<SkyMsgData> list = new ArrayList<SkyMsgData>();
		// February of the year before: a header of its own.
		list.add(new SkyMsgData("old", "http://a.example/old", "2016,02,20,10,00,00", "1"));
		// Two unread February messages share one month header, so only the newer one shows it.
		list.add(new SkyMsgData("feb1", "http://a.example/feb1", "2017,02,03,10,00,00", "0"));
		list.add(new SkyMsgData("feb2", "http://a.example/feb2", "2017,02,09,10,00,00", "0"));
		mgr.add(list);

		SkyMsgActivity screen = Robolectric.buildActivity(SkyMsgActivity.class).setup().get();
		ListView lv = (ListView) screen.findViewById(R.id.list);
		ListAdapter adapter = lv.getAdapter();
		// A header shows on the first row of each month: feb2 opens 2017.02, feb1 shares it, and
		// old opens its own month.
		assertEquals(3, adapter.getCount());
		String[] titles = { "feb2", "feb1", "old" };
		int[] header = { View.VISIBLE, View.GONE, View.VISIBLE };
		// Unread titles use the unread colour; "old" was stored with flag "1".
		int[] colour = { R.color.msg_title_unread, R.color.msg_title_unread, R.color.msg_read };
		View[] rows = new View[3];
		for (int i = 0; i < 3; i++) {
			rows[i] = adapter.getView(i, null, lv);
			TextView title = (TextView) rows[i].findViewById(R.id.msg_title);
			assertEquals(titles[i], title.getText().toString());
			assertEquals(header[i], rows[i].findViewById(R.id.line_view).getVisibility());
			assertEquals(app.getColor(colour[i]), title.getCurrentTextColor());
		}
		// The header shows year.month and each row shows month-day, taken from "2017,02,09,...".
		assertEquals("2017.02", ((TextView) rows[0].findViewById(R.id.label_time)).getText().toString());
		assertEquals("02-09", ((TextView) rows[0].findViewById(R.id.msg_time)).getText().toString());

		// Clicking a row opens the browser with the message url as the intent data, then marks
		// that message read.
		rows[0].findViewById(R.id.msg_item).performClick();
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(SkyBrowserActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("http://a.example/feb2", open.getDataString());
		idle();
		// After the looper drains, the newest message carries flag "1", and a freshly built row
		// shows the read colour.
		assertEquals("1", mgr.query().get(0).getReadFlag());
		TextView title = (TextView) adapter.getView(0, null, lv).findViewById(R.id.msg_title);
		assertEquals(app.getColor(R.color.msg_read), title.getCurrentTextColor());

		// The browser loads the page; back goes back in its history, then closes.
		SkyBrowserActivity browser = Robolectric.buildActivity(SkyBrowserActivity.class, open).setup().get();
		WebView web = (WebView) browser.findViewById(R.id.webView1);
		assertEquals("http://a.example/feb2", shadowOf(web).getLastLoadedUrl());
		// While the page can go back, back calls goBack once and keeps the activity; once it
		// cannot, back finishes the activity.
		shadowOf(web).setCanGoBack(true);
		browser.onBackPressed();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(browser.isFinishing());
		shadowOf(web).setCanGoBack(false);
		browser.onBackPressed();
		assertTrue(browser.isFinishing());

		// Other schemes are not loaded.
		SkyBrowserActivity other = Robolectric.buildActivity(SkyBrowserActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("file:///etc/passwd"))).setup().get();
		assertNull(shadowOf((WebView) other.findViewById(R.id.webView1)).getLastLoadedUrl());
	}
}
