/*
 * Wraps an android LruCache whose limit is counted in bytes, so the least recently used bitmaps
 * are evicted once the total passes it. Null or empty urls and null bitmaps are ignored.
 */
package com.elraro.samplehome.imageloader;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of downloaded bitmaps, keyed by url; it holds an eighth of the app's memory class.
 */
public class ImageMemoryCache {
	private final LruCache<String, Bitmap> mLruCache;

	public ImageMemoryCache(Context context) {
		int memClass = 16;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am != null && am.getMemoryClass() > 0) {
			memClass = am.getMemoryClass();
		}
		// For example, a memory class of 64 gives 1024*1024*64/8 = 8 MB. The value 16 is used when
		// there is no ActivityManager or no positive class.
		int cacheSize = 1024 * 1024 * memClass / 8;
		mLruCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// A bitmap's size in bytes is its row bytes times its height, which matches the
				// byte limit.
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public Bitmap getBitmapFromCache(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		return mLruCache.get(url);
	}

	public void addBitmapToCache(String url, Bitmap bm) {
		if (url == null || url.length() == 0 || bm == null) {
			return;
		}
		mLruCache.put(url, bm);
	}
}
