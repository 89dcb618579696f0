/*
 * Provides a form for joining a Wi-Fi network by typed name. It has name and password fields, a
 * security-type selector stepped with left and right images, and a connect button. update must run
 * before the selector or the connect button is used, because it is the only place that sets the
 * list of security types. Each entry in that list is a string-resource name: getStringText turns
 * it into the label shown, and checkCapablities uses it to show or hide the password row and set
 * the minimum password length. Input that passes the checks goes to the IWifiOtherWifi listener
 * with the selected index, and the loading animation stays on until dismissLoading or the next
 * update.
 */
package com.elraro.samplehome.net.wifi;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elraro.samplehome.R;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.view.AlwaysMarqueeTextView;

import java.util.List;

public class WifiOtherLayout extends LinearLayout implements View.OnClickListener {

    private final String TAG = "wifi";

    private Context mContext = null;
    private RelativeLayout layout_psw;
    private EditText et_name, et_psw;
    private AlwaysMarqueeTextView tv_connect, tv_safety_type, tv_name, tv_safety, tv_psw;
    private ImageView img_left, img_right, loadingView;
    private LinearLayout layout_connect;
    private Animation animation;

    IWifiOtherWifi listener;
    /**
     * Holds the string-resource names of the security types; it is null until update is called.
     */
    List<String> capablities;
    /**
     * onClick wraps this value, so it stays within 0 to size-1 as long as update was given a valid
     * index.
     */
    int currentIndex = 0;
    /**
     * Set only by checkCapablities. When an entry contains neither "wep" nor "wpa", it keeps the
     * value from the previous selection.
     */
    int MIN_LENGTH_LIMIT = 0;
    /**
     * An entry equal to this name hides the password row, and onEnsureClick then skips the
     * password check.
     */
    String noneCapablities = "net_wifi_others_none";

    public interface IWifiOtherWifi {
        void onWifiOtherWifiClick(String ssid, String password, int capablitiesIndex);
    }

    public WifiOtherLayout(Context context) {
        super(context);
        mContext = context;
        // The inflated tree is added as this LinearLayout's only child, and every field is looked
        // up inside it.
        LinearLayout main_layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.wifi_others_layout, null);
        addView(main_layout);
        layout_psw = (RelativeLayout) main_layout.findViewById(R.id.layout_net_wifi_psw);
        et_name = (EditText) main_layout.findViewById(R.id.et_net_wifi_others_name);
        et_psw = (EditText) main_layout.findViewById(R.id.et_net_wifi_others_psw);

        tv_connect = (AlwaysMarqueeTextView) main_layout.findViewById(R.id.tv_net_wifi_others_connect);
        tv_safety_type = (AlwaysMarqueeTextView) main_layout.findViewById(R.id.tv_net_wifi_others_safety_type);
        img_left = (ImageView) main_layout.findViewById(R.id.img_net_wifi_others_safety_left);
        img_right = (ImageView) main_layout.findViewById(R.id.img_net_wifi_others_safety_right);
        layout_connect = (LinearLayout) main_layout.findViewById(R.id.layout_net_wifi_others_connect);
        loadingView = (ImageView) main_layout.findViewById(R.id.img_net_wifi_others_loading);

