/*
 * Turns objects into Base64 text through Java serialization and back, and checks whether a
 * registered app holds a foreground process. encodeObject and decodeObject are meant to be used as
 * a pair. Both print I/O and class errors and return null instead of throwing.
 */
package com.elraro.samplehome.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.elraro.samplehome.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

/**
 * 关于利用序列化保存恢复 里单个对象
 * 
 * 
 */
public class SaveUtil {

	/**
	 * 将对象序列化成 string 字符串
	 * 
	 */
	public static <T> String encodeObject(T info) {

		String objectStr = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;

		try {
			oos = new ObjectOutputStream(bos);
			// info and everything it references must be Serializable; otherwise
			// NotSerializableException, an IOException, is caught and null is returned.
			oos.writeObject(info);
			// Base64.DEFAULT breaks long output into lines. decodeObject decodes with the same
			// flag, so it accepts this text as written.
			objectStr = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				bos.close();
				if (oos != null) {
					oos.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return objectStr;

	}

	/**
	 * 将序列化的字符串 转换成相应的对象 string 字符串
	 * 
	 */
	@SuppressWarnings("unchecked")
	public static <T> T decodeObject(String info) {

		T t = null;
		// info must not be null. Text that is not valid Base64 makes Base64.decode throw
		// IllegalArgumentException, which none of the catches below handle.
		byte[] bytes = Base64.decode(info.getBytes(), Base64.DEFAULT);

		ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(bis);
			// The unchecked cast is not checked here. A wrong type shows up as a
			// ClassCastException where the caller assigns the result.
			t = (T) ois.readObject();

		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		}

		catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				bis.close();
				if (ois != null) {
					ois.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return t;

	}

	/**
	 * 前台进程是否为已登记的应用或 com.elraro.tv
	 * 
	 * @param mContxt
	 * @return
	 */
	public static boolean isTop(Context mContxt) {

		// The system service comes from MyApplication.mContext; the mContxt argument is not used.
		ActivityManager mActivityManager = (ActivityManager) MyApplication.mContext
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningAppProcessInfo> mRunningProcess = mActivityManager.getRunningAppProcesses();

		if (mRunningProcess != null) {

			for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mRunningProcess) {
				Log.d("homedev", "--getTasks-packArrayList->>" + runningAppProcessInfo.processName + "--importance->"
						+ runningAppProcessInfo.importance);
				// Returns true at the first foreground process whose name is in packArrayList,
				// filled by ReadXMLParser, or equals one fixed process name. It returns false when
				// the process list is null or nothing matches.
				if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					if (MyApplication.packArrayList.contains(runningAppProcessInfo.processName)
							|| "com.elraro.tv".equals(runningAppProcessInfo.processName)) {
						Log.d("homedev", "--getTasks-packArrayList->>" + runningAppProcessInfo.processName
								+ "--importance->" + runningAppProcessInfo.importance);
						return true;
					}

				}

			}

		}

		return false;
	}

}
