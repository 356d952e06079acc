/*
 * Reads the display's size in pixels and converts dp to pixels.
 */
package com.galnovex.sns.im.util.common;

import android.content.Context;

public class DensityUtils {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int dipTopx(Context context, float dip) {
		// Rounds to the nearest pixel: 1.5 dp at density 2.0 is 3 px, 10 dp at 1.5 is 15 px.
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}
}
