/*
 * Exposes roster operations to page scripts. Each public method takes the page's UMEventArgs and
 * calls the roster manager. It answers through the callback names the args carry: "callback" on
 * success and YMServiceConstants.CALLBACK_ERROR on failure. Listing replies at once. Removing and
 * adding instead pass a manager callback that posts a message to the shared static handler, and
 * the handler invokes the page callback. Every public method returns an empty string, so results
 * reach the page only through callbacks.
 */
package com.galnovex.sns.im.mobile.service;

import android.os.Handler;
import android.os.Message;

import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.core.YYIMRosterManager;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.mobile.util.YMMessageUtil;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.runtime.RTHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 好友列表相关
 */
public class YMRosterService {
    
    private static final String TAG                  = "YMUserService";
    
    /**
     * Message what codes for the handler, which switches on them, so the four values must stay
     * distinct; delete and add share its success branch and its failure branch.
     */
    public final static int     DELETE_ROSTER_SUCCESS = 0;
    public final static int     DELETE_ROSTER_FAILED = 1;
    public final static int     ADD_ROSTER_SUCCESS = 2;
    public final static int     ADD_ROSTER_FALIED = 3;
    
    public final static int IDENTIFY_DELETE_ROSTER_HTTP = 0;
    public final static int IDENTIFY_DELETE_ROSTER_FAILED = 1;
    
    public final static String MESSAGE_DELETE_ROSTER_HTTP = "http请求失败";
    public final static String MESSAGE_DELETE_ROSTER_FAILED = "删除好友失败";
    public final static String MESSAGE_ADD_ROSTER_FAILED = "添加好友失败";
    
    /**
     * Result keys: rosterlist is written into the reply args, and rosterid and rostername are
     * written into each JSON entry; userid is read from the incoming args.
     */
    private static final String UMEVENTARGS_PARAM_ROSTERLIST = "rosterlist";

    private static final String UMEVENTARGS_PARAM_ROSTERID   = "rosterid";

    private static final String UMEVENTARGS_PARAM_ROSTERNAME = "rostername";

    private static final String UMEVENTARGS_PARAM_USERID = "userid";

    /**
     * Built with Handler's no-argument constructor, so it binds to the Looper of the thread that
     * initializes this class. That thread must have a Looper, and every roster add or delete
     * result is delivered on it.
     */
    private static YMRosterServiceHandler handler = new YMRosterServiceHandler();
    
    /**
     * 获取好友列表
     */
    public static String getRosters(final UMEventArgs args) {
        final UMActivity activity = args.getUMActivity();
        try {
            // Any exception here or while replying is logged, and its text goes to the page's
            // error callback.
            List<YYRoster> rosters = YYIMRosterManager.getInstance().getRosters();
            UMEventArgs result = new UMEventArgs(activity);
            // Fills result in place; with a null or empty list nothing is added, so the page gets
            // args with no rosterlist entry.
            getUMEventArgsByRosterList(result, rosters);
            RTHelper.execCallBack(activity, args.getString("callback"), result);
        }
        catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString(YMServiceConstants.CALLBACK_ERROR),
                YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }   
    
    /**
     * 删除好友
     * @param args 必需参数：string userid
     */
    public static String deleteRoster(final UMEventArgs args) {
    	// These args become the message object, from which the handler later reads the activity
    	// and the callback names.
    	final UMEventArgs call = args;
        final UMActivity activity = args.getUMActivity();
    	try{
    		String userId = args.getString(UMEVENTARGS_PARAM_USERID);
    		// removeRoster gives no outcome here; the page hears of it only when the callback
    		// posts to the handler, and the catch below sees only exceptions thrown synchronously
    		// by this call.
    		YYIMRosterManager.getInstance().removeRoster(userId, new YYIMCallBack() {

				@Override
				public void onSuccess(Object object) {
					handler.obtainMessage(DELETE_ROSTER_SUCCESS,call).sendToTarget();
				}

				@Override
				public void onProgress(int progress, String status) {
					
				}

				@Override
				public void onError(int errno, String errmsg) {
					// Code 4001 gets its own failure text and any other code gets a generic one;
					// both post DELETE_ROSTER_FAILED, and the manager's errmsg is not passed on.
					switch(errno){
					case 4001:
						YMMessageUtil.sendFailed(handler, DELETE_ROSTER_FAILED, call, "未连接");
						break;
					default:
						YMMessageUtil.sendFailed(handler, DELETE_ROSTER_FAILED, call, "删除联系人失败");
						break;
					}
				}
			});
    	}catch(Exception ex){
    		YYIMLogger.e(TAG, ex.toString());
            RTHelper.execCallBack(activity, args.getString(YMServiceConstants.CALLBACK_ERROR),
                    YMMessageUtil.getErrorUMEventArgs(activity, ex.toString(), ex));
    	}
    	return "";
    }
    
