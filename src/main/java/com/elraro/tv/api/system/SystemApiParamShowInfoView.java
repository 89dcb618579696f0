package com.elraro.tv.api.system;

import com.elraro.tv.framework.api.SkyTvApiParams;

import java.io.Serializable;

/** Request: show the info view of the TV. */
public class SystemApiParamShowInfoView extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;

	/** One line of the info view. */
	public static class InfoViewData implements Serializable {
		private static final long serialVersionUID = 1L;
	}
}
