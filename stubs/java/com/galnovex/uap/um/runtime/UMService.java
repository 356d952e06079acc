/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.runtime;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.third.ThirdControl;

import org.json.JSONException;
import org.json.JSONObject;

/** The platform's native services. */
public class UMService {
	/** Where the platform keeps the app's configuration, such as the last login. */
	public static final String CONFIGURE = "um_configure";

	/**
	 * For each key of args that names a stored configuration value (for example last_name), puts
	 * that value into the page's controls bound to the field the key's value names (userName).
	 */
	public static void loadConfigure(UMEventArgs args) {
		UMActivity activity = args.getUMActivity();
		SharedPreferences stored = activity.getSharedPreferences(CONFIGURE, Context.MODE_PRIVATE);
		for (String key : stored.getAll().keySet()) {
			String field = args.getString(key);
			if (field != null) {
				bind(activity.getWindow().getDecorView(), field, stored.getString(key, ""));
			}
		}
	}

	private static void bind(View view, String field, String value) {
		if (view instanceof TextView && field.equals(ThirdControl.getAttribute(view, "bindfield"))) {
			((TextView) view).setText(value);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				bind(((ViewGroup) view).getChildAt(i), field, value);
			}
		}
	}

	public static JSONObject getDeviceInformation(Context context) {
		JSONObject info = new JSONObject();
		try {
			info.put("os", "android");
			info.put("osversion", Build.VERSION.RELEASE);
			info.put("model", Build.MODEL);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return info;
	}

	public static JSONObject getApplicationContext(Context context) {
		JSONObject info = new JSONObject();
		try {
			info.put("appid", context.getPackageName());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return info;
	}
}
