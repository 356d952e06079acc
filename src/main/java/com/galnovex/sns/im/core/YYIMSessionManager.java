package com.galnovex.sns.im.core;

import com.galnovex.sns.im.util.JUMPHelper;

import java.util.Locale;

/**
 * The logged-in user's session: the account as typed, its user id and its token. Without a
 * session the user is anonymous.
 */
public class YYIMSessionManager {

	private static final YYIMSessionManager INSTANCE = new YYIMSessionManager();
	private volatile String account;
	private volatile String token;

	private YYIMSessionManager() {
	}

	public static YYIMSessionManager getInstance() {
		return INSTANCE;
	}

	/** Starts the session of an account with its token; a null account ends it. */
	public void setSession(String account, String token) {
		this.account = account;
		this.token = token;
	}

	public String getAccount() {
		return account;
	}

	/** The user id: the account in lower case. */
	public String getUserId() {
		return account == null ? null : account.toLowerCase(Locale.ROOT);
	}

	/** The user id with the app and company keys, as the server knows it. */
	public String getFullAccount() {
		return JUMPHelper.getFullId(getUserId());
	}

	public String getToken() {
		return token;
	}

	public boolean isAnonymous() {
		return account == null;
	}
}
