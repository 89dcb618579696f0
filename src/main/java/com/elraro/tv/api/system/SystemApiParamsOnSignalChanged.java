/*
 * Pairs a source with a SOURCE_SIGNAL_STATE value in one serializable event. The constructor
 * stores both as given and does not check either for null.
 */
package com.elraro.tv.api.system;

import com.elraro.tv.framework.api.SkyTvApiParams;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.define.SkyTvDefine;

/** Event: the signal state of a source. */
public class SystemApiParamsOnSignalChanged extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public Source source;
	public SkyTvDefine.SOURCE_SIGNAL_STATE state;

	public SystemApiParamsOnSignalChanged(Source source, SkyTvDefine.SOURCE_SIGNAL_STATE state) {
		this.source = source;
		this.state = state;
	}
}
