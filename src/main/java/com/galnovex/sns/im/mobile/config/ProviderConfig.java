/*
 * Process-wide singleton holding the names of custom user and token provider controllers. Each is
 * stored in one map under the provider interface's class name. Setters ignore null or empty input,
 * so an earlier value stays in place, and getters return null until something is set.
 */
package com.galnovex.sns.im.mobile.config;

import com.galnovex.sns.im.provider.ITokenProvider;
import com.galnovex.sns.im.provider.IUserProvider;

import java.util.HashMap;
import java.util.Map;

import org.jump.util.StringUtils;

public class ProviderConfig {
	/** 自定义UserProvider */
	public static final String CUSTOM_USER_CONTROLLER = "usercontroller";
	/** 自定义TokenProvider */
	public static final String CUSTOM_TOKEN_CONTROLLER = "tokencontroller";

	private static ProviderConfig instance = new ProviderConfig();

	/**
	 * Keys are the provider interface class names, so there is at most one controller for each
	 * provider type.
	 */
	Map<String, String> map = new HashMap<>();

	private ProviderConfig() {
	}

	public static synchronized ProviderConfig getInstance() {
		return instance;
	}

	public void setUserProviderController(String controller) {
		if (!StringUtils.isEmpty(controller)) {
			map.put(IUserProvider.class.getName(), controller);
		}
	}

	public String getUserProviderController() {
		return map.get(IUserProvider.class.getName());
	}

	public void setTokenProviderController(String controller) {
		if (!StringUtils.isEmpty(controller)) {
			map.put(ITokenProvider.class.getName(), controller);
		}
	}

	public String getTokenProviderController() {
		return map.get(ITokenProvider.class.getName());
	}

}
