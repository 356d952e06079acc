/*
 * Robolectric tests of the local chat store. Each test writes messages, groups, members, extras
 * and files through YYIMChatDBUtil, reads them back, and checks which YYIMDBNotifier broadcasts
 * were sent. The @Before step sets a session before any store call. broadcasts() reads and then
 * clears the recorded intents, so each check sees only what happened since the previous one.
 */
package com.galnovex.sns.im.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.galnovex.sns.im.db.MessageDBTable;
import com.galnovex.sns.im.entity.YYChatExtra;
import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.entity.YYChatGroupExtra;
import com.galnovex.sns.im.entity.YYChatGroupMember;
import com.galnovex.sns.im.entity.YYCloudFile;
import com.galnovex.sns.im.entity.YYFile;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.entity.YYRecentChat;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MucMemberItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YYIMChatDBUtilTest {

	private Application app;

	@Before
	public void logIn() {
		app = RuntimeEnvironment.getApplication();
		// Gives the store a current user before any test touches it.
		YYIMSessionManager.getInstance().setSession("Alice", "token");
	}

	private List<String> broadcasts() {
		List<String> actions = new ArrayList<String>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			actions.add(intent.getAction());
		}
		// Clearing here means a later contains check cannot pass on a broadcast from an earlier
		// step.
		shadowOf(app).clearBroadcastIntents();
		return actions;
	}

	/**
	 * Direction 0 is incoming (peer to alice) and 1 is outgoing (alice to peer). The oppo id is
	 * the peer either way.
	 */
	private static YYMessage message(String pid, String peer, int direction, int status, long date, String text) {
		YYMessage m = new YYMessage();
		m.setPid(pid);
		m.setFromId(direction == 0 ? peer : "alice");
		m.setToId(direction == 0 ? "alice" : peer);
		m.setOppoId(peer);
		m.setChat_type("chat");
		m.setType(2);
		m.setMessage(YYMessageContent.parseContent(new YYMessageContent(text, 2)));
		m.setDirection(direction);
		m.setStatus(status);
		m.setDate(date);
		return m;
	}

	@Test
	public void aMessageIsStoredWithItsRecentChatAndReadBack() {
		Uri uri = YYIMChatDBUtil.addMessageToDB(message("p1", "bob", 0, 0, 1000, "hello bob"));
		// The first broadcast of the insert is CHATS_INSERT, which carries the stored message as
		// an extra keyed by the peer's id.
		Intent insert = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(YYIMDBNotifier.CHATS_INSERT, insert.getAction());
		assertEquals("p1", ((YYMessage) insert.getSerializableExtra("bob")).getPid());
		assertTrue(broadcasts().contains(YYIMDBNotifier.CHATS));

		YYIMChatDBUtil.addMessageToDB(message("p2", "bob", 0, 0, 2000, "how are you"));
		YYIMChatDBUtil.addMessageToDB(message("p3", "bob", 1, 2, 3000, "fine"));
		// Carol's message is dated 500, older than all of bob's, so her chat ranks after bob's
		// among recent chats.
		YYIMChatDBUtil.addMessageToDB(message("p4", "carol", 0, 0, 500, "hi"));

		List<YYMessage> chat = YYIMChatDBUtil.queryMessages("bob");
		// Only bob's three messages; carol's belongs to a chat of its own.
		assertEquals(3, chat.size());
		// Oldest first, so get(0) is the message dated 1000.
		assertEquals("hello bob", chat.get(0).getChatContent().getMessage());
		// parseId reads the row id off the uri that addMessageToDB returned.
		assertEquals("p1", YYIMChatDBUtil.queryMessageById((int) android.content.ContentUris.parseId(uri)).getPid());
		assertEquals(1, YYIMChatDBUtil.queryMessageBykey("hello").size());
		// p2 came in from bob, so it counts as received. p3 went out to bob, so isMessageReceived
		// is false for it.
		assertTrue(YYIMChatDBUtil.isMessageReceived("p2", "bob"));
		assertFalse(YYIMChatDBUtil.isMessageReceived("p3", "bob"));

		List<YYRecentChat> recent = YYIMChatDBUtil.queryRecentChat();
		// One recent chat per peer, bob and carol. Bob's comes first because his latest message,
		// p3 at 3000, is newer than carol's at 500, even though p3 is outgoing.
		assertEquals(2, recent.size());
		assertEquals("p3", recent.get(0).getPid());
		// Bob's unread count is 2, from p1 and p2, the incoming messages with status 0. Outgoing
		// p3 adds nothing.
		assertEquals(2, recent.get(0).getNewmsg_count().intValue());
		// 2 unread from bob plus 1 from carol gives 3.
		assertEquals(3, YYIMChatDBUtil.queryNewMessageCount());

		ContentValues read = new ContentValues();
		read.put("status", 2);
		// Marks bob's incoming unread rows as read. p1 and p2 match the selection on bob's full
		// id, so 2 rows change.
		assertEquals(2, YYIMChatDBUtil.updateMessage(MessageDBTable.CONTENT_URI, read, "group_chat_id=? and direction=0 and status=0",
				new String[]{JUMPHelper.getFullId("bob")}));
		assertTrue(broadcasts().contains(YYIMDBNotifier.CHATS_UPDATE));
		ContentValues noneUnread = new ContentValues();
		noneUnread.put("newmsg_count", 0);
		YYIMChatDBUtil.updateRecentChat("bob", noneUnread);
		// Bob's count is now reset to 0, so only carol's 1 remains.
		assertEquals(1, YYIMChatDBUtil.queryNewMessageCount());
		// a message that arrives already read leaves an unread count of zero as it is
		YYIMChatDBUtil.addMessageToDB(message("p5", "bob", 0, 2, 4000, "read elsewhere"));
		assertEquals(1, YYIMChatDBUtil.queryNewMessageCount());

		// Deleting bob's chat removes his messages and his recent-chat row, leaving carol's.
		YYIMChatDBUtil.deleteChat("bob");
		assertTrue(YYIMChatDBUtil.queryMessages("bob").isEmpty());
		assertEquals(1, YYIMChatDBUtil.queryRecentChat().size());
	}

	@Test
	public void groupsMembersExtrasAndFilesAreKept() {
		YYIMChatDBUtil.insertorUpdateChatGroup(new YYChatGroup("room1", "Design team"), true);
		assertTrue(broadcasts().contains(YYIMDBNotifier.CHATGROUP));
		// The same id a second time updates the row's name rather than adding a row: the key
		// search below finds crew and no longer finds team.
		YYIMChatDBUtil.insertorUpdateChatGroup(new YYChatGroup("room1", "Design crew"), true);
		assertTrue(broadcasts().contains(YYIMDBNotifier.CHATGROUP));
		List<YYChatGroup> found = YYIMChatDBUtil.queryChatGroupByKey("crew");
		assertEquals(1, found.size());
		assertEquals("room1", found.get(0).getChatGroupId());
		assertTrue(YYIMChatDBUtil.queryChatGroupByKey("team").isEmpty());

		MucMemberItem item = new MucMemberItem();
		item.setJid("bob.udn.sns@im.udn.local");
		// The member is built from a full jid, yet isMemberExist finds it by the short id bob.
		YYIMChatDBUtil.insertOrUpdateMember(new YYChatGroupMember(item, "room1"), true);
		Intent inserted = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(YYIMDBNotifier.MEMBER_INSERT, inserted.getAction());
		// MEMBER_INSERT carries the room id as an extra keyed by its own action name.
		assertEquals("room1", inserted.getStringExtra(YYIMDBNotifier.MEMBER_INSERT));
		assertTrue(YYIMChatDBUtil.isMemberExist("bob", "room1"));
		YYIMChatDBUtil.deleteMember("bob", "room1", true);
		assertFalse(YYIMChatDBUtil.isMemberExist("bob", "room1"));
		assertTrue(broadcasts().contains(YYIMDBNotifier.MEMBER_DEL));

		YYIMChatDBUtil.addMessageToDB(message("p1", "bob", 0, 0, 1000, "a"));
		YYIMChatDBUtil.addMessageToDB(message("p2", "carol", 0, 0, 2000, "b"));
		YYChatExtra top = new YYChatExtra();
		top.setChatId("bob");
		top.setChatTop(YYChatExtra.SETTING_ON);
		YYIMChatDBUtil.insertOrUpdateChatExtra(top);
		assertTrue(broadcasts().contains(YYIMDBNotifier.CHAT_EXTRA));
		assertEquals(YYChatExtra.SETTING_ON, YYIMChatDBUtil.queryChatExtra("bob").getChatTop());
		// Topping bob's chat puts it first, although carol's message at 2000 is newer than bob's
		// at 1000.
		assertEquals("p1", YYIMChatDBUtil.queryRecentChat().get(0).getPid());
		YYChatGroupExtra quiet = new YYChatGroupExtra();
		quiet.setChatId("room1");
		quiet.setChatDisturb(YYChatGroupExtra.SETTING_ON);
		YYIMChatDBUtil.insertOrUpdateChatGroupExtra(quiet);
		assertEquals(YYChatGroupExtra.SETTING_ON, YYIMChatDBUtil.queryChatGroupExtra("room1").getChatDisturb());
		// A room with no extra row gives null, not a default.
		assertNull(YYIMChatDBUtil.queryChatGroupExtra("room2"));

		YYFile file = new YYFile();
		file.setJid(JUMPHelper.getFullId("alice"));
		file.setDirection(1);
		file.setName("plan.pdf");
		YYIMChatDBUtil.insertFile(file);
		// The file query goes by direction: the sent file, direction 1, is not among type 0.
		assertTrue(YYIMChatDBUtil.queryFileByType(0).isEmpty());
		List<YYFile> sent = YYIMChatDBUtil.queryFileByType(1);
		assertEquals("plan.pdf", sent.get(0).getName());
		YYIMChatDBUtil.deleteFileById(sent.get(0).getId());
		assertTrue(YYIMChatDBUtil.queryFileByType(1).isEmpty());

		YYCloudFile cloud = new YYCloudFile();
		cloud.setId("f1");
		cloud.setParentDirId("root");
		cloud.setParentOwner("alice");
		cloud.setName("notes.txt");
		cloud.setLocalPath("/sdcard/notes.txt");
		YYIMChatDBUtil.insertOrUpdateCloudFile(cloud);
		cloud.setName("notes-2.txt");
		cloud.setLocalPath(null);
		// Same id, so the row is updated: the name changes, while the null local path leaves the
		// stored path in place, as the asserts below show.
		YYIMChatDBUtil.insertOrUpdateCloudFile(cloud);
		YYCloudFile stored = YYIMChatDBUtil.queryCloudFiles("root", "alice").get(0);
		assertEquals("notes-2.txt", stored.getName());
		assertEquals("/sdcard/notes.txt", stored.getLocalPath());
		YYIMChatDBUtil.deleteCloudFile("f1", "root", "alice");
		assertNull(YYIMChatDBUtil.queryCloudFile("f1", "alice"));

		YYIMChatDBUtil.deleteChatGroup("room1", true);
		assertTrue(YYIMChatDBUtil.queryChatGroupByKey("crew").isEmpty());
		// Deleting the group leaves the extras of other chats, here bob's, in place.
		assertNotNull(YYIMChatDBUtil.queryChatExtra("bob"));
	}
}
