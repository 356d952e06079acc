/*
 * Loads, caches, searches and updates user profiles for the chat SDK. Remote calls go either to a
 * plain URL or through the MA helper, chosen per call by whether the configured user controller
 * contains an http or https scheme; both block until the reply is in. A successful profile fetch
 * is parsed into a YYUser, stamped with the current time and written to the local user table by
 * jid, after which listeners are notified. queryUser reads that table and asks the chat manager to
 * reload any entry that is missing or stale, while queryUserNotLoad only reads. errno reports a
 * load's outcome: -1 when nothing failed, 103 on any failure.
 */
package com.galnovex.sns.im.mobile.provider;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.galnovex.sns.im.core.YYIMChat;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMDBHandler;
import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.galnovex.sns.im.core.YYIMProviderHandler;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.entity.YYSearchEntity;
import com.galnovex.sns.im.entity.YYUser;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.galnovex.sns.im.http.handler.TextHttpResponseHandler;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.mobile.config.ProviderConfig;
import com.galnovex.sns.im.mobile.db.UAPMobileUserDBTable;
import com.galnovex.sns.im.mobile.util.MAHelper;
import com.galnovex.sns.im.mobile.util.MASyncHttpCallBack;
import com.galnovex.sns.im.mobile.util.TimeUtil;
import com.galnovex.sns.im.provider.IUserProvider;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.um.service.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jump.util.StringUtils;

public class YYIMUserProvider extends IUserProvider {

    public static final String TAG = "YYIMUserProvider";


    // 用户Id
    private static final String PARAM_USERID = "user_id";

    // 用户名
    private static final String PARAM_NAME = "username";

    // 描述信息
    private static final String PARAM_DESC = "desc";

    // 职务
    private static final String PARAM_TITLE = "title";

    // 电子邮件
    private static final String PARAM_EMAIL = "email";

    // 照片URL
    private static final String PARAM_PHOTO = "photo";

    // 单位
    private static final String PARAM_UNIT = "unit";

    // 电话
    private static final String PARAM_PHONE = "phone";

    // 电话
    private static final String PARAM_TELEPHONE = "telephone";

    // 组织名
    private static final String PARAM_ORGNAME = "orgname";

    // 组织Id
    private static final String PARAM_ORGID = "orgid";

    // 性别
    private static final String PARAM_GENDER = "gender";

    // 工号
    private static final String PARAM_NUMBER = "number";

    // 工作地
    private static final String PARAM_LOCATION = "location";

    // 查询用户key
    private static final String PARAM_KEY = "key";

    /**
     * Eagerly created single instance; errno lives on it, so every load through this provider
     * shares one error field.
     */
    private static YYIMUserProvider instance = new YYIMUserProvider();

    public static synchronized YYIMUserProvider getInstance() {
        return instance;
    }

    private YYIMUserProvider() {
    }

    // 错误号
    private int errno = -1;

    /**
     * Update-then-insert keyed on the user's full jid: when the update touches 0 rows no entry
     * exists yet, so the same values are inserted. Because the method is static synchronized, two
     * callers cannot both see 0 rows and insert the same user twice; notifyUser runs after either
     * write.
     */
    public static synchronized void insertOrUpdateUser(YYUser user) {
        int s = YYIMDBHandler.getInstance().update(
                UAPMobileUserDBTable.CONTENT_URI,
                user.toContentValues(),
                "jid=?",
                new String[]{
                        JUMPHelper
                                .getFullId(user.getUserId())});
        if (s == 0) {
            YYIMDBHandler.getInstance().insert(
                    UAPMobileUserDBTable.CONTENT_URI,
                    user.toContentValues());
        }
        YYIMDBNotifier.getInstance().notifyUser();
    }

