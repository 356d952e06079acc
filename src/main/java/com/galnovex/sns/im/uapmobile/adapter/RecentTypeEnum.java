/*
 * Sorts a recent chat into a list row type, returned as the ordinal of one of these constants.
 */
package com.galnovex.sns.im.uapmobile.adapter;

import android.text.TextUtils;

import com.galnovex.sns.im.entity.YYRecentChat;

public enum RecentTypeEnum {

    /**
     * The ordinals follow declaration order, so reordering the constants changes the numbers
     * getType returns.
     */
    CHAT,
    GROUP_CHAT,
    BILL_GROUP_CHAT,
    SYS_CHAT,
    PUB_ACCOUNT_CHAT,

    //---------------NC---------------
    NC_ALERT,//nc警告
    NC_TASK,//nc审批
    NC_NOTIFY;//nc通知

    /**
     * A group chat whose first tag is non-empty counts as a bill group chat; unknown chat types
     * fall back to CHAT, and NC types are never returned here.
     */
    public static int getType(YYRecentChat yyRecentChat) {
        if (yyRecentChat.getChat_type().equals("groupchat")) {
            if (yyRecentChat.getTags() != null && !TextUtils.isEmpty(yyRecentChat.getTags()[0])) {
                return BILL_GROUP_CHAT.ordinal();
            } else {
                return GROUP_CHAT.ordinal();
            }
        } else if (yyRecentChat.getChat_type().equals("systemchat")) {
            return SYS_CHAT.ordinal();
        } else if (yyRecentChat.getChat_type().equals("pubaccountchat")) {
            return PUB_ACCOUNT_CHAT.ordinal();
        } else {
            return CHAT.ordinal();
        }
    }

}
