/*
 * Keeps the signed-in user's chat groups in step with the server and wraps the group operations
 * the server offers. getChatGroups pulls every group with its members, upserts them, removes local
 * members and groups the server no longer lists, and fires member and group notifications. Create,
 * exit, rename, search, join and info calls each send one packet. Exit alone also clears local
 * data, and only after the server answers. Local reads filter by the signed-in user's full id, so
 * rows stored for other accounts are not returned.
 */
package com.galnovex.sns.im.provider;

import android.database.Cursor;
import android.text.TextUtils;

import com.galnovex.sns.im.core.JUMPManager;
import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.core.YYIMDBHandler;
import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.db.ChatGroupDBTable;
import com.galnovex.sns.im.db.ChatGroupMemberDBTable;
import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.entity.YYChatGroupMember;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MUCItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MucMemberItem;
import com.galnovex.uap.sns.protocol.packet.IQ.items.request.MUCItemsRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.items.result.MUCItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.muc.MUCInfoRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.muc.MUCInfoResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.search.request.MUCSearchRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.search.result.MUCSearchResultPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCCreatePacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCDetailInfoResultPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCInfoModifyPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCMemberExitPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresenceMUCPacket;

import java.util.ArrayList;
import java.util.List;

import org.jump.JUMPException;

public class ChatGroupProvider extends IChatGroupProvider {
    private static final String TAG = "ChatGroupProvider";

    @Override
    public List<YYChatGroup> getChatGroups() {
        // Null marks failure; an empty list means the server returned no groups.
        List<YYChatGroup> chatGroups = null;
        try {
            MUCItemsRequestPacket chatGroupItemsRequest = new MUCItemsRequestPacket();
            MUCItemsResultPacket result = (MUCItemsResultPacket) JUMPManager.getInstance().getConnection()
                    .createPacketCollectorAndSend(chatGroupItemsRequest).nextResultOrThrow();

            List<MUCItem> items = result.getItems();
            chatGroups = new ArrayList<>();
            // Null or empty items skip the per-group sync, but only null items also skip the group
            // cleanup further down.
            if (items != null && items.size() > 0) {
                for (MUCItem item : items) {
                    YYChatGroup room = new YYChatGroup(item);
                    chatGroups.add(room);
                    //save or update chat group
                    YYIMChatDBUtil.insertorUpdateChatGroup(room, false);
                    //group members
                    List<MucMemberItem> gms = item.getMembers();
                    // Member rows and the member cleanup both key on the id taken from the
                    // constructed group, so they address the same stored group.
                    String chatGroupId = room.getChatGroupId();
                    //add group member
                    for (MucMemberItem gm : gms) {
                        YYChatGroupMember member = new YYChatGroupMember(gm, chatGroupId);
                        //save group member
                        YYIMChatDBUtil.insertOrUpdateMember(member, false);
                    }
                    //delete member which is not exists
                    List<String> memberIds = queryGroupMemberIds(chatGroupId);
                    // Same difference cleanup as for a single group: the local bare member ids,
                    // minus those the server listed, are deleted. Example: local a, b and server b
                    // delete only a.
                    for (MucMemberItem mem : gms) {
                        memberIds.remove(JUMPHelper.getBareId(mem.getJid()));
                    }
                    for (String id : memberIds) {
                        YYIMChatDBUtil.deleteMember(id, chatGroupId, false);
                    }
                    //notify group member change
                    YYIMDBNotifier.getInstance().notifyMember();
                }
            }
            //delete group which is not exists
            List<String> chatGroupIds = queryChatGroupIds();
            // A null item list leaves every stored group in place, while an empty list removes
            // them all, because no local id gets struck out. Example: local g1, g2 and server g1
            // delete only g2.
            if (items != null) {
                for (MUCItem item : items) {
                    chatGroupIds.remove(JUMPHelper.getBareId(item.getJid()));
                }
                for (String id : chatGroupIds) {
                    // For each vanished group, the order is its group row, then its member rows,
                    // then its chat.
                    YYIMChatDBUtil.deleteChatGroup(id, false);
                    YYIMChatDBUtil.deleteMembersById(id, false);
                    YYIMChatDBUtil.deleteChat(id);
                }
            }
            //chat group change
            YYIMDBNotifier.getInstance().notifyChatGroup();

        } catch (Exception e) {
            // Any failure, including one partway through the writes, returns null. Rows already
            // changed stay changed, and notifyChatGroup is skipped.
            YYIMLogger.d(TAG, "load chatroom faild!", e);
            chatGroups = null;
        }
        return chatGroups;
    }

