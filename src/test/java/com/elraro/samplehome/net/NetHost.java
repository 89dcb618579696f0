package com.elraro.samplehome.net;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elraro.net.api.NetApiForCommon;
import com.elraro.net.api.NetApiForWifi;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.system.api.TCSystemService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The host side of the net screen tests: the launcher's net APIs, the air's APs and the link. */
public class NetHost {
	/** What the launcher sets up before any screen builds its status bar. */
	public static void launcherStarted() {
		SkyLauncherActivity.mNetApi = new NetApiForCommon(null);
		SkyLauncherActivity.mNetApiForWifi = new NetApiForWifi(null);
		TCSystemService.getInstance(null);
	}

	public static WifiManager wifiManager() {
		return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
	}

	public static ScanResult ap(String ssid, String capabilities) {
		ScanResult r = new ScanResult();
		r.SSID = ssid;
		r.capabilities = capabilities;
		r.level = -50;
		return r;
	}

	public static void scan(ScanResult... results) {
		shadowOf(wifiManager()).setScanResults(Arrays.asList(results));
	}

	/** The host is on the Wi-Fi AP ssid before the screens start. */
	public static void wifiConnected(String ssid) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		WifiInfo info = wifiManager().getConnectionInfo();
		shadowOf(info).setSSID(ssid);
		shadowOf(wifiManager()).setConnectionInfo(info);
	}

	/** Runs what is due now, at most 500 tasks: the screens' marquees ask for frames forever. */
	public static void idle() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 500 && !looper.isIdle(); i++)
			looper.runOneTask();
	}

	/** Every view of the given type under root, in layout order. */
	public static <T extends View> List<T> find(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(find(((ViewGroup) root).getChildAt(i), type));
		}
		return found;
	}
}
