/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.galnovex.uap.um.core.UMWindowActivity;
import com.galnovex.uap.um.third.ThirdControl;

/** Holds a main panel and side panels named by its mainview/leftview/rightview attributes; the side panels start hidden. */
public class UmpSlidingLayout extends FrameLayout {
	public UmpSlidingLayout(Context context) {
		super(context);
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		String main = ThirdControl.getAttribute(this, "mainview");
		if (main != null && getContext() instanceof UMWindowActivity
				&& child.getId() != ((UMWindowActivity) getContext()).getControlId(main)) {
			child.setVisibility(View.GONE);
		}
	}
}
