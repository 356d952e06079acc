package com.galnovex.sns.im.mobile.util;

import android.text.TextUtils;

import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.core.UMActivity;

/**
 * @Description:消息提示工具
 */
public class YMMessageUtil {

    /**
     * Created when the class loads; getInstance always returns this one object.
     */
    private static YMMessageUtil instance = new YMMessageUtil();

    public static synchronized YMMessageUtil getInstance() {
        return instance;
    }


    public static UMEventArgs getErrorUMEventArgs(UMActivity activity, Exception exception) {
        return getErrorUMEventArgs(activity, "", exception);
    }

    public static UMEventArgs getErrorUMEventArgs(UMActivity activity, String info) {
        return getErrorUMEventArgs(activity, info, null);
    }

    /**
     * 构造出error的event args
     *
     * @param activity
     * @param exception
     * @param info
     * @return
     */
    public static UMEventArgs getErrorUMEventArgs(UMActivity activity,
                                                  String info, Exception exception) {

        // The exception message takes priority over info. With no exception and an empty info, no
        // "message" key is set.
        UMEventArgs args = new UMEventArgs(activity);
        if (exception != null) {
            args.put("message", exception.getMessage());
        } else {
            if (!TextUtils.isEmpty(info)) {
                args.put("message", info);
            }
        }
        return args;
    }

}
