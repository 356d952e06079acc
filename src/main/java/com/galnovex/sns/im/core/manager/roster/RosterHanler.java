/*
 * Mirrors contact presence and roster changes from the connection into the local roster table and
 * tells the roster UI to refresh. monitor only registers a connection listener. On authentication,
 * that listener marks all contacts offline, loads the roster and adds the packet listeners. The
 * one-way-relationship setting picks favorited-roster packets or roster packets, and cancelMonitor
 * picks the listener to remove by the same setting, so a change in between leaves the other one
 * registered. Rows are matched by contact jid together with the current user's jid, and only rows
 * with a non-empty roster id count as existing contacts.
 */
package com.galnovex.sns.im.core.manager.roster;

import android.content.ContentValues;
import android.text.TextUtils;

import com.galnovex.sns.im.core.JUMPManager;
import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMDBHandler;
import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.galnovex.sns.im.core.YYIMNotifier;
import com.galnovex.sns.im.core.YYIMProviderHandler;
import com.galnovex.sns.im.core.YYIMRosterManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.core.manager.PacketHandler;
import com.galnovex.sns.im.db.RosterDBTable;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.FavoritedRosterItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.RosterItem;
import com.galnovex.uap.sns.protocol.packet.IQ.favoritedroster.FavoritedRosterPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.roster.RosterPacket;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;
import com.galnovex.uap.sns.protocol.util.IDMaker;

import org.jump.AbstractConnectionListener;
import org.jump.JUMPConnection;
import org.jump.JUMPException;
import org.jump.PacketListener;
import org.jump.filter.JumpReplyFilter;
import org.jump.util.StringUtils;

/**
 * 好友管理实例相关动作异步处理实现
 */
public class RosterHanler extends PacketHandler {
	public static final String TAG = RosterHanler.class.getSimpleName();

	/**
	 * Read when each handler is constructed, so setting it later does not affect handlers that
	 * already exist.
	 */
	private static SubscriptionMode defaultSubscriptionMode = SubscriptionMode.accept_all;
	/**
	 * The only value processSubscribePacket switches on.
	 */
	private SubscriptionMode subscriptionMode = getDefaultSubscriptionMode();
	
	public static SubscriptionMode getDefaultSubscriptionMode() {
        return defaultSubscriptionMode;
    }

    public static void setDefaultSubscriptionMode(SubscriptionMode subscriptionMode) {
    	defaultSubscriptionMode = subscriptionMode;
    }
    
	private final PresencePacketPacketListener presencePacketListener = new PresencePacketPacketListener();
	private final RosterPacketPacketListener rosterPacketListener = new RosterPacketPacketListener();
	private final FavoritedRosterPacketListener favoritedRosterPacketListener = new FavoritedRosterPacketListener();

	@Override
	public void monitor() {
		getConnect().addConnectionListener(abstractConnectionListener);
	}

	@Override
	public void cancelMonitor() {
		
		getConnect().removePacketListener(presencePacketListener);
		
		// Must mirror the choice made in authenticated.
		if(YYIMChatManager.getInstance().getYmSettings().isOneWayRosterRelationship()) {
			getConnect().removePacketListener(favoritedRosterPacketListener);
		} else {
			getConnect().removePacketListener(rosterPacketListener);
		}
		
		getConnect().removeConnectionListener(abstractConnectionListener);
	}

	private class FavoritedRosterPacketListener implements PacketListener {

		@Override
		public void processPacket(JumpPacket packet) throws JUMPException.NotConnectedException {
			if(packet instanceof FavoritedRosterPacket) {
				
				FavoritedRosterPacket favoritedRosterPacket = (FavoritedRosterPacket)packet;
				
				// Favorite updates an existing contact or inserts a new one, none removes it, and
				// any other subscription value is ignored.
				if(favoritedRosterPacket.getFavoritedRosterItem().getSubscription().equals(FavoritedRosterItem.Subscription.favorite)) {
					
					YYRoster yyRoster = YYIMProviderHandler.getInstance().getRosterProvider()
							.queryRosterItem(JUMPHelper.getBareId(favoritedRosterPacket.getFavoritedRosterItem().getJid()));	
					
					if (yyRoster != null && !TextUtils.isEmpty(yyRoster.getRosterId())) {
						processFavoritedRosterUpdatePacket(favoritedRosterPacket);
						
					} else {
						processFavoritedRosterAddPacket(favoritedRosterPacket);
					}				
				} else if(favoritedRosterPacket.getFavoritedRosterItem().getSubscription().equals(FavoritedRosterItem.Subscription.none)) {
					processFavoritedRosterRemovePacket(favoritedRosterPacket);
				}
				
			}
		}
	}
	
