package com.galnovex.sns.im.core;

import static com.galnovex.sns.im.core.ImTestSupport.awaitBroadcast;
import static com.galnovex.sns.im.core.ImTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.sns.im.entity.YYRecentChat;
import com.galnovex.sns.im.entity.YYSearchEntity;
import com.galnovex.sns.im.entity.YYUser;
import org.jump.server.JumpServer;
import java.io.File;
import com.galnovex.uap.sns.protocol.packet.muc.MUCDetailInfoResultPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCOperateResultPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresenceMUCPacket;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.message.MUCMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessageReceiptsPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;
import com.galnovex.sns.im.core.manager.roster.RosterHanler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class YYIMChatManagerTest {

	/**
	 * One SDK instance serves every test in the class.
	 */
	private final YYIMChatManager chat = YYIMChatManager.getInstance();

	@After
	public void logOut() {
		// Runs even when a test fails, so an open session does not carry into the next test.
		chat.logout();
	}

	@Test
	public void textMessagesGoBothWaysWithTheirReceipt() throws Exception {
		logIn("Alice");
		// The account given as Alice becomes the user id alice.
		assertEquals("alice", YYIMSessionManager.getInstance().getUserId());
		assertTrue(YYIMSessionManager.getInstance().getToken().length() > 0);
		// Bob is on a bare connection of his own, so his receipts and replies are built and sent
		// by hand.
		final ImTestSupport.Peer bob = new ImTestSupport.Peer("bob");

		chat.sendTextMessage("bob", "hello bob", YYIMChatManager.CHAT);
		MessagePacket sent = bob.next(MessagePacket.class);
		assertEquals("hello bob", YYMessageContent.parseMessage(sent.getContent(), sent.getContentType()).getMessage());
		// The sender arrives as a full jid; getFullId of it gives the node form alice.udn.sns.
		assertEquals("alice.udn.sns", JUMPHelper.getFullId(sent.getFrom()));
		awaitBroadcast(YYIMDBNotifier.CHATS_UPDATE, new ImTestSupport.Call() {
			public void run() throws Exception {
				// A receipt for the sent message's id goes back to Alice. The wait ends on the
				// CHATS_UPDATE after which that message, the only one in bob's chat, is stored
				// with status 4.
				bob.connection.sendPacket(new MessageReceiptsPacket(sent.getId(), "", sent.getFrom(), null));
			}
		}, new Callable<Boolean>() {
			public Boolean call() {
				return chat.getMessage("bob", "chat", 0, 10).get(0).getStatus() == 4;
			}
		});

		// Dated a second ahead so it sorts after Alice's message.
		MessagePacket reply = bob.text("alice", "hi alice", System.currentTimeMillis() + 1000);
		reply.setReceipts(true);
		bob.connection.sendPacket(reply);
		// Sent twice with the same id; the count of three below shows the store keeps it once.
		bob.connection.sendPacket(reply);
		// With receipts asked for, Alice's SDK answers with a receipt carrying the message's own
		// id.
		assertEquals(reply.getId(), bob.next(MessageReceiptsPacket.class).getId());
		// Packets are handled in turn: once a later message is stored, the duplicate before it was handled.
		final MessagePacket later = bob.text("alice", "bye", System.currentTimeMillis() + 2000);
		// Packets are handled in order, so once later is stored the duplicate before it has been
		// handled too.
		awaitBroadcast(YYIMDBNotifier.CHATS, new ImTestSupport.Call() {
			public void run() throws Exception {
				bob.connection.sendPacket(later);
			}
		}, new Callable<Boolean>() {
			public Boolean call() {
				return YYIMChatDBUtil.queryMessageByPid(later.getId()) != null;
			}
		});
		List<YYMessage> messages = chat.getMessage("bob", "chat", 0, 10);
		// Three messages: hello bob, hi alice once, and bye, with hi alice in the middle.
		assertEquals(3, messages.size());
		assertEquals("hi alice", messages.get(1).getChatContent().getMessage());
		// Two unread: the incoming hi alice and bye.
		assertEquals(2, chat.getUnreadMsgsCount());
		chat.batchUpdateMessageState("bob", 2);
		// Setting bob's messages to state 2 takes the unread count to 0.
		assertEquals(0, chat.getUnreadMsgsCount());
	}

	@Test
	public void aDroppedConnectionIsADisconnectAndALoginElsewhereAConflict() throws Exception {
		logIn("Alice");
		awaitBroadcast(com.galnovex.sns.im.util.CommonConstants.JUMP_DISCONNECT, new ImTestSupport.Call() {
			public void run() {
				// An IO error on the live connection makes the SDK broadcast JUMP_DISCONNECT.
				JUMPManager.getInstance().getConnection().closedOnError(new java.io.IOException("connection reset"));
			}
		}, null);
		awaitBroadcast(com.galnovex.sns.im.util.CommonConstants.CONNECTION_CONFLICT, new ImTestSupport.Call() {
			public void run() throws Exception {
				// A second login as alice from another connection makes the SDK broadcast
				// CONNECTION_CONFLICT.
				new ImTestSupport.Peer("alice");
			}
		}, null);
	}

	@Test
	public void friendsAreAskedAnsweredAndEnded() throws Exception {
		logIn("Alice");
		final ImTestSupport.Peer bob = new ImTestSupport.Peer("bob");
		final YYIMRosterManager roster = YYIMRosterManager.getInstance();

		// addRoster sends bob a subscribe presence.
		roster.addRoster("bob", null);
		PresencePacket ask = bob.next(PresencePacket.class);
		assertEquals(PresencePacket.Type.subscribe, ask.getType());
		PresencePacket yes = new PresencePacket();
		yes.setType(PresencePacket.Type.subscribed);
		// The answer goes back to the address the request came from.
		yes.setTo(ask.getFrom());
		awaitBroadcast(YYIMDBNotifier.ROSTER, new ImTestSupport.Call() {
			public void run() throws Exception {
				bob.connection.sendPacket(yes);
			}
		}, new Callable<Boolean>() {
			public Boolean call() {
				// Done once bob is the single friend and his android and desk states together
				// total 1.
				return roster.getRosters().size() == 1 && roster.getRosters().get(0).getAndroidState() + roster.getRosters().get(0).getDeskState() == 1;
			}
		});
		assertEquals("bob", roster.getRosters().get(0).getId());

		final ImTestSupport.Peer carol = new ImTestSupport.Peer("carol");
		final PresencePacket carolAsks = new PresencePacket();
		carolAsks.setType(PresencePacket.Type.subscribe);
		carolAsks.setTo("alice.udn.sns@" + ImTestSupport.server());
		// In the default accept_all mode the SDK answers carol's subscribe by itself with
		// subscribed and adds her as a second friend.
		awaitBroadcast(YYIMDBNotifier.ROSTER, new ImTestSupport.Call() {
			public void run() throws Exception {
				carol.connection.sendPacket(carolAsks);
				assertEquals(PresencePacket.Type.subscribed, carol.next(PresencePacket.class).getType());
			}
		}, new Callable<Boolean>() {
			public Boolean call() {
				return roster.getRosters().size() == 2;
			}
		});

		awaitBroadcast(YYIMDBNotifier.ROSTER, new ImTestSupport.Call() {
			public void run() throws Exception {
				// Removing bob leaves carol as the only friend.
				roster.removeRoster("bob", null);
			}
		}, new Callable<Boolean>() {
			public Boolean call() {
				return roster.getRosters().size() == 1;
			}
		});
		assertEquals("carol", roster.getRosters().get(0).getId());
	}

	@Test
	public void aRequestWaitsInTheInviteListUntilAnsweredByHand() throws Exception {
		// In manual mode a request waits in the invite list. The finally restores accept_all so
		// later tests see the default.
		RosterHanler.setDefaultSubscriptionMode(RosterHanler.SubscriptionMode.manual);
		try {
			logIn("Alice");
			final YYIMRosterManager roster = YYIMRosterManager.getInstance();
			final ImTestSupport.Peer dave = new ImTestSupport.Peer("dave");
			PresencePacket asks = new PresencePacket();
			asks.setType(PresencePacket.Type.subscribe);
			asks.setTo("alice.udn.sns@" + ImTestSupport.server());
			awaitBroadcast(YYIMDBNotifier.ROSTER, new ImTestSupport.Call() {
				public void run() throws Exception {
					dave.connection.sendPacket(asks);
				}
			}, new Callable<Boolean>() {
				public Boolean call() {
					// The new-friends count reaches 1 once dave's request is stored.
					return roster.getNewFriendsCount() == 1;
				}
			});
			assertEquals("dave", roster.getInvites().get(0).getId());
			awaitBroadcast(YYIMDBNotifier.ROSTER, new ImTestSupport.Call() {
				public void run() throws Exception {
					// Refusing sends dave unsubscribed and clears the count, and no friend is
					// added.
					roster.refuseRosterInvite("dave", null);
					assertEquals(PresencePacket.Type.unsubscribed, dave.next(PresencePacket.class).getType());
				}
			}, new Callable<Boolean>() {
				public Boolean call() {
					return roster.getNewFriendsCount() == 0;
				}
			});
			assertTrue(roster.getRosters().isEmpty());
		} finally {
			RosterHanler.setDefaultSubscriptionMode(RosterHanler.SubscriptionMode.accept_all);
		}
	}

	@Test
	public void aGroupIsMadeRenamedFoundJoinedAndLeft() throws Exception {
		logIn("Alice");
		final ImTestSupport.Peer bob = new ImTestSupport.Peer("bob");
		final ImTestSupport.Peer carol = new ImTestSupport.Peer("carol");
		// An array, so the anonymous callback can set it.
		final String[] created = {null};
		// The create push stores the group, its members and the notice, then tells of the members.
		awaitBroadcast(YYIMDBNotifier.MEMBER, new ImTestSupport.Call() {
			public void run() {
				// The Answer's onSuccess receives the new group's id.
				chat.createChatGroupAndInvite("设计组", Arrays.asList("bob"), new Answer() {
					public void onSuccess(Object id) {
						created[0] = (String) id;
					}
				});
			}
		}, null);
		final String groupId = created[0];
		// Bob, the invitee, gets a create push.
		assertEquals(MUCDetailInfoResultPacket.Type.create, bob.next(MUCDetailInfoResultPacket.class).getType());
		// Two members: alice and bob.
		assertEquals(2, chat.getChatGroupMemberByid(groupId).size());

		// The notice and a message sent to the group file one recent chat, the group's, which its deletion removes.
		chat.sendTextMessage(groupId, "今晚八点", YYIMChatManager.GROUPCHAT);
		assertEquals("今晚八点", YYMessageContent.parseMessage(bob.next(MUCMessagePacket.class).getContent(), 2).getMessage());
		List<YYRecentChat> recent = chat.getRecentChat();
		assertEquals(1, recent.size());
		// The group id sits in toId for an outgoing message and in fromId for an incoming one.
		assertEquals(groupId, recent.get(0).getDirection() == 1 ? recent.get(0).getToId() : recent.get(0).getFromId());
		chat.deleteChatById(groupId);
		assertTrue(chat.getRecentChat().isEmpty());

		awaitBroadcast(YYIMDBNotifier.CHATGROUP, new ImTestSupport.Call() {
			public void run() throws Exception {
				chat.renameChatGroup(groupId, "设计小组", new Answer());
				// Bob gets a push carrying the new name, and the wait ends once the local group
				// shows it too.
				assertEquals("设计小组", bob.next(MUCDetailInfoResultPacket.class).getNaturalLanguageName());
			}
		}, new Callable<Boolean>() {
			public Boolean call() {
				return "设计小组".equals(chat.getChatGroupById(groupId).getChatGroupName());
			}
		});

		final List<YYChatGroup> found = new ArrayList<YYChatGroup>();
		chat.searchChatGroupByKey("小组", new Answer() {
			@SuppressWarnings("unchecked")
			public void onSuccess(Object groups) {
				found.addAll((List<YYChatGroup>) groups);
			}
		});
		assertEquals(1, found.size());
		// isJoined is true because alice is a member.
		assertTrue(found.get(0).isJoined());

		// Carol joins by sending presence to the room, addressed by the processed group id.
		PresenceMUCPacket join = new PresenceMUCPacket(JUMPHelper.processChatGroupId(groupId), "carol", null);
		awaitBroadcast(YYIMDBNotifier.MEMBER, new ImTestSupport.Call() {
			public void run() throws Exception {
				carol.connection.sendPacket(join);
				assertEquals(MUCDetailInfoResultPacket.Type.join, carol.next(MUCDetailInfoResultPacket.class).getType());
			}
		}, new Callable<Boolean>() {
			public Boolean call() {
				// Three members: alice, bob and carol.
				return chat.getChatGroupMemberByid(groupId).size() == 3;
			}
		});

		awaitBroadcast(YYIMDBNotifier.MEMBER_DEL, new ImTestSupport.Call() {
			public void run() throws Exception {
				// Removing carol through the member provider returns true, and carol is told with
				// the operation kick.
				assertTrue(YYIMProviderHandler.getInstance().getChatGroupMemberProvider().deleteGroupMember(groupId, "carol"));
				assertEquals("kick", carol.next(MUCOperateResultPacket.class).getOperation());
			}
		}, new Callable<Boolean>() {
			public Boolean call() {
				return chat.getChatGroupMemberByid(groupId).size() == 2;
			}
		});

		final boolean[] left = {false};
		chat.leaveChatGroup(groupId, new Answer() {
			public void onSuccess(Object id) {
				left[0] = true;
			}
		});
		assertTrue(left[0]);
		// Skips bob's other room pushes until the exit one.
		while (bob.next(MUCDetailInfoResultPacket.class).getType() != MUCDetailInfoResultPacket.Type.exit) {
			continue;
		}
		// After leaving, the group is gone from the local store.
		assertEquals(null, chat.getChatGroupById(groupId));

		final String[] error = {null};
		chat.renameChatGroup(groupId, "x", new Answer() {
			public void onError(int errno, String message) {
				error[0] = errno + " " + message;
			}
		});
		// Renaming a group Alice has left fails with an error code that starts with 1004.
		assertTrue(String.valueOf(error[0]), error[0] != null && error[0].startsWith("1004"));
	}

	@Test
	public void publicAccountsAreFoundFollowedAndHeardFrom() throws Exception {
		logIn("Alice");
		// Nothing is followed at first.
		assertTrue(chat.queryPubAccounts().isEmpty());
		final List<YYPubAccount> found = new ArrayList<YYPubAccount>();
		chat.searchPubAccountByKey("技术", new Answer() {
			@SuppressWarnings("unchecked")
			public void onSuccess(Object accounts) {
				found.addAll((List<YYPubAccount>) accounts);
			}
		});
		assertEquals(1, found.size());
		// Found by key, but not yet followed.
		assertFalse(found.get(0).isFollowed());
		final String id = found.get(0).getAccountId();
		awaitBroadcast(YYIMDBNotifier.PUBACCOUNT, new ImTestSupport.Call() {
			public void run() throws Exception {
				chat.followPubAccount(id, new Answer());
			}
		}, new Callable<Boolean>() {
			public Boolean call() {
				// Following stores the account locally, which ends the wait.
				return chat.queryPubAccount(id) != null;
			}
		});
		awaitBroadcast(YYIMDBNotifier.CHATS, new ImTestSupport.Call() {
			public void run() throws Exception {
				// The server publishes as the account, and the SDK files the message as a new
				// recent chat.
				JumpServer.getInstance(ImTestSupport.server()).publish(JUMPHelper.processPubAccountId(id),
						YYMessageContent.parseContent(new YYMessageContent("本周要闻", 2)), 2);
			}
		}, new Callable<Boolean>() {
			public Boolean call() {
				return chat.getRecentChat().size() == 1;
			}
		});
		// The stored chat is of type pubaccountchat.
		assertEquals("pubaccountchat", chat.getRecentChat().get(0).getChat_type());
	}

	@Test
	public void usersAreLoadedUpdatedAndSearched() throws Exception {
		logIn("Alice");
		new ImTestSupport.Peer("bob");
		logIn("Bob");
		logIn("Alice");
		// Alice's own user comes back null from queryUserNotLoad, and loadUser returns -1 for her.
		assertEquals(null, YYIMProviderHandler.getInstance().getUserProvider().queryUserNotLoad("alice"));
		assertEquals(-1, YYIMProviderHandler.getInstance().getUserProvider().loadUser("alice"));
		YYUser me = chat.queryUser("alice");
		assertEquals("alice", me.getName());
		me.setEmail("alice@udn.example");
		me.setMobile("13800000000");
		chat.updateUser(me, new Answer());
		assertEquals(-1, YYIMProviderHandler.getInstance().getUserProvider().loadUser("alice"));
		// The updated email is read back from the store.
		assertEquals("alice@udn.example", chat.queryUser("alice").getEmail());

		final List<YYSearchEntity> found = new ArrayList<YYSearchEntity>();
		chat.searchUserByKey("bo", new Answer() {
			@SuppressWarnings("unchecked")
			public void onSuccess(Object users) {
				found.addAll((List<YYSearchEntity>) users);
			}
		});
		assertEquals(1, found.size());
		assertEquals("bob", found.get(0).getId());
		// The part bo finds only bob, who is not Alice's friend.
		assertFalse(found.get(0).isFriend());
	}

	@Test
	public void chatSettingsAndAnImageMessage() throws Exception {
		logIn("Alice");
		final ImTestSupport.Peer bob = new ImTestSupport.Peer("bob");
		chat.sendTextMessage("bob", "one", YYIMChatManager.CHAT);
		chat.setChatMsgTop("bob", true);
		chat.setChatMsgDistub("bob", true);
		assertTrue(chat.IsChatMsgTop("bob"));
		assertTrue(chat.IsChatMsgNoDistub("bob"));
		chat.setChatMsgTop("bob", false);
		// Turning top off again reads back as off.
		assertFalse(chat.IsChatMsgTop("bob"));
		chat.setChatGroupMsgShowName("g1.udn.sns", true);
		assertTrue(chat.IsChatGroupMsgshowName("g1.udn.sns"));
		// The show-name setting of g1 leaves its top setting off.
		assertFalse(chat.IsChatGroupMsgTop("g1.udn.sns"));

		// a group message (from the group, by a member) is told only while the group is not set to no-disturb
		YYMessage groupMessage = new YYMessage();
		groupMessage.setFromId("g1");
		groupMessage.setOppoId("bob");
		groupMessage.setChat_type(YYIMChatManager.GROUPCHAT);
		android.os.Vibrator vibrator = (android.os.Vibrator) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.VIBRATOR_SERVICE);
		chat.setChatGroupMsgDistub("g1", true);
		chat.notifyMessage(groupMessage);
		assertFalse(org.robolectric.Shadows.shadowOf(vibrator).isVibrating());
		chat.setChatGroupMsgDistub("g1", false);
		chat.notifyMessage(groupMessage);
		// With no-disturb off, the same message vibrates.
		assertTrue(org.robolectric.Shadows.shadowOf(vibrator).isVibrating());

		File image = File.createTempFile("photo", ".jpg");
		java.nio.file.Files.write(image.toPath(), new byte[]{1, 2, 3, 4, 5});
		chat.sendImageMessage("bob", new String[]{image.getPath()}, YYIMChatManager.CHAT);
		// The first message is the earlier text one; the second is the image.
		bob.next(MessagePacket.class);
		MessagePacket sent = bob.next(MessagePacket.class);
		// An image message has content type 8.
		assertEquals(8, sent.getContentType());
		String attachId = YYMessageContent.parseMessage(sent.getContent(), 8).getAttachId();
		java.net.URL url = new java.net.URL(JUMPHelper.getFullFilePath(attachId) + "&token=t");
		// The attachment URL, with a token appended, serves back the five bytes written.
		assertEquals(5, url.openStream().read(new byte[16]));
		List<YYMessage> images = chat.getImageMessage("bob");
		// The stored image keeps the local path it was sent from.
		assertEquals(image.getPath(), images.get(0).getRes_local());

		chat.deleteChatById("bob");
		// Deleting the chat removes bob's messages and his recent chat.
		assertTrue(chat.getMessage("bob", "chat", 0, 10).isEmpty());
		assertTrue(chat.getRecentChat().isEmpty());
	}

	@Test
	public void aFailedMessageIsResentAndAnAudioIsMarkedPlayed() throws Exception {
		logIn("Alice");
		final ImTestSupport.Peer bob = new ImTestSupport.Peer("bob");
		chat.logout();
		// Logged out with an expired token, so the send below fails and is stored with status 1.
		YYIMSessionManager.getInstance().setSession("Alice", "expired");
		chat.sendLocationMessage("bob", null, "上海市", 31.2, 121.5, YYIMChatManager.CHAT);
		YYMessage failed = chat.getMessage("bob", "chat", 0, 10).get(0);
		assertEquals(1, failed.getStatus().intValue());
		assertEquals("上海市", failed.getChatContent().getAddress());

		logIn("Alice");
		// Once Alice is logged in again, resending by local id sends the message to bob as content
		// type 128 and sets its status to 2.
		chat.resendMessage(failed.get_id());
		MessagePacket location = bob.next(MessagePacket.class);
		assertEquals(128, location.getContentType());
		assertEquals(2, chat.getMessage("bob", "chat", 0, 10).get(0).getStatus().intValue());

		File voice = File.createTempFile("voice", ".amr");
		java.nio.file.Files.write(voice.toPath(), new byte[]{3, 3});
		chat.sendAudioMessage("bob", voice.getPath(), YYIMChatManager.CHAT, new Answer());
		// get(1) is the audio, which comes after the location message; audio has type 64.
		YYMessage audio = chat.getMessage("bob", "chat", 0, 10).get(1);
		assertEquals(64, audio.getType());
		chat.updateAudioReaded(audio.get_id());
		// updateAudioReaded sets the specific status to 1.
		assertEquals(1, chat.getMessage("bob", "chat", 0, 10).get(1).getSpecific_status().intValue());
	}

	/** A callback that fails the test on an error unless told otherwise. */
	static class Answer implements YYIMCallBack {
		public void onSuccess(Object object) {
		}

		public void onProgress(int progress, String status) {
		}

		public void onError(int errno, String message) {
			// Throws inside the callback, so an unexpected error fails the test when the callback
			// runs on the test thread.
			throw new AssertionError(errno + " " + message);
		}
	}
}
