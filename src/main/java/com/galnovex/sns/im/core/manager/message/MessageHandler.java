/*
 * Listens on the connection for incoming direct, group, public-account and carbon message packets,
 * turns each one that has content into a stored YYMessage, and tells the chat manager about the
 * ones not sent by the current user. monitor registers the single chatListener; cancelMonitor
 * removes it. For each accepted packet, processMessage sends a receipt on a new thread when the
 * packet asks for one, normalises the sender id and skips ids already stored for that sender. It
 * then sets direction, sender and peer according to the packet class, inserts the row and, for
 * some content types, starts a ResourceDownloadTask against the inserted row.
 */
package com.galnovex.sns.im.core.manager.message;

import android.net.Uri;
import android.text.TextUtils;

import com.galnovex.sns.im.core.JUMPManager;
import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.core.manager.PacketHandler;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.packet.message.AbstractMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MUCMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessageCarbonPacket;
import com.galnovex.uap.sns.protocol.packet.message.MessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessageReceiptsPacket;
import com.galnovex.uap.sns.protocol.packet.message.PubAccountMessagePacket;

import org.jump.JUMPException;
import org.jump.PacketListener;
import org.jump.filter.JumpPacketFilter;
import org.jump.filter.JumpReplyFilter;
import org.jump.filter.OrJumpFilter;
import org.jump.util.StringUtils;

public class MessageHandler extends PacketHandler {

    private static final String TAG = MessageHandler.class.getSimpleName();
    //聊天消息监听
    private final ChatListener chatListener = new ChatListener();

    @Override
    public void monitor(){
        addMessageListener();
    }

    @Override
    public void cancelMonitor(){
        JUMPManager.getInstance().getConnection().removePacketListener(chatListener);
    }

    /**
     * Detaches chatListener before adding it again, so repeated monitor calls leave one
     * registration of the same instance.
     */
    private void addMessageListener(){
        //监听聊天消息
        getConnect().removePacketListener(chatListener);
        // The filter accepts a packet matching any of the four JumpReplyFilter classes, chained
        // through nested OrJumpFilter pairs; a new message packet class must be added to this
        // chain or it never reaches processMessage.
        JumpPacketFilter chatFilter =
                new JumpReplyFilter(MessagePacket.class);
        JumpPacketFilter chatFilter1 = new OrJumpFilter(chatFilter,
                new JumpReplyFilter(MUCMessagePacket.class));
        JumpPacketFilter chatFilter2 = new OrJumpFilter(chatFilter1,
                new JumpReplyFilter(PubAccountMessagePacket.class));
        JumpPacketFilter chatFilter3 = new OrJumpFilter(chatFilter2,
                new JumpReplyFilter(MessageCarbonPacket.class));
        getConnect().addPacketListener(chatListener, chatFilter3);
    }

    private class ChatListener implements PacketListener {

        @Override
        public void processPacket(final JumpPacket packet) throws JUMPException.NotConnectedException {
            // Packets that pass the filter but are not AbstractMessagePacket subclasses are
            // ignored.
            if(packet instanceof AbstractMessagePacket) {
                AbstractMessagePacket message = (AbstractMessagePacket) packet;
                processMessage(message);
            }
        }

    }

    /**
     * The send runs on a fresh thread per packet, off the listener's thread; the receipt carries
     * the packet id back to the sender, and send failures are only logged.
     */
    private void sendMessageReceiptsPacket(final AbstractMessagePacket packet){
        new Thread(){
            public void run() {
                if (packet.isReceipts()) {
                    MessageReceiptsPacket messageReceiptsPacket = new MessageReceiptsPacket(packet.getId(),
                            "", packet.getFrom(),null);
                    try {
                        JUMPManager.getInstance().getConnection().sendPacket(messageReceiptsPacket);
                    }catch (Exception e){
                        YYIMLogger.d(TAG, e);
                    }
                }
            }
        }.start();
    }

    //判断是否重复消息
    private boolean checkDuplicate(String pid, String chatGroupId){
        // An empty pid never counts as a duplicate, so packets without an id are always stored;
        // the lookup is scoped to the given sender id.
        return !TextUtils.isEmpty(pid) && YYIMChatDBUtil.isMessageReceived(pid, chatGroupId);
    }

