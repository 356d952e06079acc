/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.uap.um.binder.IBinderGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A platform page: it hands activity results to its one result listener and its lifecycle to the
 * controls on it that follow it (IActivityEvents).
 */
public class UMActivity extends Activity implements IBinderGroup {
	private OnUMActivityResultListener resultListener;

	/** The id a page script knows a control by. */
	public static String getViewId(View view) {
		return view == null ? null : String.valueOf(view.getId());
	}

	public void setOnUMActivityResultListener(OnUMActivityResultListener listener) {
		resultListener = listener;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultListener != null) {
			resultListener.onUMActivityResult(this, requestCode, resultCode, data);
		}
	}

	private List<IActivityEvents> controls() {
		List<IActivityEvents> found = new ArrayList<IActivityEvents>();
		if (getWindow() != null) {
			collect(getWindow().getDecorView(), found);
		}
		return found;
	}

	private static void collect(View view, List<IActivityEvents> found) {
		if (view instanceof IActivityEvents) {
			found.add((IActivityEvents) view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), found);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (IActivityEvents c : controls()) c.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		for (IActivityEvents c : controls()) c.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (IActivityEvents c : controls()) c.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (IActivityEvents c : controls()) c.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (IActivityEvents c : controls()) c.onStop();
	}

	@Override
	protected void onDestroy() {
		for (IActivityEvents c : controls()) c.onDestroy();
		super.onDestroy();
	}
}