    private List<String> queryGroupMemberIds(String chatGroupId) {
        // Returns the local bare member ids of one group for the signed-in user, ordered by row
        // id. The bare form lets them be compared with getBareId of the server's jids.
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        Cursor cursor = YYIMDBHandler.getInstance().query(
                ChatGroupMemberDBTable.CONTENT_URI,
                ChatGroupMemberDBTable.ALL_COLUMNS,
                "chat_group_id=? and user_id=?",
                new String[]{JUMPHelper.getFullId(chatGroupId), userId},
                "_id");
        List<String> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            ids.add(JUMPHelper.getBareId(YMDbUtil.getString(cursor, "id")));
        }
        cursor.close();
        return ids;
    }


    @Override
    public String addChatGroup(String chatGroupName, List<String> initMembers) {
        String chatGroupId = null;
        try {
            List<String> fullUserIds = new ArrayList<>();
            for (String id : initMembers) {
                fullUserIds.add(JUMPHelper.getFullId(id));
            }
            MUCCreatePacket createPacket = new MUCCreatePacket();
            String fromFullId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
            createPacket.setFrom(fromFullId);
            createPacket.setInvitees(fullUserIds);
            createPacket.setNaturalLanguageName(chatGroupName);
            MUCDetailInfoResultPacket infoResultPacket = null;
            infoResultPacket = (MUCDetailInfoResultPacket) JUMPManager.getInstance().getConnection()
                    .createPacketCollectorAndSend(createPacket).nextResultOrThrow();
            chatGroupId = JUMPHelper.getBareId(infoResultPacket.getFrom());
        } catch (Exception e) {
            YYIMLogger.d(e);
        }
        return chatGroupId;
    }

    @Override
    public boolean deleteChatGroup(String chatGroupId) {
        boolean isSuccess = true;
        String roomName = JUMPHelper.processChatGroupId(chatGroupId);
        String fromFullId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());

        MUCMemberExitPacket exitPacket = new MUCMemberExitPacket();
        exitPacket.setTo(roomName);

        exitPacket.setFrom(fromFullId);
        try {
            JUMPManager.getInstance().getConnection().createPacketCollectorAndSend(exitPacket).nextResultOrThrow();
            YYIMChatDBUtil.deleteChatGroup(roomName, true);
            YYIMChatDBUtil.deleteMembersById(roomName, true);
            YYIMChatDBUtil.deleteChat(roomName);
        } catch (JUMPException.NotConnectedException e) {
            YYIMLogger.d(e);
            isSuccess = false;
        } catch (Exception e) {
            YYIMLogger.d(e);
            isSuccess = false;
        }

        return isSuccess;
    }

    @Override
    public YYChatGroup queryChatGroup(String chatGroupId) {
        YYChatGroup chatGroup = null;
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        Cursor cursor = YYIMDBHandler.getInstance().query(
                ChatGroupDBTable.CONTENT_URI,
                ChatGroupDBTable.QUERY_CHATGOURP_INFO_PROJECTION,
                "chat_group_id=? and jid=?",
                new String[]{JUMPHelper.getFullId(chatGroupId), userId},
                "_id");

        if (cursor.moveToNext()) {
            chatGroup = new YYChatGroup(cursor);
        }
        cursor.close();
        return chatGroup;
    }

    @Override
    public List<YYChatGroup> queryChatGroups() {
        Cursor cursor = YYIMDBHandler.getInstance().query(
                ChatGroupDBTable.CONTENT_URI,
                ChatGroupDBTable.QUERY_CHATGOURP_INFO_PROJECTION,
                "jid=?",
                new String[]{JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId())},
                "_id"
        );
        List<YYChatGroup> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            YYChatGroup chatGroup = new YYChatGroup(cursor);
            list.add(chatGroup);
        }
        cursor.close();
        return list;
    }

    /**
     * Returns bare ids from chat_group_id, in the same form that getChatGroups compares against
     * getBareId(item.getJid()).
     */
    private List<String> queryChatGroupIds() {
        Cursor cursor = YYIMDBHandler.getInstance().query(
                ChatGroupDBTable.CONTENT_URI,
                ChatGroupDBTable.QUERY_CHATGOURP_INFO_PROJECTION,
                "jid=?",
                new String[]{JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId())},
                "_id"
        );
        List<String> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            ids.add(JUMPHelper.getBareId(YMDbUtil.getString(cursor, "chat_group_id")));
        }
        cursor.close();
        return ids;
    }


    @Override
    public void reNameChatGroup(String chatGroupId, String newName) throws Exception {
        String roomName = JUMPHelper.processChatGroupId(chatGroupId);
        String fromFullId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        MUCInfoModifyPacket infoModifyPacket = new MUCInfoModifyPacket(roomName);
        infoModifyPacket.setNaturalLanguageName(newName);
        infoModifyPacket.setFrom(fromFullId);
        JUMPManager.getInstance().getConnection().createPacketCollectorAndSend(infoModifyPacket).nextResultOrThrow();
    }

    @Override
    public List<YYChatGroup> searchChatGroupsByKey(String naturalLanguageName) throws Exception {
        List<YYChatGroup> list = new ArrayList<>();
        MUCSearchRequestPacket p = new MUCSearchRequestPacket(naturalLanguageName);
        try {
            MUCSearchResultPacket result = (MUCSearchResultPacket) JUMPManager.getInstance().getConnection()
                    .createPacketCollectorAndSend(p).nextResultOrThrow();
            if (result.getItems() != null) {
                for (MUCItem item : result.getItems()) {
                    YYChatGroup cg = new YYChatGroup(item);
                    list.add(cg);
                }
            }
        } catch (Exception e) {
            YYIMLogger.d(TAG, "searchChatGroupsByKey error", e);
            throw e;
        }
        return list;
    }

    @Override
    public void joinChatGroups(String chatGroupId) throws Exception {
        String fromFullId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        String roomName = JUMPHelper.processChatGroupId(chatGroupId);
        PresenceMUCPacket mucPacket = new PresenceMUCPacket(roomName,
                fromFullId,
                PresenceMUCPacket.TYPE_AVAILABLE); //joinmuc
        try {
            JUMPManager.getInstance().getConnection().sendPacket(mucPacket);
        } catch (Exception e) {
            YYIMLogger.d(TAG, "joinChatGroups", e);
            throw e;
        }
    }

    @Override
    public YYChatGroup getChatGroupInfo(String id) {
        YYChatGroup chatGroup = null;
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        MUCInfoRequestPacket p = new MUCInfoRequestPacket(JUMPHelper.processChatGroupId(id));
        try {
            MUCInfoResultPacket infoResultPacket = (MUCInfoResultPacket) JUMPManager.getInstance().getConnection()
                    .createPacketCollectorAndSend(p).nextResultOrThrow();
            if (infoResultPacket != null)
                chatGroup = new YYChatGroup(id, infoResultPacket.getRoomname());
        } catch (Exception e) {
            YYIMLogger.d(TAG, e.getMessage());
        }
        return chatGroup;
    }
}
