/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.service;

public class UMServiceException extends Exception {
	private static final long serialVersionUID = 1L;

	public UMServiceException(String message) {
		super(message);
	}
}
