/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.security;

/** The envelope encryptions the platform knows. The stand-in knows none, so replies come as tp "none". */
public class UMProtocolManager {
	/** The decoder for the envelope type tp, or null when there is none. */
	public static UMEncrypt getEncryption(String tp) {
		return null;
	}
}
