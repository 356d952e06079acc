/*
 * Announces changes to stored data as broadcasts. Each action is a string under PREFIX, and every
 * intent is limited to this app's package before it is sent. Most notifications carry only the
 * action. The message insert and member changes also carry data: the message keyed by its chat's
 * bare id, and the group id keyed by the action name. A receiver must know those keys to read
 * them.
 */
package com.galnovex.sns.im.core;

import android.content.Intent;

import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.util.JUMPHelper;

/**
 * Tells the app's views that stored data changed, by broadcasts inside the app.
 */
public class YYIMDBNotifier {

	/**
	 * Every action string below starts with this prefix, so a receiver can filter on exact action
	 * names.
	 */
	public static final String PREFIX = "com.galnovex.sns.im.provider.";
	public static final String CHATS = PREFIX + "Chats";
	public static final String CHATS_INSERT = CHATS + ".INSERT";
	public static final String CHATS_UPDATE = CHATS + ".UPDATE";
	public static final String USER = PREFIX + "user";
	public static final String ROSTER = PREFIX + "Roster";
	public static final String CHATGROUP = PREFIX + "chatgroup";
	public static final String CHATGROUP_EXTRA = PREFIX + "chatgroup.extra";
	public static final String MEMBER = PREFIX + "Member";
	public static final String MEMBER_INSERT = MEMBER + ".INSERT";
	public static final String MEMBER_DEL = MEMBER + ".DEL";
	public static final String CHAT_EXTRA = PREFIX + "ChatExtra";
	public static final String PUBACCOUNT = PREFIX + "PubAccount";
	public static final String FILE = PREFIX + "File";
	public static final String CLOUD_FILE = PREFIX + "CloudFile";

	private static final YYIMDBNotifier INSTANCE = new YYIMDBNotifier();

	private YYIMDBNotifier() {
	}

	public static YYIMDBNotifier getInstance() {
		return INSTANCE;
	}

	private void send(Intent intent) {
		// Restricting the package keeps these broadcasts from leaving the app.
		intent.setPackage(YYIMChat.getInstance().getAppContext().getPackageName());
		YYIMChat.getInstance().getAppContext().sendBroadcast(intent);
	}

	private void send(String action) {
		send(new Intent(action));
	}

	/** The new message goes with it, keyed by its chat's id. */
	public void notifyMessageInsert(YYMessage message) {
		Intent intent = new Intent(CHATS_INSERT);
		if (message != null) {
			// For an outgoing message (direction 1) the chat is the recipient; otherwise,
			// including when direction is null, it is the sender.
			String chatId = message.getDirection() != null && message.getDirection() == 1 ? message.getToId() : message.getFromId();
			// The extra's key is the chat's bare id. For example, a view showing one chat looks up
			// its own id in the intent.
			intent.putExtra(JUMPHelper.getBareId(chatId), message);
		}
		send(intent);
	}

	public void notifyMessageUpdate() {
		send(CHATS_UPDATE);
	}

	public void notifyRecentChatChange() {
		send(CHATS);
	}

	public void notifyUser() {
		send(USER);
	}

	public void notifyRoster() {
		send(ROSTER);
	}

	public void notifyChatGroup() {
		send(CHATGROUP);
	}

	public void notifyChatGroupExtra() {
		send(CHATGROUP_EXTRA);
	}

	public void notifyMember() {
		send(MEMBER);
	}

	/** The group's id goes with it, keyed by the action. */
	public void notifyMemberInsert(String chatGroupId) {
		// The key of the extra is the action string itself, MEMBER_INSERT here and MEMBER_DEL
		// below.
		send(new Intent(MEMBER_INSERT).putExtra(MEMBER_INSERT, chatGroupId));
	}

	public void notifyMemberDel(String chatGroupId) {
		send(new Intent(MEMBER_DEL).putExtra(MEMBER_DEL, chatGroupId));
	}

	public void notifyChatExtra() {
		send(CHAT_EXTRA);
	}

	public void notifyPubAccounts() {
		send(PUBACCOUNT);
	}

	public void notifyFile() {
		send(FILE);
	}

	public void notifyCloudFile() {
		send(CLOUD_FILE);
	}
}
