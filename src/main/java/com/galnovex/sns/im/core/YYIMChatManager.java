/*
 * Gathers the SDK's operations behind one singleton. Login puts the session and token in place
 * before JUMPManager connects. An outgoing message is built, any file is uploaded, then it is sent
 * over the current connection and stored with a status. Statuses written here are 1 failed, 2 sent
 * and 4 confirmed by the peer's receipt, and direction 1 marks outgoing. Group and public-account
 * calls check the connection first. Failures reach YYIMCallBack as numeric codes: 1001 no token,
 * 1002 login error, 4001 not connected, 2000 general failure. Chat settings are read, changed and
 * written back in the extra tables. Groups, users and tokens go through YYIMProviderHandler's
 * providers.
 */
package com.galnovex.sns.im.core;

import android.content.ContentValues;
import android.text.TextUtils;

import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.db.MessageDBTable;
import com.galnovex.sns.im.entity.YYChatExtra;
import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.entity.YYChatGroupExtra;
import com.galnovex.sns.im.entity.YYChatGroupMember;
import com.galnovex.sns.im.entity.YYFileHttpEntity;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.sns.im.entity.YYRecentChat;
import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.mobile.config.TokenConfig;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.FileUtils;
import com.galnovex.sns.im.util.message.MessageResUploadTask;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.PubaccountItem;
import com.galnovex.uap.sns.protocol.packet.IQ.items.result.PubaccountItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.search.request.MUCSearchRequestPacket;
import com.galnovex.uap.sns.protocol.packet.message.AbstractMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MUCMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessagePacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;
import com.galnovex.uap.sns.protocol.util.IDMaker;

import org.jump.JUMPConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The SDK's facade: logging in, sending and reading messages, and the friends, groups, public
 * accounts, users and chat settings of the session user.
 */
public class YYIMChatManager {

	public static final String CHAT = "chat";
	public static final String GROUPCHAT = "groupchat";
	private static final YYIMChatManager INSTANCE = new YYIMChatManager();
	/**
	 * Shared settings: JUMPManager reads the server name from them, and YYIMNotifier reads the
	 * sound and vibration switches.
	 */
	private final YYIMSettings settings = new YYIMSettings();

	private YYIMChatManager() {
	}

	public static YYIMChatManager getInstance() {
		return INSTANCE;
	}

	public YYIMSettings getYmSettings() {
		return settings;
	}

	/**
	 * Logs an account in: takes its token from the configured token provider, starts the session
	 * (the token also kept as preference TOKEN, which the wall space and avatar links read),
	 * connects and logs in to the IM server, then loads the account's chat groups.
	 */
	public void login(String account, YYIMCallBack callBack) {
		// The token provider works from TokenConfig, so the account goes there before getToken is
		// asked.
		TokenConfig.getInstance().setTokenUserID(account);
		TokenConfig.getInstance().setTokenUserName(account);
		String token = YYIMProviderHandler.getInstance().getTokenProvider().getToken();
		if (token == null || token.length() == 0) {
			callBack.onError(1001, "no token for " + account);
			return;
		}
		// The session has to hold the account and token before JUMPManager.login, which reads both
		// from it.
		YYIMSessionManager.getInstance().setSession(account, token);
		YYIMPreferenceConfig.getInstance().setString("TOKEN", token);
		try {
			JUMPManager.getInstance().login();
		} catch (Exception e) {
			// A failed connect or login clears the session, so no half-logged-in user stays
			// behind.
			YYIMSessionManager.getInstance().setSession(null, null);
			callBack.onError(1002, e.getMessage());
			return;
		}
		// Group loading starts only after the server login has succeeded.
		YYIMProviderHandler.getInstance().getChatGroupProvider().getChatGroups();
		callBack.onSuccess(account);
	}

	public void logout() {
		JUMPManager.getInstance().logout();
		YYIMSessionManager.getInstance().setSession(null, null);
	}

	/**
	 * A null callBack means a silent check; otherwise the caller gets 4001 when there is no
	 * connection or it is not authenticated.
	 */
	private static boolean connected(YYIMCallBack callBack) {
		JUMPConnection connection = JUMPManager.getInstance().getConnection();
		if (connection == null || !connection.isAuthenticated()) {
			if (callBack != null) callBack.onError(4001, "not connected");
			return false;
		}
		return true;
	}

