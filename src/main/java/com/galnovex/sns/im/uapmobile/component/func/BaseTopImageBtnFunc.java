package com.galnovex.sns.im.uapmobile.component.func;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

/**
 * An image button of a top bar: its id, its icon and what a click does.
 */
public abstract class BaseTopImageBtnFunc {

	private final Activity activity;

	public BaseTopImageBtnFunc(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	public abstract int getFuncId();

	public abstract int getFuncIcon();

	public abstract void onclick(View v);

	/** The button. */
	public View initFuncView() {
		ImageButton button = new ImageButton(activity);
		button.setId(getFuncId());
		button.setImageResource(getFuncIcon());
		button.setBackgroundColor(0);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onclick(v);
			}
		});
		return button;
	}
}
