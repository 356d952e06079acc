package com.galnovex.sns.im.provider;

/**
 * Gives the SDK the token its user logs in with.
 */
public abstract class ITokenProvider {

	public abstract String getToken();

	public abstract String getExpiration();
}
