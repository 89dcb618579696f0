/*
 * Tile data for an "add" entry. It keeps its own SkyItemData, copies the item colour into the
 * background and shadow params and sets its own icon and label sizes. It resolves the icon once,
 * caching the result on the item. A click asks the launcher for message 18 unless the static isAdd
 * flag is set.
 */
package com.elraro.samplehome.local;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.elraro.samplehome.R;
import com.elraro.samplehome.bean.SkyItemData;
import com.elraro.samplehome.bean.SkyMainPageData;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.utils.BitmapGetter;
import com.elraro.samplehome.utils.LogUtil;

public class SkyAddAppData extends SkyLocalAppData {

    /**
     * Static, so one flag covers every instance; while it is true, clicks do nothing.
     */
    public static boolean isAdd = false;
    /**
     * The parent's mItemData is private, so this class keeps its own and overrides both accessors
     * to use it.
     */
    private SkyItemData mItemData = null;

    @Override
    public SkyItemData getItemData() {
        return mItemData;
    }

    @Override
    public void setItemData(SkyItemData itemData) {
        // itemData must not be null, since its colour is read before it is stored.
        mParams.mBackgColor = itemData.mColor;
        mParams.mShadowColor = itemData.mColor;
        mItemData = itemData;
    }

    @Override
    public void resetLayoutParams(){
        // Div scales by SkyLauncherActivity.mDiv and truncates: with mDiv 1.5, Div(200) gives 300.
        mParams.mIconMarginTop = Div(100);
        mParams.mIconWidth = Div(200);
        mParams.mIconHeight = Div(200);
        mParams.mAppNameMarginBottom = Div(200);
    }

    @Override
    public Drawable getIconBitmap(Handler handler, Context context) {
        // Lookup order is the cached drawable, then the remote mFloatIcon bitmap, then the
        // mIconIdMaps entry for mDefaultIcon, and setting_icon when that entry is missing. The
        // result is stored on the item, so later calls skip the lookup.
        if (mItemData.mIconDrawable == null) {
            if (mItemData.mFloatIcon != null && !"".equals(mItemData.mFloatIcon)) {
                Bitmap _bitmap = null;
                _bitmap = BitmapGetter.getInstance().getBitmap(mItemData.mFloatIcon);
                if (_bitmap != null) {
                    mItemData.mIconDrawable = new BitmapDrawable(_bitmap);
                    return mItemData.mIconDrawable;
                } else {
                    LogUtil.d("sampledev", "icon url:" + mItemData.mFloatIcon + " mFloatIcon bm == null");
                }
            }

            Integer id = SkyMainPageData.mIconIdMaps.get(mItemData.mDefaultIcon);
            if (id == null)
                id = Integer.valueOf(R.drawable.setting_icon);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id.intValue());
            mItemData.mIconDrawable = new BitmapDrawable(bitmap);
        }
        return mItemData.mIconDrawable;
    }

    @Override
    public void OnClick(Context context) {

        if (!isAdd) {
            SkyLauncherActivity.Instance.sendMessage(18);
        }
    }

}
