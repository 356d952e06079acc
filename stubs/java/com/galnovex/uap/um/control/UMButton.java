/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.control;

import android.content.Context;

public class UMButton extends android.widget.Button {
	public UMButton(Context context) {
		super(context);
	}
}
