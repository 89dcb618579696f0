package com.elraro.tv.framework.epg.open.app.api;

import com.elraro.tv.framework.epg.open.app.SkyOpenEPGContext;

/** The EPG UI API of an open-EPG plug-in, over its context's command listener. */
public class SkyOpenEPGApi extends SkyEPGUIApi {
	private SkyOpenEPGContext context = null;

	public SkyOpenEPGApi(SkyOpenEPGContext context) {
		super(context.listener);
		this.context = context;
	}
}