    /**
     * 添加好友
     * @param args 必需参数：string userid
     */
    public static String addRoster(final UMEventArgs args) {
    	final UMEventArgs call = args;
        final UMActivity activity = args.getUMActivity();
    	try{
    		String userId = args.getString(UMEVENTARGS_PARAM_USERID);
            // Same flow as deleteRoster, posting ADD_ROSTER_SUCCESS or ADD_ROSTER_FALIED instead.
            YYIMRosterManager.getInstance().addRoster(userId, new YYIMCallBack() {

				@Override
				public void onSuccess(Object object) {
					handler.obtainMessage(ADD_ROSTER_SUCCESS,call).sendToTarget();
				}

				@Override
				public void onProgress(int progress, String status) {
					
				}

				@Override
				public void onError(int errno, String errmsg) {
					// Code 103 is reported with the MESSAGE_DELETE_ROSTER_HTTP text and any other
					// code with MESSAGE_ADD_ROSTER_FAILED; the manager's errmsg is dropped.
					switch(errno){
					case 103:
						YMMessageUtil.sendFailed(handler, ADD_ROSTER_FALIED, call, MESSAGE_DELETE_ROSTER_HTTP);
						break;
					default:
						YMMessageUtil.sendFailed(handler, ADD_ROSTER_FALIED, call, MESSAGE_ADD_ROSTER_FAILED);
						break;
					}
				}
			});
    	}catch(Exception e){
    		YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString(YMServiceConstants.CALLBACK_ERROR),
                    YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
    	}
    	return "";
    }
    
    /**
     * 添加好友列表到UMEventArgs对象中
     * @param rosters
     */
    private static void getUMEventArgsByRosterList(UMEventArgs result, List<YYRoster> rosters) {
        // Builds one JSON array with one {rosterid, rostername} object per roster; two rosters
        // give a two-element array, stored as a string under rosterlist. If any entry throws
        // JSONException, the method logs and returns without writing, so no partial list reaches
        // the page.
        if (rosters != null && rosters.size() > 0) {
            JSONArray rosterarray = new JSONArray();

            for (YYRoster roster : rosters) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(UMEVENTARGS_PARAM_ROSTERID, roster.getRosterId());
                    obj.put(UMEVENTARGS_PARAM_ROSTERNAME, roster.getName());
                    rosterarray.put(obj);
                }
                catch (JSONException e) {
                    YYIMLogger.e(TAG, e);
                    return;
                }
            }
            result.put(UMEVENTARGS_PARAM_ROSTERLIST, rosterarray.toString());
        }
    }
    
    /**
     * Both branches cast msg.obj to UMEventArgs, so every posted message must carry the original
     * args; messages with other what codes are ignored.
     */
    private static class YMRosterServiceHandler extends Handler {
    	@Override
    	public void handleMessage(Message msg) {
    		YYIMLogger.d("handle message!" + Thread.currentThread().getId());
    		switch (msg.what) {
    		case DELETE_ROSTER_SUCCESS:
    		case ADD_ROSTER_SUCCESS:
    		    final UMEventArgs args_Suc = (UMEventArgs) msg.obj;
                final UMActivity activity_Suc = args_Suc.getUMActivity();
                // Success replies carry a new, empty UMEventArgs for the same activity.
                UMEventArgs result_Suc = new UMEventArgs(activity_Suc);
    			RTHelper.execCallBack(activity_Suc, args_Suc.getString("callback"), result_Suc);
    			break;
    		case DELETE_ROSTER_FAILED:
    		case ADD_ROSTER_FALIED:
    			final UMEventArgs args_failed = (UMEventArgs) msg.obj;
                final UMActivity activity_failed = args_failed.getUMActivity();
                // The error text comes from the message's own data, with no exception attached.
                UMEventArgs call_failed = YMMessageUtil.getErrorUMEventArgs(activity_failed,
                    msg.getData().getString(YMMessageUtil.FAILURE_TEXT), null);
				RTHelper.execCallBack(activity_failed, args_failed.getString(YMServiceConstants.CALLBACK_ERROR), call_failed);
    			break;
    		}
    	}
    }
}
