package com.elraro.tv.ca.external;

import com.elraro.tv.framework.digital.ca.SkyTvCAUI;
import com.elraro.tv.framework.digital.ca.SkyTvDigitalCA;
import com.elraro.tv.framework.externalapk.ExternalApkLoader;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The entry class of a CA APK, for the tests: records the APK it was given, offers one UI. */
public class SkyTvCAUIManager extends SkyTvDigitalCA {
	public static final List<String> initedWith = new ArrayList<String>();

	@Override
	public void init(ExternalApkLoader.ExternalApk context) {
		super.init(context);
		initedWith.add(context.apkContext.getPackageName());
	}

	@Override
	public List<SkyTvCAUI> getAppList() {
		List<SkyTvCAUI> list = new ArrayList<SkyTvCAUI>();
		list.add((SkyTvCAUI) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SkyTvCAUI.class },
				(proxy, m, args) -> m.getReturnType() == boolean.class ? Boolean.TRUE : null));
		return list;
	}
}
