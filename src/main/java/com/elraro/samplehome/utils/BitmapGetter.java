/*
 * Returns a bitmap for a url or key. It checks, in order, the static resource map mIconMap, the
 * memory cache and the file cache. On a full miss it starts a background download that fills both
 * caches and returns null, so a later call for the same url can find the image. One instance is
 * shared process-wide and keeps the context from the first getInstance(Context) call.
 */
package com.elraro.samplehome.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elraro.samplehome.imageloader.ImageFileCache;
import com.elraro.samplehome.imageloader.ImageGetFromHttp;
import com.elraro.samplehome.imageloader.ImageMemoryCache;

import java.util.HashMap;

public class BitmapGetter {
	
	private static BitmapGetter INSTANCE = null;
    private ImageMemoryCache memoryCache;
    private ImageFileCache fileCache;
	private Context mContext;
	/**
	 * Keys here win over every cache; a match is decoded from app resources on every call and is
	 * never cached.
	 */
	public static HashMap<String, Integer> mIconMap = new HashMap<String, Integer>(); 
	
	private BitmapGetter(Context context) {
		mContext = context;
        this.memoryCache = new ImageMemoryCache(context);
        this.fileCache = new ImageFileCache();
	}
	
	public static BitmapGetter getInstance(Context context) {
		if (INSTANCE == null) {
			synchronized (BitmapGetter.class) {
				if (INSTANCE == null) {
					INSTANCE = new BitmapGetter(context);
				}
			}
		}
		return INSTANCE;
	}
	
	/**
	 * Returns null until getInstance(Context) has run once.
	 */
	public static BitmapGetter getInstance() {
		return INSTANCE;
	}
	
	public Bitmap getBitmap(final String url) {
		Bitmap bitmap = null;
		do {
			if (url != null) {
				Integer imageRes = mIconMap.get(url);
				if (imageRes != null) {
					bitmap = BitmapFactory.decodeResource(mContext.getResources(), imageRes.intValue());
					// Leaves the do-while(false) block, skipping both caches.
					break;
				}
			}
			bitmap = memoryCache.getBitmapFromCache(url);
			if (null == bitmap) {
				bitmap = fileCache.getImage(url);
				if (null == bitmap) {
					// Runs off the calling thread, so this call still returns null; the file cache
					// is written before the memory cache.
					new Thread() {  
						public void run() {
							Bitmap downLoadBitmap = ImageGetFromHttp.downloadBitmap(url);
							if (null != downLoadBitmap) {
								fileCache.saveBitmap(downLoadBitmap, url);
								memoryCache.addBitmapToCache(url, downLoadBitmap);
							}
						};
					}.start();
				} else {
					// A file-cache hit is copied into memory so the next lookup stops at the
					// memory cache.
					memoryCache.addBitmapToCache(url, bitmap);
				}
			}
		} while(false);
		
		return bitmap;
	}
}
