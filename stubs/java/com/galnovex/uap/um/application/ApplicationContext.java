/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.application;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's platform values (such as sys_debug and the SSO token), kept in its preferences. */
public class ApplicationContext {
	public static final String PREFERENCES = "um_application";
	private static volatile boolean https;
	private final SharedPreferences values;

	private ApplicationContext(Context context) {
		values = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static ApplicationContext getCurrent(Context context) {
		return new ApplicationContext(context);
	}

	/** The value, or null when it is not set. */
	public String getValue(String key) {
		return values.getString(key, null);
	}

	public void setMASsotoken(String token) {
		values.edit().putString("massotoken", token).apply();
	}

	public static void setHttps(boolean value) {
		https = value;
	}

	public static boolean getHttps() {
		return https;
	}
}
