/*
 * Serves script-side events for chat groups: lookup, listing, create, leave, join, search, rename,
 * delete and per-group settings. The lookup, list, settings and delete methods call
 * YYIMChatManager synchronously and run the "callback" or "error" script function at once. Create,
 * leave, join, search and rename instead pass a YYIMCallBack to the SDK. That callback posts a
 * Message to the shared static handler, using one of the paired success/failure codes as what and
 * the original args as obj. The handler then runs the named script function on its own thread.
 * Result data such as a new group id or a search list is written into that same args object, so
 * the handler can copy it into a fresh result.
 */
package com.galnovex.sns.im.mobile.service;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.entity.YYChatGroup;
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
import org.jump.util.StringUtils;

/**
 * 模块: 大家说
 * 功能模块子类: 大家说群service
 */
public class YMChatGroupService {

    /**
     * These message codes come in success/failure pairs per operation. The handler's switch
     * dispatches on them, so any new code must also be handled there.
     */
    public final static int DELETE_CHATGROUP_SUCCESS = 0;
    public final static int DELETE_CHATGROUP_FAILED = 1;
    public final static int RENAME_CHATGROUP_SECCESS = 2;
    public final static int RENAME_CHATGROUP_FAILED = 3;
    public final static int CREATE_CHATGROUP_SUCCESS = 4;
    public final static int CREATE_CHATGROUP_FAILED = 5;
    public final static int SEARCH_CHATGROUP_SUCCESS=6;
    public final static int SEARCH_CHATGROUP_FAILED=7;
    public final static int JOIN_CHATGROUP_SUCCESS=8;
    public final static int JOIN_CHATGROUP_FAILED=9;
	private final static String TAG = "YMChatGroupService";
	//群ID
    private final static String UMEVENTARGS_PARAM_GROUP_ID = "groupid";
    //群名称
    private final static String UMEVENTARGS_PARAM_GROUP_NAME = "groupname";
    /**
     * This key holds the group list as a serialized JSON array string, both on the result and on
     * the args carried to the handler.
     */
    private final static String UMEVENTARGS_PARAM_GROUP_LIST = "grouplist";
    private final static String UMEVENTARGS_PARAM_MEMBER_COUNT = "membercount";
    private final static String UMEVENTARGS_PARAM_IS_JOINED = "isjoined";
    private final static String UMEVENTARGS_PARAM_USER_IDS = "userids";
    private final static String UMEVENTARGS_PARAM_KEY = "key";
    private final static String UMEVENTARGS_PARAM_VALUE = "value";
    /**
     * These three keys select a setting in setSetting and also name the setting flags in the
     * getChatGroupById result.
     */
    private final static String GROUP_MUTEMESSAGE = "mutemessage";
    private final static String GROUP_SHOWNAME = "showname";
    private final static String GROUP_MSG_TOP = "msgtop";
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that initializes this
     * class. All SDK callbacks are marshalled back to that thread.
     */
    private static YMChatGroupServiceHandler handler = new YMChatGroupServiceHandler();
    /**
     * 获取大家说群信息
     *
     * @param args JSON字符串，Key为"groupid"，对应群ID
     *             例如以下结果：
     *             {
     *             "groupid": "ABCEFDE"
     *             }
     * @return <p>
     * 成功：回传大家说群的详细信息
     * 失败：回传服务端产生错误的错误原因
     * @see
     */
    public static String getChatGroupById(UMEventArgs args) {
        UMActivity activity = args.getUMActivity();
        try {
            String groupid = args.getString(UMEVENTARGS_PARAM_GROUP_ID);
            YYChatGroup chatGroup = YYIMChatManager.getInstance().getChatGroupById(groupid);
            // The member list is fetched only to report its size as "membercount".
            List<YYChatGroupMember> list =  YYIMChatManager.getInstance().getChatGroupMemberByid(groupid);
            UMEventArgs resultEntity = new UMEventArgs(activity);
            // A null chatGroup or member list throws here or in the helper, and the catch sends
            // the error instead.
            getUMEventArgsByGroupInfo(resultEntity, chatGroup, list.size());
            RTHelper.execCallBack(activity, args.getString("callback"), resultEntity);
        } catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }

