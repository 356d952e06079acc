/*
 * Keeps the local group-chat store in step with group result packets received on the connection.
 * monitor() registers two inner listeners, each behind a reply filter for one packet class.
 * Detail-info results are dispatched by type to a handler that updates the group record and member
 * rows and stores a system message built from a YYMessageContent. Operate results delete the
 * group, its members and its chat. The listeners live as long as the handler, and cancelMonitor()
 * detaches them from whatever getConnect() returns at that moment.
 */
package com.galnovex.sns.im.core.manager.muc;

import android.text.TextUtils;

import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.galnovex.sns.im.core.manager.PacketHandler;
import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.entity.YYChatGroupMember;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MucMemberItem;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCDetailInfoResultPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCOperateResultPacket;

import org.jump.JUMPConnection;
import org.jump.JUMPException;
import org.jump.PacketListener;
import org.jump.filter.JumpReplyFilter;

/**
 * Description : 群组结果包处理
 */
public class ChatGroupHandler extends PacketHandler {

    /**
     * Both listeners are created once in the constructor and reused, so monitor() and
     * cancelMonitor() add and remove the same instances.
     */
    private final ChatGroupMemberListener chatGroupMemberListener;
    private final ChatGroupRemoveListener chatGroupRemoveListener;

    public ChatGroupHandler() {
        chatGroupMemberListener = new ChatGroupMemberListener();
        chatGroupRemoveListener = new ChatGroupRemoveListener();
    }

    /**
     * Takes the connection from getConnect() and attaches both listeners; it can be called again,
     * for example after a reconnect, because each add step first removes the existing
     * registration.
     */
    @Override
    public void monitor() {
        addChatGroupMemberListener(getConnect());
        addChatGroupRemoveListener(getConnect());
    }

    /**
     * Removing before adding means a repeated monitor() on the same connection leaves one
     * registration of the member listener rather than two, so each packet is not processed twice.
     */
    private void addChatGroupMemberListener(JUMPConnection connection) {
        if (chatGroupMemberListener != null)
            connection.removePacketListener(chatGroupMemberListener);
        JumpReplyFilter filter = new JumpReplyFilter(
                MUCDetailInfoResultPacket.class);
        connection.addPacketListener(chatGroupMemberListener, filter);
    }

    /**
     * Same remove-then-add pattern as the member listener, filtered to MUCOperateResultPacket
     * replies.
     */
    private void addChatGroupRemoveListener(JUMPConnection connection) {
        if (chatGroupRemoveListener != null)
            connection.removePacketListener(chatGroupRemoveListener);
        JumpReplyFilter filter = new JumpReplyFilter(MUCOperateResultPacket.class);
        connection.addPacketListener(chatGroupRemoveListener, filter);
    }

    /**
     * Receives MUCDetailInfoResultPacket replies and routes each to the handler for its type;
     * every handler runs on the connection's listener thread.
     */
    private class ChatGroupMemberListener implements PacketListener {

