/*
 * Edits a profile stored through SharePreferencesUtils. onCreate fills the text fields from stored
 * keys and builds three linked spinners from CityData's JSON: province, then city, then county.
 * Each list is rebuilt when the level above changes, and the stored name is preselected where it
 * exists. The lessons text is chosen in a UsingLessonPopWindow, which reports back through
 * onClassedSelect. Save writes every field plus isEdited, opens the view screen and closes this
 * one.
 */
package com.elraro.samplehome.langlang;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.elraro.samplehome.R;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.base.BaseActivity;
import com.elraro.samplehome.ui.layer.SkyStatusBar;
import com.elraro.samplehome.utils.SharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile edit screen: name, type, province-city-county (from CityData), scale and the lessons in
 * use (UsingLessonPopWindow). Save writes the values UserInfoViewActivity shows, sets isEdited and
 * opens that screen.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener,
		UsingLessonPopWindow.IOnClassesSelect {
	private static final String TAG = "UserInfoActivity";

	private SkyStatusBar mStatusBar = null;
	private SkyStatusData mStatusData = null;
	private RelativeLayout mMainLayout = null;

	private EditText mName;
	private EditText mType;
	private EditText mScale;
	private Spinner mProvince;
	private Spinner mCity;
	private Spinner mCounty;
	private TextView mUsingLesson;
	private TextView mSave;
	private ImageView mBack;

	/**
	 * Each province object in this array has a "name" and a "city" array. Each city has a "name"
	 * and a "county" array of plain strings.
	 */
	private JSONArray mProvinces;
	/**
	 * Holds the lessons text last chosen, which is the value save writes and the pop-up starts
	 * from. It starts as the stored "classes" key.
	 */
	private String mClasses = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);

		mMainLayout = (RelativeLayout) findViewById(R.id.user_info_rl);
		// mStatusData is created here and must exist before onHandler or onDestroy run, since both
		// use it without a null check.
		addStatusBar();

		mName = (EditText) findViewById(R.id.et_kinder_name);
		mType = (EditText) findViewById(R.id.et_kinder_type);
		mScale = (EditText) findViewById(R.id.et_kinder_scale);
		mProvince = (Spinner) findViewById(R.id.sp_province);
		mCity = (Spinner) findViewById(R.id.sp_city);
		mCounty = (Spinner) findViewById(R.id.sp_county);
		mUsingLesson = (TextView) findViewById(R.id.tv_using_lesson);
		mSave = (TextView) findViewById(R.id.save);
		mBack = (ImageView) findViewById(R.id.back);
		mUsingLesson.setOnClickListener(this);
		mSave.setOnClickListener(this);
		mBack.setOnClickListener(this);

		// Stored values are shown again; an empty value (after logout) shows as empty.
		mName.setText(SharePreferencesUtils.get("name", ""));
		mType.setText(SharePreferencesUtils.get("type", ""));
		mScale.setText(SharePreferencesUtils.get("scale", ""));
		mClasses = SharePreferencesUtils.get("classes", "");
		mUsingLesson.setText(mClasses);

		// Spinner positions match this array's order, because both listeners index into it by
		// position.
		mProvinces = JSON.parseObject(CityData.getJson()).getJSONArray("data");
		setItems(mProvince, names(mProvinces), SharePreferencesUtils.get("province", ""));
		mProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Changing the province rebuilds the city list. The stored city is preselected
				// only if it belongs to this province; otherwise the first city is selected.
				JSONArray cities = mProvinces.getJSONObject(position).getJSONArray("city");
				setItems(mCity, names(cities), SharePreferencesUtils.get("city", ""));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		mCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The province position is read again because this listener receives only the city
				// position. Counties are plain strings, not objects, so names() does not apply.
				JSONArray cities = mProvinces.getJSONObject(mProvince.getSelectedItemPosition()).getJSONArray("city");
				JSONArray counties = cities.getJSONObject(position).getJSONArray("county");
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < counties.size(); i++) {
					list.add(counties.getString(i));
				}
				setItems(mCounty, list, SharePreferencesUtils.get("county", ""));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void addStatusBar() {
		mStatusBar = new SkyStatusBar(this, 54, 57);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				SkyLauncherActivity.calculateDiv(86));
		mStatusBar.setLayoutParams(params);
		mMainLayout.addView(mStatusBar);
		mStatusData = new SkyStatusData(mStatusBar, this);
	}

	private static List<String> names(JSONArray array) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < array.size(); i++) {
			list.add(array.getJSONObject(i).getString("name"));
		}
		return list;
	}

	/**
	 * Replaces the spinner's adapter and selects by exact string match. With items [A, B, C], "B"
	 * selects index 1, while "" or an unknown name gives -1 and falls back to index 0.
	 */
	private void setItems(Spinner spinner, List<String> items, String selected) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		int index = items.indexOf(selected);
		spinner.setSelection(index < 0 ? 0 : index);
	}

	@Override
	public void onClassedSelect(String selected) {
		mClasses = selected;
		mUsingLesson.setText(selected);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_using_lesson:
				// A new pop-up is made on each click, preloaded with the current text and as wide
				// as the lessons field.
				UsingLessonPopWindow window = new UsingLessonPopWindow(this);
				window.setTag(v.getId());
				window.setSelected(mClasses);
				window.setItemListener(this);
				window.setWidth(mUsingLesson.getWidth());
				window.showAsDropDown(mUsingLesson);
				break;
			case R.id.save:
				SharePreferencesUtils.put("name", mName.getText().toString());
				SharePreferencesUtils.put("type", mType.getText().toString());
				// Spinner choices are stored as their shown names, the same strings setItems
				// matches when the screen opens again.
				SharePreferencesUtils.put("province", String.valueOf(mProvince.getSelectedItem()));
				SharePreferencesUtils.put("city", String.valueOf(mCity.getSelectedItem()));
				SharePreferencesUtils.put("county", String.valueOf(mCounty.getSelectedItem()));
				SharePreferencesUtils.put("scale", mScale.getText().toString());
				SharePreferencesUtils.put("classes", mClasses);
				SharePreferencesUtils.put("isEdited", true);
				Log.v(TAG, "user info saved");
				Intent intent = new Intent(getApplicationContext(), UserInfoViewActivity.class);
				// Starting an activity from the application context rather than from an activity
				// requires FLAG_ACTIVITY_NEW_TASK. finish() then removes this screen, so back does
				// not return to it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplicationContext().startActivity(intent);
				finish();
				break;
			case R.id.back:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The status receiver is unregistered and this screen's bar is dropped from
		// SkyStatusData.mStatusBar, which is static and shared, before the references are cleared.
		mStatusData.unRegisterReceiver();
		SkyStatusData.mStatusBar.remove(mStatusBar);
		mStatusData = null;
		mStatusBar = null;
	}

	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		// OS commands are passed to the status data so the bar can update, and its answer is
		// returned. BaseActivity's version returns null.
		return mStatusData.onHandler(fromtarget, cmd, body);
	}
}