    /**
     * 获取大家说的聊天群列表
     *
     * @param args JSON字符串
     *             例如如下结果：
     *             {
     *             "callback": "getChatGroupsBack",
     *             "error": "getChatGroupsError"
     *             }
     * @return <p>
     * 成功：回传大家说群组列表
     * 失败：回传服务端产生错误的错误原因
     * @see
     */
    public static String getChatGroups(UMEventArgs args) {
        UMActivity activity = args.getUMActivity();
        try {
            List<YYChatGroup> chatGroups = YYIMChatManager.getInstance().getChatGroups();
            UMEventArgs resultEntity = new UMEventArgs(activity);
            // A null or empty list leaves "grouplist" out of the result entirely rather than
            // sending an empty array.
            getUMEventArgsByGroupList(resultEntity, chatGroups);
            RTHelper.execCallBack(activity, args.getString("callback"), resultEntity);
        } catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }

    /**
     * 创建大家说聊天群
     *
     * @param args JSON字符串，Key为"groupname","userids"，其中userids通过半角,符号进行分隔，对应群名称，成员IDs列表
     *             例如以下结果：
     *             {
     *             "groupname": "ABCEFDE"
     *             "userids":"987654321,8546,ny,qwer"
     *             }
     * @return <p>
     * 成功：无
     * 失败：回传服务端产生错误的错误原因
     * @see
     */

    public static String createChatGroup(UMEventArgs args) {
        // This is a final alias so the anonymous callback can reach the caller's args after this
        // method has returned.
        final UMEventArgs call = args;
        UMActivity activity = args.getUMActivity();
        try {
            String groupname = args.getString(UMEVENTARGS_PARAM_GROUP_NAME);
            String members = args.getString(UMEVENTARGS_PARAM_USER_IDS);
            // With no "userids", the group is created with only the current session user, passed
            // through StringUtils.parseBareName, as its member.
            if (TextUtils.isEmpty(members)) {
                members = StringUtils.parseBareName(YYIMSessionManager.getInstance().getUserId());
            }
            String[] ids = members.split(",");
            List<String> userIds = Arrays.asList(ids);
            YYIMCallBack callback = new YYIMCallBack() {
                @Override
                public void onSuccess(Object object) {
                    // Whatever the SDK passes to onSuccess is stored in the caller's args under
                    // "groupid". The handler reads it back from there.
                    call.put(UMEVENTARGS_PARAM_GROUP_ID,object);
                    handler.obtainMessage(CREATE_CHATGROUP_SUCCESS, call).sendToTarget();
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int errno, String errmsg) {
                    // The SDK's own error text is forwarded. The handler later reads it from the
                    // message data under YMMessageUtil.FAILURE_TEXT.
                    YMMessageUtil.sendFailed(handler, CREATE_CHATGROUP_FAILED, call, errmsg);
                }
            };
            YYIMChatManager.getInstance().createChatGroupAndInvite(groupname, userIds,callback);
        } catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            // Only failures raised before or during the SDK call land here, and they are reported
            // on the calling thread. Asynchronous failures go through onError.
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }

    /**
     * 退出聊天群
     *
     * @param args JSON字符串，Key为"groupid"，对应群ID
     *             例如以下结果：
     *             {
     *             "groupid": "ABCEFDE"
     *             }
     * @return <p>
     * 成功：无
     * 失败：回传服务端产生错误的错误原因
     * @see
     */

    public static String exitChatGroup(UMEventArgs args) {
        final UMEventArgs call = args;
        UMActivity activity = args.getUMActivity();
        try {
        	 String groupid = args.getString(UMEVENTARGS_PARAM_GROUP_ID);
             // Leaving a group reuses the DELETE_CHATGROUP codes, so the handler treats it like a
             // delete.
             YYIMChatManager.getInstance().leaveChatGroup(groupid, new YYIMCallBack() {

                @Override
                public void onSuccess(Object object) {

	                handler.obtainMessage(DELETE_CHATGROUP_SUCCESS,call).sendToTarget(); 
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int errno, String errmsg) {
	                //同步错误信息
					switch(errno) {
						// Error number 4001 gets its own text. Every other number gets the same
						// fixed text, and the SDK's errmsg is discarded.
						case 4001:
							YMMessageUtil.sendFailed(handler, DELETE_CHATGROUP_FAILED, call, "连接已断开");
						
						break;
						
						default:
							YMMessageUtil.sendFailed(handler, DELETE_CHATGROUP_FAILED, call, "删除失败");
						break;
					}
                }
            });
        } catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }

