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
}
