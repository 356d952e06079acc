/*
 * Exposes user profile operations to a UM script layer. Each public method reads its input from a
 * UMEventArgs, calls the chat or session manager, and answers by invoking the script function
 * named under the "callback" or "error" key of that same args object. Lookups answer synchronously
 * on the calling thread. Profile updates, avatar uploads and key searches finish in asynchronous
 * callbacks that post a Message carrying the original args to the shared static handler, which
 * then fires the script function. Avatar values are expanded into full file URLs that carry the
 * current account and the stored token.
 */
package com.galnovex.sns.im.mobile.service;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.entity.YYSearchEntity;
import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.mobile.util.YMMessageUtil;
import com.galnovex.sns.im.util.message.MessageResUploadTask;
import com.galnovex.sns.im.util.message.UrlUtils;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.runtime.RTHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jump.util.StringUtils;

/**
 * 用户操作
 */
public class YMUserService {

    private static final String TAG = "YMUserService";
    /**
     * Values of Message.what posted to the handler. A profile update and an avatar upload both
     * report through the first two codes, so their script callbacks look the same.
     */
    public static final int YMINFO_UPDATESELFINFO_SUCCESS = 0;
    public static final int YMINFO_UPDATESELFINFO_ERROR = 1;
    public static final int YMINFO_SEARCH_SUCCESS = 2;
    public static final int YMINFO_SEARCH_ERROR = 3;
    /**
     * Keys read from incoming args and written into callback args; email and phone serve both as
     * update input and as profile output.
     */
    private static final String
            UMEVENTARGS_PARAM_USERID = "userid"
            , UMEVENTARGS_PARAM_ISFRIEND = "isfriend"
            , UMEVENTARGS_PARAM_USERLIST = "userlist"
            , UMEVENTARGS_PARAM_AVATAR = "avatar"
            , UMEVENTARGS_PARAM_DESC = "desc"
            , UMEVENTARGS_PARAM_DUTY = "duty"
            , UMEVENTARGS_PARAM_EMAIL = "email"
            , UMEVENTARGS_PARAM_NAME = "name"
            , UMEVENTARGS_PARAM_ORGNAME = "orgname"
            , UMEVENTARGS_PARAM_ORGUNIT = "orgunit"
            , UMEVENTARGS_PARAM_PHONE = "phone"
            , UMEVENTARGS_PARAM_KEY = "key";

    /**
     * 根据userid查询用户信息
     */
    public static String getUser(final UMEventArgs args) {
        // The callback always gets a hasdata flag, and the profile fields only when a user was
        // found. An exception from the query or from copying the fields goes to the error function
        // instead.
        final UMActivity activity = args.getUMActivity();
        try {
            String userId = args.getString(UMEVENTARGS_PARAM_USERID);
            YYUser user = YYIMChatManager.getInstance().queryUser(userId);
            UMEventArgs umargs = new UMEventArgs(activity);
            if (user != null) {
                umargs.put("hasdata", Boolean.valueOf(true));
                getUMEventArgsByUser(umargs, user);
            } else {
                umargs.put("hasdata", Boolean.valueOf(false));
            }
            RTHelper.execCallBack(activity, args.getString("callback"), umargs);
        } catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }

    public static String getSelf(final UMEventArgs args) {
        final UMActivity activity = args.getUMActivity();
        try {
            // The session user id is reduced to its bare name before lookup, the same id form used
            // by updateSelfInfo and excuteUpload.
            String selfId = StringUtils.parseBareName(YYIMSessionManager.getInstance().getUserId());
            YYUser user = YYIMChatManager.getInstance().queryUser(selfId);
            UMEventArgs umargs = new UMEventArgs(activity);
            // There is no null check here, unlike getUser, so a missing user makes the field copy
            // throw, and the catch below reports it through the error function.
            getUMEventArgsByUser(umargs, user);
            RTHelper.execCallBack(activity, args.getString("callback"), umargs);
        } catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }

