/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.service;

import android.util.Log;

import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.runtime.RTHelper;
import com.galnovex.uap.um.base.UMEventArgs;

/** A service callback that reports an error to the page function named errorCallback, when there is one. */
public class SimpleServiceCallback {
	private final UMActivity activity;
	private final String errorCallback;

	public SimpleServiceCallback(UMActivity activity, String errorCallback) {
		this.activity = activity;
		this.errorCallback = errorCallback;
	}

	public void error(String code, String message) {
		Log.w("SimpleServiceCallback", code + " " + message);
		if (activity != null) {
			UMEventArgs args = new UMEventArgs(activity);
			args.put("code", code);
			args.put("message", message);
			RTHelper.execCallBack(activity, errorCallback, args);
		}
	}
}
