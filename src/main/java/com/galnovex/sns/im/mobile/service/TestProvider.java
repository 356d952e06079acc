/*
 * Sends a POST request to a URL with the given parameters on a new background thread and reports
 * the outcome to a YYIMCallBack. After HttpHelper.connect returns, the code reads the result from
 * the MASyncHttpCallBack that was passed to it. So it relies on connect having filled that
 * callback by the time it returns.
 */
package com.galnovex.sns.im.mobile.service;

import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.mobile.util.MASyncHttpCallBack;
import com.galnovex.uap.um.service.HttpHelper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 基础访问类
 */
public class TestProvider {

    /**
     * 调用指定service
     *
     * @param url
     * @param param
     */
    public static void getTestData(final String url, final HashMap<String, String> param, final MASyncHttpCallBack testCallActionSyncCallback,final YYIMCallBack yyimCallBack) {

        // The request runs on its own thread, so getTestData returns at once and yyimCallBack is
        // invoked on that worker thread, not the caller's.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    new HttpHelper().connect(url, param, HttpHelper.HttpMethod.POST , 15000, testCallActionSyncCallback);
                } catch (Exception e) {
                    // Any exception from connect is reported with error code 0 and ends the thread
                    // before the response is read.
                    yyimCallBack.onError(0,"http请求失败" + e);
                    return;
                }
                JSONObject response = testCallActionSyncCallback.getResponse();
                // A null response from the sync callback counts as failure, and its own error
                // message is passed on with code 0.
                if (response != null) {
                    yyimCallBack.onSuccess(response);
                } else {
                    yyimCallBack.onError(0,testCallActionSyncCallback.getErrorMessage());
                }
            }
        }.start();
    }
}