    public static String updateSelfInfo(final UMEventArgs args) {
        final UMActivity activity = args.getUMActivity();
        try {
            String selfId = StringUtils.parseBareName(YYIMSessionManager.getInstance().getUserId());
            YYUser user = YYIMChatManager.getInstance().queryUser(selfId);
            // Only non-empty values overwrite the stored ones. With email empty and phone set,
            // just the mobile number changes, and the rest of the queried user is passed to
            // updateUser as it was.
            if (!StringUtils.isEmpty(args.getString(UMEVENTARGS_PARAM_EMAIL))) {
                user.setEmail(args.getString(UMEVENTARGS_PARAM_EMAIL));
            }
            if (!StringUtils.isEmpty(args.getString(UMEVENTARGS_PARAM_PHONE))) {
                user.setMobile(args.getString(UMEVENTARGS_PARAM_PHONE));
            }
            // The result arrives later, so this method returns before any script callback fires.
            // Outcomes are posted to the handler with the original args, which hold the callback
            // and error names.
            YYIMChatManager.getInstance().updateUser(user, new YYIMCallBack() {
                @Override
                public void onSuccess(Object object) {
                    // The success callback receives a new, empty args object, not the updated
                    // profile.
                    handler.obtainMessage(YMINFO_UPDATESELFINFO_SUCCESS, args).sendToTarget();
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int errno, String errmsg) {
                    YYIMLogger.e(TAG, errmsg);
                    // These four codes post a message, each with its own text. Any other code
                    // posts a message with the text from the callback.
                    switch (errno) {
                        case 0:    //错误码，未知错误
                            YMMessageUtil.sendFailed(handler, YMINFO_UPDATESELFINFO_ERROR, args, "未知错误");
                            break;
                        case 4001:    //错误码，已断开连接
                            YMMessageUtil.sendFailed(handler, YMINFO_UPDATESELFINFO_ERROR, args, "已断开连接");
                            break;
                        case 1005:    //错误码，加载user异常
                            YMMessageUtil.sendFailed(handler, YMINFO_UPDATESELFINFO_ERROR, args, "加载user异常");
                            break;
                        case 2000:    //错误码，服务器未响应
                            YMMessageUtil.sendFailed(handler, YMINFO_UPDATESELFINFO_ERROR, args, "服务器未响应");
                            break;
                        default:
                            YMMessageUtil.sendFailed(handler, YMINFO_UPDATESELFINFO_ERROR, args, errmsg);
                            break;
                    }
                }
            });
        } catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            // Only exceptions thrown before updateUser returns reach here and are reported
            // synchronously; later failures come through onError.
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }

    public static String uploadAvatar(final UMEventArgs args) {
        final UMActivity activity = args.getUMActivity();
        try {
            // The avatar value here is a local file path. The upload and the profile update then
            // run on the worker thread started by excuteUpload.
            String path = args.getString(UMEVENTARGS_PARAM_AVATAR);
            excuteUpload(path, new YYIMCallBack() {
                @Override
                public void onSuccess(Object object) {
                    handler.obtainMessage(YMINFO_UPDATESELFINFO_SUCCESS, args).sendToTarget();
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int errno, String errmsg) {
                    YYIMLogger.e(TAG, errmsg);
                    // Errors from the upload or from the following updateUser are passed on with
                    // their own text, without the code mapping used in updateSelfInfo.
                    YMMessageUtil.sendFailed(handler, YMINFO_UPDATESELFINFO_ERROR, args, errmsg);
                }
            });
        } catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }

