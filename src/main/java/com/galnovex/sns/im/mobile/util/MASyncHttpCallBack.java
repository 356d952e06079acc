/*
 * Turns a raw UMP HTTP reply into either a result object or an error text, which callers read
 * after execute returns. getJSONData unwraps the envelope: it reads "tp" and either takes "data"
 * as plain JSON or decodes it with the matching UMEncrypt. execute then accepts the result only
 * when "code" is "1".
 */
package com.galnovex.sns.im.mobile.util;

import android.text.TextUtils;
import android.util.Log;

import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.uap.um.common.Common;
import com.galnovex.uap.um.security.UMEncrypt;
import com.galnovex.uap.um.security.UMProtocolManager;
import com.galnovex.uap.um.service.HttpCallback;

import org.json.JSONObject;

/**
 * @Description: UMP请求结果回调
 */
public class MASyncHttpCallBack implements HttpCallback {

    private JSONObject response;

    private String errorMessage;

    @Override
    public void execute(String data) {
        try {
            // An empty body sets an error message and leaves response untouched.
            if (TextUtils.isEmpty(data)) {
                errorMessage = "received a null object.";
            } else {
                JSONObject rs = getJSONData(data);

                // On success, a "resultctx" object is preferred. The whole decoded object is
                // returned only when that field is absent.
                if (rs.optString("code").equals("1")) {
                    JSONObject rsctx = rs.optJSONObject("resultctx");
                    if (rsctx == null)
                        response = rs;
                    else
                        response = rsctx;
                } else {
                    String ttmsg = rs.optString("msg");
                    if (ttmsg == null)
                        ttmsg = "";
                    errorMessage = ttmsg;
                }
            }
        } catch (Exception e) {
            // If getJSONData returns null, the optString call above throws. Parse failures also
            // land here, so the error text carries the raw body.
            try {
                errorMessage = "无效的返回值.\n" + data + "\n" + e.getMessage();
            } catch (Error e1) {
                YYIMLogger.e("Error", e1);
            }
        }
    }

    public JSONObject getResponse() {
        return response;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    private JSONObject getJSONData(String data) throws Exception {

        JSONObject jo = null;
        try {
            Log.d("getJSON", data.length() + "");
            Log.d("getJSON", Runtime.getRuntime().freeMemory() + "");
            Log.d("getJSON", Runtime.getRuntime().totalMemory() + "");
            if ("".equals(data)) {
                return new JSONObject();
            }
            jo = new JSONObject(data);
        } catch (Error e) {
            Log.d("getJSON", data.length() + "");
            return null;
        }

        // When tp is empty or "none", "data" is read as a plain JSON object. If tp names an
        // encryption that UMProtocolManager does not know, m is null and the outer envelope is
        // returned unchanged.
        String tp = jo.optString("tp");
        if (Common.isEmpty(tp) || tp.equalsIgnoreCase("none")) {
            jo = jo.optJSONObject("data");
        } else {
            UMEncrypt m = UMProtocolManager.getEncryption(tp);
            if (m != null) {
                try {
                    jo = new JSONObject(m.decode(jo.optString("data")));
                } catch (Error e) {
                    jo = null;
                }
            }
        }

        return jo;
    }
}
