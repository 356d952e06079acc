/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.core;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

/** The page's root view, set as the activity's content. */
public class UMWindow extends LinearLayout {
	public UMWindow(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void onLoad() {
		Log.d("UMWindow", "onLoad " + getId());
	}
}
