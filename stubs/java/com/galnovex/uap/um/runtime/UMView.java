/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.runtime;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.core.UMWindowActivity;

/** Opens and closes pages. */
public class UMView {
	private static final String TAG = "UMView";

	/** Starts the page named by viewid when the app has it; iskeep "true" keeps the current page. */
	public static void open(UMEventArgs args) {
		UMActivity activity = args.getUMActivity();
		String viewId = args.getString("viewid");
		Class<?> page;
		try {
			page = Class.forName(viewId);
		} catch (ClassNotFoundException e) {
			Log.w(TAG, "no page " + viewId);
			return;
		}
		if (!Activity.class.isAssignableFrom(page)) {
			Log.w(TAG, "no page " + viewId);
			return;
		}
		activity.startActivity(new Intent(activity, page));
		if (!"true".equalsIgnoreCase(args.getString("iskeep"))) {
			activity.finish();
		}
	}

	/** Closes the current page with resultcode. */
	public static void close(UMEventArgs args) {
		UMActivity activity = args.getUMActivity();
		String code = args.getString("resultcode");
		activity.setResult(code == null ? Activity.RESULT_CANCELED : Integer.parseInt(code));
		activity.finish();
	}

	/** Hides the pop-up registered under viewid. */
	public static void closePop(UMEventArgs args) {
		UMActivity activity = args.getUMActivity();
		View pop = activity instanceof UMWindowActivity ? ((UMWindowActivity) activity).getControl(args.getString("viewid")) : null;
		if (pop != null) {
			pop.setVisibility(View.GONE);
		}
	}
}
