/*
 * Keeps the single connection to the IM server and runs the login sequence on it. It closes any
 * old connection, opens a new one to the server named in the shared YYIMSettings, and starts a
 * fresh set of packet handlers. It then hooks listeners for read receipts and for connections that
 * drop, and logs in with the user id and token that YYIMSessionManager already holds. Outcomes
 * reach the app only as broadcasts limited to its own package. login and logout are synchronized,
 * so two of them never interleave on the same connection.
 */
package com.galnovex.sns.im.core;

import android.content.Intent;

import com.galnovex.sns.im.core.manager.PacketHandler;
import com.galnovex.sns.im.core.manager.message.MessageHandler;
import com.galnovex.sns.im.core.manager.muc.ChatGroupHandler;
import com.galnovex.sns.im.core.manager.pubaccount.PubAccountHandler;
import com.galnovex.sns.im.core.manager.roster.RosterHanler;
import com.galnovex.sns.im.util.CommonConstants;
import com.galnovex.sns.im.util.JUMPHelper;

import org.jump.AbstractConnectionListener;
import org.jump.JUMPConnection;
import org.jump.JUMPException;
import org.jump.PacketListener;
import org.jump.filter.JumpReplyFilter;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.packet.message.MessageReceiptsPacket;

/**
 * Holds the connection to the IM server and the packet handlers that listen on it.
 */
public class JUMPManager {

	/**
	 * Sent as the resource part of the login, next to the full user id and the token.
	 */
	public static final String RESOURCE = "android-v2.2";
	private static final JUMPManager INSTANCE = new JUMPManager();
	private volatile JUMPConnection connection;
	/**
	 * Set after the first login that returns without throwing; logout never clears it.
	 */
	private volatile boolean everLoginSuccess;
	/**
	 * Empty until the first login, so the handler loop in logout has nothing to cancel before
	 * then.
	 */
	private PacketHandler[] handlers = new PacketHandler[0];

	private JUMPManager() {
	}

	public static JUMPManager getInstance() {
		return INSTANCE;
	}

	public JUMPConnection getConnection() {
		return connection;
	}

	public boolean ifEverLoginSuccess() {
		return everLoginSuccess;
	}

	/**
	 * Connects to the IM server, starts the packet handlers and logs the session's user in with its
	 * token; the app hears of it by the JUMP_AUTHED broadcast.
	 */
	public synchronized void login() throws JUMPException {
		// Closes a previous connection first, which also stops its handlers and broadcasts
		// JUMP_DISCONNECT. A relogin therefore sends a disconnect broadcast before the new
		// JUMP_AUTHED.
		logout();
		YYIMSettings settings = YYIMChatManager.getInstance().getYmSettings();
		connection = new JUMPConnection(settings.getImServerName());
		connection.connect();
		// New handler objects on each login; logout cancels this same array on the next logout.
		handlers = new PacketHandler[]{new MessageHandler(), new ChatGroupHandler(), new PubAccountHandler(), new RosterHanler()};
		for (PacketHandler handler : handlers) {
			handler.monitor();
		}
		// A receipt packet's id is the pid of the message it confirms, and messageReceived marks
		// that stored outgoing message with status 4.
		connection.addPacketListener(new PacketListener() {
			public void processPacket(JumpPacket packet) {
				YYIMChatManager.getInstance().messageReceived(packet.getId());
			}
		}, new JumpReplyFilter(MessageReceiptsPacket.class));
		connection.addConnectionListener(new AbstractConnectionListener() {
			@Override
			public void connectionClosedOnError(Exception e) {
				// A ConflictException is reported as CONNECTION_CONFLICT; any other drop is
				// reported as JUMP_DISCONNECT.
				broadcast(e instanceof JUMPException.ConflictException ? CommonConstants.CONNECTION_CONFLICT : CommonConstants.JUMP_DISCONNECT);
			}
		});
		connection.login(JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()),
				YYIMSessionManager.getInstance().getToken(), RESOURCE);
		// Reached only when connection.login did not throw; on a throw the exception goes to the
		// caller and no JUMP_AUTHED is sent.
		everLoginSuccess = true;
		broadcast(CommonConstants.JUMP_AUTHED);
	}

	/** Stops the handlers and closes the connection. */
	public synchronized void logout() {
		if (connection == null) {
			return;
		}
		for (PacketHandler handler : handlers) {
			handler.cancelMonitor();
		}
		connection.disconnect();
		broadcast(CommonConstants.JUMP_DISCONNECT);
		// Cleared after disconnecting, so a second logout returns at once with no extra broadcast.
		connection = null;
	}

	private static void broadcast(String action) {
		// setPackage keeps the broadcast inside this app's own receivers.
		Intent intent = new Intent(action).setPackage(YYIMChat.getInstance().getAppContext().getPackageName());
		YYIMChat.getInstance().getAppContext().sendBroadcast(intent);
	}
}
