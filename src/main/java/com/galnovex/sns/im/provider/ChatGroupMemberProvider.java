/*
 * Manages membership of one chat group against the server and a local member table.
 * getGroupMembers asks the server for the member list, writes each member locally, then deletes
 * local rows whose bare id the server no longer reports, and notifies member observers once.
 * addGroupMember and deleteGroupMember send invite and kick packets for the signed-in user.
 * queryGroupMembers and queryGroupMemberIds read the local table only, filtered by the signed-in
 * user's full id.
 */
package com.galnovex.sns.im.provider;

import android.database.Cursor;
import android.text.TextUtils;

import com.galnovex.sns.im.core.JUMPManager;
import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.core.YYIMDBHandler;
import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.db.ChatGroupMemberDBTable;
import com.galnovex.sns.im.entity.YYChatGroupMember;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MucMemberItem;
import com.galnovex.uap.sns.protocol.packet.IQ.items.request.MUCMemberItemsRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.items.result.MUCMemberItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCInviterPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCKickOutMemberPacket;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupMemberProvider extends IChatGroupMemberProvider {

    private static final String TAG = "ChatGroupMemberProvider";

    @Override
    public List<YYChatGroupMember> getGroupMembers(String chatGroupId) {
        List<YYChatGroupMember> members = null;
        // An empty or null id skips the server call and returns null, the same value a failed
        // request gives. A successful call with no members returns an empty list instead.
        if (!TextUtils.isEmpty(chatGroupId)) {
            // The same processed room name is used for the request, for every stored member and
            // for the local id query, so the writes and the later cleanup address the same group.
            String roomName = JUMPHelper.processChatGroupId(chatGroupId);
            MUCMemberItemsRequestPacket m = new MUCMemberItemsRequestPacket(roomName);
            try {
                // Blocks until the server answers; any exception from sending or waiting goes to
                // the catch below.
                MUCMemberItemsResultPacket result = (MUCMemberItemsResultPacket) JUMPManager.getInstance().getConnection()
                        .createPacketCollectorAndSend(m).nextResultOrThrow();
                List<MucMemberItem> items = result.getItems();
                //room members
                members = new ArrayList<>();
                for (MucMemberItem gm : items) {
                    YYChatGroupMember member = new YYChatGroupMember(gm, roomName);
                    members.add(member);
                    //save member to database
                    YYIMChatDBUtil.insertOrUpdateMember(member, false);
                }

                // Cleanup by difference: start from the bare ids stored locally, strike out each
                // id the server returned, and delete what is left. Example: local a, b, c and
                // server a, c leave b, so only b's row is removed. This runs after the inserts, so
                // members just written are struck out and survive.
                List<String> memberIds = queryGroupMemberIds(roomName);
                for (MucMemberItem mem : items) {
                    memberIds.remove(JUMPHelper.getBareId(mem.getJid()));
                }
                for (String id : memberIds) {
                    YYIMChatDBUtil.deleteMember(id, roomName, false);
                }
                // A single notification covers both the inserts and the deletions above.
                YYIMDBNotifier.getInstance().notifyMember();

            } catch (Exception e) {
                // Rows written before the failure stay written, yet the method still returns null.
                YYIMLogger.d(TAG, "load GroupMembers faild!" + roomName + " pid:" + m.getId(), e);
                members = null;
            }
        }
        return members;
    }

    @Override
    public boolean addGroupMember(List<String> members, String chatGroupId, String reqText) {
        boolean isSuccess = true;

        String roomName = JUMPHelper.processChatGroupId(chatGroupId);
        String fromFullId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());

        MUCInviterPacket inviterPacket = new MUCInviterPacket();
        inviterPacket.setTo(JUMPHelper.processChatGroupId(roomName));
        List<String> invitees = new ArrayList<>();
        for (String s : members) {
            invitees.add(JUMPHelper.getFullId(s));
        }
        inviterPacket.setInvitees(invitees);
        inviterPacket.setFrom(fromFullId);
        try {
            JUMPManager.getInstance().getConnection()
                    .createPacketCollectorAndSend(inviterPacket).nextResultOrThrow();

        } catch (Exception e) {
            isSuccess = false;
            YYIMLogger.d(e);
        }

        return isSuccess;
    }

    @Override
    public boolean deleteGroupMember(String chatGroupId, String member) {
        boolean isSuccess = true;
        MUCKickOutMemberPacket outMemberPacket = new MUCKickOutMemberPacket(JUMPHelper.processChatGroupId(chatGroupId),
                JUMPHelper.getFullId(member));
        try {
            JUMPManager.getInstance().getConnection().sendPacket(outMemberPacket);
        } catch (Exception e) {
            isSuccess = false;
            YYIMLogger.d(e);
        }
        return isSuccess;
    }

    @Override
    public List<YYChatGroupMember> queryGroupMembers(String chatGroupId) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        Cursor cursor = YYIMDBHandler.getInstance().query(
                ChatGroupMemberDBTable.CONTENT_URI,
                ChatGroupMemberDBTable.ALL_COLUMNS,
                "chat_group_id=? and user_id=?",
                new String[]{JUMPHelper.getFullId(chatGroupId), userId},
                "affiliation");

        List<YYChatGroupMember> members = new ArrayList<>();
        while (cursor.moveToNext()) {
            YYChatGroupMember member = new YYChatGroupMember(cursor);
            members.add(member);
        }
        cursor.close();
        return members;
    }

    /**
     * query group member ids
     *
     * @param chatGroupId group id
     * @return bare ids of the locally stored members
     */
    private List<String> queryGroupMemberIds(String chatGroupId) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        Cursor cursor = YYIMDBHandler.getInstance().query(
                ChatGroupMemberDBTable.CONTENT_URI,
                ChatGroupMemberDBTable.ALL_COLUMNS,
                "chat_group_id=? and user_id=?",
                new String[]{JUMPHelper.getFullId(chatGroupId), userId},
                "_id");
        List<String> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Each stored id is reduced to its bare form so it compares equal to the bare jids
            // that getGroupMembers strikes out.
            ids.add(JUMPHelper.getBareId(YMDbUtil.getString(cursor, "id")));
        }
        cursor.close();
        return ids;
    }
}