    /**
     * Maps a profile reply to a YYUser, with missing keys becoming empty strings through
     * optString. The date is set to now instead of being read from the reply, and queryUser's
     * freshness check compares against it.
     */
    private YYUser parseResponse(JSONObject result) {
        YYUser user = new YYUser();
        user.setUserId(result.optString("user_id"));
        user.setName(result.optString(PARAM_NAME));
        user.setOrg_name(result.optString(PARAM_NAME));
        user.setOrg_unit(result.optString(PARAM_UNIT));
        user.setDesc(result.optString(PARAM_DESC));
        user.setDuty(result.optString(PARAM_TITLE));
        user.setEmail(result.optString(PARAM_EMAIL));
        user.setAvatar(result.optString(PARAM_PHOTO));
        user.setDate(System.currentTimeMillis());
        user.setMobile(result.optString(PARAM_PHONE));
        user.setTelPhone(result.optString(PARAM_TELEPHONE));
        user.setOrg_name(result.optString(PARAM_ORGNAME));
        user.setOrgId(result.optString(PARAM_ORGID));
        user.setGender(result.optString(PARAM_GENDER));
        user.setJobNum(result.optString(PARAM_NUMBER));
        user.setAddress(result.optString(PARAM_LOCATION));
        return user;
    }

    @Override
    public int loadUser(String account) {
        // Resets the shared error code before each load. -1 stays unless a failure path below sets
        // 103, so getServerUser or getMAUser called directly return whatever an earlier call left.
        errno = -1;
        String userController = ProviderConfig.getInstance().getUserProviderController();
        // Same routing rule as the token provider: a controller containing an http or https scheme
        // is posted to as a URL, anything else is used as an MA view id.
        if (userController.indexOf("http://") != -1 || userController.indexOf("https://") != -1) {
            return getServerUser(userController, account);
        }
        return getMAUser(userController, account);
    }

