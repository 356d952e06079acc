/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.widget;

import android.content.Context;

public class UmpSlidingLinearLayout extends android.widget.LinearLayout {
	public UmpSlidingLinearLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}
}