	/** Tells the user of a new message when the settings ask for it. */
	public void notifyMessage(YYMessage message) {
		String chatId = message.getFromId();
		// For a group message the sender field is used as the group id, and the group's settings
		// decide. Otherwise the single chat's settings decide.
		boolean noDisturb = GROUPCHAT.equals(message.getChat_type()) ? IsChatGroupMsgNoDistub(chatId) : IsChatMsgNoDistub(chatId);
		if (settings.isNewmsgRemind() && !noDisturb) {
			YYIMNotifier.getInstance().notifyOnNewMsg();
		}
	}

	// ---------------------------------------------------------------- messages

	private YYMessage outgoing(String chatId, String chatType, int type, YYMessageContent content) {
		YYMessage message = new YYMessage();
		message.setPid(IDMaker.makeId());
		message.setFromId(YYIMSessionManager.getInstance().getUserId());
		// The id is lowercased with the default locale, and toId and oppoId get the same value.
		// For example, "Alice" is stored as "alice".
		message.setToId(chatId.toLowerCase(Locale.getDefault()));
		message.setOppoId(chatId.toLowerCase(Locale.getDefault()));
		message.setChat_type(chatType);
		message.setType(type);
		// The content is serialized here; upload serializes it again once the attachment fields
		// are filled in.
		message.setMessage(YYMessageContent.parseContent(content));
		message.setDirection(1);
		message.setDate(System.currentTimeMillis());
		return message;
	}

	/** Sends the message and stores it as sent (2), or as failed (1). */
	private void send(YYMessage message) {
		// The message is stored whether or not it went out, so a failed one (1) can later be
		// passed to resendMessage.
		message.setStatus(transmit(message) ? 2 : 1);
		YYIMChatDBUtil.addMessageToDB(message);
	}

