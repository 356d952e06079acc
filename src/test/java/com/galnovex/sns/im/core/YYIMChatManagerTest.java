package com.galnovex.sns.im.core;

import static com.galnovex.sns.im.core.ImTestSupport.await;
import static com.galnovex.sns.im.core.ImTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.message.MessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessageReceiptsPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;
import com.galnovex.sns.im.core.manager.roster.RosterHanler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class YYIMChatManagerTest {

	private final YYIMChatManager chat = YYIMChatManager.getInstance();

	@After
	public void logOut() {
		chat.logout();
	}

	@Test
	public void textMessagesGoBothWaysWithTheirReceipt() throws Exception {
		logIn("Alice");
		assertEquals("alice", YYIMSessionManager.getInstance().getUserId());
		assertTrue(YYIMSessionManager.getInstance().getToken().length() > 0);
		final ImTestSupport.Peer bob = new ImTestSupport.Peer("bob");

		chat.sendTextMessage("bob", "hello bob", YYIMChatManager.CHAT);
		MessagePacket sent = bob.next(MessagePacket.class);
		assertEquals("hello bob", YYMessageContent.parseMessage(sent.getContent(), sent.getContentType()).getMessage());
		assertEquals("alice.udn.sns", JUMPHelper.getFullId(sent.getFrom()));
		bob.connection.sendPacket(new MessageReceiptsPacket(sent.getId(), "", sent.getFrom(), null));
		await(new Callable<Boolean>() {
			public Boolean call() {
				return chat.getMessage("bob", "chat", 0, 10).get(0).getStatus() == 4;
			}
		});

		MessagePacket reply = new MessagePacket();
		reply.setTo("alice.udn.sns@" + ImTestSupport.server());
		reply.setContent(YYMessageContent.parseContent(new YYMessageContent("hi alice", 2)));
		reply.setContentType(2);
		reply.setDateline(System.currentTimeMillis() + 1000);
		reply.setReceipts(true);
		bob.connection.sendPacket(reply);
		bob.connection.sendPacket(reply);
		assertEquals(reply.getId(), bob.next(MessageReceiptsPacket.class).getId());
		await(new Callable<Boolean>() {
			public Boolean call() {
				return chat.getMessage("bob", "chat", 0, 10).size() == 2;
			}
		});
		Thread.sleep(200);
		List<YYMessage> messages = chat.getMessage("bob", "chat", 0, 10);
		assertEquals(2, messages.size());
		assertEquals("hi alice", messages.get(1).getChatContent().getMessage());
		assertEquals(1, chat.getUnreadMsgsCount());
		chat.batchUpdateMessageState("bob", 2);
		assertEquals(0, chat.getUnreadMsgsCount());
	}

	@Test
	public void friendsAreAskedAnsweredAndEnded() throws Exception {
		logIn("Alice");
		final ImTestSupport.Peer bob = new ImTestSupport.Peer("bob");
		final YYIMRosterManager roster = YYIMRosterManager.getInstance();

		roster.addRoster("bob", null);
		PresencePacket ask = bob.next(PresencePacket.class);
		assertEquals(PresencePacket.Type.subscribe, ask.getType());
		PresencePacket yes = new PresencePacket();
		yes.setType(PresencePacket.Type.subscribed);
		yes.setTo(ask.getFrom());
		bob.connection.sendPacket(yes);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return roster.getRosters().size() == 1 && roster.getRosters().get(0).getAndroidState() + roster.getRosters().get(0).getDeskState() == 1;
			}
		});
		assertEquals("bob", roster.getRosters().get(0).getId());

		final ImTestSupport.Peer carol = new ImTestSupport.Peer("carol");
		PresencePacket carolAsks = new PresencePacket();
		carolAsks.setType(PresencePacket.Type.subscribe);
		carolAsks.setTo("alice.udn.sns@" + ImTestSupport.server());
		carol.connection.sendPacket(carolAsks);
		assertEquals(PresencePacket.Type.subscribed, carol.next(PresencePacket.class).getType());
		await(new Callable<Boolean>() {
			public Boolean call() {
				return roster.getRosters().size() == 2;
			}
		});

		roster.removeRoster("bob", null);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return roster.getRosters().size() == 1;
			}
		});
		assertEquals("carol", roster.getRosters().get(0).getId());
	}

	@Test
	public void aRequestWaitsInTheInviteListUntilAnsweredByHand() throws Exception {
		RosterHanler.setDefaultSubscriptionMode(RosterHanler.SubscriptionMode.manual);
		try {
			logIn("Alice");
			final YYIMRosterManager roster = YYIMRosterManager.getInstance();
			final ImTestSupport.Peer dave = new ImTestSupport.Peer("dave");
			PresencePacket asks = new PresencePacket();
			asks.setType(PresencePacket.Type.subscribe);
			asks.setTo("alice.udn.sns@" + ImTestSupport.server());
			dave.connection.sendPacket(asks);
			await(new Callable<Boolean>() {
				public Boolean call() {
					return roster.getNewFriendsCount() == 1;
				}
			});
			assertEquals("dave", roster.getInvites().get(0).getId());
			roster.refuseRosterInvite("dave", null);
			assertEquals(PresencePacket.Type.unsubscribed, dave.next(PresencePacket.class).getType());
			await(new Callable<Boolean>() {
				public Boolean call() {
					return roster.getNewFriendsCount() == 0;
				}
			});
			assertTrue(roster.getRosters().isEmpty());
		} finally {
			RosterHanler.setDefaultSubscriptionMode(RosterHanler.SubscriptionMode.accept_all);
		}
	}
}
