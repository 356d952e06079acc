/*
 * Hands out the providers that the chat manager and login work through. The roster, group and
 * group-member providers are created once with this singleton and shared. The user provider is its
 * own singleton. The token provider is chosen again on every call.
 */
package com.galnovex.sns.im.core;

import com.galnovex.sns.im.mobile.config.ProviderConfig;
import com.galnovex.sns.im.mobile.provider.TokenProvider;
import com.galnovex.sns.im.mobile.provider.YYIMTokenProvider;
import com.galnovex.sns.im.mobile.provider.YYIMUserProvider;
import com.galnovex.sns.im.provider.ChatGroupMemberProvider;
import com.galnovex.sns.im.provider.ChatGroupProvider;
import com.galnovex.sns.im.provider.IChatGroupMemberProvider;
import com.galnovex.sns.im.provider.IChatGroupProvider;
import com.galnovex.sns.im.provider.ITokenProvider;
import com.galnovex.sns.im.provider.IUserProvider;
import com.galnovex.sns.im.provider.RosterProvider;

/**
 * The providers the SDK works through. The token comes from the configured token controller
 * (YYIMTokenProvider) when there is one, else from the token servlet (TokenProvider).
 */
public class YYIMProviderHandler {

	private static final YYIMProviderHandler INSTANCE = new YYIMProviderHandler();
	/**
	 * Created once, so its state lasts as long as the process.
	 */
	private final RosterProvider rosterProvider = new RosterProvider();
	private final IChatGroupProvider chatGroupProvider = new ChatGroupProvider();
	private final IChatGroupMemberProvider chatGroupMemberProvider = new ChatGroupMemberProvider();

	private YYIMProviderHandler() {
	}

	public static YYIMProviderHandler getInstance() {
		return INSTANCE;
	}

	public ITokenProvider getTokenProvider() {
		// Checked on each call, so a controller configured after startup takes effect on the next
		// login. Without one, each call returns a new TokenProvider.
		return ProviderConfig.getInstance().getTokenProviderController() != null ? YYIMTokenProvider.getInstance() : new TokenProvider();
	}

	public IUserProvider getUserProvider() {
		// Always the same YYIMUserProvider singleton, not a field of this class.
		return YYIMUserProvider.getInstance();
	}

	public RosterProvider getRosterProvider() {
		return rosterProvider;
	}

	public IChatGroupProvider getChatGroupProvider() {
		return chatGroupProvider;
	}

	public IChatGroupMemberProvider getChatGroupMemberProvider() {
		return chatGroupMemberProvider;
	}
}
