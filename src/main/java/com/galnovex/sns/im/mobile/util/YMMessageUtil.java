package com.galnovex.sns.im.mobile.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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


    /** The key of a page service's failure text in its handler message's data. */
    public static final String FAILURE_TEXT = "errmsg";

    /**
     * Posts a page service's failure to its handler: the caller's args as msg.obj, the failure
     * text under FAILURE_TEXT in the message's data, so each failure keeps its own text.
     */
    public static void sendFailed(Handler handler, int what, UMEventArgs args, String text) {
        Message msg = handler.obtainMessage(what, args);
        Bundle data = new Bundle();
        data.putString(FAILURE_TEXT, text);
        msg.setData(data);
        msg.sendToTarget();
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
