/*
 * Tests the profile screens by driving the main looper with idle and idleFor. Setup clears the
 * system service instance, starts the launcher and clears the preference store, so every test
 * begins with no saved profile. The tip screen forwards after five seconds, to the edit or the
 * view screen depending on "isEdited". The edit screen saves its fields, region spinners and
 * lessons, then opens the view screen. The view screen's edit keeps the data, while logout clears
 * it.
 */
package com.elraro.samplehome.langlang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.elraro.samplehome.R;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.utils.SharePreferencesUtils;
import com.elraro.system.api.TCSystemService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The profile screens: the tip screen's forward, the edit screen's save and lessons, the view screen's edit and logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ProfileTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		TCSystemService.instance = null;
		Robolectric.buildActivity(SkyLauncherActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		SharePreferencesUtils.clear();
	}

	private static void idleFor(int seconds) {
		// Advances the looper clock by whole seconds, running every delayed task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private String nextStarted() {
		// Pops the next started activity, so a second call after one start returns null.
		Intent i = shadowOf(app).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	@Test
	public void tipForwardsOnceAfterFiveSeconds() {
		// No profile yet: the edit screen; a pause and resume on the way starts it only once.
		ActivityController<TipActivity> tip = Robolectric.buildActivity(TipActivity.class).setup();
		idleFor(3);
		// After 3 s a pause and resume happen; nothing has started 3 s later, at 6 s in total. So
		// resuming restarts the five-second wait.
		tip.pause().resume();
		idleFor(3);
		assertNull(nextStarted());
		// Three more seconds put it past the restarted wait: exactly one start, and the tip screen
		// finishes.
		idleFor(3);
		assertEquals(UserInfoActivity.class.getName(), nextStarted());
		assertNull(nextStarted());
		assertTrue(tip.get().isFinishing());

		// A saved profile: the view screen.
		SharePreferencesUtils.put("isEdited", true);
		Robolectric.buildActivity(TipActivity.class).setup();
		idleFor(5);
		assertEquals(UserInfoViewActivity.class.getName(), nextStarted());
	}

	@Test
	public void saveWritesTheProfileTheViewScreenShows() {
		UserInfoActivity edit = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) edit.findViewById(R.id.et_kinder_name)).setText("Sunshine");
		((EditText) edit.findViewById(R.id.et_kinder_type)).setText("Public");
		((EditText) edit.findViewById(R.id.et_kinder_scale)).setText("200");
		Spinner province = (Spinner) edit.findViewById(R.id.sp_province);
		// Selecting province index 1 and draining the looper refills the city and county spinners.
		// Their first entries make the joined zone.
		province.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		Spinner city = (Spinner) edit.findViewById(R.id.sp_city);
		Spinner county = (Spinner) edit.findViewById(R.id.sp_county);
		String zone = province.getSelectedItem() + "-" + city.getSelectedItem() + "-" + county.getSelectedItem();
		assertEquals("安徽-安庆-大观", zone);
		// Lessons are passed straight to the selection callback, bypassing the popup.
		edit.onClassedSelect("Music;Safety;");
		edit.findViewById(R.id.save).performClick();

		// Save must finish the edit screen, set "isEdited" and start the view screen. That screen
		// is built from the started intent and shows each saved field.
		assertTrue(edit.isFinishing());
		assertTrue(SharePreferencesUtils.get("isEdited", false));
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(UserInfoViewActivity.class.getName(), next.getComponent().getClassName());
		UserInfoViewActivity view = Robolectric.buildActivity(UserInfoViewActivity.class, next).setup().get();
		assertEquals("Sunshine", ((TextView) view.findViewById(R.id.kinder_name)).getText().toString());
		assertEquals("Public", ((TextView) view.findViewById(R.id.kinder_type)).getText().toString());
		assertEquals(zone, ((TextView) view.findViewById(R.id.kinder_zone)).getText().toString());
		assertEquals("200", ((TextView) view.findViewById(R.id.kinder_scale)).getText().toString());
		assertEquals("Music;Safety;", ((TextView) view.findViewById(R.id.kinder_using_lesson)).getText().toString());
	}

	@Test
	public void lessonPopupReportsTheCheckedLessonsInOrder() {
		UserInfoActivity edit = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		TextView lessons = (TextView) edit.findViewById(R.id.tv_using_lesson);
		lessons.performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		CheckBox first = (CheckBox) popup.getContentView().findViewById(R.id.lesson_1);
		CheckBox third = (CheckBox) popup.getContentView().findViewById(R.id.lesson_3);
		// Text follows click order, not box order, each name ending in ";": third then first gives
		// "third;first;". Unticking third removes only its entry.
		third.performClick();
		first.performClick();
		assertEquals(third.getText() + ";" + first.getText() + ";", lessons.getText().toString());
		third.performClick();
		assertEquals(first.getText() + ";", lessons.getText().toString());
		edit.findViewById(R.id.save).performClick();
		// The "?" default shows save wrote the text under "classes".
		assertEquals(first.getText() + ";", SharePreferencesUtils.get("classes", "?"));
	}

	@Test
	public void lessonPickerOpensWithTheSavedLessonsTicked() {
		// The saved string is split on ";", and each named lesson's box opens ticked.
		SharePreferencesUtils.put("classes", "Picture-book English;Picture-book reading;");
		UserInfoActivity edit = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		TextView lessons = (TextView) edit.findViewById(R.id.tv_using_lesson);
		lessons.performClick();
		View content = shadowOf(app).getLatestPopupWindow().getContentView();
		assertTrue(((CheckBox) content.findViewById(R.id.lesson_11)).isChecked());
		assertTrue(((CheckBox) content.findViewById(R.id.lesson_1)).isChecked());
		assertFalse(((CheckBox) content.findViewById(R.id.lesson_3)).isChecked());
		// One more tick adds to the saved lessons.
		((CheckBox) content.findViewById(R.id.lesson_3)).performClick();
		// A new tick is appended after the saved lessons, keeping their saved order.
		assertEquals("Picture-book English;Picture-book reading;Arts and crafts;", lessons.getText().toString());
	}

	@Test
	public void viewScreenEditsAndLogsOut() {
		SharePreferencesUtils.put("name", "Sunshine");
		SharePreferencesUtils.put("isEdited", true);
		UserInfoViewActivity view = Robolectric.buildActivity(UserInfoViewActivity.class).setup().get();
		// Edit opens the edit screen and keeps the saved name. Logout below also opens it, but
		// clears the name to "" and "isEdited" to false.
		view.findViewById(R.id.edit).performClick();
		assertEquals(UserInfoActivity.class.getName(), nextStarted());
		assertTrue(view.isFinishing());
		assertEquals("Sunshine", SharePreferencesUtils.get("name", "?"));

		view = Robolectric.buildActivity(UserInfoViewActivity.class).setup().get();
		view.findViewById(R.id.logout).performClick();
		assertEquals(UserInfoActivity.class.getName(), nextStarted());
		assertTrue(view.isFinishing());
		assertEquals("", SharePreferencesUtils.get("name", "?"));
		assertFalse(SharePreferencesUtils.get("isEdited", true));
	}
}
