/*
 * Holds fixed paths under /data/ccos: the directory itself and two guide files inside it.
 */
package com.elraro.tv.define;

import java.io.File;

public class SkyTvVarDefine {
	/**
	 * The trailing separator lets a file name be appended directly.
	 */
	public static final String SEARCH_GUIDE_FILE__PATH = "/data" + File.separator + "ccos" + File.separator;
	public static final String SEARCH_GUIDE_FILE_ABSOLUTEPATH	   =	 "/data" + File.separator + "ccos" + File.separator + "searchGuideFile";
	public static final String START_GUIDE_FILE_ABSOLUTEPATH	   =	 "/data" + File.separator + "ccos" + File.separator + "startGuideFile";

}
