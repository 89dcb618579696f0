/*
 * Reads and writes bitmaps as PNG files in an "imgcache" folder under the app's cache directory,
 * one file per url. getFile maps a url to its path, and getImage decodes that file while
 * saveBitmap writes it. Both do nothing for a null or empty url.
 */
package com.elraro.samplehome.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.elraro.samplehome.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Disk cache of downloaded bitmaps under the app's cache directory; the file name is derived
 * from the url.
 */
public class ImageFileCache {
	private static final String TAG = "ImageFileCache";
	private static final String CACHE_DIR = "imgcache";

	public Bitmap getImage(String url) {
		File file = getFile(url);
		if (file == null || !file.exists()) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		// A file that no longer decodes is deleted, so the next call returns null and the image
		// can be fetched again.
		if (bitmap == null) {
			file.delete();
		}
		return bitmap;
	}

	public void saveBitmap(Bitmap bm, String url) {
		File file = getFile(url);
		if (bm == null || file == null) {
			return;
		}
		file.getParentFile().mkdirs();
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				bm.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			Log.d(TAG, "save bitmap failed: " + url, e);
		}
	}

	private File getFile(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		// MyApplication.cacheDir is used when it is set; otherwise the context's own cache
		// directory is used.
		File dir = MyApplication.cacheDir != null ? MyApplication.cacheDir : MyApplication.mContext.getCacheDir();
		String name = url.substring(url.lastIndexOf('/') + 1);
		return new File(new File(dir, CACHE_DIR), Integer.toHexString(url.hashCode()) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_"));
	}
}
