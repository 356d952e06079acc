package com.galnovex.sns.im.uapmobile.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.sns.im.uapmobile.component.func.BaseTopImageBtnFunc;
import com.galnovex.sns.im.uapmobile.component.func.CommonBackTopBtnFunc;
import com.galnovex.uap.um.util.ResourceUtil;

/**
 * A screen with a top bar: a back button on the left and the title in the middle. The subclass
 * calls afterSetContentView once its layout, which holds the bar, is set.
 */
public abstract class SimpleTopbarActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** The title: a string resource id or text. */
	protected abstract Object getTopbarTitle();

	/** The back button of the bar. */
	protected BaseTopImageBtnFunc getLeftFunc() {
		return new CommonBackTopBtnFunc(this);
	}

	protected void afterSetContentView() {
		ViewGroup left = (ViewGroup) findViewById(ResourceUtil.getId(this, "yyim_left_func"));
		left.removeAllViews();
		left.addView(getLeftFunc().initFuncView());
		refreshTitle();
	}

	protected void refreshTitle() {
		TextView title = (TextView) findViewById(ResourceUtil.getId(this, "yyim_topbar_title"));
		Object text = getTopbarTitle();
		if (text instanceof Integer) {
			title.setText((Integer) text);
		} else {
			title.setText(text == null ? "" : String.valueOf(text));
		}
	}
}
