/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.control;

import android.content.Context;

public class UMToggleButton extends android.widget.ToggleButton {
	public UMToggleButton(Context context) {
		super(context);
	}
}
