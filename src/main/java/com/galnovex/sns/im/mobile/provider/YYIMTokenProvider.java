package com.galnovex.sns.im.mobile.provider;

import android.content.Context;

import com.galnovex.sns.im.core.YYIMChat;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.galnovex.sns.im.http.handler.TextHttpResponseHandler;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.mobile.config.ProviderConfig;
import com.galnovex.sns.im.mobile.config.TokenConfig;
import com.galnovex.sns.im.mobile.util.MAHelper;
import com.galnovex.sns.im.mobile.util.MASyncHttpCallBack;
import com.galnovex.sns.im.provider.ITokenProvider;
import com.galnovex.uap.um.service.HttpHelper;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 自定义Token提供器，客户可以做自己实现Token的获取方式
 * <p/>
 */
public class YYIMTokenProvider extends ITokenProvider {

    public static final String TAG = "YYIMCusTokenProvider";

    private String token;

    private String expiration;

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same token and expiration fields.
     */
    private static YYIMTokenProvider instance = new YYIMTokenProvider();

    public static synchronized YYIMTokenProvider getInstance() {
        return instance;
    }

    private YYIMTokenProvider() {
    }

    // 自定义用于请求服务器token时需要提交的参数.
    private static final String PARAM_USERNAME = "username";

    private static final String PARAM_USERID = "user_id";

    @Override
    public String getToken() {
        // 必须实现此方法.该方法会在SDK需要token时被系统调用.
        String userController = ProviderConfig.getInstance().getTokenProviderController();
        if (userController.indexOf("http://") != -1 || userController.indexOf("https://") != -1) {
            return getServerToken(userController);
        }
        return getMAToken(userController);
    }

    // 如有第三方token,可以实现此方法.如果您的服务器无法返回过期时间,可以使用缺省值.
    @Override
    public String getExpiration() {
        return expiration;
    }

    /**
     * 服务器同步Http请求.
     * 需要设置请求Uri和请求参数
     * Sets the Uri for HttpRequest access
     *
     * @param url
     * @return
     */
    public String getServerToken(String url) {
        // This local shadows the field. The handler writes the field through
        // YYIMTokenProvider.this, and the field's value is copied into this local after post
        // returns.
        String token;
        try {
            String username = TokenConfig.getInstance().getTokenUserName();
            String account = TokenConfig.getInstance().getTokenUserID();
            RequestParams params = new RequestParams();
            params.add(PARAM_USERID, account);
            params.add(PARAM_USERNAME, username);
            SyncHttpClient client = new SyncHttpClient();
            // The synchronous client runs this handler before post returns, so the field is
            // already set when it is copied below; expiration changes only when a reply parses.
            client.post(url, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        YYIMTokenProvider.this.token = jsonObject.optString("token");
                        expiration = jsonObject.optString("expiration");
                    } catch (JSONException e) {
                        YYIMTokenProvider.this.token = "";
                        YYIMLogger.d(e);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    YYIMTokenProvider.this.token = "";
                    YYIMLogger.d(throwable.toString());
                }
            });
            token = this.token;
        } catch (Exception e) {
            YYIMLogger.e(TAG, e);
            token = "";
        }
        return token;
    }

    // 自定义
    // Viewcontroller
    // 实现
    public String getMAToken(String userController) {
        try {
            String username = TokenConfig.getInstance().getTokenUserName();
            String account = TokenConfig.getInstance().getTokenUserID();
            Context ctx = YYIMChat.getInstance().getAppContext();
            Map<String, String> valueMap = new HashMap<String, String>();
            // viewid names the remote controller and action selects its getToken operation; the
            // whole map goes through MAHelper.getParam and the result is posted to MAHelper's
            // host.
            valueMap.put("viewid", userController);
            valueMap.put("action", "getToken");
            valueMap.put(PARAM_USERID, account);
            valueMap.put(PARAM_USERNAME, username);
            // 远程服务器地址
            String url = MAHelper.getHost(ctx, true);
            HashMap<String, String> param = MAHelper.getParam(valueMap, ctx);

            MASyncHttpCallBack callActionSyncCallback = new MASyncHttpCallBack();
            HttpHelper helper = new HttpHelper();

            helper.connect(url, param, HttpHelper.HttpMethod.POST, 15000,
                    callActionSyncCallback);
            // The reply is read as soon as connect returns; a null reply or a false success flag
            // gives an empty token and logs the callback's error message.
            JSONObject response = callActionSyncCallback.getResponse();

            // getBoolean throws when success is missing, which lands in the catch below and
            // returns "" without changing the token field.
            if (response != null && response.getBoolean("success")) {
                token = response.optString("token");
                expiration = response.optString("expiration");
            } else {
                token = "";
                YYIMLogger.e(TAG, callActionSyncCallback.getErrorMessage());
            }

        } catch (Exception e) {
            YYIMLogger.e(TAG, e);

            return "";

        }

        return token;
    }


}
