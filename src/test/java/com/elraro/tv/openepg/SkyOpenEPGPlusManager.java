/*
 * Supplies a test open-EPG plug-in whose init hands the host context first to the base class and
 * then to the ExternalApi singleton. Its getAppList offers one app named "Guide" that has no icons
 * and shows a plain TextView as its content.
 */
package com.elraro.tv.openepg;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.elraro.tv.framework.epg.open.app.SkyOpenEPGContext;
import com.elraro.tv.framework.epg.open.app.SkyOpenEPGPlus;
import com.elraro.tv.framework.epg.open.app.SkyOpenEPGPlusApp;
import com.elraro.tv.framework.ui.uidata.epg.ExternalApi;

import java.util.ArrayList;
import java.util.List;

/** The entry class of an open-EPG plug-in APK, for the tests: one app with a text view; its API is ExternalApi. */
public class SkyOpenEPGPlusManager extends SkyOpenEPGPlus {
	@Override
	public void init(SkyOpenEPGContext context) {
		super.init(context);
		ExternalApi.getInstance().init(context);
	}

	@Override
	public List<SkyOpenEPGPlusApp> getAppList() {
		// A new list and a new app object are built on every call, so callers never share one
		// instance.
		List<SkyOpenEPGPlusApp> list = new ArrayList<SkyOpenEPGPlusApp>();
		list.add(new SkyOpenEPGPlusApp(context) {
			public String getName() {
				return "Guide";
			}

			public Bitmap getIconSel() {
				return null;
			}

			public Bitmap getIconUnsel() {
				return null;
			}

			public Bitmap getIconlosefoucs() {
				return null;
			}

			public View getContentView() {
				// The view is built from the plug-in APK's context reached through mContext.
				TextView t = new TextView(mContext.apk.apkContext);
				t.setText("Guide");
				return t;
			}
		});
		return list;
	}
}
