/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.common;

public class Common {
	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}
}