    public static String searchUsersByKey(final UMEventArgs args) {
        final UMActivity activity = args.getUMActivity();
        try {
            String proxy = args.getString(UMEVENTARGS_PARAM_KEY);
            YYIMChatManager.getInstance().searchUserByKey(proxy, new YYIMCallBack() {
                @Override
                public void onSuccess(Object object) {
                    List<YYSearchEntity> userList = (List<YYSearchEntity>) object;
                    // The JSON list is written into the caller's own args, which the handler reads
                    // back. After an empty or null result, or a JSON failure, no userlist key is
                    // set.
                    getUMEventArgsByUserList(args, userList);
                    handler.obtainMessage(YMINFO_SEARCH_SUCCESS, args).sendToTarget();
                }

                @Override
                public void onProgress(int errno, String errmsg) {

                }

                @Override
                public void onError(int errno, String errmsg) {
                    YYIMLogger.e(TAG, errmsg);
                    YMMessageUtil.sendFailed(handler, YMINFO_SEARCH_ERROR, args, errmsg);
                }
            });
        } catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }

    /**
     * An empty avatar becomes an empty string. Otherwise the stored value is expanded to a full
     * file path with fromUser and token parameters added; the token is read from preferences under
     * TOKEN, defaulting to empty. The other fields are copied as returned.
     */
    private static void getUMEventArgsByUser(UMEventArgs umargs, YYUser yyUser) {
        if (TextUtils.isEmpty(yyUser.getAvatar())) {
            umargs.put("avatar", "");
        } else {
            String myName = YYIMSessionManager.getInstance().getFullAccount();
            String token = YYIMPreferenceConfig.getInstance().getString("TOKEN", "");
            Map<String, String> params = new HashMap<>();
            params.put("fromUser", myName);
            params.put("token", token);
            String fullUrl = UrlUtils.plusExtendUrlParam(JUMPHelper.getFullFilePath(yyUser.getAvatar()), params);

            umargs.put("avatar", fullUrl);
        }

        umargs.put(UMEVENTARGS_PARAM_DESC, yyUser.getDesc());
        umargs.put(UMEVENTARGS_PARAM_DUTY, yyUser.getDuty());
        umargs.put(UMEVENTARGS_PARAM_EMAIL, yyUser.getEmail());
        umargs.put(UMEVENTARGS_PARAM_NAME, yyUser.getName());
        umargs.put(UMEVENTARGS_PARAM_ORGNAME, yyUser.getOrg_name());
        umargs.put(UMEVENTARGS_PARAM_ORGUNIT, yyUser.getOrg_unit());
        umargs.put(UMEVENTARGS_PARAM_PHONE, yyUser.getMobile());
        umargs.put(UMEVENTARGS_PARAM_USERID, yyUser.getUserId());
    }

    /**
     * Serializes search hits into a JSON array string of objects with userid, name, isfriend and
     * avatar. A JSONException on any entry abandons the whole list rather than setting a partial
     * array.
     */
    private static void getUMEventArgsByUserList(UMEventArgs umeventargs, List<YYSearchEntity> userList) {
        if (userList == null || userList.size() <= 0) {
            return;
        }
        JSONArray array = new JSONArray();
        for (YYSearchEntity entity : userList) {
            JSONObject obj = new JSONObject();
            try {
                obj.put(UMEVENTARGS_PARAM_USERID, entity.getId());
                obj.put(UMEVENTARGS_PARAM_NAME, entity.getName());
                obj.put(UMEVENTARGS_PARAM_ISFRIEND, entity.isFriend());

                if (TextUtils.isEmpty(entity.getPhoto())) {
                    obj.put(UMEVENTARGS_PARAM_AVATAR, "");
                } else {
                    String myName = YYIMSessionManager.getInstance().getFullAccount();
                    String token = YYIMPreferenceConfig.getInstance().getString("TOKEN", "");
                    Map<String, String> params = new HashMap<>();
                    params.put("fromUser", myName);
                    params.put("token", token);
                    String fullUrl = UrlUtils.plusExtendUrlParam(JUMPHelper.getFullFilePath(entity.getPhoto()), params);

                    obj.put(UMEVENTARGS_PARAM_AVATAR, fullUrl);
                }
                array.put(obj);
            } catch (JSONException e) {
                YYIMLogger.e(TAG, e);
                return;
            }
        }
        umeventargs.put(UMEVENTARGS_PARAM_USERLIST, array.toString());
    }

