/*
 * Wraps YYIMDBHandler with queries, inserts, updates and deletes over messages, the recent-chat
 * list, chat and group settings, groups and members, public accounts, organisation nodes, cloud
 * files and HTTP file records. Most methods limit rows to the session user's full id, taken from
 * YYIMSessionManager and passed through JUMPHelper.getFullId. Several read paths switch to a fixed
 * anonymous id when the session is anonymous. Most writes end with a YYIMDBNotifier call so
 * observers reload. Storing a message runs three steps in order: insert the row, notify with the
 * row read back by pid, then upsert the recent chat. Settings and group upserts copy their top,
 * disturb and tag fields into the matching recent-chat row.
 */
package com.galnovex.sns.im.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.galnovex.sns.im.db.ChatExtraDBTable;
import com.galnovex.sns.im.db.ChatGroupDBTable;
import com.galnovex.sns.im.db.ChatGroupExtraDBTable;
import com.galnovex.sns.im.db.ChatGroupMemberDBTable;
import com.galnovex.sns.im.db.CloudFileDBTable;
import com.galnovex.sns.im.db.FileDBTable;
import com.galnovex.sns.im.db.FileHttpDBTable;
import com.galnovex.sns.im.db.MessageDBTable;
import com.galnovex.sns.im.db.OrgStructDBTable;
import com.galnovex.sns.im.db.PubAccountDBTable;
import com.galnovex.sns.im.db.RecentMessageDBTable;
import com.galnovex.sns.im.entity.YYChatExtra;
import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.entity.YYChatGroupExtra;
import com.galnovex.sns.im.entity.YYChatGroupMember;
import com.galnovex.sns.im.entity.YYCloudFile;
import com.galnovex.sns.im.entity.YYFile;
import com.galnovex.sns.im.entity.YYFileHttpEntity;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.entity.YYOrgStruct;
import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.sns.im.entity.YYRecentChat;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jump.util.StringUtils;

/**
 * Database helpers for messages, chats, groups, files and related data.
 */
public class YYIMChatDBUtil {

    /**
     * Stores a message and refreshes the matching recent chat entry.
     *
     * @param message
     * @return
     */
    public synchronized static Uri addMessageToDB(YYMessage message) {
        // The row must exist before the notifier call below, because queryMessageByPid reads it
        // back by pid and self id. If no row matches, the notifier receives null.
        Uri returnUri = YYIMDBHandler.getInstance().insert(MessageDBTable.CONTENT_URI, message.toContentValues());
        /* notify datachanger */
        YYIMDBNotifier.getInstance().notifyMessageInsert(queryMessageByPid(message.getPid()));
        /* update recent chat */
        insertOrUpdateRecentChat(message);
        return returnUri;
    }

    /**
     * Inserts or updates the recent chat entry for a message, keeping unread and @ counters.
     *
     * @param message
     */
    public synchronized static void insertOrUpdateRecentChat(YYMessage message) {
        // Every recent-chat row is keyed by this self id plus the peer or group id worked out
        // below.
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        // The chat id is the recipient when direction is 1 and the sender otherwise. For example,
        // direction 1 with toId "g1" gives getFullId("g1").
        String groupChatId;
        if (message.getDirection().intValue() == 1) {
            groupChatId = JUMPHelper.getFullId(message.getToId());
        } else {
            groupChatId = JUMPHelper.getFullId(message.getFromId());
        }
        // No recent entry is written for a chat whose id equals the user's own id. None is written
        // for a message with direction 1 and status 0 either; the method returns before any cursor
        // is opened.
        if (groupChatId.equals(selfId) || (message.getDirection().intValue() == 1 && message.getStatus().equals(0))) {
            return;
        }
        // Starts from the message's recent-chat values; the settings and tag columns below are
        // laid over them.
        ContentValues contentValues = message.toRCContentValues();
        // The five slots stay null unless a group row is found below; the puts that follow turn
        // null or empty slots into "".
        String tag[] = new String[5];
        int isTop, isNoDisturb;
        // Only chat_type "groupchat" reads group settings and the group row's tags. Every other
        // type reads one-to-one settings and leaves all tags empty.
        if (message.getChat_type().equals("groupchat")) {
            YYChatGroupExtra chatExtra = queryChatGroupExtra(groupChatId);
            // A missing settings row counts as SETTING_OFF for both the top and the disturb flag.
            isTop = chatExtra == null ? YYChatGroupExtra.SETTING_OFF : chatExtra.getChatTop();
            isNoDisturb = chatExtra == null ? YYChatGroupExtra.SETTING_OFF : chatExtra.getChatDisturb();
            // Reads the group row stored for this group and the self jid; only the first matching
            // row supplies tags.
            Cursor chatGroup = YYIMDBHandler.getInstance().query(ChatGroupDBTable.CONTENT_URI, ChatGroupDBTable.QUERY_CHATGOURP_INFO_PROJECTION, "chat_group_id =? and jid =?", new String[]{groupChatId, selfId}, null);
            if (chatGroup.moveToNext()) {
                tag[0] = YMDbUtil.getString(chatGroup, "tag1");
                tag[1] = YMDbUtil.getString(chatGroup, "tag2");
                tag[2] = YMDbUtil.getString(chatGroup, "tag3");
                tag[3] = YMDbUtil.getString(chatGroup, "tag4");
                tag[4] = YMDbUtil.getString(chatGroup, "tag5");
            }
            // Closed whether or not a group row matched.
            chatGroup.close();
        } else {
            YYChatExtra chatExtra = queryChatExtra(groupChatId);
            isTop = chatExtra == null ? YYChatExtra.SETTING_OFF : chatExtra.getChatTop();
            isNoDisturb = chatExtra == null ? YYChatExtra.SETTING_OFF : chatExtra.getChatDisturb();
        }
        // These keys must match the ones written by insertOrUpdateChatExtra and
        // insertOrUpdateChatGroupExtra, which update the same columns.
        contentValues.put("is_top", isTop);
        contentValues.put("is_nodistub", isNoDisturb);
        contentValues.put("tag1", TextUtils.isEmpty(tag[0]) ? "" : tag[0]);
        contentValues.put("tag2", TextUtils.isEmpty(tag[1]) ? "" : tag[1]);
        contentValues.put("tag3", TextUtils.isEmpty(tag[2]) ? "" : tag[2]);
        contentValues.put("tag4", TextUtils.isEmpty(tag[3]) ? "" : tag[3]);
        contentValues.put("tag5", TextUtils.isEmpty(tag[4]) ? "" : tag[4]);
        // Looks for an existing recent row for this user and chat to choose between insert and
        // update.
        Cursor cursor = YYIMDBHandler.getInstance().query(RecentMessageDBTable.CONTENT_URI, RecentMessageDBTable.ALL_COLUMNS, "self_id =? and group_chat_id =?", new String[]{selfId, groupChatId}, null);
        if (!cursor.moveToNext()) {
            // A first row starts its unread counter at 1 only for a non-null status of 0 with
            // direction 0. Otherwise it starts at 0, and ISAT starts at 1 or 0 from the message's
            // AT flag.
            if (message.getStatus() != null && message.getStatus().intValue() == 0 && message.getDirection().intValue() == 0) {
                contentValues.put("newmsg_count", 1);
            } else {
                contentValues.put("newmsg_count", 0);
            }
            contentValues.put("ISAT", message.isAT() ? 1 : 0);
            // The insert path notifies here; the update path gets its notification from
            // updateRecentChat.
            YYIMDBHandler.getInstance().insert(RecentMessageDBTable.CONTENT_URI, contentValues);
            YYIMDBNotifier.getInstance().notifyRecentChatChange();
        } else {
            // The stored counters are adjusted in place and written back below.
            int newMsgCount = YMDbUtil.getInt(cursor, "newmsg_count");
            int nAtCount = YMDbUtil.getInt(cursor, "ISAT");
            // Direction 0 with a nonzero status lowers the unread count by one, but only while it
            // is above zero. ISAT drops with it only for an AT message and only while ISAT is
            // above zero. Direction 0 with status 0 raises the count, and ISAT too for an AT
            // message; direction 1 leaves both unchanged. Example: stored 3 and 1 with an AT
            // message of status 0 gives 4 and 2. The same message with status 2 gives 2 and 0.
            if (message.getStatus().intValue() != 0 && message.getDirection().intValue() == 0) {
                if (newMsgCount > 0) {
                    newMsgCount--;
                    if (message.isAT() && nAtCount > 0) {
                        nAtCount--;
                    }
                }
            } else if (message.getDirection().intValue() == 0) {
                newMsgCount++;
                if (message.isAT()) {
                    nAtCount++;
                }
            }
            // The stored date decides whether this message replaces the row's last-message fields.
            long date = YMDbUtil.getLong(cursor, "date");
            YMDbUtil.getInt(cursor, "status");
            // an older message keeps the stored last message and only refreshes the tags
            if (date > message.getDate()) {
                // Clearing removes the message fields and the is_top and is_nodistub values, so
                // the update writes only tags and counters. Example: stored date 2000 and message
                // date 1500 take this path, while equal dates overwrite the row.
                contentValues.clear();
                contentValues.put("tag1", TextUtils.isEmpty(tag[0]) ? "" : tag[0]);
                contentValues.put("tag2", TextUtils.isEmpty(tag[1]) ? "" : tag[1]);
                contentValues.put("tag3", TextUtils.isEmpty(tag[2]) ? "" : tag[2]);
                contentValues.put("tag4", TextUtils.isEmpty(tag[3]) ? "" : tag[3]);
                contentValues.put("tag5", TextUtils.isEmpty(tag[4]) ? "" : tag[4]);
            }
            // The counters are written on both the newer and the older path.
            contentValues.put("newmsg_count", newMsgCount);
            contentValues.put("ISAT", nAtCount);
            // Runs with the full chat id and also fires the recent-chat notification.
            updateRecentChat(groupChatId, contentValues);
        }
        // Closed after both branches; the early return above happens before this cursor exists.
        cursor.close();
    }

