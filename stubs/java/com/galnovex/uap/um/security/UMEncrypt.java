/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.security;

/** Decodes a reply's data for one envelope type. */
public interface UMEncrypt {
	String decode(String data);
}
