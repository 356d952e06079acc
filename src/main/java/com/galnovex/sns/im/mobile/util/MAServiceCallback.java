/*
 * A UMP service callback that keeps the last JSON response and passes successes and errors on to
 * an optional YYIMCallBack. Without a YYIMCallBack, results are only stored and can be read back
 * through getResponse.
 */
package com.galnovex.sns.im.mobile.util;

import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.uap.um.service.SimpleServiceCallback;

import org.json.JSONObject;

/**
 * Description : UMP服务网络请求回调管理
 */
public class MAServiceCallback extends SimpleServiceCallback {


    JSONObject response;

    private YYIMCallBack yyimCallBack;


    public MAServiceCallback() {
        super(null, null);
    }

    public MAServiceCallback(YYIMCallBack yyimCallBack) {
        super(null, null);
        this.yyimCallBack = yyimCallBack;
    }

    public void execute(JSONObject response) {
        this.response = response;
        if (yyimCallBack != null)
            yyimCallBack.onSuccess(response);
    }

    @Override
    public void error(String code, String message) {
        // The parent's error handling runs first. The listener then gets code 0 with the message,
        // so the server's code string is not passed on.
        super.error(code, message);
        if (yyimCallBack != null)
            yyimCallBack.onError(0, message);
    }

    public JSONObject getResponse() {
        return response;
    }

}