	private class RosterPacketPacketListener implements PacketListener {

		@Override
		public void processPacket(JumpPacket packet) throws JUMPException.NotConnectedException {
			if(packet instanceof RosterPacket) {
				
				RosterPacket rosterPacket = (RosterPacket)packet;
				//检查好友是否已经通过验证，如果通过则添加到好友列表
				if (rosterPacket.getItem().getSubscription().equals(String.valueOf(RosterItem.Subscription.both))
						|| rosterPacket.getItem().getRecv() == 1 || rosterPacket.getItem().getAsk() == 1 ) 
				{
					YYRoster yyRoster = YYIMProviderHandler.getInstance().getRosterProvider()
							.queryRosterItem(JUMPHelper.getBareId(rosterPacket.getItem().getJid()));
					
					if (yyRoster != null && !TextUtils.isEmpty(yyRoster.getRosterId())) {
						processRosterUpdatePacket(rosterPacket);
					} else {
						processRosterAddPacket(rosterPacket);
					}				
				} else {
					processRosterRemovePacket(rosterPacket);
				}
				
			}
		}
	}
	
	private class PresencePacketPacketListener implements PacketListener {

		@Override
		public void processPacket(JumpPacket packet) throws JUMPException.NotConnectedException {
			// The cast relies on the PresencePacket filter this listener is registered with in
			// authenticated.
			PresencePacket presence = (PresencePacket) packet;

			// unavailable is also routed here, and yields state 0.
			if (presence.available() || (presence.getType() == PresencePacket.Type.unavailable)) {

				processOnlinePacket(presence);

			} else {

				// Presence types other than subscribe and subscribed that are not routed above are
				// ignored.
				if (presence.getType() == PresencePacket.Type.subscribe) {
					processSubscribePacket(presence);

				} else if (presence.getType() == PresencePacket.Type.subscribed) {
					processSubscribedPacket(presence);
				}
			}
		}
	}

	/**
	 * 连接事件监听
	 */
	private final AbstractConnectionListener abstractConnectionListener = new AbstractConnectionListener() {

		@Override
		public void connectionClosed() {
			// Closing, cleanly or on error, marks every contact offline because no further
			// presence updates can arrive.
			YYIMProviderHandler.getInstance().getRosterProvider().BatchSetRosterStateToOffLine();
		}

		@Override
		public void connectionClosedOnError(Exception e) {
			YYIMProviderHandler.getInstance().getRosterProvider().BatchSetRosterStateToOffLine();
		}

		/**
		 * 认证通过后重置好友状态并注册好友相关的包监听
		 */
		@Override
		public void authenticated(JUMPConnection connection) {
			// 首先将所有的联系人更新为离线状态
			YYIMProviderHandler.getInstance().getRosterProvider().BatchSetRosterStateToOffLine();

			// 加载好友列表
			YYIMProviderHandler.getInstance().getRosterProvider().getRosterItems();
			
			//从云端拉取好友名片信息
			if (YYIMChatManager.getInstance().getYmSettings().getRosterLoadedInCustomer() == false 
					&& JUMPManager.getInstance().ifEverLoginSuccess()==false) 
			{
				YYIMRosterManager.getInstance().getRosterVcard();
			}
			
			// Listeners are added on every authentication, and cancelMonitor is where they are
			// removed.
			getConnect().addPacketListener(presencePacketListener, new JumpReplyFilter(PresencePacket.class));
			
			if(YYIMChatManager.getInstance().getYmSettings().isOneWayRosterRelationship()) {
				getConnect().addPacketListener(favoritedRosterPacketListener, new JumpReplyFilter(FavoritedRosterPacket.class));
			} else {
				getConnect().addPacketListener(rosterPacketListener, new JumpReplyFilter(RosterPacket.class));
			}
		}

	};

	private void notifyNewFriend() {
		// Both subscribe and subscribed notifications go through this setting check.
		if (YYIMChatManager.getInstance().getYmSettings().isNewmsgRemind()) {
			YYIMNotifier.getInstance().notifyOnNewMsg();
		}
	}

