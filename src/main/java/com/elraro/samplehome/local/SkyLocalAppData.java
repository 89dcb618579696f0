/*
 * Default tile data. It stores a SkyItemData and copies its colour into the params. It builds the
 * icon once and caches it on the item, and launches the item's target on a background thread. Icon
 * order is the cached drawable, then the remote float icon, then the item's info icon, then the
 * mapped resource or setting_icon. A click launches by package name if one is set and installed,
 * otherwise by action. In the remaining cases it sends message 17 to MyApplication's handler.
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

public class SkyLocalAppData extends SkyAppData {

    /**
     * Private, so subclasses that override the accessors keep separate item fields and leave this
     * one null.
     */
    private SkyItemData mItemData = null;

    @Override
    public SkyItemData getItemData() {
        return mItemData;
    }

    @Override
    public void setItemData(SkyItemData itemData) {
        mParams.mBackgColor = itemData.mColor;
        mParams.mShadowColor = itemData.mColor;
        mItemData = itemData;
    }

    @Override
    public void resetLayoutParams(){

    }

    @Override
    public Drawable getIconBitmap(Handler handler, Context context) {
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

            // Looked up before the branch but used only when the item has no info.
            Integer id = SkyMainPageData.mIconIdMaps.get(mItemData.mDefaultIcon);

            // When the item carries info, its loadIcon result from the application's
            // PackageManager replaces the resource map.
            if (mItemData.info != null) {
                mItemData.mIconDrawable = mItemData.info.loadIcon(MyApplication.mContext.getPackageManager());
            }
            else {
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
        // The launch runs on a new thread, so the click returns at once. Any exception is only
        // printed, so a failed launch shows nothing to the user.
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("tester","-mItemData-->>" + mItemData.mPackageName + "--action->" + mItemData.mAction);
                    if (mItemData.mPackageName != null
                            && mItemData.mPackageName.length() > 0) {
                        // A package name takes priority over an action; an installed package is
                        // started with the optional class name.
                        if (MyApplication.isInstallApp(mItemData.mPackageName)) {

                            MyApplication.startAppToPackageName(mItemData.mPackageName, mItemData.mClassName);
                            // After this package is launched, MyApplication.exit() is also called.
                            if ("com.elraro.setting".equals(mItemData.mPackageName)) {
                                MyApplication.exit();
                            }
                        } else {
                            // The package is not installed, so message 17 is sent instead of
                            // launching.
                            MyApplication.getInstance().mHandler.sendEmptyMessage(17);
                        }
                        Log.d("tester","--packageName-->>>" + mItemData.mPackageName);
                    } else if (mItemData.mAction != null
                            && mItemData.mAction.length() > 0) {
                        MyApplication.startAppToAction(mItemData.mAction);
                        Log.d("tester","--action-->>>" + mItemData.mAction);
                    } else {
                        // Neither a package nor an action is set, which sends the same message 17.
                        MyApplication.getInstance().mHandler.sendEmptyMessage(17);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

}
