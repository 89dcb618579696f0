package com.elraro.tv.api.system;

import com.elraro.tv.framework.api.SkyTvApiParams;
import com.elraro.tv.define.object.Source;

/** Event: a source switch, from one source to another. */
public class SystemApiParamsOnSwitchSourceDone extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public Source from;
	public Source to;

	public SystemApiParamsOnSwitchSourceDone(Source from, Source to) {
		this.from = from;
		this.to = to;
	}
}
