/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.service;

public interface HttpCallback {
	void execute(String data);
}
