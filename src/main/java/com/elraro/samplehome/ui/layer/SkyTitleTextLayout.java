/*
 * Builds title labels and restyles them on focus. addViewItem adds a white TextView of fixed
 * 120x70 size, placed by its top and left margins. setItemFocus switches a label between the focus
 * color with the larger select size and the unfocused color with the default size.
 */
package com.elraro.samplehome.ui.layer;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elraro.samplehome.ui.SkyLauncherActivity;

public class SkyTitleTextLayout extends SkyTitleLayout {
    private String mFocusColor = "#13bfac";
    private String mUnFocusColor = "#bebec0";
    /**
     * Both sizes are scaled by SkyLauncherActivity.mDpiDiv when the object is built.
     * TextView.setTextSize reads them as sp.
     */
    private float mDefaultTextSize = 42 * SkyLauncherActivity.mDpiDiv;
    private float mSelectTextSize = 48 * SkyLauncherActivity.mDpiDiv;

    public SkyTitleTextLayout(Context context) {
        super(context);
    }

    /**
     * Only affects labels added later and labels that lose focus; labels already added keep their
     * size until setItemFocus(child, false) runs.
     */
    public void setTextSize(float textSize) {
        mDefaultTextSize = textSize;
    }

    @Override
    public void addViewItem(String title, int top, int left) {
        TextView titleTv = new TextView(mContext);
        titleTv.setTextColor(0xffffffff);
        titleTv.setTextSize(mDefaultTextSize);
        titleTv.setText(title);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(120, 70);
        params.setMargins(left, top, 0, 0);
        titleTv.setLayoutParams(params);
        addView(titleTv);
    }

    @Override
    public void setItemFocus(View child, boolean focus) {
        // child is cast to TextView, as addViewItem creates; any other view throws
        // ClassCastException.
        if (focus) {
            ((TextView) child).setTextColor(Color.parseColor(mFocusColor));
            ((TextView) child).setTextSize(mSelectTextSize);
        } else {
            ((TextView) child).setTextColor(Color.parseColor(mUnFocusColor));
            ((TextView) child).setTextSize(mDefaultTextSize);
        }
    }

}
