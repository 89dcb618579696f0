package com.elraro.samplehome.langlang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elraro.samplehome.R;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.utils.SharePreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class UserInfoActivityTest {

	@Before
	public void startLauncher() {
		// Every screen's status bar reads the launcher's net API.
		Robolectric.buildActivity(SkyLauncherActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		SharePreferencesUtils.clear();
	}

	/** The edit screen saves the profile; the view screen it opens shows it. */
	@Test
	public void saveWritesTheProfileTheViewScreenShows() {
		UserInfoActivity edit = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) edit.findViewById(R.id.et_kinder_name)).setText("Sunshine");
		((EditText) edit.findViewById(R.id.et_kinder_type)).setText("Public");
		((EditText) edit.findViewById(R.id.et_kinder_scale)).setText("200");
		Spinner province = (Spinner) edit.findViewById(R.id.sp_province);
		province.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		Spinner city = (Spinner) edit.findViewById(R.id.sp_city);
		Spinner county = (Spinner) edit.findViewById(R.id.sp_county);
		String zone = province.getSelectedItem() + "-" + city.getSelectedItem() + "-" + county.getSelectedItem();
		assertEquals("安徽-安庆-大观", zone);
		edit.onClassedSelect("Music;Safety;");
		edit.findViewById(R.id.save).performClick();

		assertTrue(edit.isFinishing());
		assertTrue(SharePreferencesUtils.get("isEdited", false));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserInfoViewActivity.class.getName(), next.getComponent().getClassName());
		UserInfoViewActivity view = Robolectric.buildActivity(UserInfoViewActivity.class, next).setup().get();
		assertEquals("Sunshine", ((TextView) view.findViewById(R.id.kinder_name)).getText().toString());
		assertEquals("Public", ((TextView) view.findViewById(R.id.kinder_type)).getText().toString());
		assertEquals(zone, ((TextView) view.findViewById(R.id.kinder_zone)).getText().toString());
		assertEquals("200", ((TextView) view.findViewById(R.id.kinder_scale)).getText().toString());
		assertEquals("Music;Safety;", ((TextView) view.findViewById(R.id.kinder_using_lesson)).getText().toString());
	}
}