    /**
     * Built during class initialization with the no-argument constructor, so it is bound to the
     * Looper of the thread that first loads this class, and every asynchronous script callback
     * runs on that thread.
     */
    private static YMUserServiceHandler handler = new YMUserServiceHandler();

    /**
     * In every case msg.obj is the args object of the original request, and the activity and the
     * callback or error name are taken from it.
     */
    private static class YMUserServiceHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            YYIMLogger.d("handle message!" + Thread.currentThread().getId());
            String callback;
            switch (msg.what) {
                case YMINFO_UPDATESELFINFO_SUCCESS:
                    UMEventArgs args_suc = (UMEventArgs)msg.obj;
                    callback = args_suc.getString("callback");
                    UMActivity ctx_suc = args_suc.getUMActivity();
                    UMEventArgs call_suc = new UMEventArgs(ctx_suc);
                    RTHelper.execCallBack(args_suc.getUMActivity(), callback, call_suc);
                    break;
                case YMINFO_UPDATESELFINFO_ERROR:
                case YMINFO_SEARCH_ERROR:
                    UMEventArgs args_failed = (UMEventArgs)msg.obj;
                    String error = args_failed.getString("error");
                    UMActivity ctx_failed = args_failed.getUMActivity();
                    // The failure text comes from the message's data bundle under
                    // YMMessageUtil.FAILURE_TEXT, where sendFailed stores it; no exception is
                    // attached.
                    UMEventArgs call_failed = YMMessageUtil.getErrorUMEventArgs(ctx_failed,msg.getData().getString(YMMessageUtil.FAILURE_TEXT), null);
                    RTHelper.execCallBack(args_failed.getUMActivity(), error, call_failed);
                    break;
                case YMINFO_SEARCH_SUCCESS:
                    UMEventArgs args_suc_search = (UMEventArgs)msg.obj;
                    UMActivity activity_suc_search = args_suc_search.getUMActivity();

                    UMEventArgs result_suc_search = new UMEventArgs(activity_suc_search);
                    // The key exists only when the search returned entries that serialized, so an
                    // empty search yields a callback without userlist.
                    if (args_suc_search.getString(UMEVENTARGS_PARAM_USERLIST) != null) {
                        result_suc_search.put(UMEVENTARGS_PARAM_USERLIST, args_suc_search.getString(UMEVENTARGS_PARAM_USERLIST));
                    }
                    RTHelper.execCallBack(activity_suc_search, args_suc_search.getString("callback"), result_suc_search);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads the file on a new thread. After a successful upload it stores the download path as
     * the self user's avatar and passes the same callback to updateUser. Any failure, returned or
     * thrown, is reported as code 2000 with a fixed text, so callback methods run on a worker
     * thread and only post to the handler.
     */
    private static void excuteUpload(final String avatarPath, final YYIMCallBack yyimCallBack) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    MessageResUploadTask uploadAvatarTask = new MessageResUploadTask();
                    File file = new File(avatarPath);
                    boolean uploadResult = uploadAvatarTask.upload(file, "", "", false, false, false);
                    // Success needs both a true result and a non-empty download path; a true
                    // result with an empty path is still treated as failure.
                    if (uploadResult && !TextUtils.isEmpty(uploadAvatarTask.getDownLoadPath())) {
                        String selfId = StringUtils.parseBareName(YYIMSessionManager.getInstance().getUserId());
                        YYUser user = YYIMChatManager.getInstance().queryUser(selfId);
                        user.setAvatar(uploadAvatarTask.getDownLoadPath());
                        YYIMChatManager.getInstance().updateUser(user, yyimCallBack);
                    } else {
                        YYIMLogger.d("没有上传成功");
                        yyimCallBack.onError(2000, "没有上传成功");
                    }
                } catch (Exception e) {
                    YYIMLogger.d("没有上传成功");
                    yyimCallBack.onError(2000, "没有上传成功");
                }
            }
        }.start();
    }
}