    /**
     * 服务器同步Http请求.
     * 需要设置请求Uri和请求参数
     * Sets the Uri for HttpRequest access
     *
     * @param url
     * @param account
     * @return
     */
    public int getServerUser(String url, String account) {
        try {
            // An empty or null account falls back to the signed-in user's id reduced by
            // StringUtils.parseBareName, so loading with no account fetches the current user's own
            // profile.
            String bareAccount = TextUtils.isEmpty(account) ? (StringUtils.parseBareName(YYIMSessionManager
                    .getInstance().getUserId())) : account;
            RequestParams params = new RequestParams();
            params.add(PARAM_USERID, bareAccount);
            SyncHttpClient client = new SyncHttpClient();
            // The synchronous client runs the handler before post returns, so errno and the stored
            // user are settled when errno is returned below.
            client.post(url, params, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        // A reply counts only when its success flag is true; optBoolean reads a
                        // missing flag as false, which is recorded as error 103.
                        if (jsonObject == null
                                || !jsonObject.optBoolean("success")) {
                            YYIMLogger.e(TAG, "getUser by httprequest is failed");
                            errno = 103;
                        } else {
                            YYUser user = parseResponse(jsonObject);
                            insertOrUpdateUser(user);
                        }
                    } catch (JSONException e) {
                        YYIMLogger.e(TAG, e);
                        errno = 103;
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    YYIMLogger.d(throwable.toString());
                    errno = 103;
                }
            });
        } catch (Exception e) {
            YYIMLogger.e(TAG, e);
            errno = 103;
        }
        return errno;
    }


    /**
     * MA同步Http请求.
     * 需要设置远程调用Viewid和扩展的请求参数
     * Sets the XIM viewId and extension params for MA access
     *
     * @param userController
     * @param account
     * @return
     */
    public int getMAUser(String userController, String account) {
        try {
            String bareAccount = TextUtils.isEmpty(account) ? (StringUtils.parseBareName(YYIMSessionManager
                    .getInstance().getUserId())) : account;
            Context ctx = YYIMChat.getInstance().getAppContext();
            Map<String, String> valueMap = new HashMap<String, String>();
            // Asks the MA controller named by userController to run loadUser for the account; the
            // map goes through MAHelper.getParam and is posted to MAHelper's host.
            valueMap.put("viewid", userController);
            valueMap.put("action", "loadUser");
            valueMap.put(PARAM_USERID, bareAccount);
            String url = MAHelper.getHost(ctx, true);
            HashMap<String, String> param = MAHelper.getParam(valueMap, ctx);
            MASyncHttpCallBack callActionSyncCallback = new MASyncHttpCallBack();
            HttpHelper helper = new HttpHelper();
            helper.connect(url, param, HttpHelper.HttpMethod.POST, 15000,
                    callActionSyncCallback);
            JSONObject response = callActionSyncCallback.getResponse();
            // optBoolean treats a missing success flag as false, so such a reply is logged and
            // recorded as error 103 instead of throwing.
            if (response != null && response.optBoolean("success")) {
                YYUser user = parseResponse(response);
                insertOrUpdateUser(user);
            } else {
                YYIMLogger.e(TAG, callActionSyncCallback.getErrorMessage());
                errno = 103;
            }
        } catch (Exception e) {
            YYIMLogger.e(TAG, e);
            errno = 103;
        }
        return errno;
    }


    @Override
    public YYUser queryUser(String account) {
        YYUser user = null;
        // An empty or null account returns null without touching the database.
        if (!TextUtils.isEmpty(account)) {
            // 查询DB,不存在或已超过一天时发起loadUser
            Cursor cursor = YYIMDBHandler.getInstance().query(
                    UAPMobileUserDBTable.CONTENT_URI,
                    UAPMobileUserDBTable.ALL_COLUMNS,
                    "jid=?",
                    new String[]{JUMPHelper.getFullId(account)},
                    null);
            // Only the first matching row is used; with no row, user stays null.
            if (cursor.moveToFirst()) {
                user = new YYUser(cursor);
            }
            // The cached user is returned even when stale, and the chat manager's loadUser is
            // asked to refresh it whenever there is no row or TimeUtil.isDateInOneDay rejects the
            // stored date. A first lookup for an unknown account therefore returns null after
            // requesting a load.
            if ((user != null && !TimeUtil.isDateInOneDay(user.getDate()))
                    || user == null) {
                YYIMChatManager.getInstance().loadUser(account, null);
            }
            // Closed only after the YYUser is built, since that constructor reads from the cursor.
            cursor.close();
        }
        return user;
    }

    @Override
    public List<YYSearchEntity> searchUserByKey(String key) throws Exception {
        String userController = ProviderConfig.getInstance().getUserProviderController();
        if (userController.indexOf("http://") != -1 || userController.indexOf("https://") != -1) {
            return searchServerUserByKey(userController, key);
        }
        return searchMAUserByKey(userController, key);
    }

    /**
     * 服务器同步Http请求.
     * 需要设置请求Uri和请求参数
     * Sets the Uri for HttpRequest access
     *
     * @param url
     * @param key
     * @return
     */
    public List<YYSearchEntity> searchServerUserByKey(String url, String key) {
        // Final so the anonymous handler can append to it; it comes back empty when the request
        // fails, the flag is false or the reply cannot be parsed.
        final List<YYSearchEntity> searchRosters = new ArrayList<YYSearchEntity>();
        try {
            RequestParams params = new RequestParams();
            params.add(PARAM_KEY, key);
            SyncHttpClient client = new SyncHttpClient();
            client.post(url, params, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (null != jsonObject
                                && jsonObject.getBoolean("success")) {
                            List<YYSearchEntity> list = parseSearchRostersResponse(jsonObject);
                            if (null != list && list.size() > 0) {
                                searchRosters.addAll(list);
                            }
                        } else {
                            YYIMLogger.e(TAG, "search user by http request is failed");
                        }
                    } catch (JSONException e) {
                        YYIMLogger.d(e);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    YYIMLogger.d(throwable.toString());
                }

            });
        } catch (Exception e) {
            YYIMLogger.e(TAG, e);
        }
        return searchRosters;
    }

    public List<YYSearchEntity> searchMAUserByKey(String userController, String key) {
        // On success the parsed list replaces this empty one; every failure path returns the
        // initial empty list, so this method never returns null.
        List<YYSearchEntity> searchRosters = new ArrayList<YYSearchEntity>();
        try {
            Context ctx = YYIMChat.getInstance().getAppContext();
            Map<String, String> valueMap = new HashMap<String, String>();
            valueMap.put("viewid", userController);
            valueMap.put("action", "searchUserByKey");
            valueMap.put(PARAM_KEY, key);
            String url = MAHelper.getHost(ctx, true);
            HashMap<String, String> param = MAHelper.getParam(valueMap, ctx);

            MASyncHttpCallBack callActionSyncCallback = new MASyncHttpCallBack();
            HttpHelper helper = new HttpHelper();

            helper.connect(url, param, HttpHelper.HttpMethod.POST, 15000,
                    callActionSyncCallback);
            JSONObject response = callActionSyncCallback.getResponse();

            if (response != null && response.getBoolean("success")) {
                searchRosters = parseSearchRostersResponse(response);
            } else {
                YYIMLogger.e(TAG, callActionSyncCallback.getErrorMessage());
            }

        } catch (Exception e) {
            YYIMLogger.e(TAG, e);
        }
        return searchRosters;
    }

    /**
     * Builds one search entry per element of the searchuser array and marks it as a friend when
     * its id matches a roster item. A JSONException on one element stops the loop, and the entries
     * built before it are still returned.
     */
    private List<YYSearchEntity> parseSearchRostersResponse(JSONObject response) {
        List<YYSearchEntity> entitys = new ArrayList<YYSearchEntity>();
        try {
            JSONArray jsonArray = response.optJSONArray("searchuser");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                YYSearchEntity searchEntity = new YYSearchEntity();
                searchEntity.setJid(json.optString("user_id"));
                searchEntity.setSearchName(json.optString("username"));
                searchEntity.setEmail(json.optString("email"));
                searchEntity.setPhoto("photo");
                List<YYRoster> rostets = YYIMProviderHandler
                        .getInstance().getRosterProvider()
                        .getRosterItems();
                // 搜索结果在好友列表中即为好友
                for (YYRoster roster : rostets) {
                    // Compares ids case-insensitively and stops at the first match; with an empty
                    // roster this loop never sets the flag.
                    if (roster.getId().equalsIgnoreCase(searchEntity.getId())) {
                        searchEntity.setFriend(true);
                        break;
                    } else {
                        searchEntity.setFriend(false);
                    }
                }
                // These read the same username and email keys as above and set photo from the
                // reply's photo field, so these are the values each entry keeps.
                searchEntity.setSearchName(json.optString(PARAM_NAME));
                searchEntity.setEmail(json.optString(PARAM_EMAIL));
                searchEntity.setPhoto(json.optString(PARAM_PHOTO));
                entitys.add(searchEntity);
            }
        } catch (JSONException e) {
            YYIMLogger.d(e);
        }
        return entitys;
    }

    @Override
    public YYUser queryUserNotLoad(String account) {
        YYUser user = null;
        // Same lookup as queryUser, but a missing or stale entry is returned as found, or as null,
        // and no reload is requested.
        if (!TextUtils.isEmpty(account)) {
            // 仅查询DB中已有的YYUser,不发起loadUser
            Cursor cursor = YYIMDBHandler.getInstance().query(
                    UAPMobileUserDBTable.CONTENT_URI,
                    UAPMobileUserDBTable.ALL_COLUMNS,
                    "jid=?",
                    new String[]{JUMPHelper.getFullId(account)},
                    null);
            if (cursor.moveToFirst()) {
                user = new YYUser(cursor);
            }

            cursor.close();
        }
        return user;
    }

    @Override
    public void updateUser(YYUser user) throws Exception {
        // The local table is written first and is not rolled back if the remote update below
        // fails.
        insertOrUpdateUser(user);

        Context ctx = YYIMChat.getInstance().getAppContext();
        Map<String, String> valueMap = new HashMap<String, String>();
        // Always takes the MA path with action updateUser, whatever the controller string holds,
        // and sends only the id, name, email, both phone numbers and the avatar.
        valueMap.put("viewid", ProviderConfig.getInstance().getUserProviderController());
        valueMap.put("action", "updateUser");
        valueMap.put(PARAM_USERID, user.getId());
        valueMap.put(PARAM_NAME, user.getName());
        valueMap.put(PARAM_EMAIL, user.getEmail());
        valueMap.put(PARAM_PHONE, user.getMobile());
        valueMap.put(PARAM_PHOTO, user.getAvatar());
        valueMap.put(PARAM_TELEPHONE, user.getTelPhone());

        String url = MAHelper.getHost(ctx, true);
        HashMap<String, String> param = MAHelper.getParam(valueMap, ctx);
        MASyncHttpCallBack callActionSyncCallback = new MASyncHttpCallBack();
        HttpHelper helper = new HttpHelper();
        helper.connect(url, param, HttpHelper.HttpMethod.POST, 15000,
                callActionSyncCallback);
        JSONObject response = callActionSyncCallback.getResponse();
        // A null reply or a missing or false success flag throws, so callers learn of a failed
        // remote update only through this exception.
        if (response == null || !response.optBoolean("success")) {
            YYIMLogger.e(TAG, callActionSyncCallback.getErrorMessage());
            throw new Exception("updateUser by MA request is failed");
        }
    }

}
