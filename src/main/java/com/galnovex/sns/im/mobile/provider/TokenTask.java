/*
 * Fetches a token and its expiration with a blocking HTTP GET to the configured token servlet,
 * sending the credentials plus the app and enterprise keys from the chat settings. The response
 * handler writes both values into this task's fields, which doGetToken returns and the getters
 * expose afterwards.
 */
package com.galnovex.sns.im.mobile.provider;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSettings;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.galnovex.sns.im.http.handler.TextHttpResponseHandler;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.mobile.config.TokenConfig;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * token 提供器
 */
public class TokenTask {

    private String token;

    private String expiration;

    /**
     * doGetToken:同步获取Token
     *
     * @param userName
     * @param password
     * @return
     */
    public String doGetToken(String userName, String password) {
        // The two-argument form sends an empty nickname.
        return doGetToken(userName, password, "");
    }

    public String doGetToken(String userName, String password, String nickName) {
        YYIMSettings settings = YYIMChatManager.getInstance().getYmSettings();
        String url = TokenConfig.getTokenServlet();
        RequestParams params = new RequestParams();
        params.add("username", userName);
        params.add("password", password);
        params.add("nickname", nickName);
        /** XIM开发平台的应用ID */
        params.add("app", settings.getAppKey());
        /**XIM开发平台的企业ID*/
        params.add("etp", settings.getEtpKey());
        // SyncHttpClient runs the request on the calling thread, so the handler below has already
        // set token when get returns and the return value is final; Android does not allow this on
        // the main thread.
        SyncHttpClient client = new SyncHttpClient();
        client.get(url, params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // optString yields an empty string for a missing key, so a reply without a
                    // token field gives "" rather than null.
                    token = jsonObject.optString("token");
                    expiration = jsonObject.optString("expiration");
                } catch (JSONException e) {
                    token = "";
                    YYIMLogger.d(e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On a failed request the token becomes empty while expiration keeps its earlier
                // value, which is null for a new task.
                token = "";
                YYIMLogger.d(throwable.toString());
            }
        });
        return token;
    }

    /**
     * 获取token
     *
     * @return
     */
    public String getToken() {
        return token;
    }

    /**
     * 获取token过期时间
     *
     * @return
     */
    public String getExpiration() {
        return expiration;
    }
}
