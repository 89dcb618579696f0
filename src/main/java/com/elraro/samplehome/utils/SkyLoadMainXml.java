/*
 * Downloads the home-page XML from a server into the app's files directory, at most once per five
 * minutes, judged by the file's last-modified time. updateMainPageXml runs on a new thread. It
 * checks the network, makes sure the directory and file exist, and then calls syncMainPageXml with
 * the session from SkyLauncherActivity.mUserApi. syncMainPageXml sends a GET request, copies the
 * response body line by line into the target file, and deletes a partial or empty file when the
 * copy fails.
 */
package com.elraro.samplehome.utils;

import android.content.Context;
import android.util.Log;

import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;
import com.elraro.samplehome.ui.SkyLauncherActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class SkyLoadMainXml {

	private static final String FILE_NAME = "MainPage.xml";

	private static final String DIR = "/data/data/com.elraro.samplehome/files/";

	private static final String HTTP = "http://";
	private static final String INTERFACE = "/Framework/tvos/index.php?_r=personalized/Personalized/getPanel&_new&ws&panel=home_main_cooface5";

	private static final String SESSION_KEY = "&_s=";
	private static String mCurrentServer = "sky.tvos.example";

	/**
	 * The URL is HTTP + server + INTERFACE + SESSION_KEY + session. The log line stops before the
	 * session part.
	 */
	private static String generateMainPageUrl(String s) {
		// 会话不写入日志
		Log.i("maindev", HTTP + getCurrentServer() + INTERFACE);
		return HTTP + getCurrentServer() + INTERFACE + SESSION_KEY + s;
	}

	/**
	 * A non-empty CURRENT_SERVER property replaces mCurrentServer and is remembered there. If the
	 * property is later empty, the last stored value is still used.
	 */
	private static String getCurrentServer() {
		String server = SkyGeneralProperties.getProperty("CURRENT_SERVER");
		if (server != null && !server.equals("")) {
			mCurrentServer = server;
		}
		return mCurrentServer;
	}

	public static void updateMainPageXml(final Context context) {
		new Thread() {
			@Override
			public void run() {
				if (NetworkUtil.getInstance().isNetworkConnect(context)) {
					File mFilesDir = new File(DIR);
					if (!mFilesDir.exists()) {
						mFilesDir.mkdirs();
					}
					// DIR already ends with a slash, so this path has a double slash. java.io.File
					// normalizes it to the same file that syncMainPageXml writes as DIR +
					// FILE_NAME.
					File mXmlFile = new File(DIR + "/" + FILE_NAME);

					boolean hasToUpdate = false;
					// A newly created empty file always triggers a download.
					if (!mXmlFile.exists()) {
						try {
							mXmlFile.createNewFile();
							hasToUpdate = true;
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						long lastModifyTime = mXmlFile.lastModified();
						long currentTime = System.currentTimeMillis();
						// abs also counts a modification time in the future by its distance. For
						// example, 6 minutes is 360000 ms, which is more than 300000, so the file
						// is downloaded again.
						long x = Math.abs(currentTime - lastModifyTime);
						LogUtil.d("syncdev",
								"the time after lastModify : " + x);
						// 超过 5 分钟才重新下载
						if (x > (5 * 60 * 1000)) {
							hasToUpdate = true;
						}
					}

					if (hasToUpdate) {
						// mUserApi must be initialized before this thread reaches this call.
						syncMainPageXml(DIR + FILE_NAME,
								SkyLauncherActivity.mUserApi.getSession());
					}

				}
			}
		}.start();
	}

	public static boolean syncMainPageXml(String path, String session) {
		HttpClient client = CustomHttpClient.getHttpClient();
		BufferedReader br = null;
		OutputStreamWriter os = null;
		boolean done = false;
		// 会话不写入日志
		LogUtil.d("syncdev", "path:" + path);
		try {
			HttpGet get = new HttpGet();
			get.setURI(new URI(generateMainPageUrl(session)));
			HttpResponse response = client.execute(get);
			br = new BufferedReader(new InputStreamReader(response.getEntity()
					.getContent()));

			String readLine = null;
			// Each line is rewritten with the platform separator, so a last line without a line
			// break still gets one.
			String NL = System.getProperty("line.separator");
			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
			}
			// FileOutputStream truncates the existing contents as soon as it opens.
			os = new OutputStreamWriter(
					new FileOutputStream(file));
			while ((readLine = br.readLine()) != null) {
				os.write(readLine + NL);
				LogUtil.d("syncdev", "wirte : " + readLine);
			}
			br.close();
			os.close();
			done = true;
			// The return still runs the finally block. Because done is true, the new file is kept.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (os != null) {
				try {
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (!done) {
				File file = new File(path);
				// After a failure, the file is deleted if the writer was opened (the contents may
				// be partial) or if it is empty. An error before the writer opens, such as a
				// failed request, leaves a non-empty earlier file in place.
				if (os != null || file.length() == 0) {
					file.delete();
				}
			}
		}
		// Only reached after an exception was caught above.
		return false;
	}
}
