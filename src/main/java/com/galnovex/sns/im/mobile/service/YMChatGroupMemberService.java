/*
 * Connects script-side events to the chat manager for group members. Each public method reads its
 * parameters from the UMEventArgs and calls YYIMChatManager synchronously. It then runs the script
 * function named by the "callback" argument with a fresh result, or the function named by "error"
 * if anything throws. Both methods always return an empty string, so results reach the caller only
 * through those callbacks. The member list goes back as a JSON array serialized to a string under
 * "chatgroupmemberlist".
 */
package com.galnovex.sns.im.mobile.service;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYChatGroupMember;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.mobile.util.YMMessageUtil;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.runtime.RTHelper;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块: 大家说
 * 功能模块子类: 大家说群成员service
 */
public class YMChatGroupMemberService {
    /**
     * The tag is the same string used by YMChatGroupService, so log lines from both classes share
     * one tag.
     */
    private static final String TAG = "YMChatGroupService";
    // 群ID
    private static final String UMEVENTARGS_PARAM_GROUPID = "groupid";
    // 群成员的ID，用于响应的JSON返回
    private static final String UMEVENTARGS_PARAM_USERID = "userid";
    // 群成员的ID列表，用于批量操作，ID通过半角,符合分隔
    private static final String UMEVENTARGS_PARAM_USERIDS = "userids";
    // 群成员头像的URL地址
    private static final String UMEVENTARGS_PARAM_AVATAR = "avatar";
    // 群成员名称
    private static final String UMEVENTARGS_PARAM_USERNAME = "username";
    //返回群成员列表
    private static final String UMEVENTARGS_PARAM_MEMBERLIST = "chatgroupmemberlist";

    /**
     * 从大家说获取群成员信息
     *
     * @param args JSON字符串，Key为"groupid"，分别对应群ID
     * 例如以下结果：
     * {
     * "groupid": "ABCEFDE"
     * }
     * @return <p>
     * 成功：回传大家说群成员的详细信息
     * 失败：回传服务端产生错误的错误原因
     * @see
     */
    public static String getChatGroupMembersByGroupId(UMEventArgs args) {
        UMActivity activity = args.getUMActivity();
        try {
            String groupid = args.getString(UMEVENTARGS_PARAM_GROUPID);
            // The lookup is synchronous. A null list would make the loop in
            // getUMEventArgsByGroupMember throw, and the catch below would then send it to the
            // error function.
            List<YYChatGroupMember> list = YYIMChatManager.getInstance().getChatGroupMemberByid(groupid);
            UMEventArgs resultEntity = new UMEventArgs(activity);
            // This fills resultEntity in place. A JSONException raised while building entries goes
            // to the same catch.
            getUMEventArgsByGroupMember(resultEntity, list);
            RTHelper.execCallBack(activity, args.getString("callback"), resultEntity);
        } catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            // Any failure runs the script function named by the "error" argument, passing the
            // exception text and the exception.
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }

    /**
     * 向服务端发送群成员增加邀请
     *
     * @param args JSON字符串，Key为"groupid","userids"，其中userids通过半角,符号进行分隔，对应群ID，成员ID列表
     * 例如以下结果：
     * {
     * "groupid": ”123456“，
     * "userids":"456789,987654"
     * }
     * @return <p>
     * 成功：返回成功
     * 失败：回传服务端产生错误的错误原因
     * @see
     */
    public static String addGroupMember(UMEventArgs args) {
        UMActivity activity = args.getUMActivity();
        try {
            String groupid = args.getString(UMEVENTARGS_PARAM_GROUPID);
            // The IDs are split on commas with no trimming. For example, "456789,987654" becomes
            // ["456789", "987654"], while "456789, 987654" keeps a leading space on the second ID.
            String[] ids = args.getString(UMEVENTARGS_PARAM_USERIDS).split(",");
            // Arrays.asList gives a fixed-size list backed by the array, so the manager cannot add
            // to it or remove from it.
            List<String> userIds = Arrays.asList(ids);
            // invitationUser takes no callback here, so success is reported as soon as this call
            // returns without throwing.
            YYIMChatManager.getInstance().invitationUser(groupid, userIds, "");
            UMEventArgs resultEntity = new UMEventArgs(activity);
            RTHelper.execCallBack(activity, args.getString("callback"), resultEntity);
        } catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }

    /**
     * 大家说聊天群成员转换为JSON对象
     *
     * @param resultEntity 返回参数对象
     * @param list         聊天群成员列表
     * @return <p>
     * {
     * "chatgroupmemberlist": [{
     * "userid": "user01",
     * "avatar": aisjdf",
     * "username": "哈哈",
     * "groupid":"123456"
     * }]
     * }
     * @see
     */
    private static void getUMEventArgsByGroupMember(UMEventArgs resultEntity, List<YYChatGroupMember> list) throws JSONException {
        // One JSON object is built per member, in list order. An empty list produces "[]".
        JSONArray jsonArray = new JSONArray();
        for (YYChatGroupMember chatGroupMember : list) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(UMEVENTARGS_PARAM_USERID, chatGroupMember.getMemberId());
            jsonObject.put(UMEVENTARGS_PARAM_AVATAR, chatGroupMember.getIcon());
            jsonObject.put(UMEVENTARGS_PARAM_USERNAME, chatGroupMember.getMemberName());
            jsonObject.put(UMEVENTARGS_PARAM_GROUPID, chatGroupMember.getChatGroupId());
            jsonArray.put(jsonObject);
        }
        // The array is stored as its string form, not as a JSONArray, so the script side must
        // parse it.
        resultEntity.put(UMEVENTARGS_PARAM_MEMBERLIST, jsonArray.toString());
    }
}
