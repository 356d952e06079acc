/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.control;

import android.content.Context;

public class UMTextbox extends android.widget.EditText {
	public UMTextbox(Context context) {
		super(context);
		setSingleLine(true);
	}
}
