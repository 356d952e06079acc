/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.runtime;

import android.util.Log;

import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.core.UMActivity;

public class RTHelper {
	public static final String TAG = "RTHelper";

	/**
	 * Hands the result to the page-script function named callback (which may be null). Page
	 * scripts belong to the platform: the stand-in logs the call and interprets no script.
	 */
	public static void execCallBack(UMActivity activity, String callback, UMEventArgs result) {
		Log.i(TAG, activity.getClass().getSimpleName() + " " + callback + " " + result);
	}
}
