/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.base;

import com.galnovex.uap.um.core.UMActivity;

import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The arguments of an action or a service call, bound to the page that raised it. */
public class UMEventArgs {
	private final UMActivity activity;
	private final Map<String, Object> values = Collections.synchronizedMap(new LinkedHashMap<String, Object>());

	public UMEventArgs(UMActivity activity) {
		this.activity = activity;
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}

	public String getString(String key) {
		Object value = values.get(key);
		return value == null ? null : String.valueOf(value);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		String value = getString(key);
		return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
	}

	public UMActivity getUMActivity() {
		return activity;
	}

	@Override
	public String toString() {
		synchronized (values) {
			return new JSONObject(values).toString();
		}
	}
}
