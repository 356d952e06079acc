/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.base;

import java.util.LinkedHashMap;

/** The attributes the host gives a control, name to value. */
public class UMAttributeSet extends LinkedHashMap<String, String> {
	private static final long serialVersionUID = 1L;
}
