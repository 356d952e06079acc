/*
 * Lets page scripts read and change the global new-message notification flags and per-chat flags
 * held by the chat manager, and delete a chat. Each public method reads its inputs from
 * UMEventArgs and applies any change. It then rebuilds a full snapshot through one of two private
 * fill methods: the four global flags or the two flags of one chat. The page therefore gets the
 * current stored state, not just the value it sent. Replies go synchronously to the "callback"
 * name, and any exception goes to the error callback with its text. Every public method returns an
 * empty string.
 */
package com.galnovex.sns.im.mobile.service;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.mobile.util.YMMessageUtil;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.runtime.RTHelper;

public class YMSettingService {
    
    private static final String TAG                          = "YMSettingService";
    
    /**
     * key and value are read from the incoming args; the four NEW_MSG names are both the keys
     * setSetting accepts and the output keys of the global snapshot.
     */
    private static final String UMEVENTARGS_PARAM_KEY         = "key";
    private static final String UMEVENTARGS_PARAM_VALUE         = "value";
    private static final String NEW_MSG_MUTEMODE             = "newmsgmutemode";
    private static final String NEW_MSG_VIBRATION             = "newmsgvibration";
    private static final String NEW_MSG_REMIND             = "newmsgremind";
    private static final String NEW_MSG_PREVIEW             = "newmsgpreview";
    
    /**
     * chatid from the args selects which chat's flags are read or changed; msgtop and mutemessage
     * are the keys of the per-chat snapshot.
     */
    private static final String UMEVENTARGS_PARAM_CHATID         = "chatid";
    
    private static final String CHAT_IS_CHAT_MSG_TOP             = "msgtop";   //消息置顶标识  
    private static final String CHAT_IS_CHAT_MSG_NODISTUB             = "mutemessage";   //消息免打扰标识  
    
