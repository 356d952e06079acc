/*
 * Supplies the SDK's token by fetching one through TokenTask, sending the configured user ID as
 * both username and password and the configured user name as the nickname. Each getToken call uses
 * a fresh TokenTask and saves that task's expiration, which getExpiration then returns; before the
 * first getToken it returns null.
 */
package com.galnovex.sns.im.mobile.provider;

import com.galnovex.sns.im.mobile.config.TokenConfig;
import com.galnovex.sns.im.provider.ITokenProvider;

/**
 * <p/>
 * 每个应用的提供token的方式,可以不一致.
 * SDK提供了一个默认的实现,开发者可以根据自己的服务器,自行开发获取token的方式.
 * <p/>
 */
public class TokenProvider extends ITokenProvider {

    private String token;

    private String expiration;

    /**
     * 这里为了演示,建立使用了默认的实现,该实现仅供demo测试使用.不要在自己的项目中使用.
     *
     * @return
     */
    @Override
    public String getToken() {
        // 必须实现此方法.该方法会在SDK需要token时被系统调用.
        String username = TokenConfig.getInstance().getTokenUserName();
        String account = TokenConfig.getInstance().getTokenUserID();
        TokenTask task = new TokenTask();
        // 1.获取用户token,
        // 您可以通过任何方式从服务器获取当前用户的token
        token = task.doGetToken(account, account, username);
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
