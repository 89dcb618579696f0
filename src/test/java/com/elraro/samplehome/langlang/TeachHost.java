package com.elraro.samplehome.langlang;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.elraro.samplehome.ui.SkyLauncherActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The host side of the teaching and upgrade tests: storage, the launcher, packages, the pm log. */
public class TeachHost {
	/** One external storage folder for the whole run: the screens keep its path in statics. */
	public static final File SDCARD = new File("target/test-sdcard").getAbsoluteFile();
	/** The upgrade stand-in server's folder of release records and APKs. */
	public static final File RELEASES = new File("target/test-releases").getAbsoluteFile();
	/** The signature of the installed launcher and courseware. */
	public static final Signature OURS = new Signature("0a0b0c");

	/** Mounted, empty external storage, the launcher started, no chosen courses or videos. */
	public static void start() throws IOException {
		deleteTree(SDCARD);
		SDCARD.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(SDCARD.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildActivity(SkyLauncherActivity.class).setup();
		idle();
		SkyTeachActivity.teachData.clear();
		SkyTeachActivity.videoData.clear();
		SkyTeachActivity.videoinfoList.clear();
		new File(pmLog()).delete();
	}

	public static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (worker threads post to it). */
	public static boolean idleUntil(java.util.function.BooleanSupplier done, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			idle();
			if (done.getAsBoolean()) return true;
			Thread.sleep(20);
		}
		idle();
		return done.getAsBoolean();
	}

	/** A file under external storage; an .apk gets the zip magic the installer looks for. */
	public static File file(String relative) throws IOException {
		File f = new File(SDCARD, relative);
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(relative.endsWith(".apk") ? "PK\3\4".getBytes() : tinyPng());
		}
		return f;
	}

	/** A 1x1 PNG. */
	static byte[] tinyPng() {
		return java.util.Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
	}

	/** What the host's package parser reports for this APK file, signed with these signatures. */
	public static PackageInfo archive(File apk, String packageName, String versionName, Signature... signatures) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = versionName;
		info.signatures = signatures;
		shadowOf(app().getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
		return info;
	}

	public static void prefs(String file, String key, Object bean) {
		SharedPreferences.Editor e = app().getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		e.putString(key, JSON.toJSONString(bean));
		e.commit();
	}

	public static String pmLog() {
		return System.getenv("SKY_PM_LOG");
	}

	/** The calls the package installer accepted, one a line. */
	public static List<String> pmCalls() throws IOException {
		File log = new File(pmLog());
		return log.exists() ? Files.readAllLines(log.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>();
	}

	/** The views the screens put in windows of their own (the choosers' popups). */
	public static List<View> windows(Context screen) {
		WindowManager wm = (WindowManager) screen.getSystemService(Context.WINDOW_SERVICE);
		return ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
	}

	/** The visible views of this type under root, in layout order. */
	@SuppressWarnings("unchecked")
	public static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> list = new ArrayList<T>();
		if (type.isInstance(root)) list.add((T) root);
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				list.addAll(all(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return list;
	}

	/** A mounted storage volume (an SD card or USB stick by its path). */
	public static File volume(File dir, boolean removable) {
		deleteTree(dir);
		dir.mkdirs();
		android.os.storage.StorageManager sm = (android.os.storage.StorageManager) app().getSystemService(Context.STORAGE_SERVICE);
		shadowOf(sm).addStorageVolume(new org.robolectric.shadows.StorageVolumeBuilder(dir.getName(), dir, dir.getName(),
				android.os.UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsRemovable(removable).build());
		return dir;
	}

	/** The texts shown under root. */
	public static List<String> texts(View root) {
		List<String> list = new ArrayList<String>();
		for (android.widget.TextView t : all(root, android.widget.TextView.class)) {
			if (t.getVisibility() == View.VISIBLE) list.add(t.getText().toString());
		}
		return list;
	}

	/** The image view showing this drawable resource under root, or null. */
	public static android.widget.ImageView image(View root, int drawable) {
		for (android.widget.ImageView i : all(root, android.widget.ImageView.class)) {
			if (i.getDrawable() != null && shadowOf(i.getDrawable()).getCreatedFromResId() == drawable) return i;
		}
		return null;
	}

	public static void write(File f, String text) throws IOException {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static void deleteTree(File f) {
		File[] children = f.listFiles();
		if (children != null) for (File c : children) deleteTree(c);
		f.delete();
	}
}
