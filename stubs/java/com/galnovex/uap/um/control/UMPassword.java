/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.control;

import android.content.Context;

public class UMPassword extends android.widget.EditText {
	public UMPassword(Context context) {
		super(context);
		setSingleLine(true);
		setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}
}
