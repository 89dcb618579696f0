package com.elraro.media.api;

import com.obbetia.framework.skysdk.ipc.SkyContext;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;
import com.elraro.media.base.SkyMediaItem;
import com.elraro.media.handler.SkyMediaOperatePathDefs;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A start request: a play list for a player, or an app given by package/class, intent action or
 * skyAction JSON (see ClientAction). Sent whole as "start_app" on the older OS.
 */
public class SkyMediaApiParam implements Serializable {
	private static final long serialVersionUID = 1L;

	private SkyMediaItem.SkyMediaType type = SkyMediaItem.SkyMediaType.APP;
	private SkyMediaItem[] playlist;
	private int playat = 0;
	private String callerPkgName;
	private String pkgName;
	private String clsName;
	private String intentAction;
	private String skyAction;
	private String data;
	private HashMap<String, String> intentExtra;
	private int intentFlag = 0;
	private String detailTargetPkg;
	private String detailTargetcls;
	private HashMap<String, String> detailExtra;
	private String versionCode;
	private boolean alreadyStartedByCaller = false;
	private SkyMediaOperatePathDefs.SkyMediaOperatePathEnum operatePath;

	public SkyMediaApiParam() {
		if (SkyContext.getContext() != null)
			callerPkgName = SkyContext.getContext().getPackageName();
	}

	/** The items to play from index startAt; the type follows the first item. */
	public void setPlayList(SkyMediaItem[] items, int startAt) {
		playlist = items;
		playat = startAt;
		if (items != null && items.length > 0)
			type = items[0].type;
	}

	/** The app to start: a package, and a class in it or null for its launch activity. */
	public void setStartAppPackageName(String pkgName, String clsName) {
		type = SkyMediaItem.SkyMediaType.APP;
		this.pkgName = pkgName;
		this.clsName = clsName;
	}

	/** String extras and intent flags for the started app. */
	public void setStartAppExtra(HashMap<String, String> extra, int flag) {
		intentExtra = extra;
		intentFlag = flag;
	}

	public void setOperatePath(SkyMediaOperatePathDefs.SkyMediaOperatePathEnum path) {
		operatePath = path;
	}

	public byte[] getBytes() {
		return SkyObjectByteSerialzie.toBytes(this);
	}

	public SkyMediaItem.SkyMediaType getType() {
		return type;
	}

	public SkyMediaItem[] getPlaylist() {
		return playlist;
	}

	public int getPlayat() {
		return playat;
	}

	public String getCallerPkgName() {
		return callerPkgName;
	}

	public String getPkgName() {
		return pkgName;
	}

	public String getClsName() {
		return clsName;
	}

	public String getIntentAction() {
		return intentAction;
	}

	public String getSkyAction() {
		return skyAction;
	}

	public String getData() {
		return data;
	}

	public HashMap<String, String> getIntentExtra() {
		return intentExtra;
	}

	public int getIntentFlag() {
		return intentFlag;
	}

	public String getDetailTargetPkg() {
		return detailTargetPkg;
	}

	public String getDetailTargetcls() {
		return detailTargetcls;
	}

	public HashMap<String, String> getDetailExtra() {
		return detailExtra;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public boolean isAlreadyStartedByCaller() {
		return alreadyStartedByCaller;
	}
}
