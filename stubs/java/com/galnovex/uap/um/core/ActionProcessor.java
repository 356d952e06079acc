/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.core;

import android.util.Log;
import android.view.View;

import com.galnovex.uap.um.base.UMEventArgs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Runs the actions named by control attributes and properties. */
public class ActionProcessor {
	private static final String TAG = "ActionProcessor";

	/** Sees the args of an action before it runs. */
	public static void exec(UMActivity activity, String actionId, UMEventArgs args) {
		Log.d(TAG, activity.getClass().getSimpleName() + " " + actionId + " " + args);
	}

	/**
	 * Runs an event value for the sender's page: "action:x_y" and a bare "X" call the page's
	 * actionX_y / actionX(View, UMEventArgs); a script expression ("this.f()") goes to the page's container.
	 */
	public static void execView(View sender, String action, UMEventArgs args) {
		UMActivity activity = (UMActivity) sender.getContext();
		if (action.indexOf('(') >= 0) {
			if (activity instanceof UMWindowActivity) {
				((UMWindowActivity) activity).getContainer().exec(null, action, UMActivity.getViewId(sender), args);
			}
			return;
		}
		String id = action.startsWith("action:") ? action.substring("action:".length()) : action;
		String name = "action" + Character.toUpperCase(id.charAt(0)) + id.substring(1);
		try {
			Method method = activity.getClass().getMethod(name, View.class, UMEventArgs.class);
			method.invoke(activity, sender, args);
		} catch (NoSuchMethodException e) {
			Log.w(TAG, "no action " + name + " on " + activity.getClass().getSimpleName());
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
