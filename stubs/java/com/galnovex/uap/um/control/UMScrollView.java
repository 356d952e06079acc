/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.control;

import android.content.Context;

public class UMScrollView extends android.widget.ScrollView {
	public UMScrollView(Context context) {
		super(context);
	}
}