    private void processMessage(final AbstractMessagePacket packet){
        String chatMessage = packet.getContent();
        // Packets with empty content are dropped with no receipt. The receipt is sent before the
        // own-device and duplicate checks below, so packets dropped by those checks are still
        // acknowledged.
        if (!TextUtils.isEmpty(chatMessage)) {
            //发送消息回执
            sendMessageReceiptsPacket(packet);
            String fromJid = packet.getFrom();
            String res = "";
            // Anonymous senders become their bare name plus the fixed resource ANONYMOUS. Senders
            // on the user's own account lose their resource, which is kept in res, and if that
            // resource contains android the method returns without storing or notifying.
            if(JUMPHelper.isAnonymousId(fromJid)) {
                fromJid = StringUtils.parseBareName(fromJid) + "/" + "ANONYMOUS";
            }else {
                if (JUMPHelper.isOwn(fromJid)) {
                    res = StringUtils.parseResource(fromJid);
                    if(res.contains("android"))
                        return;
                    fromJid = StringUtils.parseBareName(fromJid);
                }
            }
            // fromJid is already normalised here, so duplicates are looked up under the normalised
            // sender.
            if (!StringUtils.isEmpty(packet.getId()) && checkDuplicate(packet.getId(), fromJid)) {
                //重复包过滤
                YYIMLogger.d(TAG, "重复包过滤 pid :" + packet.getId() + "  fromId :" + fromJid + " content:" + chatMessage);
            } else {
                // The parsed type is stored on the message and later selects the switch branch for
                // storage and download.
                final YYMessageContent chatContent = YYMessageContent.parseMessage(chatMessage,packet.getContentType());
                final YYMessage message = new YYMessage();
                message.setPid(packet.getId());
                message.setMessage(chatMessage);
                message.setType(chatContent.getType());
                message.setRes(res);
                message.setDate(packet.getDateline());
                //默认拉取消息状态
                message.setStatus(0);
                //默认收件人
                message.setToId(YYIMSessionManager.getInstance().getUserId());

                // Cleared only in the branches below that treat the message as the user's own, so
                // those messages are stored but not announced.
                boolean isNotifyNewMessage = true;
                //默认接收方向
                message.setDirection(0);
                //消息来源
                message.setOppoId(JUMPHelper.getBareId(fromJid));
                //@我的消息
                if(null != chatContent.getAtUser()){
                    // Uses a substring match: any @ entry containing the current user id marks the
                    // message, and the first match ends the loop.
                    for (String id:chatContent.getAtUser()) {
                        if(id.contains(YYIMSessionManager.getInstance().getUserId())){
                            message.setAt(1);
                            break;
                        }
                    }
                }

                // The system-chat test comes first, so a system sender gets systemchat whatever
                // its packet class. A packet matching none of these branches keeps the defaults
                // above and gets no chat_type.
                if (JUMPHelper.isSystemChat(fromJid)) {
                    message.setFromId("IM");
                    message.setChat_type("systemchat");
                } else if (packet instanceof MessagePacket) {
                    message.setFromId(JUMPHelper.getBareId(fromJid));
                    message.setChat_type("chat");
                } else if (packet instanceof MUCMessagePacket) {
                    message.setFromId(JUMPHelper.getBareId(fromJid));
                    message.setChat_type("groupchat");
                    //群成员标识，去掉"."之后的部分
                    String roster = StringUtils.parseResource(packet.getFrom());
                    // The resource is cut at the first dot only when that dot is after position 0;
                    // for example "alice.phone" becomes "alice", while ".x" stays as is.
                    int index = roster.indexOf(".");
                    if(index > 0)
                        roster = roster.substring(0,index);
                    // If the trimmed member id equals the account, the full account or the user
                    // id, the message is the user's own: status 2, outgoing direction, from and to
                    // swapped, and no notification.
                    if (YYIMSessionManager.getInstance().getAccount().equals(roster)
                            ||YYIMSessionManager.getInstance().getFullAccount().equals(roster)
                            ||YYIMSessionManager.getInstance().getUserId().equals(roster)) {
                        //消息来自自己
                        message.setStatus(2);
                        message.setDirection(1);
                        String temp = message.getFromId();
                        message.setFromId(message.getToId());
                        message.setToId(temp);
                        isNotifyNewMessage = false;
                    }
                    // In both cases the peer becomes the member id, replacing the bare id set
                    // earlier.
                    message.setOppoId(roster);
                } else if (packet instanceof PubAccountMessagePacket) {
                    message.setFromId(JUMPHelper.getBareId(fromJid));
                    message.setChat_type("pubaccountchat");
                }else if (packet instanceof MessageCarbonPacket) {
                    message.setFromId(JUMPHelper.getBareId(fromJid));
                    // Only the chat, groupchat and pubaccount types map to a chat_type; any other
                    // type leaves it unset.
                    if (packet.getType().equals(AbstractMessagePacket.Type.chat)){
                        message.setChat_type("chat");
                        } else if (packet.getType().equals(AbstractMessagePacket.Type.groupchat)){
                        message.setChat_type("groupchat");
                        } else if (packet.getType().equals(AbstractMessagePacket.Type.pubaccount)){
                        message.setChat_type("pubaccountchat");
                        }
                    // Carbon copies are stored as outgoing: the receiver becomes both toId and the
                    // peer, and no notification is sent.
                    message.setToId(JUMPHelper.getBareId(((MessageCarbonPacket) packet).getReceiver()));
                    //消息来自自己
                    message.setStatus(2);
                    message.setDirection(1);
                    message.setOppoId(message.getToId());
                    isNotifyNewMessage = false;
                }
                // The content type picks the res_status written with the row. Types 8, 16, 32, 64
                // and 128 pass the Uri returned by the insert to ResourceDownloadTask, which
                // updates that row later, so the insert must come before execute.
                switch (chatContent.getType()) {
                    case 4: {
                        message.setRes_status(0);
                        YYIMChatDBUtil.addMessageToDB(message);
                    }
                    break;
                    case 8:
                    case 16:
                    case 32:
                    case 128:{
                        message.setRes_status(3);
                        Uri dataUri = YYIMChatDBUtil.addMessageToDB(message);
                        ResourceDownloadTask task = new ResourceDownloadTask();
                        task.execute(message, dataUri);
                    }
                    break;
                    case 64: {
                        // Type 64 also sets specific_status to 0, then follows the same download
                        // path as the types above.
                        message.setSpecific_status(0);
                        message.setRes_status(3);
                        Uri dataUri = YYIMChatDBUtil.addMessageToDB(message);
                        ResourceDownloadTask task = new ResourceDownloadTask();
                        task.execute(message, dataUri);
                    }
                    break;
                    default:
                        // All other types are stored without setting res_status and start no
                        // download.
                        YYIMChatDBUtil.addMessageToDB(message);
                        break;
                }
                //通知新消息
                if (isNotifyNewMessage) {
                    // Runs right after the insert, so any download started above may still be in
                    // progress.
                    YYIMChatManager.getInstance().notifyMessage(message);
                }
            }
        }
    }
}
