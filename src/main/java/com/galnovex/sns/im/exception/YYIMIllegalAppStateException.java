package com.galnovex.sns.im.exception;

/**
 * The SDK is used in a state it can't work in, such as before it has the app's context.
 */
public class YYIMIllegalAppStateException extends IllegalStateException {

	private static final long serialVersionUID = 1L;

	public YYIMIllegalAppStateException(String message) {
		super(message);
	}
}