        @Override
        public void processPacket(JumpPacket packet)
                throws JUMPException.NotConnectedException {
            if (packet instanceof MUCDetailInfoResultPacket) {
                MUCDetailInfoResultPacket infoResultPacket = (MUCDetailInfoResultPacket) packet;
                // Types without a case fall through to default and change nothing in the store.
                switch (infoResultPacket.getType()) {
                    case create:
                        processCreateResultPacket(infoResultPacket);
                        break;
                    case modify:
                        processModifyResultPacket(infoResultPacket);
                        break;
                    case invite:
                        processInviteResultPacket(infoResultPacket);
                        break;
                    case kickmember:
                        processKickMemberResultPacket(infoResultPacket);
                        break;
                    case exit:
                        processExitResultPacket(infoResultPacket);
                        break;
                    case join:
                        processJoinResultPacket(infoResultPacket);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Handles MUCOperateResultPacket by wiping local data for the group the packet came from; the
     * packet's type or content is not checked.
     */
    private class ChatGroupRemoveListener implements PacketListener {

        @Override
        public void processPacket(JumpPacket packet)
                throws JUMPException.NotConnectedException {
            if (packet instanceof MUCOperateResultPacket) {
                MUCOperateResultPacket rommDestroyResult = (MUCOperateResultPacket) packet;
                // The group id is the bare form of the sender address, the same key the detail
                // handlers use for group and member rows.
                String chatId = JUMPHelper.getBareId(rommDestroyResult.getFrom());
                // Deletes the group record, then its member rows, then the chat itself, so nothing
                // is left that points at the removed group.
                YYIMChatDBUtil.deleteChatGroup(chatId, true);
                YYIMChatDBUtil.deleteMembersById(chatId, true);
                YYIMChatDBUtil.deleteChat(chatId);
            }
        }
    }

    // 创建群
    private void processCreateResultPacket(
            MUCDetailInfoResultPacket packet) {
        // Saves the group built from the packet before handling members, so the group row exists
        // even when the member list is null or empty.
        YYIMChatDBUtil.insertorUpdateChatGroup(
                new YYChatGroup(packet), true);
        YYMessage message;
        // With no members there are no rows to add, no notification and no message.
        if (packet.getMembers() != null && packet.getMembers().size() > 0) {
            // Bare id of the creator, used both to exclude them from the list of added members and
            // as the message's oppId.
            String oppid = JUMPHelper.getBareId(packet.getOperator());
            String operHand = "";
            for (MucMemberItem roomMember : packet.getMembers()) {
                YYIMChatDBUtil.insertOrUpdateMember(
                        new YYChatGroupMember(roomMember, JUMPHelper
                                .getBareId(packet.getFrom())), false);
                String oppHand = JUMPHelper.getBareId(roomMember.getJid());
                // Builds a comma-joined list of every member except the creator; for example,
                // operator a with members a, b and c gives "b,c".
                if (!oppid.equals(oppHand)) {
                    if (TextUtils.isEmpty(operHand)) {
                        operHand += oppHand;
                    } else {
                        operHand += ("," + oppHand);
                    }
                }
            }
            // If the creator is the only member, the list stays empty and no message is stored,
            // but the member notification below still fires.
            if (!TextUtils.isEmpty(operHand)) {
                message = new YYMessage();
                YYMessageContent content = new YYMessageContent("",
                        1001);
                content.setDateline(packet.getCreationdate().getTime());
                content.setOppId(oppid);
                content.setOperHand(operHand);
                message.initChatGroupMemberAddedMessage(
                        YYMessageContent.parseContent(content),
                        JUMPHelper.getBareId(packet.getFrom()), oppid,
                        102,
                        packet.getCreationdate().getTime());
                YYIMChatDBUtil.addMessageToDB(message);
            }
            // Sent once after the whole batch, not once per insert.
            YYIMDBNotifier.getInstance().notifyMember();
        }
    }

    // 邀请多人进群
    private void processInviteResultPacket(
            MUCDetailInfoResultPacket packet) {
        // Inviting refreshes the group row and upserts the full member list sent in the packet,
        // then notifies once.
        YYIMChatDBUtil.insertorUpdateChatGroup(
                new YYChatGroup(packet), true);
        YYMessage message;
        if (packet.getMembers() != null && packet.getMembers().size() > 0) {
            for (MucMemberItem roomMember : packet.getMembers()) {
                YYIMChatDBUtil.insertOrUpdateMember(
                        new YYChatGroupMember(roomMember, JUMPHelper
                                .getBareId(packet.getFrom())), false);
            }
            YYIMDBNotifier.getInstance().notifyMember();
        }
        // The message lists everyone named in getOperhand(), with no exclusion of the operator,
        // unlike creation. It is stored whenever that list is non-empty, even if the member list
        // was empty.
        if (packet.getOperhand() != null && packet.getOperhand().size() > 0) {
            String operhand = "";
            for (String string : packet.getOperhand()) {
                if (TextUtils.isEmpty(operhand)) {
                    operhand += JUMPHelper.getBareId(string);
                } else {
                    operhand += ("," + JUMPHelper.getBareId(string));
                }
            }
            // Uses the same code 102 as creation, with the operator as oppId and the comma list as
            // operHand.
            message = new YYMessage();
            YYMessageContent content = new YYMessageContent("",
                    1001);
            String oppId = JUMPHelper.getBareId(packet.getOperator());
            content.setDateline(packet.getCreationdate().getTime());
            content.setOppId(oppId);
            content.setOperHand(operhand);
            message.initChatGroupMemberAddedMessage(
                    YYMessageContent.parseContent(content),
                    JUMPHelper.getBareId(packet.getFrom()), oppId,
                    102, packet
                            .getCreationdate().getTime());
            YYIMChatDBUtil.addMessageToDB(message);
        }
    }

    // 自己退出群
    private void processExitResultPacket(MUCDetailInfoResultPacket packet) {
        // For an exit, the leaving member is the operator, so their bare id names the member row
        // to delete.
        String chatGroupId = JUMPHelper.getBareId(packet.getFrom());
        String oppHand = JUMPHelper.getBareId(packet.getOperator());
        // Deletes only this member's row; the group record and chat stay in place.
        YYIMChatDBUtil.deleteMember(oppHand, chatGroupId, true);
        YYMessage message = new YYMessage();
        YYMessageContent content = new YYMessageContent("",
                1001);
        content.setDateline(packet.getCreationdate().getTime());
        content.setOppId(JUMPHelper.getBareId(packet.getOperator()));
        // Code 101 with no operHand; the leaver is passed both as oppId in the content and as the
        // third argument.
        message.initChatGroupMemberAddedMessage(
                YYMessageContent.parseContent(content), chatGroupId, oppHand,
                101, packet.getCreationdate()
                        .getTime());
        YYIMChatDBUtil.addMessageToDB(message);
    }

    // 修改群信息
    private void processModifyResultPacket(
            MUCDetailInfoResultPacket packet) {
        // A modify refreshes the group row from the packet, then records who made the change.
        YYIMChatDBUtil.insertorUpdateChatGroup(
                new YYChatGroup(packet), true);
        String chatGroupId = JUMPHelper.getBareId(packet.getFrom());
        String oppHand = JUMPHelper.getBareId(packet.getOperator());
        YYMessage message = new YYMessage();
        YYMessageContent content = new YYMessageContent("",
                1001);
        content.setDateline(packet.getCreationdate().getTime());
        content.setOppId(JUMPHelper.getBareId(packet.getOperator()));
        // Puts the group's new name from the packet into the message content, so the stored
        // message can show it.
        content.setOppContent(packet.getNaturalLanguageName());
        message.initChatGroupMemberAddedMessage(
                YYMessageContent.parseContent(content), chatGroupId, oppHand,
                104, packet.getCreationdate()
                        .getTime());
        YYIMChatDBUtil.addMessageToDB(message);
    }

    // 自己加群
    private void processJoinResultPacket(MUCDetailInfoResultPacket packet) {
        // Joining saves the group row first; the member rows and the message below depend on a
        // non-empty member list.
        YYIMChatDBUtil.insertorUpdateChatGroup(
                new YYChatGroup(packet), true);
        YYMessage message;
        // If the member list is null or empty, only the group row is written: no member rows, no
        // notification and no code-100 message.
        if (packet.getMembers() != null && packet.getMembers().size() > 0) {
            for (MucMemberItem roomMember : packet.getMembers()) {
                YYIMChatDBUtil.insertOrUpdateMember(
                        new YYChatGroupMember(roomMember, JUMPHelper
                                .getBareId(packet.getFrom())), false);
            }
            YYIMDBNotifier.getInstance().notifyMember();
            message = new YYMessage();
            YYMessageContent content = new YYMessageContent("",
                    1001);
            content.setDateline(packet.getCreationdate().getTime());
            content.setOppId(JUMPHelper.getBareId(packet.getOperator()));
            // The operator's bare id is passed both as oppId and as the third argument, as in
            // exit.
            message.initChatGroupMemberAddedMessage(
                    YYMessageContent.parseContent(content),
                    JUMPHelper.getBareId(packet.getFrom()),
                    JUMPHelper.getBareId(packet.getOperator()),
                    100, packet
                            .getCreationdate().getTime());
            YYIMChatDBUtil.addMessageToDB(message);
        }
    }

    // 踢人
    private void processKickMemberResultPacket(
            MUCDetailInfoResultPacket packet) {
        // A kick always removes rows, unlike exit, where the operator is the one removed. Here the
        // operator stays and each id in getOperhand() is deleted.
        String chatGroupId = JUMPHelper.getBareId(packet.getFrom());
        // A null or empty getOperhand() list means nothing is deleted and no message is stored.
        if (packet.getOperhand() != null && packet.getOperhand().size() > 0) {
            String operhand = "";
            for (String string : packet.getOperhand()) {
                // Deletes each kicked member while the comma list is being built, so the rows are
                // already gone when the code-103 message is written.
                YYIMChatDBUtil.deleteMember(JUMPHelper.getBareId(string), chatGroupId, true);
                if (TextUtils.isEmpty(operhand)) {
                    operhand += JUMPHelper.getBareId(string);
                } else {
                    operhand += ("," + JUMPHelper.getBareId(string));
                }
            }
            // The list is non-empty whenever the loop ran at least once with a non-empty bare id;
            // this guard skips the message when every id came back empty.
            if (!TextUtils.isEmpty(operhand)) {
                YYMessage message = new YYMessage();
                YYMessageContent content = new YYMessageContent("",
                        1001);
                String oppId = JUMPHelper.getBareId(packet.getOperator());
                content.setDateline(packet.getCreationdate().getTime());
                content.setOppId(oppId);
                content.setOperHand(operhand);
                message.initChatGroupMemberAddedMessage(
                        YYMessageContent.parseContent(content), chatGroupId,
                        oppId, 103, packet
                                .getCreationdate().getTime());
                YYIMChatDBUtil.addMessageToDB(message);
            }
        }
    }

    /**
     * Detaches both listeners from whatever getConnect() returns now. If the connection changed
     * after monitor(), the old one keeps its listeners.
     */
    @Override
    public void cancelMonitor() {
        getConnect().removePacketListener(chatGroupMemberListener);
        getConnect().removePacketListener(chatGroupRemoveListener);
    }
}
