/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.control;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** An icon over an optional text; ThirdControl sets the icon as the top compound drawable. */
public class UMImageButton extends TextView {
	public UMImageButton(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setClickable(true);
	}
}
