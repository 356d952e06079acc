/*
 * Reads and writes string and boolean settings in the app's private shared preferences file
 * "yyim_preference". Each call looks the preferences up again through the application context held
 * by YYIMChat, so YYIMChat.init must have run first. Without it that context is null and every
 * call throws NullPointerException.
 */
package com.galnovex.sns.im.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnovex.sns.im.core.YYIMChat;

/**
 * The SDK's preferences, in the app's shared preferences.
 */
public class YYIMPreferenceConfig {

	public static final String PREFERENCES = "yyim_preference";
	private static final YYIMPreferenceConfig INSTANCE = new YYIMPreferenceConfig();

	private YYIMPreferenceConfig() {
	}

	public static YYIMPreferenceConfig getInstance() {
		return INSTANCE;
	}

	/**
	 * The platform caches preferences per name, so fetching them on each call does not reopen the
	 * file.
	 */
	private SharedPreferences preferences() {
		return YYIMChat.getInstance().getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public String getString(String key, String defaultValue) {
		return preferences().getString(key, defaultValue);
	}

	public void setString(String key, String value) {
		// apply() updates memory at once and writes to disk in the background, so a getString
		// right after sees the new value.
		preferences().edit().putString(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences().getBoolean(key, defaultValue);
	}

	public void setBoolean(String key, boolean value) {
		preferences().edit().putBoolean(key, value).apply();
	}
}
