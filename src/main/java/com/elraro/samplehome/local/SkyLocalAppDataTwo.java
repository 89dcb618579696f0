/*
 * Tile variant, returned for every shape by the factory, that works like SkyLocalAppData with its
 * own layout sizes. It holds its own item field and overrides the accessors, icon lookup and click
 * to use it. The icon is built once and cached on the item, in the same order as the parent. A
 * click launches on a background thread, and unlike the parent it never calls
 * MyApplication.exit().
 */
package com.elraro.samplehome.local;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import com.elraro.samplehome.MyApplication;
import com.elraro.samplehome.R;
import com.elraro.samplehome.bean.SkyItemData;
import com.elraro.samplehome.bean.SkyMainPageData;
import com.elraro.samplehome.utils.BitmapGetter;
import com.elraro.samplehome.utils.LogUtil;

public class SkyLocalAppDataTwo extends SkyLocalAppData {

    /**
     * Shadows the parent's private field, so every method that reads the item is overridden here;
     * an inherited one would see null.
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
        Log.d("tester","--SkyLocalAppDataTwo--resetLayoutParams--");
        // Places the icon lower than the base default, at Div(175) against Div(-20). With mDiv
        // 1.5, that is 262 px down, for a 300 px square icon.
        mParams.mIconMarginTop = Div(175);
        mParams.mIconWidth = Div(200);
        mParams.mIconHeight = Div(200);
        mParams.mAppNameMarginBottom = Div(205);
    }

    @Override
    public Drawable getIconBitmap(Handler handler, Context context) {
        // Checked first, so the lookups below run only until a drawable has been stored on the
        // item.
        if (mItemData.mIconDrawable == null) {
            if (mItemData.mFloatIcon != null && !"".equals(mItemData.mFloatIcon)) {
                Bitmap _bitmap = null;
                _bitmap = BitmapGetter.getInstance().getBitmap(mItemData.mFloatIcon);
                // A downloaded float icon wins and returns at once, without the map or info
                // lookup.
                if (_bitmap != null) {
                    mItemData.mIconDrawable = new BitmapDrawable(_bitmap);
                    return mItemData.mIconDrawable;
                } else {
                    LogUtil.d("sampledev", "icon url:" + mItemData.mFloatIcon + " mFloatIcon bm == null");
                }
            }

            Integer id = SkyMainPageData.mIconIdMaps.get(mItemData.mDefaultIcon);

            // When the item carries info, its loadIcon result from the application's
            // PackageManager is used, and the mapped id is ignored.
            if (mItemData.info != null) {
                mItemData.mIconDrawable = mItemData.info.loadIcon(MyApplication.mContext.getPackageManager());
            }
            else {
                // The map has no entry for mDefaultIcon, so setting_icon is the fallback.
                if (id == null)
                    id = Integer.valueOf(R.drawable.setting_icon);
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id.intValue());
                mItemData.mIconDrawable = new BitmapDrawable(bitmap);
            }
        }
        return mItemData.mIconDrawable;
    }

    @Override
    public void OnClick(Context context) {
        // The launch runs on a new thread, so the click returns at once; exceptions are only
        // printed.
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("tester","-mItemData-->>" + mItemData.mPackageName + "--action->" + mItemData.mAction);
                    if (mItemData.mPackageName != null
                            && mItemData.mPackageName.length() > 0) {
                        // Package name takes priority over action. Unlike the parent, this launch
                        // never calls MyApplication.exit(), even for the setting package.
                        if (MyApplication.isInstallApp(mItemData.mPackageName)) {

                            MyApplication.startAppToPackageName(mItemData.mPackageName, mItemData.mClassName);
                        } else {
                            // The package is not installed, so message 17 is sent to
                            // MyApplication's handler instead of launching.
                            MyApplication.getInstance().mHandler.sendEmptyMessage(17);
                        }
                        Log.d("tester","--packageName-->>>" + mItemData.mPackageName);
                    } else if (mItemData.mAction != null
                            && mItemData.mAction.length() > 0) {
                        MyApplication.startAppToAction(mItemData.mAction);
                        Log.d("tester","--action-->>>" + mItemData.mAction);
                    } else {
                        // Neither a package nor an action is set, which sends the same message 17
                        // as an uninstalled package.
                        MyApplication.getInstance().mHandler.sendEmptyMessage(17);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

}
