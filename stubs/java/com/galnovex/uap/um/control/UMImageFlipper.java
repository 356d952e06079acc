/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.control;

import android.content.Context;

public class UMImageFlipper extends android.widget.ViewFlipper {
	public UMImageFlipper(Context context) {
		super(context);
	}
}