	/**
	 * Updates only the client slot parsed from the sender's resource, and only for existing
	 * contacts. The state is 0 when unavailable, whatever the status. When available, an empty
	 * status or chat gives 1, dnd gives 3, away gives 4 and any other status text gives 2.
	 */
	private void processOnlinePacket(PresencePacket presence) {
		YYRoster yyRoster = YYIMProviderHandler.getInstance().getRosterProvider()
				.queryRosterItem(JUMPHelper.getBareId(presence.getFrom()));

		if (yyRoster != null && !TextUtils.isEmpty(yyRoster.getRosterId())) {
			String resName = StringUtils.parseResource(presence.getFrom());
			int client = JUMPHelper.parseClient(resName);
			int state;

			if (StringUtils.isEmpty(presence.getStatus()) || !presence.available()) {
				// 好友离开时的上线离线情况判断
				if (presence.available()) {
					state = 1;
				} else {
					state = 0;
				}
			} else {
				// 好友状态改变时的其他在线情况判断
				if (presence.getStatus().equals(PresencePacket.Show.chat.toString())) {
					state = 1;
				} else if (presence.getStatus().equals(PresencePacket.Show.away.toString())) {
					state = 4;
				} else if (presence.getStatus().equals(PresencePacket.Show.dnd.toString())) {
					state = 3;
				} else {
					state = 2;
				}
			}

			YYIMProviderHandler.getInstance().getRosterProvider()
					.updateRosterState(StringUtils.parseBareName(presence.getFrom()), client, state);
		}
	}

	private void processSubscribePacket(PresencePacket presence) throws JUMPException.NotConnectedException {
		PresencePacket response = null;

		// manual sends no reply. It only loads the requester's user record so the choice can be
		// made elsewhere.
		switch (subscriptionMode) {
		case accept_all:
			response = new PresencePacket();
			response.setType(PresencePacket.Type.subscribed);
			break;
		case reject_all:
			response = new PresencePacket();
			response.setType(PresencePacket.Type.unsubscribed);
			break;
		case manual:
			String id = JUMPHelper.getBareId(presence.getFrom());
			YYIMProviderHandler.getInstance().getUserProvider().loadUser(id);
			break;
		}

		// The lookup runs after the mode switch, so accept or reject replies are still sent to
		// people who are not yet contacts.
		YYRoster yyRoster = YYIMProviderHandler.getInstance().getRosterProvider()
				.queryRosterItem(JUMPHelper.getBareId(presence.getFrom()));

		// 只有已在好友列表中的才提示
		if (yyRoster != null && !TextUtils.isEmpty(yyRoster.getRosterId())) {
			notifyNewFriend();
		}

		if (response != null) {
			// The reply goes to the sender's address as received, resource included.
			response.setTo(presence.getFrom());
			getConnect().sendPacket(response);
		}
	}

	/**
	 * 接受到对方同意被添加好友的通知后 发出新的消息通知然后存入数据库并更新UI
	 * 
	 * @param presence
	 */
	private void processSubscribedPacket(PresencePacket presence) {

		// Builds an incoming chat message telling the user a request was accepted, stores it, then
		// notifies. Presences from people who are not contacts are dropped.
		YYRoster yyRoster = YYIMProviderHandler.getInstance().getRosterProvider()
				.queryRosterItem(JUMPHelper.getBareId(presence.getFrom()));

		// 不在好友列表中的不处理通过验证消息
		if (yyRoster == null || TextUtils.isEmpty(yyRoster.getRosterId())) {
			return;
		}

		YYMessage entity = new YYMessage();
		String userId = JUMPHelper.getBareId(presence.getFrom());

		entity.setFromId(userId);
		entity.setOppoId(JUMPHelper.getBareId(presence.getFrom()));
		entity.setToId(YYIMSessionManager.getInstance().getUserId());
		entity.setDirection(0);
		entity.setChat_type("chat");
		entity.setType(2);
		entity.setDate(presence.getTs());
		// Each message gets a fresh packet id from IDMaker.
		entity.setPid(IDMaker.makeId());

		// Type 1 contacts get a fixed text message of type 2 with status 2. All others get a type
		// 1001 message whose content is the contact's bare id, with specific status 200.
		if (yyRoster.getType() == 1)
		{
			entity.setMessage(YYMessageContent.parseContent(new YYMessageContent("我通过了你的好友验证请求，现在我们可以开始聊天了。", 2)));
			entity.setStatus(2);
		} 
		else
		{
			entity.setMessage(YYMessageContent.parseContent(new YYMessageContent(userId, 1001)));
			entity.setType(1001);
			entity.setSpecific_status(200);
		}

		// The message is stored before listeners are notified, so anything reacting to
		// notifyMessage can already read it.
		YYIMChatDBUtil.addMessageToDB(entity);
		notifyNewFriend();
		YYIMChatManager.getInstance().notifyMessage(entity);
	}

