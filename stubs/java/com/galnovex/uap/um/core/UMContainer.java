/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.core;

import android.util.Log;

import com.galnovex.uap.um.base.UMEventArgs;

/**
 * The page-script container. Page scripts belong to the platform, not to this app: the stand-in
 * logs each expression it is handed, with the control's id and the args, and interprets none.
 */
public class UMContainer {
	public static final String TAG = "UMContainer";
	private final String controller;

	UMContainer(String controller) {
		this.controller = controller;
	}

	public void exec(String actionId, String script, String viewId, UMEventArgs args) {
		Log.i(TAG, controller + " " + actionId + " " + script + " " + viewId + " " + args);
	}
}
