/*
 * Opens the url with HttpURLConnection, using 10-second connect and read timeouts, and decodes the
 * response body straight into a Bitmap. The call blocks while it connects and reads.
 */
package com.elraro.samplehome.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a bitmap over HTTP; runs on a worker thread.
 */
public class ImageGetFromHttp {
	private static final String TAG = "ImageGetFromHttp";

	/** The decoded bitmap, or null on any error. */
	public static Bitmap downloadBitmap(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			// Any status other than 200 returns null without reading the body. Exceptions are
			// logged and also give null, and the finally block disconnects any connection that was
			// opened.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.d(TAG, "download failed: " + url, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
