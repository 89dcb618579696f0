/*
 * Builds, in code, one fixed-size row of a network settings list: an icon and a name on the left,
 * and a right-aligned group holding a loading spinner, a status label and an arrow button. Clicks
 * on the row body and on the arrow both reach onClick, which tells them apart by view id and
 * passes the stored ConnectType to the registered MainItemListener. enable and disable switch text
 * colour, arrow alpha and focusability together. showLoading and dismissLoading drive a spinner
 * animation that is loaded once and kept. Call setType before clicks matter, because otherwise a
 * null type is passed to the listener.
 */
package com.elraro.samplehome.net;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elraro.samplehome.R;
import com.elraro.samplehome.bean.ConnectType;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.view.AlwaysMarqueeTextView;

public class NetMainItemLayout extends LinearLayout implements View.OnClickListener {
    private final String TAG = "langlang";

    /**
     * The connection kind handed to the listener on every click; it stays null until setType is
     * called.
     */
    protected ConnectType type;
    protected AlwaysMarqueeTextView itemName;
    protected AlwaysMarqueeTextView statusName;
    protected ImageView imgHeader;
    /**
     * Loaded on the first showLoading and reused after that; it stays null until then, which
     * dismissLoading checks.
     */
    private Animation animation;
    protected ImageView loadingView;
    protected Button btnRightArrow;
    private Context mContext;
    private MainItemListener mainItemListener;

    /**
     * Callbacks for clicks: itemOnclick fires for the row body and itemBtnOnclick for the arrow
     * button.
     */
    public interface MainItemListener {
        void itemOnclick(ConnectType type);

        void itemBtnOnclick(ConnectType type);
    }

    public NetMainItemLayout(Context context) {
        super(context);
        mContext = context;
        // onClick compares against this id to tell a row click from an arrow click, so the row
        // needs it.
        setId(R.id.net_main_item_layout);
        // Sizes are raw pixels (1338 by 136 here), so they are not scaled by screen density.
        LayoutParams params = new LayoutParams(1338, 136);

        setLayoutParams(params);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        setBackgroundColor(mContext.getResources().getColor(R.color.label_bg));
        setOnClickListener(this);

        imgHeader = new ImageView(mContext);
        LayoutParams param_img_header = new LayoutParams(58, 58);
        param_img_header.leftMargin = 48;
        imgHeader.setLayoutParams(param_img_header);
        addView(imgHeader);

        itemName = new AlwaysMarqueeTextView(mContext);
        itemName.setId(R.id.net_main_tv_item_name);
        itemName.setTextColor(mContext.getResources().getColor(R.color.white));
        itemName.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        itemName.setTextSize(26.0f);
        itemName.setGravity(Gravity.CENTER);

        LayoutParams nameTVParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameTVParams.leftMargin = 48;
        itemName.setLayoutParams(nameTVParams);
        addView(itemName);


        // Fills the rest of the row and right-aligns its children, so the spinner, status and
        // arrow sit at the right edge while the icon and name stay on the left.
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setBackgroundResource(0);

        loadingView = new ImageView(mContext);
        loadingView.setId(R.id.net_main_img_loading);
        LayoutParams param_loadingView = new LayoutParams(46, 46);
        param_loadingView.rightMargin = 38;
        loadingView.setLayoutParams(param_loadingView);
        loadingView.setBackgroundResource(R.drawable.loading);
        // INVISIBLE rather than GONE keeps the spinner's space, so the status text does not move
        // when loading starts.
        loadingView.setVisibility(INVISIBLE);
        contentLayout.addView(loadingView);

        statusName = new AlwaysMarqueeTextView(mContext);
        statusName.setId(R.id.net_main_tv_status_name);
        statusName.setTextColor(mContext.getResources().getColor(R.color.white));
        statusName.setTextSize(22.0f);
        statusName.setGravity(Gravity.CENTER);
        statusName.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        // Shows the disconnected text until setStatusName gives a non-empty value.
        statusName.setText(mContext.getString(R.string.net_disconnected));

        LayoutParams param_status = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param_status.rightMargin = 38;
        statusName.setLayoutParams(param_status);
        contentLayout.addView(statusName);


        btnRightArrow = new Button(context);
        btnRightArrow.setId(R.id.net_main_btn_right_arrow);
        LayoutParams param_rightArrrow = new LayoutParams(18, 32);
        param_rightArrrow.rightMargin = 48;
        btnRightArrow.setBackgroundResource(R.drawable.setting_right_arrow);
        btnRightArrow.setLayoutParams(param_rightArrrow);
        // Uses the same listener as the row; onClick separates the two by id.
        btnRightArrow.setOnClickListener(this);

        contentLayout.addView(btnRightArrow);
        addView(contentLayout);
    }

