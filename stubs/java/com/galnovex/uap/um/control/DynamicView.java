/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.control;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.galnovex.uap.um.third.ThirdControl;

/** A container whose touches are first offered to its onintercepttouch attribute. */
public class DynamicView extends LinearLayout {
	public DynamicView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			ThirdControl.fire(this, "onintercepttouch");
		}
		return super.onInterceptTouchEvent(ev);
	}
}
