/*
 * A password entry panel for a Wi-Fi network: the connect button and the keyboard's "done" action
 * both post a message to a main-thread handler. That handler checks the typed length against a
 * minimum, then shows a spinner, locks the field and hands the SSID, the password and the flags
 * saved by update() to the registered listener. update() should run before each attempt, since it
 * sets the SSID, the flags and the minimum length. It also clears the spinner and unlocks the
 * field after a failed attempt.
 */
package com.elraro.samplehome.net.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elraro.samplehome.R;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.view.AlwaysMarqueeTextView;
import com.elraro.samplehome.utils.LangLangUtil;

public class WifiInputPswLayout extends FrameLayout implements View.OnClickListener
{
    private final String TAG = "wifi";

    private Context mContext = null;

    private AlwaysMarqueeTextView tv_hint;

    private AlwaysMarqueeTextView tv_connect;

    private EditText et_psw;

    private ImageView loadingView;

    private LinearLayout layout_connect;

    private IWifiInputPasswordLayoutListener wifiInputPasswordLayoutListener;

    /**
     * Minimum password length checked before connecting; update() sets it to 5 for WEP and 8 for
     * WPA, and any other capabilities string keeps whatever value it last had.
     */
    private int MIN_LENGTH_LIMIT = 5;

    private Animation animation;

    /**
     * Set only by update() and passed back unchanged to the listener with the password.
     */
    String ssid;

    private boolean isIpInfoView;

    private boolean isStatic;

    /**
     * This flag, isStatic and isIpInfoView are not used by this panel itself; they are stored by
     * update() and echoed back in the listener call.
     */
    private boolean isErrorPassword;
    
    /**
     * Called only after the password meets the minimum length, from the main-thread handler.
     */
    public interface IWifiInputPasswordLayoutListener{
        public void onWifiInputPasswordLayoutClick(String ssid, String password, boolean isIpInfoView, boolean isStatic, boolean isErrorPassword);
    }

    public WifiInputPswLayout(Context context)
    {
        super(context);
        mContext = context;
        this.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout main_layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.wifi_input_psw_layout,
                null);
        this.addView(main_layout);

        tv_hint = (AlwaysMarqueeTextView) main_layout.findViewById(R.id.tv_net_wifi_input_psw_hint);
        tv_connect = (AlwaysMarqueeTextView) main_layout.findViewById(R.id.tv_net_wifi_input_psw_connect);
        et_psw = (EditText) main_layout.findViewById(R.id.et_net_wifi_input_psw_password);
        loadingView = (ImageView) main_layout.findViewById(R.id.img_net_wifi_input_psw_loading);
        layout_connect = (LinearLayout) main_layout.findViewById(R.id.layout_net_wifi_input_psw_connect);

        tv_hint.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        et_psw.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        tv_connect.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);

        tv_hint.getText().toString().length();

        layout_connect.setOnClickListener(this);

        initPassword();
    }

    private void initPassword()
    {
        // Reject any input containing non-ASCII characters
        et_psw.setFilters(new InputFilter[] { new InputFilter()
        {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
            {
                for (int i = start; i < end; i++)
                {
                    // Returning "" drops the whole inserted chunk, not just the offending
                    // character, so pasting "ab" followed by an accented letter inserts nothing.
                    if (source.charAt(i) > 0x7F)
                    {
                        return "";
                    }
                }

                // null tells the framework to keep the source text exactly as typed.
                return null;
            }
        } });

        et_psw.setImeOptions(EditorInfo.IME_ACTION_DONE);
        et_psw.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Submits only while the connect label is enabled; returning false leaves the
                // keyboard's default "done" handling in place.
                if (tv_connect.isEnabled())
                {
                    onEnterButtonClick();
                }
                return false;
            }
        });
    }

    private void onEnterButtonClick()
    {
        LangLangUtil.hideSystemKeyBoard(mContext, et_psw);
        // Posting instead of calling directly runs the length check on the main looper in a later
        // pass, after the keyboard-hide request.
        delayHandler.sendEmptyMessage(1);
    }

    public void setIWifiInputPasswordLayoutListener(IWifiInputPasswordLayoutListener lis)
    {
        wifiInputPasswordLayoutListener = lis;
    }

    Handler delayHandler = new Handler(Looper.getMainLooper())
    {

        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                // Example: with a WPA network the limit is 8, so "secret1" (7 characters) shows
                // the toast and "secret12" proceeds.
                if (et_psw.getText().toString().length() >= MIN_LENGTH_LIMIT)
                {
                    // The field is locked during the attempt so the password can't change
                    // mid-connect; update() makes it focusable again.
                    et_psw.setFocusable(false);
                    et_psw.setFocusableInTouchMode(false);
                    showLoading();
                    if(wifiInputPasswordLayoutListener != null)
                    {
                        wifiInputPasswordLayoutListener.onWifiInputPasswordLayoutClick(ssid, et_psw.getText().toString(), isIpInfoView, isStatic, isErrorPassword);
                    }
                }
                else
                {
                    // The format string gets the current limit, so the message matches the
                    // security type last passed to update().
                    showToast(String.format(mContext.getString(R.string.net_wifi_input_psw_short), MIN_LENGTH_LIMIT));
                }
            }
        }

    };

    private void showToast(String text)
    {
        Toast toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * capabilities must be non-null. A wrong-password toast takes priority over the timeout toast.
     * A null password keeps whatever text the field already holds.
     */
    public void update(String ssid, String password, String capabilities, boolean isErrorPassword, boolean isFailed, boolean isIpInfoView, boolean isStatic)
    {
        Log.d(TAG, "update : ssid=" + ssid + ", capabilities=" + capabilities + ", isErrorPassword=" + isErrorPassword + ", isFailed=" + isFailed);
        this.ssid = ssid;
        this.isStatic = isStatic;
        this.isIpInfoView = isIpInfoView;
        this.isErrorPassword = isErrorPassword;
        dismissLoading();
        et_psw.setFocusable(true);
        et_psw.setFocusableInTouchMode(true);
        tv_hint.setText(String.format(mContext.getString(R.string.net_wifi_input_psw_hint), ssid));

        if (isErrorPassword)
        {
            showToast(mContext.getString(R.string.net_wifi_connect_error_password));
        }
        else if (isFailed)
        {
            showToast(mContext.getString(R.string.net_wifi_connect_timeout));
        }

        // WEP is tested first, so a string containing both markers gets the limit of 5.
        if (capabilities.contains("WEP"))
        {
            MIN_LENGTH_LIMIT = 5;
        }
        else if (capabilities.contains("WPA"))
        {
            MIN_LENGTH_LIMIT = 8;
        }
        
        if (password != null)
        {
            et_psw.setText(password);
        }
    }

    public void showLoading()
    {
        Log.d(TAG, "showLoading");
        loadingView.setVisibility(View.VISIBLE);
        // The animation is loaded once and reused across later calls.
        if (animation == null)
        {
            animation = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.net_anim_loading);
        }
        loadingView.setAnimation(animation);
        animation.start();
        tv_connect.setText(R.string.net_connecting);
    }

    public void dismissLoading()
    {
        Log.d(TAG, "dismissLoading");
        loadingView.setVisibility(View.GONE);
        // Clearing only when the animation exists avoids touching the view before showLoading()
        // has ever run.
        if (animation != null)
        {
            loadingView.clearAnimation();
        }
        tv_connect.setText(R.string.net_wifi_connect);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The connect layout is the only view registered with this listener.
            case R.id.layout_net_wifi_input_psw_connect:
                onEnterButtonClick();
                break;

            default:
                break;
        }
    }
}
