/*
 * Friend operations for the session user, all routed through one private helper. Add, remove,
 * accept and refuse each send a single presence packet to the other user and differ only in its
 * type: subscribe, unsubscribe, subscribed or unsubscribed. Reads of friends and pending invites
 * go to the roster provider on every call, with no caching here. The helper answers the optional
 * callback synchronously. It reports an error when there is no authenticated connection or the
 * send throws, and success as soon as the packet is handed to the connection.
 */
package com.galnovex.sns.im.core;

import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;

import org.jump.JUMPConnection;
import org.jump.JUMPException;

import java.util.List;

/**
 * The session user's friends: asking, answering and ending friendships go to the server as
 * presence; the server's roster pushes keep the store in step.
 */
public class YYIMRosterManager {

	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static final YYIMRosterManager INSTANCE = new YYIMRosterManager();

	private YYIMRosterManager() {
	}

	public static YYIMRosterManager getInstance() {
		return INSTANCE;
	}

	public List<YYRoster> getRosters() {
		return YYIMProviderHandler.getInstance().getRosterProvider().getRosterItems();
	}

	public List<YYRoster> getInvites() {
		return YYIMProviderHandler.getInstance().getRosterProvider().getInvites();
	}

	/**
	 * Fetches the invite list again and counts it, so the count is zero when there are no invites.
	 */
	public int getNewFriendsCount() {
		return getInvites().size();
	}

	/** Loads the friends' cards. */
	public void getRosterVcard() {
		for (YYRoster roster : getRosters()) {
			YYIMProviderHandler.getInstance().getUserProvider().queryUser(roster.getId());
		}
	}

	private void presence(String userId, PresencePacket.Type type, YYIMCallBack callBack) {
		JUMPConnection connection = JUMPManager.getInstance().getConnection();
		// Checked before the packet is built, so an unauthenticated session fails at once with
		// code 4001, the same code a send that throws NotConnectedException reports.
		if (connection == null || !connection.isAuthenticated()) {
			if (callBack != null) callBack.onError(4001, "not connected");
			return;
		}
		PresencePacket packet = new PresencePacket();
		packet.setType(type);
		packet.setTo(JUMPHelper.processUserId(userId));
		try {
			connection.sendPacket(packet);
			if (callBack != null) callBack.onSuccess(userId);
		} catch (JUMPException.NotConnectedException e) {
			if (callBack != null) callBack.onError(4001, "not connected");
		}
	}

	public void addRoster(String userId, YYIMCallBack callBack) {
		presence(userId, PresencePacket.Type.subscribe, callBack);
	}

	public void removeRoster(String userId, YYIMCallBack callBack) {
		presence(userId, PresencePacket.Type.unsubscribe, callBack);
	}

	public void acceptRosterInvite(String rosterId, YYIMCallBack callBack) {
		presence(rosterId, PresencePacket.Type.subscribed, callBack);
	}

	public void refuseRosterInvite(String rosterId, YYIMCallBack callBack) {
		presence(rosterId, PresencePacket.Type.unsubscribed, callBack);
	}
}