    /**
     * 加入聊天群
     *
     * @param args JSON字符串，Key为"groupid"，对应群ID
     *             例如以下结果：
     *             {
     *             "groupid": "ABCEFDE"
     *             }
     * @return <p>
     * 成功：无
     * 失败：回传服务端产生错误的错误原因
     * @see
     */

    public static String joinChatGroup(UMEventArgs args){
    	final UMEventArgs call = args;
    	UMActivity activity = args.getUMActivity();
    	try {
    		String groupid = args.getString(UMEVENTARGS_PARAM_GROUP_ID);
    		YYIMCallBack callback = new YYIMCallBack() {

				@Override
				public void onSuccess(Object object) {
					handler.obtainMessage(JOIN_CHATGROUP_SUCCESS, call).sendToTarget();
				}

				@Override
				public void onProgress(int progress, String status) {
					
				}

				@Override
				public void onError(int errno, String errmsg) {
					// The SDK's errno and errmsg are ignored, and the script always receives the
					// same fixed failure text.
					YMMessageUtil.sendFailed(handler, JOIN_CHATGROUP_FAILED, call, "加入房间失败。");
				}
			};
    		YYIMChatManager.getInstance().joinChatGroup(groupid,callback);
		} catch (Exception e) {
			YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
		}
    	return "";
    }
    /**
     * Searches groups by the "key" argument through the SDK. On success it converts the returned
     * groups into a "grouplist" string on the original args, then posts SEARCH_CHATGROUP_SUCCESS.
     * On failure it posts a fixed failure text.
     */
    public static String searchChatGroupByKey(UMEventArgs args){
    	final UMEventArgs call = args;
    	UMActivity activity = args.getUMActivity();
    	try {
    		String key = args.getString(UMEVENTARGS_PARAM_KEY);
    		YYIMCallBack callback = new YYIMCallBack() {
				@Override
				public void onSuccess(Object object) {
					// This unchecked cast assumes the SDK hands back a List of YYChatGroup. Any
					// other type throws on the SDK's callback thread, outside the catch below.
					List<YYChatGroup> groups = (List<YYChatGroup>) object;
					// The list is written into the original args rather than a new result, because
					// the handler builds the script result from the args it receives.
					getUMEventArgsByGroupList(call, groups);
					handler.obtainMessage(SEARCH_CHATGROUP_SUCCESS, call).sendToTarget();
					
					
				}
				
				@Override
				public void onProgress(int progress, String status) {
					
				}
				
				@Override
				public void onError(int errno, String errmsg) {
					YMMessageUtil.sendFailed(handler, SEARCH_CHATGROUP_FAILED, call, "搜索房间失败。");
				}
			};
			YYIMChatManager.getInstance().searchChatGroupByKey(key, callback);
		} catch (Exception e) {
			YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
		}
		return "";
    }
    
    /**
     * 设置群选项（免打扰、显示名称、置顶）
     *
     * @param args JSON字符串，Key为"groupid"，对应群ID
     *             例如以下结果：
     *             {
     *             "groupid": "ABCEFDE"
     *             }
     * @return <p>
     * 成功：无
     * 失败：回传服务端产生错误的错误原因
     * @see
     */
    public static String SetGroupSetting(UMEventArgs args) {
        UMActivity activity = args.getUMActivity();
        try {
            String groupid = args.getString(UMEVENTARGS_PARAM_GROUP_ID);
            String key = args.getString(UMEVENTARGS_PARAM_KEY);
            String value = args.getString(UMEVENTARGS_PARAM_VALUE);
            // Boolean.valueOf is true only for "true" in any letter case. For example, "TRUE"
            // gives true, while "1", "yes" or a null value give false.
            setSetting(groupid, key, Boolean.valueOf(value));
            UMEventArgs resultEntity = new UMEventArgs(activity);
            // Success is reported even when the key matches none of the three settings, since
            // setSetting then does nothing.
            RTHelper.execCallBack(activity, args.getString("callback"), resultEntity);
        } catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }

    /**
     * 设置群免打扰
     *
     * @param args JSON字符串，Key为"groupid"，对应群ID
     *             例如以下结果：
     *             {
     *             "groupid": "ABCEFDE"
     *             }
     * @return <p>
     * 成功：无
     * 失败：回传服务端产生错误的错误原因
     * @see
     */
    public static String SetGroupMuteMessageSetting(UMEventArgs args) {
        UMActivity activity = args.getUMActivity();
        try {
            String groupid = args.getString(UMEVENTARGS_PARAM_GROUP_ID);
            // This is the same flow as SetGroupSetting, with the key fixed to the mute setting.
            setSetting(groupid, GROUP_MUTEMESSAGE, Boolean.valueOf(args.getString(UMEVENTARGS_PARAM_VALUE)));
            UMEventArgs resultEntity = new UMEventArgs(activity);
            RTHelper.execCallBack(activity, args.getString("callback"), resultEntity);
        } catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }

    /**
     * 设置群是否显示成员名称
     *
     * @param args JSON字符串，Key为"groupid"，对应群ID
     *             例如以下结果：
     *             {
     *             "groupid": "ABCEFDE"
     *             }
     * @return <p>
     * 成功：无
     * 失败：回传服务端产生错误的错误原因
     * @see
     */

    public static String SetGroupShowNameSetting(UMEventArgs args) {
        UMActivity activity = args.getUMActivity();
        try {
            String groupid = args.getString(UMEVENTARGS_PARAM_GROUP_ID);
            setSetting(groupid, GROUP_SHOWNAME, Boolean.valueOf(args.getString(UMEVENTARGS_PARAM_VALUE)));
            UMEventArgs resultEntity = new UMEventArgs(activity);
            RTHelper.execCallBack(activity, args.getString("callback"), resultEntity);
        } catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }

    /**
     * 设置群至顶
     *
     * @param args JSON字符串，Key为"groupid"，对应群ID
     *             例如以下结果：
     *             {
     *             "groupid": "ABCEFDE"
     *             }
     * @return <p>
     * 成功：无
     * 失败：回传服务端产生错误的错误原因
     * @see
     */
    public static String SetGroupMsgTopSetting(UMEventArgs args) {
        UMActivity activity = args.getUMActivity();
        try {
            String groupid = args.getString(UMEVENTARGS_PARAM_GROUP_ID);
            setSetting(groupid, GROUP_MSG_TOP, Boolean.valueOf(args.getString(UMEVENTARGS_PARAM_VALUE)));
            UMEventArgs resultEntity = new UMEventArgs(activity);
            RTHelper.execCallBack(activity, args.getString("callback"), resultEntity);
        } catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }

    /**
     * 删除大家说聊天群
     *
     * @param args JSON字符串，Key为"groupid"，对应群ID
     *             例如以下结果：
     *             {
     *             "groupid": "ABCEFDE"
     *             }
     * @return <p>
     * 成功：无
     * 失败：回传服务端产生错误的错误原因
     * @see
     */

    public static String deleteChat(UMEventArgs args) {
        UMActivity activity = args.getUMActivity();
        try {
            String groupid = args.getString(UMEVENTARGS_PARAM_GROUP_ID);
            // The delete is synchronous, so the success callback runs only if deleteChatById
            // returns without throwing.
            YYIMChatManager.getInstance().deleteChatById(groupid);
            UMEventArgs resultEntity = new UMEventArgs(activity);
            RTHelper.execCallBack(activity, args.getString("callback"), resultEntity);
        } catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }


