package com.galnovex.sns.im.uapmobile.ui.component.func.localfile;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.uap.um.util.ResourceUtil;

/**
 * An entry of a menu: its icon and name in a row that calls onclick().
 */
public abstract class BaseFunc {

	private final Activity activity;

	public BaseFunc(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	public abstract int getFuncId();

	public abstract int getFuncIcon();

	/** The name's string resource. */
	public abstract int getFuncName();

	public abstract void onclick();

	/** The entry's row, with a separator under it when asked. */
	public View initFuncView(boolean hasSeparator, Object... objs) {
		View view = activity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(activity, "yyim_view_func"), null);
		view.setId(getFuncId());
		((ImageView) view.findViewById(ResourceUtil.getId(activity, "yyim_func_icon"))).setImageResource(getFuncIcon());
		((TextView) view.findViewById(ResourceUtil.getId(activity, "yyim_func_name"))).setText(getFuncName());
		view.findViewById(ResourceUtil.getId(activity, "yyim_func_separator")).setVisibility(hasSeparator ? View.VISIBLE : View.GONE);
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onclick();
			}
		});
		return view;
	}
}
