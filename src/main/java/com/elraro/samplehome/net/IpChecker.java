package com.elraro.samplehome.net;

/**
 * Checks the IPv4 addresses typed on the network screens.
 */
public class IpChecker {

	/** True for a dotted IPv4 address: four numeric parts, each 0-255. */
	public static boolean check(String s) {
		if (s == null || s.length() == 0) {
			return false;
		}
		String[] parts = s.split("\\.", -1);
		if (parts.length != 4) {
			return false;
		}
		for (String part : parts) {
			if (part.length() == 0 || part.length() > 3) {
				return false;
			}
			for (int i = 0; i < part.length(); i++) {
				if (!Character.isDigit(part.charAt(i))) {
					return false;
				}
			}
			if (Integer.parseInt(part) > 255) {
				return false;
			}
		}
		return true;
	}
}
