/*
 * Builds the request parameters for a call to the UMP "umCommonService" and works out the server's
 * base URL. getParam wraps the JSON that getServiceContext builds from the caller's map together
 * with the device and application contexts, and returns it as a string under "data". getHost reads
 * HOST and PORT from the "umservice_configure" shared preferences and falls back to SettingHelper
 * when no host is stored. The reload flag decides whether a missing host or port throws or is
 * defaulted.
 */
package com.galnovex.sns.im.mobile.util;

import android.content.Context;

import com.galnovex.uap.um.application.ApplicationContext;
import com.galnovex.uap.um.common.Common;
import com.galnovex.uap.um.runtime.UMService;
import com.galnovex.uap.um.service.SettingHelper;
import com.galnovex.uap.um.service.SettingInfo;
import com.galnovex.uap.um.service.UMServiceException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : UMP帮助类
 */

public class MAHelper {


    /**
     * 构造请求参数
     *
     * @param valueMap
     * @param ctx
     * @return
     * @throws JSONException
     */
    public static HashMap<String, String> getParam(Map<String, String> valueMap,
                                                   Context ctx) throws JSONException {

        // The whole envelope is serialized into one string, so callers send just two form fields:
        // "tp" set to "des", and "data".
        JSONObject data = new JSONObject();
        data.put("deviceinfo", UMService.getDeviceInformation(ctx));
        data.put("servicecontext", getServiceContext(valueMap));
        data.put("appcontext", UMService.getApplicationContext(ctx));
        data.put("serviceid", "umCommonService");

        HashMap<String, String> param = new HashMap<String, String>();
        param.put("tp", "des");
        param.put("data", data.toString());

        return param;

    }

    /**
     * The "viewid" value fills both viewid and controllerid, and "action" becomes actionname.
     * Every other key goes under "params", except keys matching viewid, controller or action in
     * any letter case. For example, {viewid:v, action:a, id:7} gives params {id:7}.
     */
    public static JSONObject getServiceContext(Map<String, String> valueMap) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("actionid", "umCommonService");
        json.put("callback", "nothing");
        json.put("viewid", valueMap.get("viewid"));
        json.put("controllerid", valueMap.get("viewid"));
        json.put("actionname", valueMap.get("action"));

        JSONObject params = new JSONObject();
        for (String key : valueMap.keySet()) {
            if (key.equalsIgnoreCase("viewid")
                    || key.equalsIgnoreCase("controller")
                    || key.equalsIgnoreCase("action")) {
                continue;
            }
            params.put(key, valueMap.get(key));
        }
        json.put("params", params);
        return json;
    }


    /**
     * 取服务地址；reload为true时缺少主机或端口则抛出异常
     *
     * @param ctx
     * @param reload
     * @return
     * @throws UMServiceException
     */
    public static String getHost(Context ctx, boolean reload) throws UMServiceException {
        // An empty host or port means "not configured", and the checks below treat it that way.
        String adress = "umserver/core/";
        String host = "";
        String port = "";
        host = ctx.getSharedPreferences("umservice_configure",
                Context.MODE_PRIVATE).getString("HOST", "");
        // The HOST preference takes priority. Only when it is empty are the saved settings used,
        // and only that branch changes the https flag.
        if (Common.isEmpty(host)) {
            // 取主机地址和端口号
            SettingInfo settingInfo = SettingHelper.getSetting(ctx);
            if (settingInfo != null) {
                host = settingInfo.getHost();
                port = settingInfo.getPort();
                ApplicationContext.setHttps(settingInfo.isHttps());
            }
        } else {
            // With reload, a missing PORT stays empty so the strict check below throws. Without
            // reload it defaults to "80".
            if (reload) {
                port = ctx.getSharedPreferences("umservice_configure", Context.MODE_PRIVATE)
                        .getString("PORT", "");
            } else {
                port = ctx.getSharedPreferences("umservice_configure", Context.MODE_PRIVATE)
                        .getString("PORT", "80");
            }

            // A host taken from preferences also clears the stored MAS sso token.
            ApplicationContext.getCurrent(ctx).setMASsotoken("");
        }
        // In lenient mode, a missing host returns "" instead of a URL, so callers must check for
        // an empty result.
        if (Common.isEmpty(host)) {
            if (reload) {
                throw new UMServiceException("请设置服务器地址");
            } else {
                return "";
            }
        }
        // This covers an empty port from either source. For example, settings with no port and
        // reload false give port 80.
        if (Common.isEmpty(port)) {
            if (reload) {
                throw new UMServiceException("请设置服务器端口");
            } else {
                port = "80";
            }
        }
        if (ApplicationContext.getHttps()) {
            return "https://" + host + ":" + port + "/" + adress;
        } else {
            return "http://" + host + ":" + port + "/" + adress;
        }
    }

}
