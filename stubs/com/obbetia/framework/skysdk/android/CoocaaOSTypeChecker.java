// Stand-in for the TV OS SDK (skysdk): tells the OS generation. This host acts as the newer OS,
// where an app starts itself locally.
package com.obbetia.framework.skysdk.android;

public class CoocaaOSTypeChecker {
	public static boolean isCoocaaOSUpper5_0() {
		return true;
	}
}