    /**
     * Updates the recent row matching the session user and the full form of groupChatId. The
     * change notification fires even when no row matched, for example when settings are saved for
     * a chat that has no recent entry yet.
     */
    public synchronized static void updateRecentChat(String groupChatId, ContentValues contentValues) {
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        YYIMDBHandler.getInstance().update(RecentMessageDBTable.CONTENT_URI, contentValues, "self_id =? and group_chat_id =?", new String[]{selfId, JUMPHelper.getFullId(groupChatId)});
        YYIMDBNotifier.getInstance().notifyRecentChatChange();
    }

    /**
     * Returns every stored message of one chat, ordered by date ascending because no direction is
     * given. The result is an empty list when the chat has none.
     */
    static List<YYMessage> queryMessages(String groupChatId) {
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            // Anonymous sessions read rows stored under this fixed self id instead of the session
            // user's full id.
            selfId = "anonymousUserId/ANONYMOUS";
        }
        Cursor cursor = YYIMDBHandler.getInstance().query(MessageDBTable.CONTENT_URI, MessageDBTable.ALL_COLUMNS, "self_id=? and group_chat_id=?", new String[]{selfId, JUMPHelper.getFullId(groupChatId)}, MessageDBTable.tableColumn("date"));
        List<YYMessage> messagesList = new ArrayList<YYMessage>();
        YYMessage message;
        while (cursor.moveToNext()) {
            message = new YYMessage(cursor, true);
            messagesList.add(message);
        }
        cursor.close();
        return messagesList;
    }

    /**
     * Returns the chat's messages whose type column equals 8, oldest first. It uses the same
     * anonymous substitution as queryMessages.
     */
    static List<YYMessage> queryImageMessage(String groupChatId) {
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            selfId = "anonymousUserId/ANONYMOUS";
        }
        // The type is passed as the string "8" through a selection argument, like the ids.
        Cursor cursor = YYIMDBHandler.getInstance().query(MessageDBTable.CONTENT_URI, MessageDBTable.ALL_COLUMNS, "self_id=? and group_chat_id=? and type=?", new String[]{selfId, JUMPHelper.getFullId(groupChatId), String.valueOf(8)}, MessageDBTable.tableColumn("date"));
        List<YYMessage> messagesList = new ArrayList<YYMessage>();
        YYMessage message;
        while (cursor.moveToNext()) {
            // Rows here are built with the false flag, unlike queryMessages, which passes true.
            message = new YYMessage(cursor, false);
            messagesList.add(message);
        }
        cursor.close();
        return messagesList;
    }

    /**
     * Loads one page of messages (newest first in the query) and returns it sorted by date ascending.
     */
    static List<YYMessage> queryMessages(String chatGroupId, int i, int total) {
        // Uses the same anonymous substitution as the other message reads.
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            selfId = "anonymousUserId/ANONYMOUS";
        }
        // The limit clause is appended to the sort order as "date desc limit i,total", so i is the
        // row offset from the newest message and total is the page size. Example: i=20 and
        // total=20 return the 21st to 40th newest messages.
        Cursor cursor = YYIMDBHandler.getInstance().query(MessageDBTable.CONTENT_URI, MessageDBTable.ALL_COLUMNS, "self_id=? and group_chat_id=?", new String[]{selfId, JUMPHelper.getFullId(chatGroupId)}, MessageDBTable.tableColumn("date") + " desc" + " limit " + String.valueOf(i) + "," + String.valueOf(total));
        List<YYMessage> messagesList = new ArrayList<YYMessage>();
        YYMessage message;
        while (cursor.moveToNext()) {
            message = new YYMessage(cursor, true);
            messagesList.add(message);
        }
        cursor.close();
        // Re-sorting by date ascending turns the newest-first page into reading order. Example:
        // query dates 30, 20, 10 come back as 10, 20, 30.
        Collections.sort(messagesList, new Comparator<YYMessage>() {
            @Override
            public int compare(YYMessage lhs, YYMessage rhs) {
                return lhs.getDate().compareTo(rhs.getDate());
            }
        });
        return messagesList;
    }

    /**
     * Reports whether a row exists with this packet id, in this chat, with direction 0, for this
     * user, so a duplicate delivery can be recognised.
     */
    public static boolean isMessageReceived(String packetId, String groupChatId) {
        boolean res = false;
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        Cursor cursor = YYIMDBHandler.getInstance().query(MessageDBTable.CONTENT_URI, new String[]{"count(_id)"}, "pid=? and group_chat_id=? and direction=? and self_id =?", new String[]{packetId, JUMPHelper.getFullId(groupChatId), String.valueOf(0), selfId}, MessageDBTable.tableColumn("_id"));
        try {
            // An empty cursor leaves the result false.
            if (!cursor.moveToFirst()) {
                return res;
            }
            if (cursor.getInt(0) <= 0) {
                return res;
            } else {
                res = true;
            }
        } catch (Exception e) {
            // Any exception while reading the count is logged and the method returns false; the
            // finally block still closes the cursor.
            YYIMLogger.d(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return res;
    }

    /**
     * Reads by the row-specific URI from MessageDBTable.getContentURI, further limited to the
     * session user. It returns null when nothing matches.
     */
    static YYMessage queryMessageById(Integer id) {
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        Cursor cursor = YYIMDBHandler.getInstance().query(MessageDBTable.getContentURI(id), MessageDBTable.ALL_COLUMNS, "self_id =?", new String[]{selfId}, null);
        YYMessage message = null;
        if (cursor.moveToFirst()) {
            message = new YYMessage(cursor, false);
        }
        cursor.close();
        return message;
    }

    /**
     * Looks a message up by packet id under the session user's full id, with no anonymous
     * substitution. addMessageToDB uses this to read back the row it just inserted; the result is
     * null when nothing matches.
     */
    static YYMessage queryMessageByPid(String pid) {
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        Cursor cursor = YYIMDBHandler.getInstance().query(MessageDBTable.CONTENT_URI, MessageDBTable.ALL_COLUMNS, "pid =? and self_id =?", new String[]{pid, selfId}, null);
        YYMessage message = null;
        if (cursor.moveToFirst()) {
            message = new YYMessage(cursor, true);
        }
        cursor.close();
        return message;
    }

    /**
     * Sums the unread counters of all the user's recent-chat rows. The result is 0 when the cursor
     * returns no row.
     */
    static int queryNewMessageCount() {
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            selfId = "anonymousUserId/ANONYMOUS";
        }
        String[] projection = new String[]{"sum(newmsg_count) count"};
        String selection = "self_id =?";
        int messageCount = 0;
        Cursor cursor = YYIMDBHandler.getInstance().query(RecentMessageDBTable.CONTENT_URI, projection, selection, new String[]{selfId}, null);
        if (cursor.moveToFirst()) {
            messageCount = cursor.getInt(0);
        }
        cursor.close();
        return messageCount;
    }

    /**
     * Counts the user's recent-chat rows whose group_chat_id is not null. SQL count over a column
     * skips nulls, and no unread condition is applied.
     */
    static int queryNewNotifyUserCount() {
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            selfId = "anonymousUserId/ANONYMOUS";
        }
        String[] projection = new String[]{"count(group_chat_id) count"};
        String selection = "self_id =?";
        int newMessageUserCount = 0;
        Cursor cursor = YYIMDBHandler.getInstance().query(RecentMessageDBTable.CONTENT_URI, projection, selection, new String[]{selfId}, null);
        if (cursor.moveToFirst()) {
            newMessageUserCount = cursor.getInt(0);
        }
        cursor.close();
        return newMessageUserCount;
    }

    /**
     * Counts unread received messages in the chat with oneself.
     *
     * @return
     */
    static int queryOwnNewMsgCount() {
        // Same anonymous substitution as the other reads.
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            selfId = "anonymousUserId/ANONYMOUS";
        }
        String[] projection = new String[]{"count(_id) _count"};
        // Matches messages with direction 0 and status 0 in the chat whose id equals the user's
        // own id. The self id is written straight into the selection text, so no selection
        // arguments are passed below.
        String selection = "direction=0 and status=0"
                + " and " + MessageDBTable.tableColumn("group_chat_id") + " =\"" + selfId + "\" and " + MessageDBTable.tableColumn("self_id") + "=\"" + selfId + "\"";
        int newMessageCount = 0;
        Cursor cursor = YYIMDBHandler.getInstance().query(MessageDBTable.CONTENT_URI, projection, selection, null, null);
        if (cursor.moveToFirst()) {
            newMessageCount = cursor.getInt(0);
        }
        cursor.close();
        return newMessageCount;
    }

    /**
     * Returns the user's recent chats, or an empty list when the session has no user id yet, so
     * callers never receive null.
     */
    static List<YYRecentChat> queryRecentChat() {
        List<YYRecentChat> messagesList;
        if (!TextUtils.isEmpty(YYIMSessionManager.getInstance().getUserId())) {
            String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
            if (YYIMSessionManager.getInstance().isAnonymous()) {
                selfId = "anonymousUserId/ANONYMOUS";
            }
            // pinned chats first, then newest first
            String sortOrder = "ifnull(is_top," + YYChatExtra.SETTING_OFF + ") DESC,date DESC";
            // Rows are limited by self id only, and every chat type comes back in one list.
            Cursor cursor = YYIMDBHandler.getInstance().query(RecentMessageDBTable.CONTENT_URI, RecentMessageDBTable.ALL_COLUMNS, "self_id =? ", new String[]{selfId}, sortOrder);
            YYRecentChat message;
            messagesList = new ArrayList<YYRecentChat>();
            while (cursor.moveToNext()) {
                message = new YYRecentChat(cursor);
                messagesList.add(message);
            }
            cursor.close();
        } else {
            messagesList = new ArrayList<YYRecentChat>();
        }
        return messagesList;
    }

    /**
     * Passes null selection and arguments, so the URI alone decides which rows change.
     */
    public static int updateMessage(Uri uri, ContentValues contentValues) {
        return updateMessage(uri, contentValues, null, null);
    }

    /**
     * Returns the number of updated rows; the message-update notification fires even when that
     * number is zero.
     */
    static int updateMessage(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int ret = YYIMDBHandler.getInstance().update(uri, contentValues, selection, selectionArgs);
        YYIMDBNotifier.getInstance().notifyMessageUpdate();
        return ret;
    }

    /**
     * Despite returning a whole message, this is a pid lookup that uses the anonymous id when
     * needed. It returns null when no row matches.
     */
    static YYMessage getMessageId(String pid) {
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            selfId = "anonymousUserId/ANONYMOUS";
        }
        YYMessage messageData = null;
        Cursor cursor = YYIMDBHandler.getInstance().query(MessageDBTable.CONTENT_URI, MessageDBTable.ALL_COLUMNS, "self_id=? and pid=?", new String[]{selfId, pid}, null);
        // The cursor is closed on both the found and the not-found path.
        if (cursor.moveToFirst()) {
            messageData = new YYMessage(cursor, false);
            cursor.close();
            return messageData;
        }
        cursor.close();
        return messageData;
    }

    /**
     * Removes the chat's messages first and then its recent row, with one notification after each
     * step. The returned count covers only the deleted messages.
     */
    public static int deleteChat(String groupChatId) {
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        int ret = YYIMDBHandler.getInstance().delete(MessageDBTable.CONTENT_URI, "group_chat_id=? and self_id=?", new String[]{JUMPHelper.getFullId(groupChatId), selfId});
        YYIMDBNotifier.getInstance().notifyMessageUpdate();
        YYIMDBHandler.getInstance().delete(RecentMessageDBTable.CONTENT_URI, "self_id=? and group_chat_id =?", new String[]{selfId, JUMPHelper.getFullId(groupChatId)});
        YYIMDBNotifier.getInstance().notifyRecentChatChange();
        return ret;
    }

    /**
     * Deletes one message; if it is the last message of a recent chat, the entry falls back to the previous message.
     *
     * @param packetId
     * @return
     */
    static int deleteSingleChat(String packetId) {
        // Handles a deleted message that is the last message of a recent chat, matched by the pid
        // stored in the recent row. The message row itself is deleted at the end in every case.
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        int ret;
        Cursor cursor = YYIMDBHandler.getInstance().query(RecentMessageDBTable.CONTENT_URI, RecentMessageDBTable.ALL_COLUMNS, "pid=? and self_id=?", new String[]{packetId, selfId}, null);
        if (cursor.moveToNext()) {
            YYRecentChat recentChat = new YYRecentChat(cursor);
            String groupChatId;
            // The chat id is recovered the same way insertOrUpdateRecentChat derives it: the
            // recipient for direction 1, otherwise the sender.
            if (recentChat.getDirection().intValue() == 1) {
                groupChatId = recentChat.getToId();
            } else {
                groupChatId = recentChat.getFromId();
            }
            Cursor messageCursor = YYIMDBHandler.getInstance().query(MessageDBTable.CONTENT_URI, MessageDBTable.ALL_COLUMNS, "self_id=? and group_chat_id=?", new String[]{selfId, JUMPHelper.getFullId(groupChatId)}, "date DESC");
            // The message is still stored at this point, so two or more rows mean another message
            // can take its place. Rows come newest first: the first row supplies the flags and the
            // second row supplies the new recent-chat fields.
            if (messageCursor.getCount() >= 2) {
                messageCursor.moveToFirst();
                YYMessage message1 = new YYMessage(messageCursor, false);
                boolean isAt = message1.isAT();
                // This mirrors the lowering rule used on insert: a nonzero status with direction
                // 0. Here 1 is subtracted from the stored counts, which stop at zero.
                boolean isNew = message1.getStatus().intValue() != 0 && message1.getDirection().intValue() == 0;
                messageCursor.moveToNext();
                YYMessage message2 = new YYMessage(messageCursor, false);
                // The recent row is rewritten from the second newest message's recent-chat values;
                // the counters change only under the conditions below.
                ContentValues contentValues = message2.toRCContentValues();
                if (isNew) {
                    contentValues.put("newmsg_count", Math.max(0, recentChat.getNewmsg_count().intValue() - 1));
                }
                // ISAT is lowered by one when the newest row is an AT message, never below zero.
                // Example: ISAT 1 becomes 0, and ISAT 0 stays 0.
                if (isAt) {
                    contentValues.put("ISAT", Math.max(0, recentChat.getAtCount() - 1));
                }
                updateRecentChat(groupChatId, contentValues);
            } else {
                // With fewer than two messages nothing can replace the entry, so the recent row is
                // removed by its pid.
                YYIMDBHandler.getInstance().delete(RecentMessageDBTable.CONTENT_URI, "pid=? and self_id=?", new String[]{packetId, selfId});
            }
            messageCursor.close();
        }
        // Runs whether or not a recent row matched; the return value is this message-row count.
        ret = YYIMDBHandler.getInstance().delete(MessageDBTable.CONTENT_URI, "pid=? and self_id=?", new String[]{packetId, selfId});
        cursor.close();
        YYIMDBNotifier.getInstance().notifyMessageUpdate();
        YYIMDBNotifier.getInstance().notifyRecentChatChange();
        return ret;
    }

    /**
     * Wipes every message and every recent row of the session user, notifying after each delete.
     * It returns the number of deleted messages.
     */
    static int deleteAllChat() {
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        int ret = YYIMDBHandler.getInstance().delete(MessageDBTable.CONTENT_URI, "self_id=?", new String[]{selfId});
        YYIMDBNotifier.getInstance().notifyMessageUpdate();
        YYIMDBHandler.getInstance().delete(RecentMessageDBTable.CONTENT_URI, "self_id=?", new String[]{selfId});
        YYIMDBNotifier.getInstance().notifyRecentChatChange();
        return ret;
    }

    /**
     * Removes only the group row stored for the session user; messages and recent rows of that
     * group stay. The group notification fires only when isNotify is true.
     */
    public static void deleteChatGroup(String groupChatId, boolean isNotify) {
        YYIMDBHandler.getInstance().delete(ChatGroupDBTable.CONTENT_URI, "chat_group_id=? and jid=?", new String[]{JUMPHelper.getFullId(groupChatId), JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId())});
        if (isNotify) {
            YYIMDBNotifier.getInstance().notifyChatGroup();
        }
    }

    /**
     * Removes all group rows of the session user and always notifies.
     */
    public static void deleteChatGroups() {
        YYIMDBHandler.getInstance().delete(ChatGroupDBTable.CONTENT_URI, "jid=?", new String[]{JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId())});
        YYIMDBNotifier.getInstance().notifyChatGroup();
    }

    /**
     * The user_id column holds the session user, so this deletes every member row stored for the
     * group under that user, not one member.
     */
    public static void deleteMembersById(String chatGroupId, boolean isNotify) {
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        YYIMDBHandler.getInstance().delete(ChatGroupMemberDBTable.CONTENT_URI, "chat_group_id=? and user_id=?", new String[]{JUMPHelper.getFullId(chatGroupId), selfId});
        if (isNotify) {
            YYIMDBNotifier.getInstance().notifyMember();
        }
    }

    /**
     * Deletes one member, matched by the full forms of group id, member id and session user id.
     * The notifier receives the group id as passed in, without getFullId.
     */
    public static void deleteMember(String mId, String cgId, boolean isNotify) {
        String userId = YYIMSessionManager.getInstance().getUserId();
        YYIMDBHandler.getInstance().delete(ChatGroupMemberDBTable.CONTENT_URI, "chat_group_id=? and id=? and user_id=?", new String[]{JUMPHelper.getFullId(cgId), JUMPHelper.getFullId(mId), JUMPHelper.getFullId(userId)});
        if (isNotify) {
            YYIMDBNotifier.getInstance().notifyMemberDel(cgId);
        }
    }

    /**
     * Returns the user's groups whose name contains the key through a LIKE pattern. Any % or _ in
     * the key acts as a wildcard, and an empty key matches every non-null name.
     */
    static List<YYChatGroup> queryChatGroupByKey(String key) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        String QUERY_CHATGOURP_BY_KEY = "chat_group_name like ? and jid =?";
        Cursor cursor = YYIMDBHandler.getInstance().query(ChatGroupDBTable.CONTENT_URI, ChatGroupDBTable.QUERY_CHATGOURP_INFO_PROJECTION, QUERY_CHATGOURP_BY_KEY, new String[]{"%" + key + "%", userId}, null);
        YYChatGroup message;
        List<YYChatGroup> resultList = new ArrayList<YYChatGroup>();
        while (cursor.moveToNext()) {
            message = new YYChatGroup(cursor);
            resultList.add(message);
        }
        cursor.close();
        return resultList;
    }

    /**
     * Searches messages whose text, file name or location address contains the key.
     *
     * @param key
     * @return
     */
    static List<YYMessage> queryMessageBykey(String key) {
        // Same anonymous substitution as the other message reads.
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            userId = "anonymousUserId/ANONYMOUS";
        }
        String QUERY_CHAT_CONTENT_FOR_KEY = MessageDBTable.tableColumn("self_id") + "=? and "
                + MessageDBTable.tableColumn("message") + " like ?";
        // The LIKE filter on the raw message column is only a first pass, newest first. SQLite
        // LIKE ignores ASCII case, while the checks below use case-sensitive contains. Example:
        // key "Re" lets a row containing "report" through here, but it is dropped below.
        Cursor cursor = YYIMDBHandler.getInstance().query(MessageDBTable.CONTENT_URI, MessageDBTable.ALL_COLUMNS, QUERY_CHAT_CONTENT_FOR_KEY, new String[]{userId, "%" + key + "%"}, MessageDBTable.tableColumn("date") + " DESC");
        List<YYMessage> resultList = new ArrayList<YYMessage>();
        while (cursor.moveToNext()) {
            YYMessage message = new YYMessage(cursor, true);
            YYMessageContent content = YYMessageContent.parseMessage(message.getMessage(), message.getType());
            // Only parsed types 2, 128 and 4 can match, each on a different field, and every other
            // type is dropped. For type 2, messages with chat_type "systemchat" are also excluded.
            switch (content.getType()) {
                case 2:
                    String textMessage = content.getMessage();
                    if (!StringUtils.isEmpty(textMessage) && textMessage.contains(key) && !message.getChat_type().equals("systemchat")) {
                        resultList.add(message);
                    }
                    break;
                case 128:
                    String address = content.getAddress();
                    if (!StringUtils.isEmpty(address) && address.contains(key)) {
                        resultList.add(message);
                    }
                    break;
                case 4:
                    String fileName = content.getFileName();
                    if (!StringUtils.isEmpty(fileName) && fileName.contains(key)) {
                        resultList.add(message);
                    }
                    break;
                default:
                    break;
            }
        }
        cursor.close();
        return resultList;
    }

    /**
     * Returns the user's file rows for one direction value, newest first. The direction and user
     * id are joined into the selection text rather than passed as arguments.
     */
    static List<YYFile> queryFileByType(int direction) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            userId = "anonymousUserId/ANONYMOUS";
        }
        String selection = "direction=" + direction + " and jid='" + userId + "'";
        Cursor cursor = YYIMDBHandler.getInstance().query(FileDBTable.CONTENT_URI, FileDBTable.ALL_COLUMNS, selection, null, "date desc");
        List<YYFile> chatFileList = new ArrayList<YYFile>();
        YYFile chatFile;
        while (cursor.moveToNext()) {
            chatFile = new YYFile(cursor);
            chatFileList.add(chatFile);
        }
        cursor.close();
        return chatFileList;
    }

    /**
     * Inserts the file row, notifies file observers, and returns the new row's URI.
     */
    public static Uri insertFile(YYFile chatFile) {
        Uri uri = YYIMDBHandler.getInstance().insert(FileDBTable.CONTENT_URI, chatFile.toContentValues());
        YYIMDBNotifier.getInstance().notifyFile();
        return uri;
    }

    /**
     * Deletes by the local _id and notifies even when no row was deleted.
     */
    static int deleteFileById(int chatFileId) {
        int ret = YYIMDBHandler.getInstance().delete(FileDBTable.CONTENT_URI, "_id=" + chatFileId, null);
        YYIMDBNotifier.getInstance().notifyFile();
        return ret;
    }

    /**
     * Inserts or updates the chat settings and copies top/disturb flags to the recent chat.
     *
     * @param chatExtra
     */
    static void insertOrUpdateChatExtra(YYChatExtra chatExtra) {
        // Checks for an existing settings row before choosing update or insert. Either way, the
        // top and disturb flags are then copied into the recent row.
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        Cursor cursor = YYIMDBHandler.getInstance().query(ChatExtraDBTable.CONTENT_URI, ChatExtraDBTable.ALL_COLUMNS, "user_id =? and chat_id =? ", new String[]{userId, JUMPHelper.getFullId(chatExtra.getChatId())}, null);
        if (cursor.moveToNext()) {
            YYIMDBHandler.getInstance().update(ChatExtraDBTable.CONTENT_URI, chatExtra.toContentValues(), "user_id =? and chat_id =? ", new String[]{userId, JUMPHelper.getFullId(chatExtra.getChatId())});
            YYIMDBNotifier.getInstance().notifyChatExtra();
        } else {
            YYIMDBHandler.getInstance().insert(ChatExtraDBTable.CONTENT_URI, chatExtra.toContentValues());
            YYIMDBNotifier.getInstance().notifyChatExtra();
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_top", chatExtra.getChatTop());
        contentValues.put("is_nodistub", chatExtra.getChatDisturb());
        // When the chat has no recent row this matches nothing, but the recent-chat notification
        // still fires. Later messages pick up the flags through queryChatExtra.
        updateRecentChat(chatExtra.getChatId(), contentValues);
        cursor.close();
    }

    /**
     * Returns the one-to-one settings for the chat and session user, or null.
     * insertOrUpdateRecentChat treats null as SETTING_OFF.
     */
    static YYChatExtra queryChatExtra(String chatId) {
        YYChatExtra chatExtra = null;
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        Cursor cursor = YYIMDBHandler.getInstance().query(ChatExtraDBTable.CONTENT_URI, ChatExtraDBTable.ALL_COLUMNS, "user_id =? and chat_id =? ", new String[]{userId, JUMPHelper.getFullId(chatId)}, null);
        if (cursor.moveToNext()) {
            chatExtra = new YYChatExtra(cursor);
        }
        cursor.close();
        return chatExtra;
    }

    /**
     * Inserts or updates the group chat settings and copies top/disturb flags to the recent chat.
     *
     * @param chatGroupExtra
     */
    static void insertOrUpdateChatGroupExtra(YYChatGroupExtra chatGroupExtra) {
        // Same pattern as insertOrUpdateChatExtra, applied to the group settings table and group
        // notifier.
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        Cursor cursor = YYIMDBHandler.getInstance().query(ChatGroupExtraDBTable.CONTENT_URI, ChatGroupExtraDBTable.ALL_COLUMNS, "user_id =? and chat_id =? ", new String[]{userId, JUMPHelper.getFullId(chatGroupExtra.getChatId())}, null);
        if (cursor.moveToNext()) {
            YYIMDBHandler.getInstance().update(ChatGroupExtraDBTable.CONTENT_URI, chatGroupExtra.toContentValues(), "user_id =? and chat_id =? ", new String[]{userId, JUMPHelper.getFullId(chatGroupExtra.getChatId())});
            YYIMDBNotifier.getInstance().notifyChatGroupExtra();
        } else {
            YYIMDBHandler.getInstance().insert(ChatGroupExtraDBTable.CONTENT_URI, chatGroupExtra.toContentValues());
            YYIMDBNotifier.getInstance().notifyChatGroupExtra();
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_top", chatGroupExtra.getChatTop());
        contentValues.put("is_nodistub", chatGroupExtra.getChatDisturb());
        // Keeps the recent row's top and disturb columns in step with the saved group settings.
        updateRecentChat(chatGroupExtra.getChatId(), contentValues);
        cursor.close();
    }

    /**
     * Returns the group settings for the chat and session user, or null when none are stored.
     */
    static YYChatGroupExtra queryChatGroupExtra(String chatId) {
        YYChatGroupExtra chatGroupExtra = null;
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        Cursor cursor = YYIMDBHandler.getInstance().query(ChatGroupExtraDBTable.CONTENT_URI, ChatGroupExtraDBTable.ALL_COLUMNS, "user_id =? and chat_id =? ", new String[]{userId, JUMPHelper.getFullId(chatId)}, null);
        if (cursor.moveToNext()) {
            chatGroupExtra = new YYChatGroupExtra(cursor);
        }
        cursor.close();
        return chatGroupExtra;
    }

    /**
     * Runs one existence query per account to choose between update and insert. A single
     * notification fires after the loop, even for an empty list.
     */
    public static void bulkUpdatePubAccounts(List<YYPubAccount> list) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        for (YYPubAccount item : list) {
            Cursor cursor = YYIMDBHandler.getInstance().query(PubAccountDBTable.CONTENT_URI, PubAccountDBTable.ALL_COLUMNS, "user_id =? and account_id =? ", new String[]{userId, JUMPHelper.getFullId(item.getAccountId())}, null);
            if (cursor.moveToNext()) {
                YYIMDBHandler.getInstance().update(PubAccountDBTable.CONTENT_URI, item.toContentValues(), "user_id =? and account_id =? ", new String[]{userId, JUMPHelper.getFullId(item.getAccountId())});
            } else {
                YYIMDBHandler.getInstance().insert(PubAccountDBTable.CONTENT_URI, item.toContentValues());
            }
            cursor.close();
        }
        YYIMDBNotifier.getInstance().notifyPubAccounts();
    }

    /**
     * Returns the stored account for the session user, or null when absent.
     */
    public static YYPubAccount queryPubAccount(String accountId) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        YYPubAccount pubAccount = null;
        Cursor cursor = YYIMDBHandler.getInstance().query(PubAccountDBTable.CONTENT_URI, PubAccountDBTable.ALL_COLUMNS, "user_id =? and account_id =? ", new String[]{userId, JUMPHelper.getFullId(accountId)}, null);
        if (cursor.moveToNext()) {
            pubAccount = new YYPubAccount(cursor);
        }
        cursor.close();
        return pubAccount;
    }

    /**
     * Returns all public accounts of the session user in whatever order the provider gives, since
     * no sort order is passed.
     */
    public static List<YYPubAccount> queryPubAccounts() {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        Cursor cursor = YYIMDBHandler.getInstance().query(PubAccountDBTable.CONTENT_URI, PubAccountDBTable.ALL_COLUMNS, "user_id =? ", new String[]{userId}, null);
        List<YYPubAccount> list = new ArrayList<YYPubAccount>();
        while (cursor.moveToNext()) {
            list.add(new YYPubAccount(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Notifies only when at least one row was deleted, and returns that count.
     */
    public static int deletePubAccount(String accountId) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        int ret = YYIMDBHandler.getInstance().delete(PubAccountDBTable.CONTENT_URI, "user_id =? and account_id =?", new String[]{userId, JUMPHelper.getFullId(accountId)});
        if (ret > 0) {
            YYIMDBNotifier.getInstance().notifyPubAccounts();
        }
        return ret;
    }

    /**
     * Inserts or updates a chat group and copies its tags to the recent chat entry.
     */
    public static void insertorUpdateChatGroup(YYChatGroup chatGroup, boolean isNotify) {
        // A group without an id is ignored entirely, with no write and no notification.
        if (chatGroup.getChatGroupId() == null || StringUtils.isEmpty(chatGroup.getChatGroupId())) {
            return;
        }
        ContentValues value = chatGroup.toContentValue();
        // Rows are keyed by the group id and the entity's own user id, not the session user.
        Cursor cursor = YYIMDBHandler.getInstance().query(ChatGroupDBTable.CONTENT_URI, ChatGroupDBTable.QUERY_CHATGOURP_INFO_PROJECTION, "chat_group_id=? and jid=?", new String[]{JUMPHelper.getFullId(chatGroup.getChatGroupId()), JUMPHelper.getFullId(chatGroup.getUserId())}, "_id");
        if (cursor.moveToFirst()) {
            YYIMDBHandler.getInstance().update(ChatGroupDBTable.CONTENT_URI, value, "chat_group_id=? and jid=?", new String[]{JUMPHelper.getFullId(chatGroup.getChatGroupId()), JUMPHelper.getFullId(chatGroup.getUserId())});
            cursor.close();
        } else {
            YYIMDBHandler.getInstance().insert(ChatGroupDBTable.CONTENT_URI, value);
            cursor.close();
        }
        // Tags reach the recent row only when the array exists and its first tag is non-empty. An
        // empty tag list therefore leaves the stored tags as they are.
        if (chatGroup.getTags() != null && !TextUtils.isEmpty(chatGroup.getTags()[0])) {
            YYIMDBHandler.getInstance().update(RecentMessageDBTable.CONTENT_URI, produceTagValue(chatGroup.getTags()), "group_chat_id =? and self_id =?", new String[]{JUMPHelper.getFullId(chatGroup.getChatGroupId()), JUMPHelper.getFullId(chatGroup.getUserId())});
            YYIMDBNotifier.getInstance().notifyRecentChatChange();
        }
        if (isNotify) {
            YYIMDBNotifier.getInstance().notifyChatGroup();
        }
    }

    /**
     * Always yields exactly five keys, tag1 to tag5. A null array gives five empty strings; a
     * shorter array is padded with "" and entries past the fifth are ignored. Example: {"a","b"}
     * gives a, b, "", "", "".
     */
    private static ContentValues produceTagValue(String[] tag) {
        ContentValues value = new ContentValues();
        if (tag == null) {
            value.put("tag1", "");
            value.put("tag2", "");
            value.put("tag3", "");
            value.put("tag4", "");
            value.put("tag5", "");
            return value;
        }
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    if (tag.length > i) {
                        value.put("tag1", tag[i]);
                    } else {
                        value.put("tag1", "");
                    }
                    break;
                case 1:
                    if (tag.length > i) {
                        value.put("tag2", tag[i]);
                    } else {
                        value.put("tag2", "");
                    }
                    break;
                case 2:
                    if (tag.length > i) {
                        value.put("tag3", tag[i]);
                    } else {
                        value.put("tag3", "");
                    }
                    break;
                case 3:
                    if (tag.length > i) {
                        value.put("tag4", tag[i]);
                    } else {
                        value.put("tag4", "");
                    }
                    break;
                case 4:
                    if (tag.length > i) {
                        value.put("tag5", tag[i]);
                    } else {
                        value.put("tag5", "");
                    }
                    break;
            }
        }
        return value;
    }

    /**
     * Tries an update first and inserts only when no row changed. Each path fires a different
     * notification, and the insert one receives the group id as passed in.
     */
    public static void insertOrUpdateMember(YYChatGroupMember member, boolean isNotify) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        ContentValues values = member.toContentValues();
        String cgId = JUMPHelper.getFullId(member.getChatGroupId());
        String mId = JUMPHelper.getFullId(member.getMemberId());
        int count = YYIMDBHandler.getInstance().update(ChatGroupMemberDBTable.CONTENT_URI, values, "chat_group_id=? and id=? and user_id=?", new String[]{cgId, mId, userId});
        if (count == 0) {
            YYIMDBHandler.getInstance().insert(ChatGroupMemberDBTable.CONTENT_URI, values);
            if (isNotify) {
                YYIMDBNotifier.getInstance().notifyMemberInsert(member.getChatGroupId());
            }
        } else {
            if (isNotify) {
                YYIMDBNotifier.getInstance().notifyMember();
            }
        }
    }

    /**
     * Returns true when at least one member row matches the group, member and session user.
     */
    public static boolean isMemberExist(String mId, String cgId) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        Cursor cursor = YYIMDBHandler.getInstance().query(ChatGroupMemberDBTable.CONTENT_URI, ChatGroupMemberDBTable.ALL_COLUMNS, "chat_group_id=? and id=? and user_id=?", new String[]{JUMPHelper.getFullId(cgId), JUMPHelper.getFullId(mId), userId}, "_id");
        boolean isExist = false;
        while (cursor.moveToNext()) {
            isExist = true;
        }
        cursor.close();
        return isExist;
    }

    /**
     * The existence check uses the raw node id and the session user, while the update matches the
     * entity's own user id. No notification is sent.
     */
    static void insertOrUpdateStruct(YYOrgStruct orgStruct) {
        String selection = "id=? and user_id=?";
        Cursor cursor = YYIMDBHandler.getInstance().query(OrgStructDBTable.CONTENT_URI, YYOrgStruct.REQUIRED_COLUMNS, selection, new String[]{orgStruct.getId(), JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId())}, "id");
        // A null cursor counts as no row and leads to an insert.
        if (cursor != null && cursor.getCount() > 0) {
            YYIMDBHandler.getInstance().update(OrgStructDBTable.CONTENT_URI, orgStruct.toContentValues(), selection, new String[]{orgStruct.getId(), JUMPHelper.getFullId(orgStruct.getUserId())});
        } else {
            YYIMDBHandler.getInstance().insert(OrgStructDBTable.CONTENT_URI, orgStruct.toContentValues());
        }
        cursor.close();
    }

    /**
     * Lists the departments (except the root "1") and then the users under a parent node.
     *
     * @param pid
     * @return
     */
    static List<YYOrgStruct> queryStruct(String pid) {
        // Builds a list of departments first, skipping id "1", and then the users under the
        // parent, each group sorted by name.
        String selection = "user_id=? and pid=? and is_user=?";
        // is_user is compared with the strings "false" and "true" from String.valueOf, so the
        // column must hold those texts.
        Cursor cursor = YYIMDBHandler.getInstance().query(OrgStructDBTable.CONTENT_URI, YYOrgStruct.ALL_COLUMNS, selection, new String[]{JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()), pid, String.valueOf(false)}, "name");
        YYOrgStruct chatStruct;
        List<YYOrgStruct> resultList = new ArrayList<YYOrgStruct>();
        while (cursor.moveToNext()) {
            chatStruct = new YYOrgStruct(cursor);
            if (!chatStruct.getId().equals("1")) {
                resultList.add(chatStruct);
            }
        }
        cursor.close();
        cursor = YYIMDBHandler.getInstance().query(OrgStructDBTable.CONTENT_URI, YYOrgStruct.ALL_COLUMNS, selection, new String[]{JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()), pid, String.valueOf(true)}, "name");
        while (cursor.moveToNext()) {
            chatStruct = new YYOrgStruct(cursor);
            resultList.add(chatStruct);
        }
        cursor.close();
        return resultList;
    }

    /**
     * Matches name or id against the key with LIKE, non-users first and then users, each by name.
     * Id "1" is not excluded here.
     */
    static List<YYOrgStruct> queryStructByKey(String key) {
        String selection = "user_id=? and (name like ? or id like ?) and is_user=?";
        String likeKey = "%" + key + "%";
        Cursor cursor = YYIMDBHandler.getInstance().query(OrgStructDBTable.CONTENT_URI, YYOrgStruct.ALL_COLUMNS, selection, new String[]{JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()), likeKey, likeKey, String.valueOf(false)}, "name");
        YYOrgStruct chatStruct;
        List<YYOrgStruct> resultList = new ArrayList<YYOrgStruct>();
        while (cursor.moveToNext()) {
            chatStruct = new YYOrgStruct(cursor);
            resultList.add(chatStruct);
        }
        cursor.close();
        cursor = YYIMDBHandler.getInstance().query(OrgStructDBTable.CONTENT_URI, YYOrgStruct.ALL_COLUMNS, selection, new String[]{JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()), likeKey, likeKey, String.valueOf(true)}, "name");
        while (cursor.moveToNext()) {
            chatStruct = new YYOrgStruct(cursor);
            resultList.add(chatStruct);
        }
        cursor.close();
        return resultList;
    }

    static void insertOrUpdateCloudFile(YYCloudFile cloudFile) {
        String selection = YYCloudFile.ID + "=? and " + YYCloudFile.PARENTDIRID + "=? and " + YYCloudFile.PARENT_OWNER + "=?";
        // A cloud file row is keyed by its id, its parent directory and the parent owner together.
        Cursor cursor = YYIMDBHandler.getInstance().query(CloudFileDBTable.CONTENT_URI, CloudFileDBTable.ALL_COLUMNS, selection, new String[]{cloudFile.getId(), cloudFile.getParentDirId(), cloudFile.getParentOwner()}, "id");
        if (cursor != null && cursor.getCount() > 0) {
            ContentValues values = cloudFile.toContentValue();
            // keep the stored local path and uuid of an existing file
            values.remove(YYCloudFile.LOCAL_PATH);
            values.remove(YYCloudFile.UUID);
            YYIMDBHandler.getInstance().update(CloudFileDBTable.CONTENT_URI, values, selection, new String[]{cloudFile.getId(), cloudFile.getParentDirId(), cloudFile.getParentOwner()});
        } else {
            YYIMDBHandler.getInstance().insert(CloudFileDBTable.CONTENT_URI, cloudFile.toContentValue());
        }
        // The cloud-file notification fires after both the update and the insert path.
        YYIMDBNotifier.getInstance().notifyCloudFile();
        cursor.close();
    }

    /**
     * Lists one directory's entries ordered by the ISDIR value and then by name, both ascending.
     */
    static List<YYCloudFile> queryCloudFiles(String pid, String owner) {
        String selection = YYCloudFile.PARENTDIRID + "=? and " + YYCloudFile.PARENT_OWNER + "=?";
        String orderBy = CloudFileDBTable.tableColumn(YYCloudFile.ISDIR) + "," + CloudFileDBTable.tableColumn(YYCloudFile.NAME);
        Cursor cursor = YYIMDBHandler.getInstance().query(CloudFileDBTable.CONTENT_URI, CloudFileDBTable.ALL_COLUMNS, selection, new String[]{pid, owner}, orderBy);
        YYCloudFile fileBase;
        List<YYCloudFile> chatStruct = new ArrayList<YYCloudFile>();
        while (cursor.moveToNext()) {
            fileBase = new YYCloudFile(cursor);
            chatStruct.add(fileBase);
        }
        cursor.close();
        return chatStruct;
    }

    /**
     * Keeps only rows whose ISDIR column equals "0", ordered by name.
     */
    static List<YYCloudFile> queryCloudDirFiles(String pid, String owner) {
        String selection = YYCloudFile.PARENTDIRID + "=? and " + YYCloudFile.ISDIR + " =? and " + YYCloudFile.PARENT_OWNER + " =?";
        String orderBy = CloudFileDBTable.tableColumn(YYCloudFile.NAME);
        Cursor cursor = YYIMDBHandler.getInstance().query(CloudFileDBTable.CONTENT_URI, CloudFileDBTable.ALL_COLUMNS, selection, new String[]{pid, String.valueOf(0), owner}, orderBy);
        YYCloudFile fileBase;
        List<YYCloudFile> chatStruct = new ArrayList<YYCloudFile>();
        while (cursor.moveToNext()) {
            fileBase = new YYCloudFile(cursor);
            chatStruct.add(fileBase);
        }
        cursor.close();
        return chatStruct;
    }

    /**
     * Matches by id and owner only, so any parent directory qualifies; it returns the first row or
     * null.
     */
    static YYCloudFile queryCloudFile(String fileId, String owner) {
        YYCloudFile cloudFile = null;
        String selection = YYCloudFile.ID + "=? and " + YYCloudFile.PARENT_OWNER + " =?";
        Cursor cursor = YYIMDBHandler.getInstance().query(CloudFileDBTable.CONTENT_URI, CloudFileDBTable.ALL_COLUMNS, selection, new String[]{fileId, owner}, null);
        if (cursor.moveToNext()) {
            cloudFile = new YYCloudFile(cursor);
        }
        cursor.close();
        return cloudFile;
    }

    /**
     * Notifies only when a row was actually removed.
     */
    static void deleteCloudFile(String id, String pid, String owner) {
        int ret = YYIMDBHandler.getInstance().delete(CloudFileDBTable.CONTENT_URI, YYCloudFile.PARENT_OWNER + " =? and " + YYCloudFile.PARENTDIRID + " =? and " + YYCloudFile.ID + "=? ", new String[]{owner, pid, id});
        if (ret != 0) {
            YYIMDBNotifier.getInstance().notifyCloudFile();
        }
    }

    /**
     * The pid argument is matched against the ID column, so this updates the directory row itself.
     * It returns the count without notifying.
     */
    static int updateCloudDirFile(String pid, String owner, ContentValues values) {
        String selection = YYCloudFile.ID + "=? and " + YYCloudFile.PARENT_OWNER + " =?";
        int ret = YYIMDBHandler.getInstance().update(CloudFileDBTable.CONTENT_URI, values, selection, new String[]{pid, owner});
        return ret;
    }

    /**
     * Returns the updated row count without notifying observers.
     */
    static int updateCloudFile(String id, String pid, String owner, ContentValues value) {
        String selection = YYCloudFile.ID + "=? and " + YYCloudFile.PARENT_OWNER + " =? and " + YYCloudFile.PARENTDIRID + " =?";
        int ret = YYIMDBHandler.getInstance().update(CloudFileDBTable.CONTENT_URI, value, selection, new String[]{id, owner, pid});
        return ret;
    }

    /**
     * Moves a cloud file to another parent directory.
     *
     * @param cloudFile
     * @param newParentId
     * @return
     */
    static int updateCloudFile(YYCloudFile cloudFile, String newParentId) {
        // Only the parent directory column changes, and the row is found by its current parent, so
        // cloudFile must still hold the old parent id. No notification is sent.
        String selection = YYCloudFile.ID + "=? and " + YYCloudFile.PARENT_OWNER + " =? and " + YYCloudFile.PARENTDIRID + " =?";
        ContentValues cv = new ContentValues();
        cv.put(YYCloudFile.PARENTDIRID, newParentId);
        int ret = YYIMDBHandler.getInstance().update(CloudFileDBTable.CONTENT_URI, cv, selection, new String[]{cloudFile.getId(), cloudFile.getParentOwner(), cloudFile.getParentDirId()});
        return ret;
    }

    /**
     * Stores the local path of a downloaded cloud file.
     *
     * @param fileId
     * @param pid
     * @param owner
     * @param localPath
     * @return
     */
    static int updateCloudFile(String fileId, String pid, String owner, String localPath) {
        // Only the local path column is written. Observers are notified when at least one row
        // changed.
        ContentValues cv = new ContentValues();
        cv.put(YYCloudFile.LOCAL_PATH, localPath);
        String selection = YYCloudFile.ID + "=? and " + YYCloudFile.PARENT_OWNER + " =? and " + YYCloudFile.PARENTDIRID + " =?";
        int ret = YYIMDBHandler.getInstance().update(CloudFileDBTable.CONTENT_URI, cv, selection, new String[]{fileId, owner, pid});
        if (ret > 0) {
            YYIMDBNotifier.getInstance().notifyCloudFile();
        }
        return ret;
    }

    static void deleteBelongToCloudDirFile(String pid, String owner) {
        // Deletes rows whose own ID equals pid under that owner, so the directory row is removed,
        // not entries whose parent is pid. It always notifies.
        String selection = YYCloudFile.ID + " =? and " + YYCloudFile.PARENT_OWNER + " =?";
        YYIMDBHandler.getInstance().delete(CloudFileDBTable.CONTENT_URI, selection, new String[]{pid, owner});
        YYIMDBNotifier.getInstance().notifyCloudFile();
    }

    /**
     * Looks a record up by its ID column with no user scoping, and returns null when absent.
     */
    public static YYFileHttpEntity queryFileHttp(String uuid) {
        YYFileHttpEntity entity = null;
        Cursor cursor = YYIMDBHandler.getInstance().query(FileHttpDBTable.CONTENT_URI, FileHttpDBTable.ALL_COLUMNS,
                "ID=?",
                new String[]{uuid}, null);
        if (cursor.moveToNext()) {
            entity = new YYFileHttpEntity(cursor);
        }
        cursor.close();
        return entity;
    }

    /**
     * The key is read from the values' own "ID" entry, so the values must carry it as a String.
     */
    public static int updateFileHttp(ContentValues values) {
        return YYIMDBHandler.getInstance().update(FileHttpDBTable.CONTENT_URI,
                values,
                "ID=?\t",
                new String[]{(String) values.get("ID")});
    }

    /**
     * Checks for an existing record through queryFileHttp, then updates or inserts without any
     * notification.
     */
    public static void insertOrUpdateFileHttp(YYFileHttpEntity entity) {
        YYFileHttpEntity tmp = queryFileHttp(entity.getUuid());
        if (tmp != null) {
            YYIMDBHandler.getInstance().update(FileHttpDBTable.CONTENT_URI, entity.toContentValues(), "ID=?\t",
                    new String[]{entity.getUuid()});
        } else {
            YYIMDBHandler.getInstance().insert(FileHttpDBTable.CONTENT_URI, entity.toContentValues());
        }
    }

    /**
     * Returns the group only when its stored chat_group_type equals 1 for the session user,
     * otherwise null.
     */
    static YYChatGroup queryCollectChatgroup(String chatGroupId) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        Cursor cursor = YYIMDBHandler.getInstance().query(ChatGroupDBTable.CONTENT_URI, ChatGroupDBTable.QUERY_CHATGOURP_INFO_PROJECTION, "chat_group_id=? and jid=? and chat_group_type =?", new String[]{JUMPHelper.getFullId(chatGroupId), userId, String.valueOf(1)}, "_id");
        YYChatGroup chatGroup = null;
        if (cursor.moveToNext()) {
            chatGroup = new YYChatGroup(cursor);
        }
        cursor.close();
        return chatGroup;
    }

    /**
     * Returns all of the user's groups with chat_group_type 1, sorted by name.
     */
    static List<YYChatGroup> queryCollectChatGroups() {
        Cursor cursor = YYIMDBHandler.getInstance().query(ChatGroupDBTable.CONTENT_URI, ChatGroupDBTable.QUERY_CHATGOURP_INFO_PROJECTION, "jid=? and chat_group_type =?", new String[]{JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()), String.valueOf(1)}, "chat_group_name");
        YYChatGroup chatGroup;
        List<YYChatGroup> list = new ArrayList<YYChatGroup>();
        while (cursor.moveToNext()) {
            chatGroup = new YYChatGroup(cursor);
            list.add(chatGroup);
        }
        cursor.close();
        return list;
    }

    /**
     * Updates the group row for the session user and returns the row count without notifying.
     */
    static int updateChatGroup(String cgId, ContentValues cv) {
        String jid = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        return YYIMDBHandler.getInstance().update(ChatGroupDBTable.CONTENT_URI, cv, "chat_group_id =? and jid =?", new String[]{JUMPHelper.getFullId(cgId), jid});
    }
}
