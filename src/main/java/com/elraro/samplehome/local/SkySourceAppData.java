/*
 * Supplies the icon, click action and layout sizes for a home-screen tile that starts the
 * "startSourceList" broadcast. The icon is built lazily and cached on the bound SkyItemData, so
 * setItemData must run before getIconBitmap or getItemData, because mItemData starts null.
 */
package com.elraro.samplehome.local;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.elraro.samplehome.MyApplication;
import com.elraro.samplehome.R;
import com.elraro.samplehome.bean.SkyItemData;
import com.elraro.samplehome.bean.SkyMainPageData;
import com.elraro.samplehome.utils.BitmapGetter;
import com.elraro.samplehome.utils.LogUtil;
import com.elraro.samplehome.utils.ResolutionUtil;

public class SkySourceAppData extends SkyLocalAppData {

	private SkyItemData mItemData = null;

	@Override
	public Drawable getIconBitmap(Handler handler, Context context) {
		// The drawable is cached on the item data, so later calls return it without fetching or
		// decoding again.
		if (mItemData.mIconDrawable == null) {
			if (mItemData.mFloatIcon != null && !"".equals(mItemData.mFloatIcon)) {
				Bitmap bitm = BitmapGetter.getInstance().getBitmap(mItemData.mFloatIcon);
				if (bitm != null) {
					mItemData.mIconDrawable = new BitmapDrawable(bitm);
					return mItemData.mIconDrawable;
				} else {
					LogUtil.d("sampledev", "icon url:" + mItemData.mFloatIcon + " mFloatIcon bm == null");
				}
			}
			// Reached when the float icon is empty or its bitmap could not be fetched; an unmapped
			// default icon name falls back to setting_icon.
			Integer iconId = SkyMainPageData.mIconIdMaps.get(mItemData.mDefaultIcon);
			if (iconId == null) {
				iconId = R.drawable.setting_icon;
			}
			Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
					iconId);
			mItemData.mIconDrawable = new BitmapDrawable(bm);
		}
		return mItemData.mIconDrawable;
	}

	@Override
	public void OnClick(Context cx) {
		// The match ignores case; for that configuration a toast replaces the broadcast.
		if(ResolutionUtil.getProp("currently_using.properties").getProperty("name").equalsIgnoreCase("Qingda_Localxml.xml")){
			Toast.makeText(cx, cx.getString(R.string.function_no_open), Toast.LENGTH_SHORT).show();
		}else{
			Intent i = new Intent("startSourceList");
			i.putExtra("specialKey", 178);
			cx.sendBroadcast(i);
		}
		Log.d("lucky", "--SkySourceAppData-OnClick-");
	}

	@Override
	public void resetLayoutParams() {
		// Only layouts other than MainPageLocalXml.xml get these enlarged icon and label offsets;
		// that layout keeps the inherited values.
		if (!MyApplication.xmlName.equals("MainPageLocalXml.xml")) {
			Log.d("lucky","----resetLayoutParams--");
			this.mParams.mIconMarginTop = Div(175);
			this.mParams.mIconWidth = Div(200);
			this.mParams.mIconHeight = Div(200);
			this.mParams.mAppNameMarginBottom = Div(205);
		}
	}
    @Override
    public SkyItemData getItemData() {
        return mItemData;
    }
	
	@Override
	public void setItemData(SkyItemData data) {
		mParams.mBackgColor = data.mColor;
		// The shadow reuses the background colour of the incoming data.
		mParams.mShadowColor = mParams.mBackgColor;
		mItemData = data;
	}
}
