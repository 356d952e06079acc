/*
 * Reads SDK settings from two sources: the app and company keys come from the application's
 * manifest meta-data through the chat context, and everything else comes from the preference
 * store. Each getter supplies its own default when nothing is saved. The new-message options are
 * the only ones with setters here, and each getter and setter pair shares one key string. Nothing
 * is cached, so every call reads the store again.
 */
package com.galnovex.sns.im.core;

import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.util.common.MetaReader;

/**
 * The SDK's settings: the app and company keys from the manifest's meta-data, the servers from
 * the preferences, and the user's new-message choices.
 */
public class YYIMSettings {

	public static final String APP_KEY = "com.galnovex.sns.im.appid";
	public static final String ETP_KEY = "com.galnovex.sns.im.etpid";
	public static final String IM_SERVER_NAME = "IM_SERVER_NAME";
	public static final String CHATGROUP_DOMAIN_PREFIX = "CHATGROUP_DOMAIN_PREFIX";
	public static final String FILE_SERVER = "FILE_SERVER";
	public static final String SERVLET_PORT = "SERVLET_PORT";
	public static final String ONE_WAY_ROSTER = "ONE_WAY_ROSTER";
	public static final String ROSTER_LOADED_IN_CUSTOMER = "ROSTER_LOADED_IN_CUSTOMER";

	private static YYIMPreferenceConfig preferences() {
		return YYIMPreferenceConfig.getInstance();
	}

	/**
	 * Maps a missing meta-data entry to an empty string, so getAppKey and getEtpKey never return
	 * null.
	 */
	private static String meta(String name) {
		String value = MetaReader.readMetaData(YYIMChat.getInstance().getAppContext(), name);
		return value == null ? "" : value;
	}

	public String getAppKey() {
		return meta(APP_KEY);
	}

	public String getEtpKey() {
		return meta(ETP_KEY);
	}

	public String getImServerName() {
		return preferences().getString(IM_SERVER_NAME, "im.udn.local");
	}

	public String getChatGroupDomainPrefix() {
		return preferences().getString(CHATGROUP_DOMAIN_PREFIX, "conference");
	}

	/** The file server's base address. */
	public String getFileServer() {
		return preferences().getString(FILE_SERVER, "");
	}

	public int getServletPort() {
		// The port is stored as text. With nothing saved it parses the default "80"; a saved value
		// that is not a decimal integer makes parseInt throw NumberFormatException.
		return Integer.parseInt(preferences().getString(SERVLET_PORT, "80"));
	}

	public boolean isOneWayRosterRelationship() {
		return preferences().getBoolean(ONE_WAY_ROSTER, false);
	}

	public boolean getRosterLoadedInCustomer() {
		return preferences().getBoolean(ROSTER_LOADED_IN_CUSTOMER, false);
	}

	/**
	 * Ring, vibration, remind and preview all default to on until the user turns them off.
	 */
	public boolean isNewmsgRingmode() {
		return preferences().getBoolean("NEWMSG_RINGMODE", true);
	}

	public void setNewmsgRingmode(boolean value) {
		preferences().setBoolean("NEWMSG_RINGMODE", value);
	}

	public boolean isNewmsgVibration() {
		return preferences().getBoolean("NEWMSG_VIBRATION", true);
	}

	public void setNewmsgVibration(boolean value) {
		preferences().setBoolean("NEWMSG_VIBRATION", value);
	}

	public boolean isNewmsgRemind() {
		return preferences().getBoolean("NEWMSG_REMIND", true);
	}

	public void setNewmsgRemind(boolean value) {
		preferences().setBoolean("NEWMSG_REMIND", value);
	}

	public boolean isNewmsgPreview() {
		return preferences().getBoolean("NEWMSG_PREVIEW", true);
	}

	public void setNewmsgPreview(boolean value) {
		preferences().setBoolean("NEWMSG_PREVIEW", value);
	}
}
