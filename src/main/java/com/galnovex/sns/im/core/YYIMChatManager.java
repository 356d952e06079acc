package com.galnovex.sns.im.core;

/**
 * The SDK's facade.
 */
public class YYIMChatManager {

	private static final YYIMChatManager INSTANCE = new YYIMChatManager();
	private final YYIMSettings settings = new YYIMSettings();

	private YYIMChatManager() {
	}

	public static YYIMChatManager getInstance() {
		return INSTANCE;
	}

	public YYIMSettings getYmSettings() {
		return settings;
	}
}
