/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.service;

import android.content.Context;
import android.content.SharedPreferences;

/** The platform's server settings, kept in the app's preferences. */
public class SettingHelper {
	public static final String PREFERENCES = "um_setting";

	/** The settings, or null when no host is set. */
	public static SettingInfo getSetting(Context ctx) {
		SharedPreferences p = ctx.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		String host = p.getString("host", "");
		return host.length() == 0 ? null : new SettingInfo(host, p.getString("port", ""), p.getBoolean("https", false));
	}
}
