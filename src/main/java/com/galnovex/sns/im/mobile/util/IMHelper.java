package com.galnovex.sns.im.mobile.util;

/**
 * Text helpers of the IM views.
 */
public class IMHelper {

	/** The text with full-width spaces and ASCII made half-width, so mixed lines wrap evenly. */
	public static String ToDBC(String input) {
		if (input == null) {
			return null;
		}
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}
}
