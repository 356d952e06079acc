/*
 * Holds the result code of a wall-space call and an optional error message. The no-argument
 * constructor leaves the code at 0 and the message null.
 */
package com.galnovex.sns.im.wallspace.entity;

/**
 * A wall-space result: its code and, when something went wrong, its message.
 */
public class ReceivedResult {

	private int resultCode;
	private String errorMessage;

	public ReceivedResult() {
	}

	public ReceivedResult(int resultCode, String errorMessage) {
		this.resultCode = resultCode;
		this.errorMessage = errorMessage;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@Override
	public String toString() {
		// The message part is dropped when the message is null, so toString gives "code: 0" for an
		// empty result and "code: 3, message: x" for one with a message.
		return "code: " + resultCode + (errorMessage == null ? "" : ", message: " + errorMessage);
	}
}
