/*
 * Singleton holding the token user ID and user name in memory only, plus the token servlet address
 * read from preferences. The getters return null until the setters are called; setters store null
 * as given.
 */
package com.galnovex.sns.im.mobile.config;

import com.galnovex.sns.im.config.YYIMPreferenceConfig;

import java.util.HashMap;
import java.util.Map;

public class TokenConfig {
	/** 默认token地址 */
	public static final String DEFAULT_TOKEN_SERVLET = "http://im.host.example/demo/token";

	public static final String TOKEN_USERID = "TOKEN_USERID";
	public static final String TOKEN_USERNAME = "TOKEN_USERNAME";

	private static TokenConfig instance = new TokenConfig();

	Map<String, String> map = new HashMap<>();

	private TokenConfig() {
	}

	public static synchronized TokenConfig getInstance() {
		return instance;
	}

	public void setTokenUserID(String userId) {
		map.put(TOKEN_USERID, userId);
	}

	public String getTokenUserID() {
		return map.get(TOKEN_USERID);
	}

	public void setTokenUserName(String userName) {
		map.put(TOKEN_USERNAME, userName);
	}

	public String getTokenUserName() {
		return map.get(TOKEN_USERNAME);
	}

	public static String getTokenServlet() {
		// A value saved under TOKEN_SERVLET in preferences overrides the default, which is
		// returned when the key is not present.
		return YYIMPreferenceConfig.getInstance().getString("TOKEN_SERVLET", DEFAULT_TOKEN_SERVLET);
	}
}
