/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.galnovex.uap.um.binder.IBinderGroup;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.third.ThirdControl;

/**
 * A list whose rows are built by the page's row builders, named by addListItemView and called by
 * reflection; a header added with addView stays on top. A click on a row fires onitemclick; a drag
 * down fires onuprefersh (reload from the top) and a drag up fires ondownrefersh (load more).
 */
public class UMListViewBase extends LinearLayout {
	private static final int DRAG = 40;
	private float downY;

	public UMListViewBase(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void addListItemView(String builderMethodName) {
		UMActivity activity = (UMActivity) getContext();
		try {
			View row = (View) activity.getClass().getMethod(builderMethodName, UMActivity.class, IBinderGroup.class)
					.invoke(activity, activity, activity);
			row.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					ThirdControl.fire(UMListViewBase.this, "onitemclick");
				}
			});
			addView(row);
		} catch (Exception e) {
			throw new IllegalArgumentException("no row builder " + builderMethodName, e);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > DRAG) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dy = ev.getY() - downY;
			if (dy > DRAG) {
				ThirdControl.fire(this, "onuprefersh");
			} else if (dy < -DRAG) {
				ThirdControl.fire(this, "ondownrefersh");
			}
		}
		return true;
	}
}
