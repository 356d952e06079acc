/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.core;

import android.os.Debug;

public class UMPDebugClient {
	/** Blocks until a debugger attaches, for pages started with sys_debug on. */
	public static void waitForDebug() {
		Debug.waitForDebugger();
	}
}
