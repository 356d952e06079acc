/*
 * Supplies the SDK's token by fetching one through TokenTask for the configured user ID, which it
 * sends as the username, password and nickname alike. getToken stores the expiration from the same
 * fetch, so getExpiration returns null until getToken has run.
 */
package com.galnovex.sns.im.mobile.provider;

import com.galnovex.sns.im.mobile.config.TokenConfig;
import com.galnovex.sns.im.provider.ITokenProvider;

/**
 * <p/>
 * 自定义Token提供器，客户可以做自己实现Token的获取方式
 * <p/>
 */
public class CusTokenProvider extends ITokenProvider {

    private String token;

    private String expiration;

    @Override
    public String getToken() {
        // 必须实现此方法.该方法会在SDK需要token时被系统调用.
        String account = TokenConfig.getInstance().getTokenUserID();
        TokenTask task = new TokenTask();
        // 1.获取用户token,您可以通过任何方式从服务器获取当前用户的token
        token = task.doGetToken(account, account, account);
        // 2.获取token的到期时间
        expiration = task.getExpiration();
        return token;
    }

    // 如有第三方token,可以实现此方法.如果您的服务器无法返回过期时间,可以使用缺省值.
    @Override
    public String getExpiration() {
        return expiration;
    }
}