    /**
     * Undoes disable: white text, an opaque and enabled arrow, and a row that can be clicked and
     * focused again; the spinner's visibility is left as it is.
     */
    public void enable() {
        itemName.setTextColor(mContext.getResources().getColor(R.color.white));
        statusName.setTextColor(mContext.getResources().getColor(R.color.white));
        btnRightArrow.setAlpha(1.0f);
        btnRightArrow.setEnabled(true);
        setEnabled(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Greys the labels with the color_white_40 resource, sets the arrow to 0.4 alpha, hides the
     * spinner and takes focus away, so key navigation skips the row.
     */
    public void disable() {
    	Log.d(TAG, itemName.getText() + " disable() ..");
        itemName.setTextColor(mContext.getResources().getColor(R.color.color_white_40));
        statusName.setTextColor(mContext.getResources().getColor(R.color.color_white_40));
        btnRightArrow.setAlpha(0.4f);
        btnRightArrow.setEnabled(false);
        loadingView.setVisibility(INVISIBLE);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setEnabled(false);
    }

    /**
     * Null or empty input is ignored, so the previous text stays instead of being cleared.
     */
    public void setItemNameText(String str) {
        if (str == null || str.isEmpty())
            return;
        itemName.setText(str);
    }

    /**
     * Same rule as setItemNameText: null or empty keeps the current status text.
     */
    public void setStatusName(String str) {
        if (str == null || str.isEmpty())
            return;
        statusName.setText(str);
    }

    public void setImgHeaderBg(int id) {
        imgHeader.setBackground(mContext.getDrawable(id));
    }

    /**
     * The cast needs net_anim_loading to load as an AnimationSet, otherwise it throws
     * ClassCastException; later calls restart the cached animation.
     */
    public void showLoading() {
        Log.d(TAG, "showLoading");
        loadingView.setVisibility(VISIBLE);
        if (null == this.animation)
            this.animation = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.net_anim_loading);
        loadingView.setAnimation(animation);
        animation.start();
    }

    /**
     * The null check skips clearAnimation when showLoading has never run.
     */
    public void dismissLoading() {
        Log.d(TAG, "dismissLoading");
        loadingView.setVisibility(INVISIBLE);
        if (animation != null)
            loadingView.clearAnimation();
    }

    public void setMainItemListener(MainItemListener l) {
        this.mainItemListener = l;
    }

    /**
     * Does nothing until setMainItemListener has been called.
     */
    protected void itemOnclick() {
        if (mainItemListener != null)
            mainItemListener.itemOnclick(type);
    }

    protected void itemBtnOnclick() {
        if (mainItemListener != null)
            mainItemListener.itemBtnOnclick(type);
    }

    /**
     * Returns this so that setting the type can be chained onto the constructor.
     */
    public NetMainItemLayout setType(ConnectType type) {
        this.type = type;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through without doing anything.
        switch (view.getId()) {
            case R.id.net_main_item_layout:
                Log.d(TAG, "itemOnclick");
                itemOnclick();
                break;
            case R.id.net_main_btn_right_arrow:
                Log.d(TAG, "itemBtnOnclick");
                itemBtnOnclick();
                break;
        }
    }
}
