/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.service;

/** The server the platform's services talk to. */
public class SettingInfo {
	private final String host;
	private final String port;
	private final boolean https;

	SettingInfo(String host, String port, boolean https) {
		this.host = host;
		this.port = port;
		this.https = https;
	}

	public String getHost() {
		return host;
	}

	public String getPort() {
		return port;
	}

	public boolean isHttps() {
		return https;
	}
}
