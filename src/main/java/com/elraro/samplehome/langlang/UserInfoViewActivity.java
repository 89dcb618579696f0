/*
 * Shows the stored profile fields (name, type, region, scale and lessons in use) under a status
 * bar, and lets the user edit them, log out or leave. onCreate binds the views and attaches the
 * status bar, and onResume refills every text from SharePreferencesUtils. onClick picks one of
 * three actions from the view id. onDestroy unregisters the status data and detaches the bar.
 * onHandler forwards incoming messages to that same SkyStatusData, so it depends on onCreate
 * having created it.
 */
package com.elraro.samplehome.langlang;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elraro.samplehome.R;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.base.BaseActivity;
import com.elraro.samplehome.ui.layer.SkyStatusBar;
import com.elraro.samplehome.utils.SharePreferencesUtils;

public class UserInfoViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bar and data helper are built together in addStatusBar and released together in onDestroy.
     */
    private SkyStatusBar mStatusBar = null;
    private SkyStatusData mStatusData = null;
    private RelativeLayout mMainLayout = null;

    private TextView mName;
    private TextView mType;
    private TextView mZone;
    private TextView mScale;
    private TextView mUsingClasses;
    private TextView mEdit;
    private TextView mLogout;
    private ImageView mBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_info_view);

        // Looked up before addStatusBar runs; if it were still null there, the bar would go into a
        // new RelativeLayout that is not part of the content view.
        mMainLayout = (RelativeLayout)findViewById(R.id.user_info_view_rl);
        addStatusBar();

        mName = (TextView) findViewById(R.id.kinder_name);
        mType = (TextView) findViewById(R.id.kinder_type);
        mZone = (TextView) findViewById(R.id.kinder_zone);
        mScale = (TextView) findViewById(R.id.kinder_scale);
        mUsingClasses = (TextView) findViewById(R.id.kinder_using_lesson);

        mEdit = (TextView) findViewById(R.id.edit);
        mEdit.setOnClickListener(this);

        mLogout = (TextView) findViewById(R.id.logout);
        mLogout.setOnClickListener(this);

        mBack = (ImageView) findViewById(R.id.back);
        mBack.setOnClickListener(this);
    }

    private void addStatusBar() {
        // Width fills the parent; the height is 86 passed through
        // SkyLauncherActivity.calculateDiv.
        mStatusBar = new SkyStatusBar(this, 54, 57);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SkyLauncherActivity.calculateDiv(86));
        mStatusBar.setLayoutParams(params);

        if (mMainLayout == null) {
            mMainLayout = new RelativeLayout(this);
        }
        mMainLayout.addView(mStatusBar);

        // Created only after the bar is in the layout; onDestroy and onHandler both dereference
        // this field.
        mStatusData = new SkyStatusData(mStatusBar, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read in onResume rather than onCreate, so values saved while this screen was hidden show
        // when it returns; each missing key shows the default text.
        mName.setText(SharePreferencesUtils.get("name", "未知"));
        mType.setText(SharePreferencesUtils.get("type","未知"));
        // Three keys joined with "-": province A, city B and no county give "A-B-" followed by the
        // default text.
        mZone.setText(SharePreferencesUtils.get("province","未知") + "-"
                    + SharePreferencesUtils.get("city","未知")
                    + "-" + SharePreferencesUtils.get("county","未知"));
        mScale.setText(SharePreferencesUtils.get("scale", "未知"));
        mUsingClasses.setText(SharePreferencesUtils.get("classes", "未知"));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * the function is called as follow: onPause --> onStop --> onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v("UserViewActivity", "onDestroy unregister and remove statusbar");
        // Stops the receiver, then takes this activity's bar out of the helper's mStatusBar
        // collection so the bar is not kept after the activity is gone.
        mStatusData.unRegisterReceiver();
        if (mStatusData.mStatusBar.contains(mStatusBar))
            mStatusData.mStatusBar.remove(mStatusBar);
        mStatusData = null;
        mStatusBar = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit:
                // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
                // required to start from it; this screen then finishes, which leaves the edit
                // screen in its place.
                Intent intent = new Intent(getApplicationContext(), UserInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
                finish();
                break;
            case R.id.logout:
                // Logout overwrites every key that onResume shows with an empty string and sets
                // isEdited to false, then opens the same edit screen that the edit button opens.
                SharePreferencesUtils.put("name","");
                SharePreferencesUtils.put("type","");
                SharePreferencesUtils.put("province","");
                SharePreferencesUtils.put("city","");
                SharePreferencesUtils.put("county","");
                SharePreferencesUtils.put("scale","");
                SharePreferencesUtils.put("classes","");
                SharePreferencesUtils.put("isEdited",false);
                intent = new Intent(getApplicationContext(), UserInfoActivity.class);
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
    public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
        return mStatusData.onHandler(fromtarget, cmd, body);
    }

}
