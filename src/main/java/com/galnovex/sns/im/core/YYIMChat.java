package com.galnovex.sns.im.core;

import android.content.Context;

/**
 * The SDK's entry: holds the application context that the SDK works in.
 */
public class YYIMChat {

	private static final YYIMChat INSTANCE = new YYIMChat();
	private volatile Context appContext;

	private YYIMChat() {
	}

	public static YYIMChat getInstance() {
		return INSTANCE;
	}

	/** Called once when the app starts. */
	public void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public Context getAppContext() {
		return appContext;
	}
}
