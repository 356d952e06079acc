/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.base;

import android.view.View;

public interface OnEventListener {
	void onEvent(View sender, UMEventArgs args);
}
