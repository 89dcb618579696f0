/*
 * Shows a full-screen 1920 by 1080 overlay window with a seek bar that reads and sets the TV
 * backlight through TvManager. show adds the window at most once, guarded by isShowing. Each seek
 * bar change writes the backlight straight away, and the close icon or any key press removes the
 * window again.
 */
package com.elraro.samplehome.langlang;

import android.app.TvManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.elraro.samplehome.R;

public class SkyBrightness implements SeekBar.OnSeekBarChangeListener{
    private RelativeLayout mMainLayout = null;
    TvManager mTvManager;
    private WindowManager mWindowManager = null;
    /**
     * True while the overlay is attached; it guards both against adding twice and against removing
     * twice.
     */
    private boolean isShowing = false;
    private Context mContext;
    private ImageView btn_close;
    private SeekBar mSeekBar;

    public SkyBrightness(Context context) {
        this.mContext = context;
        mTvManager = (TvManager) mContext.getSystemService("tv_manager");
    }

    public void show() {
        if (!isShowing) {
            isShowing = true;
            mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
            // TYPE_PHONE is a system overlay window type, so it needs the app to hold
            // overlay-window permission.
            windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            windowParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            windowParams.width = 1920;
            windowParams.height = 1080;
            windowParams.gravity = Gravity.CENTER;
            windowParams.format = PixelFormat.TRANSLUCENT;
            windowParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;

            mMainLayout = (RelativeLayout) View.inflate(mContext,
                    R.layout.brightness, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    1920,1080);
            mMainLayout.setLayoutParams(params);
            mMainLayout.setFocusableInTouchMode(true);



            btn_close = (ImageView)mMainLayout.findViewById(R.id.close_icon);
            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShowing && mMainLayout != null && mMainLayout.getParent() != null) {
                        isShowing = false;
                        mWindowManager.removeView(mMainLayout);
                    }
                }
            });

            mSeekBar = (SeekBar)mMainLayout.findViewById(R.id.br_seekbar);
            // The listener is attached before setProgress, so setting the starting value also
            // fires onProgressChanged and writes the same backlight back.
            mSeekBar.setOnSeekBarChangeListener(this);
            int curBacklight = mTvManager.getBacklight();
            mSeekBar.setProgress(curBacklight);

            mWindowManager.addView(mMainLayout, windowParams);

            // Any key event, down or up, closes the overlay; returning false lets the event
            // continue on.
            mMainLayout.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    Log.i("TAG","接收到按键消息");
                    closeBrightness();
                    return false;
                }
            });
        }
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.v("SkyBrightness","progress = " + progress);
        // Runs for user drags and programmatic changes alike, since fromUser is not checked.
        mTvManager.setBacklight(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Removes the window only if it is shown and still attached, so repeated calls do nothing.
     */
    private void closeBrightness() {
        if (isShowing && mMainLayout != null && mMainLayout.getParent() != null) {
            isShowing = false;
            mWindowManager.removeView(mMainLayout);
        }
    }
}