    /**
     * 获取设置
     */
    public static String getSetting(UMEventArgs args) {
        final UMActivity activity = args.getUMActivity();
        try {            
            UMEventArgs result = new UMEventArgs(activity);
            // No change is made here; the reply is only the current global snapshot.
            getUMEventArgsBySetting(result);
            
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
     * 设置
     */
    public static String setSetting(UMEventArgs args) {
        final UMActivity activity = args.getUMActivity();
        try {         
            // The private overload matches this key case-insensitively. An unknown or missing key
            // changes nothing, yet the current snapshot is still sent to the callback.
            String key = args.getString(UMEVENTARGS_PARAM_KEY);
            // true is the fallback handed to getBoolean for when the page sends no value; the
            // per-flag setters below use the same fallback.
            boolean value = args.getBoolean(UMEVENTARGS_PARAM_VALUE, true);
            setSetting(key, value);
            
            UMEventArgs result = new UMEventArgs(activity);            
            getUMEventArgsBySetting(result);        
            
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
     * 设置是否免打扰模式
     */
    public static String setNewmsgMuteMode(UMEventArgs args) {
        final UMActivity activity = args.getUMActivity();
        try {
            boolean value = args.getBoolean(UMEVENTARGS_PARAM_VALUE, true);
            // Mute mode is stored through the ring-mode setter, the same one setSetting uses for
            // newmsgmutemode, and is reported back under newmsgmutemode.
            YYIMChatManager.getInstance().getYmSettings().setNewmsgRingmode(value);
            
            UMEventArgs result = new UMEventArgs(activity);            
            getUMEventArgsBySetting(result);        
            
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
     * 设置是否震动
     */
    public static String setNewmsgVibration(UMEventArgs args) {
        final UMActivity activity = args.getUMActivity();
        try {
            boolean value = args.getBoolean(UMEVENTARGS_PARAM_VALUE, true);
            // Same effect as setSetting with key newmsgvibration, followed by the same full
            // snapshot.
            YYIMChatManager.getInstance().getYmSettings().setNewmsgVibration(value);
            
            UMEventArgs result = new UMEventArgs(activity);            
            getUMEventArgsBySetting(result);        
            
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
     * 设置是否提示
     */
    public static String setNewmsgRemind(UMEventArgs args) {
        final UMActivity activity = args.getUMActivity();
        try {
            boolean value = args.getBoolean(UMEVENTARGS_PARAM_VALUE, true);
            // Same effect as setSetting with key newmsgremind.
            YYIMChatManager.getInstance().getYmSettings().setNewmsgRemind(value);
            
            UMEventArgs result = new UMEventArgs(activity);            
            getUMEventArgsBySetting(result);        
            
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
     * 设置是否预览
     */
    public static String setNewmsgPreview(UMEventArgs args) {
        final UMActivity activity = args.getUMActivity();
        try {
            boolean value = args.getBoolean(UMEVENTARGS_PARAM_VALUE, true);
            // Same effect as setSetting with key newmsgpreview.
            YYIMChatManager.getInstance().getYmSettings().setNewmsgPreview(value);
            
            UMEventArgs result = new UMEventArgs(activity);            
            getUMEventArgsBySetting(result);        
            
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
     * 设置信息
     * @param result
     */
    private static void getUMEventArgsBySetting(UMEventArgs result) {
        // Each flag is read fresh from the manager's settings object, so the snapshot includes a
        // write made just before; the mute-mode value comes from isNewmsgRingmode.
        boolean isNewmsgMutemode = YYIMChatManager.getInstance().getYmSettings().isNewmsgRingmode();
        boolean isNewmsgVibration = YYIMChatManager.getInstance().getYmSettings().isNewmsgVibration();
        boolean isNewmsgRemind = YYIMChatManager.getInstance().getYmSettings().isNewmsgRemind();
        boolean isNewmsgPreview = YYIMChatManager.getInstance().getYmSettings().isNewmsgPreview();
        
        // Writes four boolean entries. With only vibration turned off this gives
        // newmsgmutemode=true, newmsgvibration=false, newmsgremind=true and newmsgpreview=true,
        // assuming the others are on.
        result.put(NEW_MSG_MUTEMODE, isNewmsgMutemode);
        result.put(NEW_MSG_VIBRATION, isNewmsgVibration);
        result.put(NEW_MSG_REMIND, isNewmsgRemind);
        result.put(NEW_MSG_PREVIEW, isNewmsgPreview);
    }
    
    /**
     * 设置设置
     * @param key
     * @param value
     */
    private static void setSetting(String key, boolean value) {
        // The first match wins, so at most one flag changes. For example, "NewMsgPreview" matches
        // NEW_MSG_PREVIEW. A null key makes every equalsIgnoreCase return false, so nothing is
        // written.
        if (NEW_MSG_MUTEMODE.equalsIgnoreCase(key)) {
            YYIMChatManager.getInstance().getYmSettings().setNewmsgRingmode(value);
        }
        else if (NEW_MSG_VIBRATION.equalsIgnoreCase(key)) {
            YYIMChatManager.getInstance().getYmSettings().setNewmsgVibration(value);
        }
        else if (NEW_MSG_REMIND.equalsIgnoreCase(key)) {
            YYIMChatManager.getInstance().getYmSettings().setNewmsgRemind(value);
        }
        else if (NEW_MSG_PREVIEW.equalsIgnoreCase(key)) {
            YYIMChatManager.getInstance().getYmSettings().setNewmsgPreview(value);
        }
    }
    
    /**
     * 获取聊天设置
     */
    public static String getChatSetting(UMEventArgs args) {
        final UMActivity activity = args.getUMActivity();
        try {
            String chatId = args.getString(UMEVENTARGS_PARAM_CHATID);
            UMEventArgs result = new UMEventArgs(activity);
            getUMEventArgsByChatSetting(result, chatId);
            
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
     * 设置是否置顶
     */
    public static String setChatIsChatMsgTop(UMEventArgs args) {
        final UMActivity activity = args.getUMActivity();
        try {         
            String chatId = args.getString(UMEVENTARGS_PARAM_CHATID);     
            boolean value = args.getBoolean(UMEVENTARGS_PARAM_VALUE, true);
            // Writes the top flag for this chat, then re-reads both per-chat flags so the reply
            // shows what was stored.
            YYIMChatManager.getInstance().setChatMsgTop(chatId, value);
            
            UMEventArgs result = new UMEventArgs(activity);            
            getUMEventArgsByChatSetting(result, chatId);
            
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
     * 设置是否免打扰
     */
    public static String setChatIsNoDistub(UMEventArgs args) {
        final UMActivity activity = args.getUMActivity();
        try {
            String chatId = args.getString(UMEVENTARGS_PARAM_CHATID); 
            boolean value = args.getBoolean(UMEVENTARGS_PARAM_VALUE, true);
            // Writes the no-disturb flag, which the snapshot reports under mutemessage.
            YYIMChatManager.getInstance().setChatMsgDistub(chatId, value);
            
            UMEventArgs result = new UMEventArgs(activity);            
            getUMEventArgsByChatSetting(result, chatId);
            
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
     * 聊天设置信息
     * @param result
     * @param chatId
     */
    private static void getUMEventArgsByChatSetting(UMEventArgs result, String chatId) {
        //获取消息置顶
        boolean isChatMsgTop = YYIMChatManager.getInstance().IsChatMsgTop(chatId);
        //是否消息免打扰
        boolean isChatMsgDistub = YYIMChatManager.getInstance().IsChatMsgNoDistub(chatId);
        
        // A pinned chat that is not muted yields msgtop=true and mutemessage=false.
        result.put(CHAT_IS_CHAT_MSG_TOP, isChatMsgTop);
        result.put(CHAT_IS_CHAT_MSG_NODISTUB, isChatMsgDistub);
    }
    
    /**
     * 删除单聊或群聊
     */
    public static String deleteChat(UMEventArgs args) {
        final UMActivity activity = args.getUMActivity();
        try {         
            String chatId = args.getString(UMEVENTARGS_PARAM_CHATID);  
            // The reply is an empty UMEventArgs; reaching the success callback only signals that
            // deleteChatById returned without throwing.
            YYIMChatManager.getInstance().deleteChatById(chatId);
            
            UMEventArgs result = new UMEventArgs(activity);
            RTHelper.execCallBack(activity, args.getString("callback"), result);
        }
        catch (Exception e) {
            YYIMLogger.e(TAG, e.toString());
            RTHelper.execCallBack(activity, args.getString(YMServiceConstants.CALLBACK_ERROR),
                YMMessageUtil.getErrorUMEventArgs(activity, e.toString(), e));
        }
        return "";
    }
}