	/**
	 * 获取到需要被删除的好友后从数据库中删除好友关系
	 * 
	 * @param rosterPacket
	 */
	private void processRosterRemovePacket(RosterPacket rosterPacket) {
		String userId = YYIMSessionManager.getInstance().getUserId();

		// The contact jid is reduced to its bare form before getFullId, and both jid values are
		// written in full form to match stored rows.
		YYIMDBHandler.getInstance().delete(RosterDBTable.CONTENT_URI, "jid=? and user_jid =?",
				new String[] { JUMPHelper.getFullId(JUMPHelper.getBareId(rosterPacket.getItem().getJid())), JUMPHelper.getFullId(userId) });

	
		// 通知联系人列表界面刷新联系人
		YYIMDBNotifier.getInstance().notifyRoster();
	}

	/**
	 * 添加成功后数据库中插入一条新版本的好友数据
	 * 
	 * @param rosterPacket
	 */
	private void processRosterAddPacket(RosterPacket rosterPacket) {
		// Inserts without checking for duplicates; the listener only routes here after finding no
		// existing row.
		YYRoster yyRoster = new YYRoster(rosterPacket.getItem());
		YYIMDBHandler.getInstance().insert(RosterDBTable.CONTENT_URI, yyRoster.toContentValues());
		YYIMDBNotifier.getInstance().notifyRoster();
	}

	/**
	 * 更新数据库中已有的好友数据，保留各端的在线状态
	 * 
	 * @param rosterPacket
	 */
	private void processRosterUpdatePacket(RosterPacket rosterPacket) {
		YYRoster yyRoster = new YYRoster(rosterPacket.getItem());
		ContentValues values = yyRoster.toContentValues();
		// The four per-client state columns are removed so the update keeps online states already
		// set from presence packets, rather than overwriting them with the packet's values.
		values.remove("android_state");
		values.remove("web_state");
		values.remove("ios_state");
		values.remove("desk_state");

		YYIMDBHandler.getInstance().update(RosterDBTable.CONTENT_URI, values,
				"jid=? and user_jid=?",
				new String[] { JUMPHelper.getFullId(rosterPacket.getItem().getJid()), JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()) });
		YYIMDBNotifier.getInstance().notifyRoster();
	}
	
	/**
	 * Same insert as processRosterAddPacket, built from the favorited item.
	 */
	private void processFavoritedRosterAddPacket(FavoritedRosterPacket packet) {
		YYRoster yyRoster = new YYRoster(packet.getFavoritedRosterItem());
		YYIMDBHandler.getInstance().insert(RosterDBTable.CONTENT_URI, yyRoster.toContentValues());
		YYIMDBNotifier.getInstance().notifyRoster();
	}
	
	/**
	 * Same state-preserving update as processRosterUpdatePacket, for favorited items.
	 */
	private void processFavoritedRosterUpdatePacket(FavoritedRosterPacket rosterPacket) {
		YYRoster yyRoster = new YYRoster(rosterPacket.getFavoritedRosterItem());
		ContentValues values = yyRoster.toContentValues();
		values.remove("android_state");
		values.remove("web_state");
		values.remove("ios_state");
		values.remove("desk_state");
		YYIMDBHandler.getInstance().update(RosterDBTable.CONTENT_URI, values,
				"jid=? and user_jid=?",
				new String[] { JUMPHelper.getFullId(rosterPacket.getFavoritedRosterItem().getJid()), JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()) });
		YYIMDBNotifier.getInstance().notifyRoster();
	}
	
	/**
	 * Same delete as processRosterRemovePacket, using the favorited item's jid.
	 */
	private void processFavoritedRosterRemovePacket(FavoritedRosterPacket packet) {
		String userId = YYIMSessionManager.getInstance().getUserId();

		YYIMDBHandler.getInstance().delete(RosterDBTable.CONTENT_URI, "jid=? and user_jid =?",
				new String[] { JUMPHelper.getFullId(JUMPHelper.getBareId(packet.getFavoritedRosterItem().getJid())), JUMPHelper.getFullId(userId) });

	
		// 通知联系人列表界面刷新联系人
		YYIMDBNotifier.getInstance().notifyRoster();
	}


	/**
	 * Controls how processSubscribePacket answers incoming subscribe presences. The mode is fixed
	 * per handler when it is constructed.
	 */
	public enum SubscriptionMode {

		/**
		 * 全部接受
		 */
		accept_all,
		/**
		 * 全部拒绝
		 */
		reject_all,
		/**
		 * 请求回调进行选择
		 */
		manual,
	}
}
