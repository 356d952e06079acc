/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.log;

import android.util.Log;

public class ULog {
	/** Logs a lifecycle phase of a page. */
	public static void logLC(String phase, Object activity) {
		Log.d("ULog", phase + " " + activity.getClass().getSimpleName());
	}
}
