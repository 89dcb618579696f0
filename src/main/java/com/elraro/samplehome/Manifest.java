/*
 * Holds the app's custom permission name as a string constant.
 */
package com.elraro.samplehome;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE="com.elraro.samplehome.permission.JPUSH_MESSAGE";
	}
}
