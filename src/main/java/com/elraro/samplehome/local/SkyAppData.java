/*
 * Abstract base for launcher tile data. Subclasses supply the item, its icon and its click action,
 * and may adjust the shared mParams in resetLayoutParams. The Div helpers scale design sizes by
 * SkyLauncherActivity.mDiv.
 */
package com.elraro.samplehome.local;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.elraro.samplehome.bean.SkyItemData;
import com.elraro.samplehome.ui.SkyLauncherActivity;

public abstract class SkyAppData {

    public static final int APP_UP = 0;
    public static final int APP_DOWN = 1;

    public long mFirsInstallTime = 0;

    protected int mType = 0;

    public ItemLayoutParams mParams = new ItemLayoutParams();

    public abstract void setItemData(SkyItemData itemData);

    public abstract SkyItemData getItemData();

    public abstract Drawable getIconBitmap(Handler handler, Context context);

    public abstract void OnClick(Context context);

    public abstract void resetLayoutParams();

    /**
     * Every default is computed when the object is constructed, so the static launcher factors
     * must be set before any tile data is created; later changes to them do not resize existing
     * params.
     */
    public static class ItemLayoutParams {
        public int mAppNameSize = (int) (28 * SkyLauncherActivity.mDpiDiv);
        public int mIconMarginTop = Div(-20);
        public int mIconWidth = Div(180);
        public int mIconHeight = Div(180);
        public int mAppNameMarginBottom = Div(20);
        public String mBackgColor = "";
        public String mShadowColor = "";
        public String mRightPoint = "";
        public int mRightBackg = 0;
        public float mZoomParams[] = { 1.0f, 1.1f, 1.0f, 1.1f };
        public float mNarrowParams[] = { 1.1f, 1.0f, 1.1f, 1.0f };
    }

    public static float Div(float x) {
        float tempdiv = SkyLauncherActivity.mDiv;
        return (x * tempdiv);
    }

    /**
     * The product is cast to int, which truncates toward zero: with mDiv 1.5, Div(25) is 37 and
     * Div(-20) is -30.
     */
    public static int Div(int x) {
        int div = (int) (x * SkyLauncherActivity.mDiv);
        return div;
    }
}
