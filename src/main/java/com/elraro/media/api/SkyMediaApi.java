/*
 * Launches media players and apps for a caller and stops competing players by sending command URIs
 * through the IPC layer, all from one shared instance. Callers get that instance with a listener
 * first, because most command methods give up when the softly held listener has been cleared. On
 * newer systems, the start methods first ask the TV service to resolve resource conflicts and then
 * stop the other players. They then either start a player activity with the playlist serialized
 * into extras, or validate an app target with readyToPlay and hand it to SkyStartApp. getIntentApp
 * turns the same parameter rules into an Intent, and a few helpers read or replay home history
 * through another package's preferences and service.
 */
package com.elraro.media.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.obbetia.framework.skysdk.android.CoocaaOSTypeChecker;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.ipc.SkyContext;
import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.obbetia.framework.skysdk.util.SkyJSONUtil;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;
import com.elraro.media.app.SkyStartApp;
import com.elraro.media.app.SkyStartAppInfo;
import com.elraro.media.base.SkyMediaItem;
import com.elraro.media.defines.SendCmdToTvService;
import com.elraro.media.defines.SystemApiParamResConflict;
import com.elraro.media.handler.SkyMediaOperatePathDefs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SkyMediaApi {


	private final static String tag = "SkyMediaApi";


	/**
	 * Prefix for commands to the media service; the command name goes after cmd=, as in start_app
	 * on the legacy launch path. localIsRunning declares its own local prefix with the same name,
	 * which hides this one inside that method.
	 */
	private static final String cmdHeader = "elraro://com.elraro.media/com.elraro.media.service.main.MediaService?cmd=";


	/**
	 * Held softly so this long-lived singleton does not keep the caller's listener reachable on
	 * its own. Every command method checks both the reference and its referent, because the
	 * referent can be cleared and execCommand is always handed listener.get().
	 */
	private SoftReference<SkyApplication.SkyCmdConnectorListener> listener = null;

	/**
	 * Set only by getInstance(listener); the no-argument getInstance returns null until that call
	 * has happened once.
	 */
	private static SkyMediaApi instance = null;


	/**
	 * Taken from SkyContext at construction and replaceable through setContext. startApp on 5.0+
	 * systems, startOnlinePlayer, getHomeHistory and clearMovieData return early while it is null.
	 */
	private Context mContext = null;

	/**
	 * Public, so a caller can also build a separate instance; such an instance shares nothing with
	 * the one that getInstance returns.
	 */
	public SkyMediaApi(SkyApplication.SkyCmdConnectorListener listener) {
		this.listener = new SoftReference<SkyApplication.SkyCmdConnectorListener>(listener);
		mContext = SkyContext.getContext();
	}

	/**
	 * Creates the shared instance lazily under the class lock, so concurrent first calls build
	 * only one. Any listener passed on a later call is ignored, so the first caller's listener
	 * stays in use.
	 */
	public static SkyMediaApi getInstance(SkyApplication.SkyCmdConnectorListener listener) {
		synchronized (SkyMediaApi.class) {
			if (null == instance) {
				instance = new SkyMediaApi(listener);
			}
		}

		return instance;
	}

	public static SkyMediaApi getInstance() {
		return instance;
	}

	public void setContext(Context context) {
		this.mContext = context;
	}


	/**
	 * Copies the target identity into the conflict-resolution request. Every media type except APP
	 * is flagged as a player, so MUSIC gives isPlayer true and APP gives false.
	 */
	private SystemApiParamResConflict getTVParam(SkyMediaApiParam mediaApiParam) {
		SystemApiParamResConflict val = new SystemApiParamResConflict();
		val.clsName = mediaApiParam.getClsName();
		val.pkgName = mediaApiParam.getPkgName();
		val.intentAction = mediaApiParam.getIntentAction();
		val.skyAction = mediaApiParam.getSkyAction();

		if ( mediaApiParam.getType() != SkyMediaItem.SkyMediaType.APP) {
			val.isPlayer = true;
		} else {
			val.isPlayer = false;
		}

		return val;
	}

	/**
	 * Starts playback or an app according to the media type in mediaParam. On 5.0+ systems the
	 * MOVIE path returns right after launching, while the other types end with the appStartMsg
	 * broadcast.
	 */
	public void startApp(SkyMediaApiParam mediaParam) {

		if (listener == null || listener.get() == null) {
			SkyLogger.e("StartApp","SkyMediaApi listener == null .");
			return;
		}

		// Below 5.0, the whole serialized parameter goes to the media service as the start_app
		// command and the method returns. None of the local player logic or the broadcast below
		// runs in that case, and no Context is needed.
		if (!CoocaaOSTypeChecker.isCoocaaOSUpper5_0()) {
			android.util.Log.i("StartApp", " ---- 4.X ----- start ");
			SkyCmdURI cmdUrl;
			try {
				cmdUrl = new SkyCmdURI(cmdHeader + "start_app");
				SkyApplication.getApplication().execCommand(listener.get(),cmdUrl, mediaParam.getBytes());
			} catch (URISyntaxException e) {
				e.printStackTrace();
			} catch (SkyCmdURI.SkyCmdPathErrorException e) {
				e.printStackTrace();
			}
			return;
		}

		// This check comes after the legacy branch because only the 5.0+ path starts activities
		// through mContext.
		if(null == mContext) {
			android.util.Log.i(tag, "mContext == null, please setContext()");
			return;
		}


		// Conflict resolution runs before the type dispatch, so it happens for every type, APK
		// included, even though an APK item then only gets the broadcast.
		SendCmdToTvService.resourceConflictSolve(listener.get(), getTVParam(mediaParam));
		// Stops every known player except the local video player that is about to be launched, so
		// only the new playback holds the output.
		if(mediaParam.getType() == SkyMediaItem.SkyMediaType.MOVIE) {
			stopMirrorPlayer();
			stopMusicPlayer();
			stopPicturePlayer();
			stopOnlineVideoPlayer();

			String pkgName = mediaParam.getCallerPkgName();
			// The player gets the playlist as size, startindex and byte arrays under item0 to
			// itemN-1. For example, three items with playat 1 give size 3, startindex 1 and the
			// keys item0, item1 and item2.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setClassName("com.elraro.localmedia", "com.elraro.player.Player");
			android.util.Log.i(tag,"VideoPlayer pkgName:"+pkgName);
			intent.putExtra("mediaservice", pkgName);
			intent.putExtra("size", mediaParam.getPlaylist().length);
			intent.putExtra("startindex", mediaParam.getPlayat());
			for (int i = 0; i < mediaParam.getPlaylist().length; i++) {
				intent.putExtra("item" + i, mediaParam.getPlaylist()[i]
						.getBytes());
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
			// the video player path sends no start broadcast
			return;
		}
		else if(mediaParam.getType() == SkyMediaItem.SkyMediaType.MUSIC) {
			// The mirror, video, picture and online video players are stopped; the music player
			// itself is left alone because it is the target.
			stopMirrorPlayer();
			stopVideoPlayer();
			stopPicturePlayer();
			stopOnlineVideoPlayer();
			String pkgName = mediaParam.getCallerPkgName();
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setClassName("com.elraro.localmedia","com.elraro.musicplayer.Player");
			android.util.Log.i(tag,"MusicPlayer pkgName:"+pkgName);
			intent.putExtra("mediaservice", pkgName);
			intent.putExtra("size", mediaParam.getPlaylist().length);
			intent.putExtra("startindex", mediaParam.getPlayat());
			for (int i = 0; i < mediaParam.getPlaylist().length; i++) {
				intent.putExtra("item" + i,
						mediaParam.getPlaylist()[i].getBytes());
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		}
		else if(mediaParam.getType() == SkyMediaItem.SkyMediaType.IMAGE) {
			// The image branch stops every player except the picture player it launches, using the
			// same extras layout as the video branch.
			stopMirrorPlayer();
			stopMusicPlayer();
			stopVideoPlayer();
			stopOnlineVideoPlayer();
			String pkgName = mediaParam.getCallerPkgName();
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setClassName("com.elraro.localmedia","com.elraro.pictureplayer.activity.PlayerActivity");
			intent.putExtra("mediaservice", pkgName);
			intent.putExtra("size", mediaParam.getPlaylist().length);
			intent.putExtra("startindex", mediaParam.getPlayat());
			for (int i = 0; i < mediaParam.getPlaylist().length; i++) {
				intent.putExtra("item" + i,
						mediaParam.getPlaylist()[i].getBytes());
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		}
		else if (mediaParam.getType() == SkyMediaItem.SkyMediaType.APP) {
			// readyToPlay may rewrite mediaParam to a fallback package before SkyStartApp receives
			// it. When the caller already started the app, the method returns before the
			// broadcast. When readyToPlay fails, nothing starts but the broadcast below is still
			// sent.
			if (readyToPlay(mediaParam)) {
				if(mediaParam.isAlreadyStartedByCaller()) return;
				SkyStartApp.getSkyAppService(mContext).startApp(mediaParam);
			}
		}
		else if(mediaParam.getType() == SkyMediaItem.SkyMediaType.APK){
		}

		android.util.Log.i(tag,"start app msg  broadcase");
		// Reached for MUSIC, IMAGE, APK, any unmatched type, and APP unless the caller had already
		// started the app.
		sendAndroidBroadcast("appStartMsg", mediaParam);

	}

	/**
	 * Unlike startApp, this has no legacy command path and checks the context before the listener.
	 * MOVIE and LIVE go to the movie platform's player, MUSIC and IMAGE to the local players, and
	 * APP through readyToPlay.
	 */
	public void startOnlinePlayer(SkyMediaApiParam mediaParam) {


		if(null == mContext) {
			android.util.Log.i(tag, "mContext == null, please setContext()");
			return;
		}

		if (listener == null || listener.get() == null) {
			SkyLogger.e("startOnlinePlayer","SkyMediaApi listener == null .");
			return;
		}

		SendCmdToTvService.resourceConflictSolve(listener.get(), getTVParam(mediaParam));
		// The local video player is stopped as well, since playback moves to the platform's
		// player; the online player being launched is not stopped.
		if (mediaParam.getType() == SkyMediaItem.SkyMediaType.MOVIE
				|| mediaParam.getType() == SkyMediaItem.SkyMediaType.LIVE) {

			stopMirrorPlayer();
			stopMusicPlayer();
			stopPicturePlayer();
			stopVideoPlayer();

			String pkgName = mediaParam.getCallerPkgName();
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setClassName("com.elraro.movieplatform",
					"com.elraro.player.Player");
			android.util.Log.i(tag,"VideoPlayer pkgName:"+pkgName);
			intent.putExtra("mediaservice", pkgName);
			intent.putExtra("size", mediaParam.getPlaylist().length);
			intent.putExtra("startindex", mediaParam.getPlayat());
			for (int i = 0; i < mediaParam.getPlaylist().length; i++) {
				intent.putExtra("item" + i, mediaParam.getPlaylist()[i]
						.getBytes());
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
			// the online video player path sends no start broadcast
			return;
		}
		else if (mediaParam.getType() == SkyMediaItem.SkyMediaType.MUSIC) {
			// Unlike the same branch in startApp, the online video player is not stopped here.
			stopMirrorPlayer();
			stopVideoPlayer();
			stopPicturePlayer();

			String pkgName = mediaParam.getCallerPkgName();
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setClassName("com.elraro.localmedia",
					"com.elraro.musicplayer.Player");
			android.util.Log.i(tag,"MusicPlayer pkgName:"+pkgName);
			intent.putExtra("mediaservice", pkgName);
			intent.putExtra("size", mediaParam.getPlaylist().length);
			intent.putExtra("startindex", mediaParam.getPlayat());
			for (int i = 0; i < mediaParam.getPlaylist().length; i++) {
				intent.putExtra("item" + i,
						mediaParam.getPlaylist()[i].getBytes());
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		}
		else if (mediaParam.getType() == SkyMediaItem.SkyMediaType.IMAGE) {
			// The online video player is left running here too; only the mirror, music and video
			// players are stopped.
			stopMirrorPlayer();
			stopMusicPlayer();
			stopVideoPlayer();

			String pkgName = mediaParam.getCallerPkgName();
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setClassName("com.elraro.localmedia",
					"com.elraro.pictureplayer.activity.PlayerActivity");
			intent.putExtra("mediaservice", pkgName);
			intent.putExtra("size", mediaParam.getPlaylist().length);
			intent.putExtra("startindex", mediaParam.getPlayat());
			for (int i = 0; i < mediaParam.getPlaylist().length; i++) {
				intent.putExtra("item" + i,
						mediaParam.getPlaylist()[i].getBytes());
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		}else if (mediaParam.getType() == SkyMediaItem.SkyMediaType.APP) {
			if (readyToPlay(mediaParam)) {
				if(mediaParam.isAlreadyStartedByCaller()) return;
				SkyStartApp.getSkyAppService(mContext).startApp(mediaParam);
			}
		}

		// Sent after every non-video branch, including types that matched no branch, as long as
		// the method did not return earlier.
		sendAndroidBroadcast("appStartMsg", mediaParam);
	}

	/**
	 * Chooses the launch path from the vendor version file rather than from the OS type check that
	 * startApp uses internally. Version 5.3 or later takes startOnlinePlayer; anything else,
	 * including an unreadable file, takes startApp.
	 */
	public void startPlayerCompatibilityAllVersion(SkyMediaApiParam mediaParam) {
		if (isTcVersionUpper5_03()) {
			startOnlinePlayer(mediaParam);
		} else {
			startApp(mediaParam);
		}
	}

	/**
	 * Compares only the first two dot-separated numbers. 5.3.1 and 6.0 give true, while 5.2 gives
	 * false. A single number such as 5 gives false because there is no second part, and a
	 * non-numeric part gives false through the caught NumberFormatException.
	 */
	private static boolean isTcVersionUpper5_03() {
		String str = readFileByLines("/system/vendor/ElraroVersion");
		str =str.trim();

		String[] strs = str.split("\\.");
		if(strs.length > 1){
			try {
				Integer one = Integer.valueOf(strs[0]) ;
				Integer two = Integer.valueOf(strs[1]);
				if(one > 5 || (one == 5 && two >= 3)){
					return true;
				}
			} catch (NumberFormatException e) {
			}
		}
		return false;
	}

	/**
	 * Joins all lines with no separator, so a version spread over several lines is read as one
	 * string. On an IOException, such as a missing file, it returns whatever was read before the
	 * failure.
	 */
	private static String readFileByLines(String fileName) {
		String t = "";
		File file = new File(fileName);
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(file));
			String tempString = null;
			// The counter only numbers the lines echoed to standard output; the returned text does
			// not include it.
			int line = 1;
			// 一次读入一行，直到读入null为文件结束
			while ((tempString = reader.readLine()) != null) {
				t += tempString;
				System.out.println("line " + line + ": " + tempString);
				line++;
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}
		return t;
	}



	/**
	 * 发送系统广播
	 */
	private void sendAndroidBroadcast(String cmd, SkyMediaApiParam mediaParam) {
		// The appMsg bundle carries the package name and the type's toString. The broadcast goes
		// through the static SkyContext.context, so it does not depend on mContext being set.
		android.util.Log.i(tag,"send Android Broadcast for start app msg");
		Intent i = new Intent();
		i.setAction(cmd);
		Bundle bundle = new Bundle();
		bundle.putString("pkgName", mediaParam.getPkgName());
		bundle.putString("type", mediaParam.getType().toString());
		i.putExtra("appMsg", bundle);
		SkyContext.context.sendBroadcast(i);

		android.util.Log.i(tag,"sendBroadcase fin");
	}

	/**
	 * Decides whether an app target can be launched by checking sources in a fixed priority: a
	 * non-empty intent action is accepted with no further check, then a skyAction JSON, then the
	 * package name with an optional detail-package fallback. The fallback can change mediaParam,
	 * and startApp then passes the changed parameter to SkyStartApp.
	 */
	private boolean readyToPlay(SkyMediaApiParam mediaParam) {

		if (mediaParam.getIntentAction() != null
				&& (!mediaParam.getIntentAction().equals(""))) {

			android.util.Log.i(tag,
					"read to start app by intent:"
							+ mediaParam.getIntentAction());
			return true;

		} else if (mediaParam.getSkyAction() != null) {

			android.util.Log.i(tag,
					"read to start app by skyAction:"
							+ mediaParam.getSkyAction());

			// An actionType string that is not a constant of actType makes valueOf throw. The
			// exception is caught, actionType stays null and the method returns false.
			ClientAction action = SkyJSONUtil
					.getInstance()
					.parseObject(mediaParam.getSkyAction(), ClientAction.class);
			if (action != null) {

				ClientAction.actType actionType = null;
				try {
					actionType = ClientAction.actType
							.valueOf(action.actionType);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (actionType == null) {
					android.util.Log.i(tag,
							"read to play false,because action type is unknown");
					return false;
				}
				// apk needs a launch intent for its target, and playerActivity needs a non-empty
				// target that is either the special-cased package or installed. command,
				// playerBroadcast and http are always accepted. A failed apk or playerActivity
				// check breaks out to the final false.
				switch (actionType) {
				case apk:
					Intent mIntent = mContext.getPackageManager().getLaunchIntentForPackage(action.actionTarget);
					if(mIntent != null){
						return true;
					}
					break;
				case playerActivity:
					if (action.actionTarget == null
							|| action.actionTarget.equals("")) {
						break;
					}
					// This target is accepted without an install check; getIntentApp sends it to a
					// fixed jump activity of the movie platform instead of to the package itself.
					if (action.actionTarget.equals("com.voole.webepg")) {
						return true;
					}
					if (SkyStartApp.getSkyAppService(mContext).getAppExist(action.actionTarget)) {
						return true;
					}
					break;
				case command:
					return true;
				case playerBroadcast:
					return true;
				case http:
					return true;
				default:
					return false;
				}

			}
		} else if (mediaParam.getPkgName() != null) {

			android.util.Log.i(tag,"read to start app by pkg name :" + mediaParam.getPkgName());

			// Fallback when the main app is installed but too old. It redirects only if a
			// versionCode is given, the installed info is missing or its versionCode is below the
			// required one, and the detail package exists. For example, required 120 against
			// installed 100 redirects, but 130 installed does not. An unparseable versionCode
			// becomes -1 and redirects only when the info is missing. An installed main package
			// returns true in every case.
			if(mediaParam.getDetailTargetPkg() != null && mediaParam.getDetailTargetPkg().length() > 0){
				String detailPkg = mediaParam.getDetailTargetPkg();
				String versionCode = mediaParam.getVersionCode();
				if(SkyStartApp.getSkyAppService(mContext).getAppExist(mediaParam.getPkgName() )){
					if(versionCode != null && versionCode.length() > 0){
						int ver = -1;
						try{
							ver = Integer.parseInt(versionCode);
						}catch(Exception e){
							e.printStackTrace();
						}
						SkyStartAppInfo info = SkyStartApp.getSkyAppService(mContext).getAppInfo(mediaParam.getPkgName());
						if(info == null || info.versionCode < ver){
							if(SkyStartApp.getSkyAppService(mContext).getAppExist(detailPkg)) {
								//实际上、跳转到一个除了这个app的其他app的某class
								mediaParam.setStartAppExtra(mediaParam.getDetailExtra() , 0);
								mediaParam.setStartAppPackageName(detailPkg,mediaParam.getDetailTargetcls());
								return true;
							}
						}
						return true;
					}
					return true;
				}else{
					// The main package is missing, so the detail package is used if it exists.
					// Otherwise control falls through to the plain package checks below.
					android.util.Log.i(tag, "read to start app detailPkg :" + detailPkg);
					android.util.Log.i(tag, "read to start app detailPkg :" + mediaParam.getDetailTargetcls());
					if(SkyStartApp.getSkyAppService(mContext).getAppExist(detailPkg )){

						mediaParam.setStartAppExtra(mediaParam.getDetailExtra(), 0);
						mediaParam.setStartAppPackageName(detailPkg,mediaParam.getDetailTargetcls());
						return true;

					}
				}
			}
			android.util.Log.i(tag,"this is the real to start pkg:" + mediaParam.getPkgName());
			// With an explicit class name the package only has to exist; without one,
			// getAppExistByMain decides.
			if (mediaParam.getClsName() != null&& !mediaParam.getClsName().equals("")) {
				if (SkyStartApp.getSkyAppService(mContext).getAppExist(mediaParam.getPkgName())) {
					return true;
				}
			} else {

				if (SkyStartApp.getSkyAppService(mContext).getAppExistByMain(mediaParam.getPkgName())) {
					return true;
				}
			}
		}
		// Reached when no source matched or the chosen check failed.
		android.util.Log.e(tag, "read to play false,becaus the pkg or  the class is not existed");
		return false;
	}

	/**
	 * Builds the launch Intent with the same precedence as readyToPlay, but without install checks
	 * for plain package targets, and returns null when nothing resolves. Some skyAction cases
	 * return directly. Otherwise the detail fallback runs after the main resolution and can
	 * replace its Intent, and the shared tail then adds the data URI, string extras and flags.
	 */
	public Intent getIntentApp(Context context, SkyMediaApiParam mediaParam) {


		Intent mIntent = null;
		if (mediaParam.getIntentAction() != null
				&& !mediaParam.getIntentAction().equals("")) {
			// Only the action is set, with no package or class, so Android resolves the target
			// from the action.
			mIntent = new Intent(Intent.ACTION_MAIN);
			mIntent.setAction(mediaParam.getIntentAction());
		} else if (mediaParam.getSkyAction() != null) {

			ClientAction action = SkyJSONUtil
					.getInstance()
					.parseObject(mediaParam.getSkyAction(), ClientAction.class);
			if (action != null) {
				ClientAction.actType actionType = null;
				try {
					actionType = ClientAction.actType
							.valueOf(action.actionType);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (actionType == null) {
					return null;
				}

				switch (actionType) {
				case apk:
					// Returns the launch intent immediately, skipping the detail fallback and the
					// data, extras and flags tail; an empty target returns null.
					if (action.actionTarget != null
							&& !action.actionTarget.equals("")) {
						// 使用PackageManager 获取 启动Activity Intent
						mIntent = context
								.getPackageManager()
								.getLaunchIntentForPackage(action.actionTarget);
					}
					return mIntent;
				case playerActivity:
					if (action.actionTarget != null
							&& action.actionTarget.equals("com.voole.webepg")) {
						// With non-empty params, builds an intent for the fixed jump activity
						// using the bundle from the helper below; with empty params mIntent stays
						// null. In both cases the method returns here and skips the tail.
						if (action.actionParams != null
								&& !action.actionParams.equals("")) {
							Bundle mBundle = getVooleActionBundle(action.actionParams);

							mIntent = new Intent(Intent.ACTION_MAIN);
							mIntent.setClassName(
									"com.elraro.movieplatform",
									"com.elraro.movieplatform.JumpActivity");
							mIntent.putExtras(mBundle);
							mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}
						return mIntent;
					} else {

						// An explicit class named in actionTargetParams takes precedence over the
						// package's launch intent.
						if (action.actionTargetParams != null
								&& !action.actionTargetParams.equals("")
								&& action.actionTarget != null
								&& !action.actionTarget.equals("")) {
							mIntent = new Intent(Intent.ACTION_MAIN);
							mIntent.setClassName(action.actionTarget,
									action.actionTargetParams);
						} else if (action.actionTarget != null
								&& !action.actionTarget.equals("")) {
							mIntent = context
									.getPackageManager()
									.getLaunchIntentForPackage(
											action.actionTarget);
						}

						// Only with action params present does this case return early, adding the
						// caller's package as pkgName. Otherwise it breaks out, and the intent
						// goes through the detail fallback and the common tail.
						if (mIntent != null && action.actionParams != null
								&& !action.actionParams.equals("")) {
							Bundle mBundle = getSkyActionBundle(action.actionParams);
							mBundle.putString("pkgName", mediaParam.getCallerPkgName());
							mIntent.putExtras(mBundle);
							mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
							return mIntent;
						}
					}
					break;

				case command:
					break;
				case playerBroadcast:
					// actionTarget becomes the intent action. The intent is delivered with
					// sendBroadcast and null is returned, so the caller has nothing more to start.
					Intent intent = new Intent(action.actionTarget);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					Bundle mBundle = getSkyActionBundle(action.actionParams);
					mBundle.putString("pkgName", mediaParam.getCallerPkgName());
					intent.putExtras(mBundle);
					context.sendBroadcast(intent);
					return null;

				case http:
					break;

				default:
					break;
				}
			}

		} else if (mediaParam.getPkgName() != null) {
			// An explicit class builds the component directly; otherwise the package's launch
			// intent is used, which may be null if the package has none.
			if (mediaParam.getClsName() != null
					&& !mediaParam.getClsName().equals("")) {

				mIntent = new Intent(Intent.ACTION_MAIN);
				mIntent.setClassName(mediaParam.getPkgName(),
						mediaParam.getClsName());
			} else {
				mIntent = context.getPackageManager()
						.getLaunchIntentForPackage(mediaParam.getPkgName());
			}
		}

		android.util.Log.i(tag,
				"read to start app by pkg name :" + mediaParam.getPkgName());

		// Mirrors the readyToPlay fallback but also builds the replacement Intent for detailPkg,
		// using its target class when one is given and its launch intent otherwise. When the main
		// package exists and no versionCode is given, the earlier Intent is kept.
		if(mediaParam.getDetailTargetPkg() != null && mediaParam.getDetailTargetPkg().length() > 0){
			String detailPkg = mediaParam.getDetailTargetPkg();
			String versionCode = mediaParam.getVersionCode();
			if(SkyStartApp.getSkyAppService(context).getAppExist(mediaParam.getPkgName() )){
				if(versionCode != null && versionCode.length() > 0){
					int ver = -1;

					try{
						ver = Integer.parseInt(versionCode);
					}catch(Exception e){
						e.printStackTrace();
					}
					SkyStartAppInfo info = SkyStartApp.getSkyAppService(context).getAppInfo(mediaParam.getPkgName());
					if(info == null || info.versionCode < ver){
						if(SkyStartApp.getSkyAppService(context).getAppExist(detailPkg)) {
							//实际上、跳转到一个除了这个app的其他app的某class
							mediaParam.setStartAppExtra(mediaParam.getDetailExtra(),0);
							mediaParam.setStartAppPackageName(detailPkg, mediaParam.getDetailTargetcls());
							if(mediaParam.getDetailTargetcls() != null && !mediaParam.getDetailTargetcls().equals("")){
								mIntent = new Intent(Intent.ACTION_MAIN);
								mIntent.setClassName(detailPkg,
										mediaParam.getDetailTargetcls());
							}else{
								mIntent = context.getPackageManager()
										.getLaunchIntentForPackage(detailPkg);
							}
						}
					}
				}
			}else{
				android.util.Log.i(tag, "read to start app detailPkg :" + detailPkg);
				android.util.Log.i(tag, "read to start app detailPkg :" + mediaParam.getDetailTargetcls());
				if(SkyStartApp.getSkyAppService(context).getAppExist(detailPkg )){
					mediaParam.setStartAppExtra(mediaParam.getDetailExtra(),0);
					mediaParam.setStartAppPackageName(detailPkg, mediaParam.getDetailTargetcls());
					if(mediaParam.getDetailTargetcls() != null && !mediaParam.getDetailTargetcls().equals("")){
						mIntent = new Intent(Intent.ACTION_MAIN);
						mIntent.setClassName(detailPkg,
								mediaParam.getDetailTargetcls());
					}else{
						mIntent = context.getPackageManager()
								.getLaunchIntentForPackage(detailPkg);
					}
				}
			}
		}

		if (mIntent != null) {
			// The data URI is set only for a non-empty string; every intent extra is copied as a
			// String.
			if (mediaParam.getData() != null
					&& !mediaParam.getData().equals("")) {
				mIntent.setData(Uri.parse(mediaParam.getData()));
			}

			if (mediaParam.getIntentExtra() != null
					&& mediaParam.getIntentExtra().size() > 0) {
				Bundle mBundle = new Bundle();
				Set<Map.Entry<String, String>> set = mediaParam
						.getIntentExtra().entrySet();
				Iterator<Map.Entry<String, String>> iterator = set
						.iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, String> entry = iterator.next();
					mBundle.putString(entry.getKey(), entry.getValue());
				}

				mIntent.putExtras(mBundle);
			}
			// NEW_TASK is always ORed with the caller's flag bits, so a caller flag adds to the
			// launch flags but cannot remove NEW_TASK.
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| mediaParam.getIntentFlag());
		}
		return mIntent;
	}

	/*
	 * 封装voole详情页需要的参数
	 */
	private Bundle getVooleActionBundle(String actionParams) {

		// Keeps only the mid key of the JSON object, renamed to id, and only logs the others
		// before dropping them; fixed company and uiType values are then added. For example, mid
		// 42 plus any other keys yields id 42, company and uiType detail.
		Bundle mBundle = new Bundle();
		HashMap params = SkyJSONUtil.getInstance().parseObject(actionParams,
				HashMap.class);
		Iterator i = params.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry entry = (Map.Entry) i.next();
			Object key = entry.getKey();
			Object val = entry.getValue();
			if (key != null && val != null) {
				String keyString = key.toString();
				String valString = val.toString();
				android.util.Log.i(tag, "key = " + keyString);
				android.util.Log.i(tag, "val = " + valString);
				if (keyString.equals("mid")) {
					mBundle.putString("id", valString);
				}
			}
		}
		mBundle.putString("company", "voole");
		mBundle.putString("uiType", "detail");
		return mBundle;
	}

	/**
	 * Flattens a JSON object into string extras through toString, so a numeric 5 becomes the
	 * string 5. A parse failure or a null result gives an empty bundle, and entries with a null
	 * key or value are skipped.
	 */
	private Bundle getSkyActionBundle(String actionParams) {

		Bundle mBundle = new Bundle();
		HashMap params = null;
		try {
			params = SkyJSONUtil.getInstance().parseObject(actionParams,
					HashMap.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (params == null) {
			return mBundle;
		}
		Iterator i = params.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry entry = (Map.Entry) i.next();
			Object key = entry.getKey();
			Object val = entry.getValue();
			if (key != null && val != null) {
				String keyString = key.toString();
				String valString = val.toString();
				android.util.Log.i(tag, "key = " + keyString);
				android.util.Log.i(tag, "val = " + valString);
				mBundle.putString(keyString, valString);
			}
		}

		return mBundle;
	}

	/**
	 * The first item's type decides acceptance: a null or empty array, or a NULL-typed first item,
	 * does nothing. Only the listener reference is checked here, and startApp rechecks its
	 * referent.
	 */
	public void startPlayer(SkyMediaItem[] items, int startAt) {
		if (items != null && items.length > 0
				&& items[0].type != SkyMediaItem.SkyMediaType.NULL) {
			SkyMediaApiParam param = new SkyMediaApiParam();
			param.setPlayList(items, startAt);
			if (listener != null) {
				startApp(param);
			}
		}
	}

	/**
	 * Same as the two-argument form, but also records the operate path; a null path makes the call
	 * do nothing.
	 */
	public void startPlayer(SkyMediaItem[] items, int startAt, SkyMediaOperatePathDefs.SkyMediaOperatePathEnum operatePath) {
		if (items != null && items.length > 0
				&& items[0].type != SkyMediaItem.SkyMediaType.NULL
				&& operatePath != null) {
			SkyMediaApiParam param = new SkyMediaApiParam();
			param.setPlayList(items, startAt);
			param.setOperatePath(operatePath);
			if (listener != null) {
				startApp(param);
			}
		}
	}

	/**
	 * Static, so it needs neither the singleton nor the listener, and it returns silently when the
	 * package has no launch intent. It uses the same size, startindex and item extras as the
	 * player launches, with size 0 for a null array.
	 */
	public static void start4KPlayer(Context context, SkyMediaItem[] items, int startAt) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				"com.elraro.pictureplayer4K");
		if (intent == null) {
			return;
		}

		if (items != null && items.length > 0) {
			for (int i = 0, total = items.length; i < total; i++) {

				intent.putExtra("item" + i, items[i].getBytes());
			}
		}
		intent.putExtra("size", items == null ? 0 : items.length);
		intent.putExtra("startindex", startAt);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}

	/**
	 * Queries the local media activity through execCommand and decodes the returned bytes as a
	 * Boolean. No reply, a URI error or a path error all yield false.
	 */
	public boolean localIsRunning() {
		if (listener == null || listener.get() == null) {
			SkyLogger.e("localIsRunning","SkyMediaApi listener == null .");
			return false;
		}

		final String cmdHeader = "elraro://com.elraro.localmedia/com.elraro.localmedia.MainActivity?cmd=";
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + "isRunning");
			byte[] data = SkyApplication.getApplication().execCommand(listener.get(), cmdUrl, null);
			if (data != null) {
				Boolean b = SkyObjectByteSerialzie.toObject(data,
						Boolean.class);
				return b.booleanValue();
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdURI.SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Each stop method sends cmd=stop to one player component. It returns true once execCommand
	 * returns without throwing, whatever the reply, and false when the listener is gone or
	 * anything throws.
	 */
	public boolean stopMusicPlayer() {
		if (listener == null || listener.get() == null) {
			SkyLogger.e("stopMusicPlayer","SkyMediaApi listener == null .");
			return false;
		}

		try {
			android.util.Log.d(tag, "stopMusicPlayer  start");
			SkyCmdURI cmdUrl = new SkyCmdURI("elraro://com.elraro.localmedia/com.elraro.musicplayer.Player?cmd="
					+ "stop");
			SkyApplication.getApplication().execCommand(listener.get(), cmdUrl, null);
			android.util.Log.d(tag, "stopMusicPlayer  end");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Targets the picture player activity that startApp and startOnlinePlayer launch for IMAGE
	 * items.
	 */
	public boolean stopPicturePlayer() {
		if (listener == null || listener.get() == null) {
			SkyLogger.e("stopPicturePlayer","SkyMediaApi listener == null .");
			return false;
		}

		try {
			android.util.Log.d(tag, "stopPicturePlayer  start");
			SkyCmdURI cmdUrl = new SkyCmdURI("elraro://com.elraro.localmedia/com.elraro.pictureplayer.activity.PlayerActivity?cmd="
					+ "stop");
			SkyApplication.getApplication().execCommand(listener.get(), cmdUrl, null);
			android.util.Log.d(tag, "stopPicturePlayer  end");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Targets the local video player activity that startApp launches for MOVIE items.
	 */
	public boolean stopVideoPlayer() {
		if (listener == null || listener.get() == null) {
			SkyLogger.e("stopVideoPlayer","SkyMediaApi listener == null .");
			return false;
		}

		try {
			android.util.Log.d(tag, "stopVideoPlayer  start");
			SkyCmdURI cmdUrl = new SkyCmdURI("elraro://com.elraro.localmedia/com.elraro.player.Player?cmd="
					+ "stop");
			SkyApplication.getApplication().execCommand(listener.get(), cmdUrl, null);
			android.util.Log.d(tag, "stopVideoPlayer  end");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Targets the mirror player, which every start branch stops before launching.
	 */
	public boolean stopMirrorPlayer() {
		if (listener == null || listener.get() == null) {
			SkyLogger.e("stopMirrorPlayer","SkyMediaApi listener == null .");
			return false;
		}

		try {
			android.util.Log.d(tag, "stopMirrorPlayer  start");
			SkyCmdURI cmdUrl = new SkyCmdURI("elraro://com.elraro.mirror.player/com.elraro.mirror.player.MainActivity?cmd="
					+ "stop");
			SkyApplication.getApplication().execCommand(listener.get(), cmdUrl, null);
			android.util.Log.d(tag, "stopMirrorPlayer  end");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Targets the movie platform's service rather than an activity.
	 */
	public boolean stopOnlineVideoPlayer() {
		if (listener == null || listener.get() == null) {
			SkyLogger.e("stopMirrorPlayer","SkyMediaApi listener == null .");
			return false;
		}

		try {
			android.util.Log.d(tag, "stopOnlineVideoPlayer  start Player cmd");
			SkyCmdURI cmdUrl = new SkyCmdURI("elraro://com.elraro.movieplatform/com.elraro.movieplatform.service.MovieService?cmd=" + "stop");
			SkyApplication.getApplication().execCommand(listener.get(), cmdUrl, null);
			android.util.Log.d(tag, "stopOnlineVideoPlayer  end");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	//获取最新一条首页播放记录
	public List<SkyMediaItem> getHomeHistory(){
		// Reads at most one entry, item0, from the platform package's home_history preferences, so
		// the list holds zero or one item. A null context returns null, while a missing package or
		// an empty entry returns an empty list.
		if(mContext == null){
			android.util.Log.e(tag,"context is null !!!");
			return null;
		}
		List<SkyMediaItem> list = new ArrayList<>();
		Context c = null;
		try {
			c = mContext.createPackageContext("com.elraro.movieplatform",
					Context.CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String itemJson = null;

		if(c != null){
			// The preferences belong to the other app and are opened through its package context;
			// MODE_MULTI_PROCESS makes Android reload the file so writes from that app's process
			// are seen.
			SharedPreferences sp = c.getSharedPreferences("home_history", Context.MODE_MULTI_PROCESS | Context.MODE_WORLD_READABLE);
			itemJson = sp.getString("item0", null);
			if(itemJson != null && !"".equals(itemJson)){
				SkyMediaItem item = (SkyMediaItem) SkyJSONUtil.getInstance().parse(itemJson, SkyMediaItem.class);
				list.add(item);
			}
		}

		if(list != null && list.size() > 0 && list.get(0) != null){
			android.util.Log.e(tag,"home history : " + list.get(0).name);
		}

		android.util.Log.e(tag, list == null ? "getHomeHistory list == null":"getHomeHistory list size == " + list.size());

		return list;
	}

	//从首页继续播放某条历史数据
	public void playHomeHistory(SkyMediaItem item){
		// The item travels as JSON under data. Setting the package with the action makes the
		// intent explicit, which startService requires on recent Android versions.
		Intent intent = new Intent();
		intent.setAction("coocaa.intent.history.home.play");
		intent.setPackage("com.elraro.movieplatform");
		intent.putExtra("data", SkyJSONUtil.getInstance().compile(item));
		mContext.startService(intent);
	}

	//清除app内相关数据
	public void clearMovieData(){
		// Does nothing without a context; otherwise it asks the platform package's service,
		// addressed by action and package, to clear its data.
		if(null == mContext) {
			return;
		}

		Intent intent = new Intent();
		intent.setAction("coocaa.intent.movie.data.clear");
		intent.setPackage("com.elraro.movieplatform");
		mContext.startService(intent);
	}
}