        tv_name = (AlwaysMarqueeTextView) main_layout.findViewById(R.id.tv_net_wifi_others_name);
        tv_safety = (AlwaysMarqueeTextView) main_layout.findViewById(R.id.tv_net_wifi_others_safety);
        tv_psw = (AlwaysMarqueeTextView) main_layout.findViewById(R.id.tv_net_wifi_others_psw);
        tv_name.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        tv_safety.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        tv_psw.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        tv_safety_type.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        tv_connect.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
        et_name.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        et_psw.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);

        // All three click targets share onClick, which tells them apart by id.
        img_left.setOnClickListener(this);
        img_right.setOnClickListener(this);
        layout_connect.setOnClickListener(this);
    }

    public void setIWifiOtherWifi(IWifiOtherWifi wifiOtherWifi) {
        listener = wifiOtherWifi;
    }

    /**
     * Resets the form for a fresh entry: it clears both fields, hides any leftover loading view
     * and restores the button text. index must be valid for the list, or get throws.
     */
    public void update(List<String> capablitiesList, int index) {
        capablities = capablitiesList;
        currentIndex = index;
        tv_safety_type.setText(getStringText(
                capablitiesList.get(index)));
        et_name.setText("");
        et_psw.setText("");
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        tv_connect.setText(mContext.getString(R.string.net_wifi_connect));
        checkCapablities();
    }

    /**
     * "wep" is tested before "wpa", so an entry containing both gets 5. For example, a name
     * containing "wpa" gives 8, and one containing "wep" gives 5.
     */
    private void checkCapablities() {
        Log.d(TAG, "checkCapablities : " + capablities.get(currentIndex));
        if (capablities.get(currentIndex).equals(noneCapablities)) {
            layout_psw.setVisibility(View.GONE);
        } else {
            if (capablities.get(currentIndex).contains("wep")) {
                MIN_LENGTH_LIMIT = 5;
            } else if (capablities.get(currentIndex).contains("wpa")) {
                MIN_LENGTH_LIMIT = 8;
            }
            layout_psw.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A name is always required. A password is required unless the open entry is selected. For
     * example, with a "wpa" entry and a 7-character password, 7 < 8, so the toast shows the format
     * string filled with 8 and nothing is sent.
     */
    private void onEnsureClick() {
        Log.v(TAG, "MIN_LENGTH_LIMIT = " + MIN_LENGTH_LIMIT);
        String name = et_name.getText().toString();
        String psw = et_psw.getText().toString();
        if (name == null || name.isEmpty()) {
            showToast(mContext.getString(R.string.net_wifi_others_name_short));
            return;
        }
        if (!capablities.get(currentIndex).equals(noneCapablities)) {
            if (psw == null || psw.isEmpty() || psw.length() < MIN_LENGTH_LIMIT) {
                showToast(String.format(mContext.getString(R.string.net_wifi_others_psw_short), MIN_LENGTH_LIMIT));
                return;
            }
        }
        // Loading starts before the listener is called and is not stopped here; the owner ends it
        // with dismissLoading, or update resets it.
        showLoading();
        if (listener != null) {
            listener.onWifiOtherWifiClick(et_name.getText().toString(), et_psw.getText().toString(), currentIndex);
        }
    }

    private void onCapablitiesChanged() {
        tv_safety_type.setText(getStringText(
                capablities.get(currentIndex)));
        checkCapablities();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_net_wifi_others_safety_left:
                Log.d(TAG, "capablitiesEt onKeyLeft");
                // Stepping left from 0 wraps to the last entry; with 3 entries, index 0 becomes 2.
                currentIndex--;
                if (currentIndex < 0) {
                    currentIndex = capablities.size() - 1;
                }
                onCapablitiesChanged();
                break;

            case R.id.img_net_wifi_others_safety_right:
                Log.d(TAG, "capablitiesEt onKeyRight");
                // Stepping right past the last entry wraps to 0; with 3 entries, index 2 becomes
                // 0.
                currentIndex++;
                if (currentIndex >= capablities.size()) {
                    currentIndex = 0;
                }
                onCapablitiesChanged();
                break;

            case R.id.layout_net_wifi_others_connect:
                Log.d(TAG, "ensureTv onClick");
                onEnsureClick();
                break;
            default:
                break;
        }
    }

    /**
     * 显示加载动画，并将连接按钮文字置为连接中。
     */
    public void showLoading() {
        Log.d(TAG, "wifi others showLoading");
        loadingView.setVisibility(View.VISIBLE);
        // The animation is loaded once and cached, so repeated calls reuse the same object.
        if (animation == null) {
            animation = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.net_anim_loading);
        }
        loadingView.setAnimation(animation);
        animation.start();
        tv_connect.setText(R.string.net_connecting);
    }

    /**
     * clearAnimation runs only if showLoading has loaded the animation at least once.
     */
    public void dismissLoading() {
        Log.d(TAG, "wifi others dismissLoading");
        loadingView.setVisibility(View.GONE);
        if (animation != null) {
            loadingView.clearAnimation();
        }
        tv_connect.setText(R.string.net_wifi_connect);
    }

    /**
     * 按资源名取出界面上显示的加密方式文字。
     */
    private String getStringText(String text) {
        String tmp = mContext
                .getResources()
                .getText(
                        mContext.getResources().getIdentifier(text, "string",
                                mContext.getPackageName())).toString();
        return tmp;
    }

    private void showToast(String text) {
        Toast toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