    /**
     * 修改聊天群名称
     *
     * @param args JSON字符串，Key为"groupid"，"groupname",对应群ID，群新名称
     *             例如以下结果：
     *             {
     *             "groupid": "ABCEFDE"
     *             "groupname":"聊天群"
     *             }
     * @return <p>
     * 成功：无
     * 失败：回传服务端产生错误的错误原因
     * @see
     */

    public static String renameChatGroup(UMEventArgs args) {
        final UMEventArgs call = args;
        UMActivity activity = args.getUMActivity();
        try {
            String groupid = args.getString(UMEVENTARGS_PARAM_GROUP_ID);
            String groupname = args.getString(UMEVENTARGS_PARAM_GROUP_NAME);
            // An empty or null group name skips the SDK call, and neither the callback nor the
            // error function is ever run.
            if (!TextUtils.isEmpty(groupname)) {
                YYIMChatManager.getInstance().renameChatGroup(groupid, groupname, new YYIMCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        handler.obtainMessage(RENAME_CHATGROUP_SECCESS, call).sendToTarget();

                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int errno, String errmsg) {
                    	
						// Known error numbers each map to a fixed message, and the default text is
						// used for everything else. The SDK's errmsg is never forwarded.
						switch(errno) {
							case 1004:
								YMMessageUtil.sendFailed(handler, RENAME_CHATGROUP_FAILED, call, "你没有权限修改群名称");
							
							break;
							
							
							case 2000:
								YMMessageUtil.sendFailed(handler, RENAME_CHATGROUP_FAILED, call, "服务器未响应");
							break;
							
							
							case 4001:
								YMMessageUtil.sendFailed(handler, RENAME_CHATGROUP_FAILED, call, "连接已断开");
							
							break;
							
							default:
								YMMessageUtil.sendFailed(handler, RENAME_CHATGROUP_FAILED, call, "删除失败");
							break;
						}
                    }
                });
            }
        } catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString("error"), YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }

    /**
     * 调用SDK来设置免打扰，置顶和是否显示用户名
     */
    private static void setSetting(String groupId, String key, boolean value) {
        // Keys are compared without regard to case. A key that matches none of the three is
        // silently ignored.
        if (GROUP_MUTEMESSAGE.equalsIgnoreCase(key)) {
            YYIMChatManager.getInstance().setChatGroupMsgDistub(groupId,value);
        } else if (GROUP_SHOWNAME.equalsIgnoreCase(key)) {
            YYIMChatManager.getInstance().setChatGroupMsgShowName(groupId,value);
        } else if (GROUP_MSG_TOP.equalsIgnoreCase(key)) {
            YYIMChatManager.getInstance().setChatGroupMsgTop(groupId,value);
        }
    }

    /**
     * 进行返回参数的组装(讨论组列表)
     */
    private static void getUMEventArgsByGroupList(UMEventArgs resultEntity, List<YYChatGroup> groupList) {
        // Null and empty lists both add nothing, so readers must treat a missing "grouplist" as no
        // groups.
        if (groupList != null && groupList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (YYChatGroup chatGroup : groupList) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(UMEVENTARGS_PARAM_GROUP_ID, chatGroup.getChatGroupId());
                    obj.put(UMEVENTARGS_PARAM_GROUP_NAME, chatGroup.getChatGroupName());
                    obj.put(UMEVENTARGS_PARAM_IS_JOINED, chatGroup.isJoined());
                    jsonArray.put(obj);
                } catch (JSONException e) {
                    YYIMLogger.e(TAG, e);
                    // One failing entry ends the whole conversion before anything is stored, so
                    // the result gets no list at all rather than a partial one.
                    return;
                }
            }
            resultEntity.put(UMEVENTARGS_PARAM_GROUP_LIST, jsonArray.toString());
        }
    }


    /**
     * This copies the id and name, reads the three per-group flags back from the manager by group
     * id, and adds the member count passed in by the caller.
     */
    private static void getUMEventArgsByGroupInfo(UMEventArgs resultEntity, YYChatGroup chatGroup, int count) {
        resultEntity.put(UMEVENTARGS_PARAM_GROUP_ID, chatGroup.getChatGroupId());
        resultEntity.put(UMEVENTARGS_PARAM_GROUP_NAME, chatGroup.getChatGroupName());
        resultEntity.put(GROUP_MUTEMESSAGE,YYIMChatManager.getInstance().IsChatGroupMsgNoDistub(chatGroup.getChatGroupId()));
        resultEntity.put(GROUP_SHOWNAME,YYIMChatManager.getInstance().IsChatGroupMsgshowName(chatGroup.getChatGroupId()));
        resultEntity.put(GROUP_MSG_TOP,YYIMChatManager.getInstance().IsChatGroupMsgTop(chatGroup.getChatGroupId()));
        resultEntity.put(UMEVENTARGS_PARAM_MEMBER_COUNT,count);
    }

    /**
     * This handler runs on the Looper thread bound at class initialization. It turns posted
     * operation results into script callbacks, using the UMEventArgs carried in msg.obj to find
     * the activity and the callback names.
     */
    private static class YMChatGroupServiceHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // The thread id is logged to show which thread is delivering the callbacks.
            YYIMLogger.d("handle message!" + Thread.currentThread().getId());

            switch (msg.what) {
                case DELETE_CHATGROUP_SUCCESS:
                case RENAME_CHATGROUP_SECCESS:
                // Leave, rename and join report success with an empty result object.
                case JOIN_CHATGROUP_SUCCESS: {


                    UMEventArgs args_suc = (UMEventArgs) msg.obj;

                    UMActivity activity_suc = args_suc.getUMActivity();
                    UMEventArgs result_suc = new UMEventArgs(activity_suc);
                    //完成
                    RTHelper.execCallBack(activity_suc, args_suc.getString("callback"), result_suc);
                    break;
                }
                // All failure codes share one branch that sends the text carried in the message to
                // the "error" function.
                case DELETE_CHATGROUP_FAILED:

                case RENAME_CHATGROUP_FAILED:

                case CREATE_CHATGROUP_FAILED:
                    
                case SEARCH_CHATGROUP_FAILED:
                case JOIN_CHATGROUP_FAILED:
                	UMEventArgs args_failed = (UMEventArgs) msg.obj;
                    String error = args_failed.getString("error");
                    UMActivity activity_failed = args_failed.getUMActivity();
                    RTHelper.execCallBack(
                            activity_failed,
                            error,
                            YMMessageUtil.getErrorUMEventArgs(activity_failed, msg.getData().getString(YMMessageUtil.FAILURE_TEXT)));
                    break;
                    
                // Only the group id stored by the create callback is copied into a fresh result,
                // and that result goes to the "callback" function.
                case CREATE_CHATGROUP_SUCCESS:
                	UMEventArgs args_suc_create= (UMEventArgs) msg.obj;

                	UMActivity activity_suc_create = args_suc_create.getUMActivity();
                    UMEventArgs result_suc_create = new UMEventArgs(activity_suc_create);
                    String groupid = args_suc_create.getString(UMEVENTARGS_PARAM_GROUP_ID);
                    result_suc_create.put(UMEVENTARGS_PARAM_GROUP_ID, groupid);
                    RTHelper.execCallBack(activity_suc_create, args_suc_create.getString("callback"), result_suc_create);
                	break;
                case SEARCH_CHATGROUP_SUCCESS:
                	UMEventArgs args_suc_search = (UMEventArgs) msg.obj;

                	UMActivity activity_suc_search= args_suc_search.getUMActivity();
                    UMEventArgs result_suc_search= new UMEventArgs(activity_suc_search);
                    // The list is copied only when the search callback stored one. An empty search
                    // therefore yields a result without "grouplist".
                    if(args_suc_search.getString(UMEVENTARGS_PARAM_GROUP_LIST) != null) {
                    	result_suc_search.put(UMEVENTARGS_PARAM_GROUP_LIST,
                    		args_suc_search.getString(UMEVENTARGS_PARAM_GROUP_LIST));
                    }
   
                    // With no break here, control falls into the default case, which only breaks.
                    RTHelper.execCallBack(activity_suc_search, args_suc_search.getString("callback"), result_suc_search);
                default:
                    break;
            }
        }

    }
}