	private boolean transmit(YYMessage message) {
		if (!connected(null)) {
			return false;
		}
		boolean group = GROUPCHAT.equals(message.getChat_type());
		// A group message goes to the group's id as groupchat; any other goes to the user's id as
		// chat.
		AbstractMessagePacket packet = group ? new MUCMessagePacket() : new MessagePacket();
		// The packet id equals the stored pid, which lets the receipt listener find this message
		// again.
		packet.setId(message.getPid());
		packet.setTo(group ? JUMPHelper.processChatGroupId(message.getToId()) : JUMPHelper.processUserId(message.getToId()));
		packet.setContent(message.getMessage());
		packet.setContentType(message.getType());
		packet.setDateline(message.getDate());
		// Read receipts are asked for only in single chats, so group messages never reach status 4
		// here.
		packet.setReceipts(!group);
		packet.setType(group ? AbstractMessagePacket.Type.groupchat : AbstractMessagePacket.Type.chat);
		try {
			JUMPManager.getInstance().getConnection().sendPacket(packet);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public void sendTextMessage(String chatId, String text, String chatType) {
		send(outgoing(chatId, chatType, 2, new YYMessageContent(text, 2)));
	}

	public void sendLocationMessage(String chatId, String imagePath, String address, double latitude, double longitude, String chatType) {
		// The address doubles as the message text; the coordinates are stored as decimal strings.
		YYMessageContent content = new YYMessageContent(address, 128);
		content.setAddress(address);
		content.setLatitude(String.valueOf(latitude));
		content.setLongitude(String.valueOf(longitude));
		YYMessage message = outgoing(chatId, chatType, 128, content);
		message.setRes_local(imagePath);
		// The map image is optional. When given, it is uploaded as an image thumbnail, and a
		// failed upload stores the message as failed without sending it.
		if (imagePath != null && !upload(message, content, true, true)) {
			failed(message);
			return;
		}
		send(message);
	}

	/**
	 * Uploads a message's file (res_local) to the file server and keeps its attachment id in the
	 * content. The upload's uuid is the message's pid, recorded with the file's MD5 before the first
	 * try, so a resend resumes it.
	 */
	private boolean upload(YYMessage message, YYMessageContent content, boolean isThumb, boolean isImage) {
		File file = new File(message.getRes_local());
		// A missing path or a directory fails here, before any upload record is made.
		if (!file.isFile()) {
			return false;
		}
		// The record is created only on the first try, so a resend keeps the same uuid and MD5.
		if (YYIMChatDBUtil.queryFileHttp(message.getPid()) == null) {
			YYFileHttpEntity record = new YYFileHttpEntity();
			record.setUuid(message.getPid());
			record.setMd5(FileUtils.getFileMD5(file));
			YYIMChatDBUtil.insertOrUpdateFileHttp(record);
		}
		MessageResUploadTask task = new MessageResUploadTask();
		if (!task.upload(file, message.getToId(), message.getPid(), isThumb, isImage, GROUPCHAT.equals(message.getChat_type()))
				|| task.getDownLoadPath() == null) {
			return false;
		}
		content.setAttachId(task.getDownLoadPath());
		content.setFileName(file.getName());
		content.setFileSize((int) file.length());
		int dot = file.getName().lastIndexOf('.');
		// For "photo.jpg" the extension is "jpg", for "a.tar.gz" it is "gz", and for "README" it
		// is "".
		content.setFileExtension(dot < 0 ? "" : file.getName().substring(dot + 1));
		message.setMessage(YYMessageContent.parseContent(content));
		// res_status 1 marks the file as uploaded, and resendMessage saves it with the message.
		message.setRes_status(1);
		return true;
	}

	private void failed(YYMessage message) {
		message.setStatus(1);
		YYIMChatDBUtil.addMessageToDB(message);
	}

	private void sendResource(String chatId, String path, String chatType, int type, boolean isThumb, YYMessageContent content, YYIMCallBack callBack) {
		YYMessage message = outgoing(chatId, chatType, type, content);
		message.setRes_local(path);
		// Type 8 is an image, which makes upload treat the file as an image.
		if (!upload(message, content, isThumb, type == 8)) {
			failed(message);
			if (callBack != null) callBack.onError(2000, "upload failed: " + path);
			return;
		}
		send(message);
		// onSuccess carries the message's pid once the upload has worked; the send status is in
		// the stored message.
		if (callBack != null) callBack.onSuccess(message.getPid());
	}

	public void sendImageMessage(String chatId, String[] paths, String chatType, boolean isOriginal, YYIMCallBack callBack) {
		// Each path becomes its own message, so a callBack is called once per path. The thumbnail
		// flag is the inverse of isOriginal.
		for (String path : paths) {
			YYMessageContent content = new YYMessageContent("", 8);
			content.setOriginal(isOriginal ? 1 : 0);
			sendResource(chatId, path, chatType, 8, !isOriginal, content, callBack);
		}
	}

	public void sendImageMessage(String chatId, String[] paths, String chatType) {
		sendImageMessage(chatId, paths, chatType, false, null);
	}

	public void sendFileMessage(String chatId, String filePath, String chatType) {
		sendResource(chatId, filePath, chatType, 4, false, new YYMessageContent("", 4), null);
	}

	/** A recording that left no sound in its file fails with 5001 (too short) and is not sent. */
	public void sendAudioMessage(String chatId, String filePath, String chatType, YYIMCallBack callBack) {
		// File.length() is also 0 for a file that does not exist, so a missing recording fails the
		// same way.
		if (new File(filePath).length() == 0) {
			if (callBack != null) callBack.onError(5001, "audio too short: " + filePath);
			return;
		}
		sendResource(chatId, filePath, chatType, 64, false, new YYMessageContent("", 64), callBack);
	}

	/** Sends a failed message again; a file whose upload failed is uploaded again first, from where it stopped. */
	public void resendMessage(int id) {
		YYMessage message = YYIMChatDBUtil.queryMessageById(id);
		// Only stored outgoing messages (direction 1) are resent; anything else is ignored.
		if (message == null || message.getDirection() == null || message.getDirection() != 1) {
			return;
		}
		ContentValues values = new ContentValues();
		YYMessageContent content = message.getChatContent();
		int type = message.getType();
		// Nothing is uploaded when there is no local file or an attachment id is already there.
		// Otherwise the upload is retried: thumbnail for location messages and non-original images
		// (&& binds before ||), image for types 8 and 128.
		boolean uploaded = message.getRes_local() == null || !TextUtils.isEmpty(content.getAttachId())
				|| upload(message, content, type == 128 || type == 8 && content.getOriginal() == 0, type == 8 || type == 128);
		values.put("message", message.getMessage());
		values.put("res_status", message.getRes_status());
		// Sending is tried only after the upload worked. The row is updated by id, so no duplicate
		// message is added.
		values.put("status", uploaded && transmit(message) ? 2 : 1);
		YYIMChatDBUtil.updateMessage(MessageDBTable.getContentURI(id), values);
	}

	/** A page of a chat's messages, oldest first, from offset back from the newest. */
	public List<YYMessage> getMessage(String chatId, String chatType, int offset, int count) {
		return YYIMChatDBUtil.queryMessages(chatId, offset, count);
	}

	public List<YYMessage> getImageMessage(String chatId) {
		return YYIMChatDBUtil.queryImageMessage(chatId);
	}

	/** Marks a chat's incoming messages with the state (2 read) and clears its unread count. */
	public void batchUpdateMessageState(String chatId, int state) {
		ContentValues values = new ContentValues();
		values.put("status", state);
		// Only incoming (direction 0) messages still at status 0 in this chat change. Both ids are
		// turned into full ids to match the stored columns.
		YYIMChatDBUtil.updateMessage(MessageDBTable.CONTENT_URI, values, "self_id=? and group_chat_id=? and direction=0 and status=0",
				new String[]{JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()), JUMPHelper.getFullId(chatId)});
		ContentValues unread = new ContentValues();
		unread.put("newmsg_count", 0);
		unread.put("ISAT", 0);
		// Clears the chat's unread count and its ISAT flag.
		YYIMChatDBUtil.updateRecentChat(chatId, unread);
	}

	/** Marks an audio message as played. */
	public void updateAudioReaded(Integer id) {
		ContentValues values = new ContentValues();
		values.put("specific_status", 1);
		YYIMChatDBUtil.updateMessage(MessageDBTable.getContentURI(id), values);
	}

	/** The peer confirmed the message with this id. */
	void messageReceived(String pid) {
		ContentValues values = new ContentValues();
		values.put("status", 4);
		// Matched by pid and limited to outgoing rows, so an incoming message with the same pid is
		// not touched.
		YYIMChatDBUtil.updateMessage(MessageDBTable.CONTENT_URI, values, "pid=? and direction=1",
				new String[]{pid});
	}

	public List<YYRecentChat> getRecentChat() {
		return YYIMChatDBUtil.queryRecentChat();
	}

	public int getUnreadMsgsCount() {
		return YYIMChatDBUtil.queryNewMessageCount();
	}

	public void deleteChatById(String chatId) {
		YYIMChatDBUtil.deleteChat(chatId);
	}

	// ---------------------------------------------------------------- chat settings

	private static int flag(boolean on) {
		// Maps a boolean to the stored flag values; the getters compare against SETTING_ON.
		return on ? YYChatExtra.SETTING_ON : YYChatExtra.SETTING_OFF;
	}

	private static YYChatExtra chatExtra(String chatId) {
		// Returns the stored row, or a new one carrying only the chat id. A setter can then change
		// one field and keep the rest.
		YYChatExtra extra = YYIMChatDBUtil.queryChatExtra(chatId);
		if (extra == null) {
			extra = new YYChatExtra();
			extra.setChatId(chatId);
		}
		return extra;
	}

	public void setChatMsgTop(String chatId, boolean top) {
		YYChatExtra extra = chatExtra(chatId);
		extra.setChatTop(flag(top));
		YYIMChatDBUtil.insertOrUpdateChatExtra(extra);
	}

	public void setChatMsgDistub(String chatId, boolean noDisturb) {
		YYChatExtra extra = chatExtra(chatId);
		extra.setChatDisturb(flag(noDisturb));
		YYIMChatDBUtil.insertOrUpdateChatExtra(extra);
	}

	public boolean IsChatMsgTop(String chatId) {
		YYChatExtra extra = YYIMChatDBUtil.queryChatExtra(chatId);
		// A chat without a settings row counts as not pinned.
		return extra != null && extra.getChatTop() == YYChatExtra.SETTING_ON;
	}

	public boolean IsChatMsgNoDistub(String chatId) {
		YYChatExtra extra = YYIMChatDBUtil.queryChatExtra(chatId);
		return extra != null && extra.getChatDisturb() == YYChatExtra.SETTING_ON;
	}

	private static YYChatGroupExtra groupExtra(String chatGroupId) {
		YYChatGroupExtra extra = YYIMChatDBUtil.queryChatGroupExtra(chatGroupId);
		if (extra == null) {
			extra = new YYChatGroupExtra();
			extra.setChatId(chatGroupId);
		}
		return extra;
	}

	public void setChatGroupMsgTop(String chatGroupId, boolean top) {
		YYChatGroupExtra extra = groupExtra(chatGroupId);
		extra.setChatTop(flag(top));
		YYIMChatDBUtil.insertOrUpdateChatGroupExtra(extra);
	}

	public void setChatGroupMsgDistub(String chatGroupId, boolean noDisturb) {
		YYChatGroupExtra extra = groupExtra(chatGroupId);
		extra.setChatDisturb(flag(noDisturb));
		YYIMChatDBUtil.insertOrUpdateChatGroupExtra(extra);
	}

	public void setChatGroupMsgShowName(String chatGroupId, boolean show) {
		YYChatGroupExtra extra = groupExtra(chatGroupId);
		extra.setShowName(flag(show));
		YYIMChatDBUtil.insertOrUpdateChatGroupExtra(extra);
	}

	public boolean IsChatGroupMsgTop(String chatGroupId) {
		// groupExtra never returns null, so a group without a row is judged by a fresh
		// YYChatGroupExtra's defaults.
		return groupExtra(chatGroupId).getChatTop() == YYChatExtra.SETTING_ON;
	}

	public boolean IsChatGroupMsgNoDistub(String chatGroupId) {
		return groupExtra(chatGroupId).getChatDisturb() == YYChatExtra.SETTING_ON;
	}

	public boolean IsChatGroupMsgshowName(String chatGroupId) {
		return groupExtra(chatGroupId).getShowName() == YYChatExtra.SETTING_ON;
	}

	// ---------------------------------------------------------------- chat groups

	public List<YYChatGroup> getChatGroups() {
		return YYIMProviderHandler.getInstance().getChatGroupProvider().queryChatGroups();
	}

	public YYChatGroup getChatGroupById(String chatGroupId) {
		return YYIMProviderHandler.getInstance().getChatGroupProvider().queryChatGroup(chatGroupId);
	}

	public List<YYChatGroupMember> getChatGroupMemberByid(String chatGroupId) {
		return YYIMProviderHandler.getInstance().getChatGroupMemberProvider().queryGroupMembers(chatGroupId);
	}

	public void createChatGroupAndInvite(String name, List<String> userIds, YYIMCallBack callBack) {
		// Like the other calls below that pass callBack to connected, this one needs a non-null
		// callBack, since it calls it directly afterward.
		if (!connected(callBack)) return;
		// A null id from the provider means the group was not created.
		String id = YYIMProviderHandler.getInstance().getChatGroupProvider().addChatGroup(name, userIds);
		if (id == null) {
			callBack.onError(2000, "the group was not created");
		} else {
			callBack.onSuccess(id);
		}
	}

	public boolean invitationUser(String chatGroupId, List<String> userIds, String reason) {
		// Returns false without asking the provider when there is no authenticated connection.
		return connected(null) && YYIMProviderHandler.getInstance().getChatGroupMemberProvider().addGroupMember(userIds, chatGroupId, reason);
	}

	public void leaveChatGroup(String chatGroupId, YYIMCallBack callBack) {
		if (!connected(callBack)) return;
		if (YYIMProviderHandler.getInstance().getChatGroupProvider().deleteChatGroup(chatGroupId)) {
			callBack.onSuccess(chatGroupId);
		} else {
			callBack.onError(2000, "no answer from the server");
		}
	}

	public void renameChatGroup(String chatGroupId, String name, YYIMCallBack callBack) {
		if (!connected(callBack)) return;
		try {
			YYIMProviderHandler.getInstance().getChatGroupProvider().reNameChatGroup(chatGroupId, name);
			callBack.onSuccess(chatGroupId);
		} catch (Exception e) {
			// 1004 means the server answered with an error reply; any other exception gives 2000.
			callBack.onError(e instanceof org.jump.JUMPException.ErrorReplyException ? 1004 : 2000, e.getMessage());
		}
	}

	public void searchChatGroupByKey(String key, YYIMCallBack callBack) {
		if (!connected(callBack)) return;
		try {
			callBack.onSuccess(YYIMProviderHandler.getInstance().getChatGroupProvider().searchChatGroupsByKey(key));
		} catch (Exception e) {
			callBack.onError(2000, e.getMessage());
		}
	}

	public void joinChatGroup(String chatGroupId, YYIMCallBack callBack) {
		if (!connected(callBack)) return;
		try {
			YYIMProviderHandler.getInstance().getChatGroupProvider().joinChatGroups(chatGroupId);
			callBack.onSuccess(chatGroupId);
		} catch (Exception e) {
			callBack.onError(2000, e.getMessage());
		}
	}

	// ---------------------------------------------------------------- public accounts

	public YYPubAccount queryPubAccount(String accountId) {
		return YYIMChatDBUtil.queryPubAccount(accountId);
	}

	public List<YYPubAccount> queryPubAccounts() {
		return YYIMChatDBUtil.queryPubAccounts();
	}

	/** The public accounts whose name or id holds the key, each marked followed or not. */
	public void searchPubAccountByKey(String key, YYIMCallBack callBack) {
		if (!connected(callBack)) return;
		MUCSearchRequestPacket request = new MUCSearchRequestPacket(key);
		// The search goes to the public-account service, addressed as "pubaccount." followed by
		// the server name.
		request.setTo("pubaccount." + settings.getImServerName());
		try {
			PubaccountItemsResultPacket result = (PubaccountItemsResultPacket) JUMPManager.getInstance().getConnection()
					.createPacketCollectorAndSend(request).nextResultOrThrow();
			List<YYPubAccount> accounts = new ArrayList<YYPubAccount>();
			if (result.getItems() != null) {
				for (PubaccountItem item : result.getItems()) {
					YYPubAccount account = new YYPubAccount(item);
					// An account counts as followed when it is already in the local store.
					account.setFollowed(queryPubAccount(account.getAccountId()) != null);
					accounts.add(account);
				}
			}
			callBack.onSuccess(accounts);
		} catch (Exception e) {
			callBack.onError(2000, e.getMessage());
		}
	}

	/** Follows a public account; the server's answer adds it to the store. */
	public void followPubAccount(String accountId, YYIMCallBack callBack) {
		if (!connected(callBack)) return;
		PresencePacket follow = new PresencePacket();
		follow.setType(PresencePacket.Type.subscribe);
		follow.setTo(JUMPHelper.processPubAccountId(accountId));
		try {
			JUMPManager.getInstance().getConnection().sendPacket(follow);
			// Success means the subscribe packet went out, not that the server has accepted it.
			callBack.onSuccess(accountId);
		} catch (Exception e) {
			callBack.onError(4001, e.getMessage());
		}
	}

	// ---------------------------------------------------------------- users

	public YYUser queryUser(String userId) {
		return YYIMProviderHandler.getInstance().getUserProvider().queryUser(userId);
	}

	public void loadUser(String account, YYIMCallBack callBack) {
		int errno = YYIMProviderHandler.getInstance().getUserProvider().loadUser(account);
		if (callBack != null) {
			// The user provider returns -1 for success; any other number goes to onError as the
			// error code.
			if (errno == -1) callBack.onSuccess(account);
			else callBack.onError(errno, "the user was not loaded: " + account);
		}
	}

	/**
	 * Unlike the group calls, this does not check the connection first; the provider's exception
	 * comes back as 2000.
	 */
	public void updateUser(YYUser user, YYIMCallBack callBack) {
		try {
			YYIMProviderHandler.getInstance().getUserProvider().updateUser(user);
			callBack.onSuccess(user);
		} catch (Exception e) {
			callBack.onError(2000, e.getMessage());
		}
	}

	public void searchUserByKey(String key, YYIMCallBack callBack) {
		try {
			callBack.onSuccess(YYIMProviderHandler.getInstance().getUserProvider().searchUserByKey(key));
		} catch (Exception e) {
			callBack.onError(2000, e.getMessage());
		}
	}
}
