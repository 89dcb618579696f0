/*
 * Operations a CA user interface exposes, each reporting its outcome as a boolean. The nested
 * listener lets it send typed actions back to the host and ask again for the host's context.
 */
package com.elraro.tv.framework.digital.ca;

import android.content.Context;
import android.view.View;

public interface SkyTvCAUI {
	public boolean showDvbcInfo();
	public boolean showDVBCServiceMenu();
	public boolean getDVBCServiceStatus();
	public boolean setCALayout(View view);
	public boolean destroyCALayout();
	public boolean startCASetting();
	public boolean setOnDigitalDVBCListener(OnDigitalDVBCListener listener);
	public boolean reStartBootGuide();
	public boolean showDVBCUIByType(SkyTvCaActionDefine.DTVDigitalActionType type);
	public static interface OnDigitalDVBCListener {
		public Object onDVBCAction(SkyTvCaActionDefine.DTVDigitalActionType type, Object obj);
		public Context reGetHostApkContext();
	}
}
