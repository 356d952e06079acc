/*
 * Drives the user, roster, group, setting and test services the way page scripts would. Each call
 * gets UMEventArgs naming this.done and this.failed as its callbacks, and answer() waits until the
 * runtime logs a call to one of them, then parses its JSON argument. Each test starts logged in as
 * Alice, with a UdnUserCenter page built and the log cleared, and logs out afterwards.
 * ImTestSupport peers act as other users whose connections receive and send protocol packets, and
 * awaitBroadcast waits for a database notification around an action.
 */
package com.galnovex.sns.im.mobile.service;

import static com.galnovex.sns.im.core.ImTestSupport.await;
import static com.galnovex.sns.im.core.ImTestSupport.awaitBroadcast;
import static com.galnovex.sns.im.core.ImTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnovex.sns.im.core.ImTestSupport;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.galnovex.sns.im.core.YYIMRosterManager;
import com.galnovex.uap.sns.protocol.packet.muc.MUCDetailInfoResultPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.runtime.RTHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import sns.udn.mobile.UdnUserCenter;

/** The page services, called from a platform page as its scripts call them. */
@RunWith(RobolectricTestRunner.class)
public class YMServicesTest {

	/**
	 * The page every UMEventArgs is bound to, built fresh for each test.
	 */
	private UMActivity page;

	@Before
	public void openPage() throws Exception {
		logIn("Alice");
		page = Robolectric.buildActivity(UdnUserCenter.class).setup().get();
		// Clearing the log drops what the page setup wrote, so answer() sees only callbacks made
		// by the test.
		ShadowLog.clear();
	}

	@After
	public void logOut() {
		YYIMChatManager.getInstance().logout();
	}

	/**
	 * Pairs are read as alternating key and value, so an odd count throws
	 * ArrayIndexOutOfBoundsException on the last key. For example, args("userid", "alice") adds
	 * userid=alice beside the two callback names.
	 */
	private UMEventArgs args(Object... pairs) {
		UMEventArgs args = new UMEventArgs(page);
		args.put("callback", "this.done");
		args.put("error", "this.failed");
		for (int i = 0; i < pairs.length; i += 2) {
			args.put((String) pairs[i], pairs[i + 1]);
		}
		return args;
	}

	/** What the named page function got, once it got it. */
	private JSONObject answer(final String function) throws Exception {
		final JSONObject[] got = {null};
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Each poll runs pending main-looper work, then scans RTHelper's log for a message
				// beginning with the page class name and the function, such as "UdnUserCenter
				// this.done {...}", keeping the last match.
				shadowOf(Looper.getMainLooper()).idle();
				for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(RTHelper.TAG)) {
					String prefix = page.getClass().getSimpleName() + " " + function + " ";
					if (item.msg.startsWith(prefix)) {
						got[0] = JSON.parseObject(item.msg.substring(prefix.length()));
					}
				}
				return got[0] != null;
			}
		});
		// The log is cleared after each answer, so the next call cannot match an earlier callback.
		ShadowLog.clear();
		return got[0];
	}

	@Test
	public void users() throws Exception {
		YMUserService.getUser(args("userid", "alice"));
		// The same call answers hasdata false the first time and true the second, once the first
		// lookup has run.
		assertEquals(false, answer("this.done").getBoolean("hasdata"));
		YMUserService.getUser(args("userid", "alice"));
		JSONObject user = answer("this.done");
		assertEquals(true, user.getBoolean("hasdata"));
		assertEquals("alice", user.getString("name"));
		assertEquals("alice", user.getString("userid"));

		YMUserService.updateSelfInfo(args("email", "alice@udn.example", "phone", "13800000000"));
		answer("this.done");
		YMUserService.getSelf(args());
		JSONObject self = answer("this.done");
		assertEquals("alice@udn.example", self.getString("email"));
		assertEquals("alice", self.getString("userid"));

		File avatar = File.createTempFile("avatar", ".png");
		Files.write(avatar.toPath(), new byte[]{9, 9, 9});
		YMUserService.uploadAvatar(args("avatar", avatar.getPath()));
		answer("this.done");
		YMUserService.getSelf(args());
		// After the upload, the avatar in the self record is a download URL carrying an attach id.
		assertTrue(answer("this.done").getString("avatar").contains("/download?attachId="));

		// Bob logs in once, and Alice again afterwards, before the search for "bo" is expected to
		// find him first.
		new ImTestSupport.Peer("bob");
		logIn("Bob");
		logIn("Alice");
		YMUserService.searchUsersByKey(args("key", "bo"));
		JSONArray found = JSON.parseArray(answer("this.done").getString("userlist"));
		assertEquals("bob", found.getJSONObject(0).getString("userid"));
	}

	@Test
	public void rosterAndItsErrors() throws Exception {
		final ImTestSupport.Peer bob = new ImTestSupport.Peer("bob");
		YMRosterService.addRoster(args("userid", "bob"));
		answer("this.done");
		PresencePacket ask = bob.next(PresencePacket.class);
		final PresencePacket yes = new PresencePacket();
		yes.setType(PresencePacket.Type.subscribed);
		yes.setTo(ask.getFrom());
		// The subscribed presence is sent inside awaitBroadcast, so the wait covers the ROSTER
		// notification and ends once the roster holds exactly one entry.
		awaitBroadcast(YYIMDBNotifier.ROSTER, new ImTestSupport.Call() {
			public void run() throws Exception {
				bob.connection.sendPacket(yes);
			}
		}, new Callable<Boolean>() {
			public Boolean call() {
				return YYIMRosterManager.getInstance().getRosters().size() == 1;
			}
		});
		YMRosterService.getRosters(args());
		assertTrue(answer("this.done").containsKey("rosterlist"));
		YMRosterService.deleteRoster(args("userid", "bob"));
		answer("this.done");

		// After logout, the same delete reports through this.failed with a message instead of
		// this.done.
		YYIMChatManager.getInstance().logout();
		YMRosterService.deleteRoster(args("userid", "bob"));
		assertEquals("未连接", answer("this.failed").getString("message"));
	}

	@Test
	public void groupsMembersAndTheirSettings() throws Exception {
		final ImTestSupport.Peer bob = new ImTestSupport.Peer("bob");
		new ImTestSupport.Peer("carol");
		// The create push stores the members and then tells of them.
		awaitBroadcast(YYIMDBNotifier.MEMBER, new ImTestSupport.Call() {
			public void run() {
				YMChatGroupService.createChatGroup(args("groupname", "读书会", "userids", "bob"));
			}
		}, null);
		// The group id comes from the create answer and is reused by every later call.
		final String groupId = answer("this.done").getString("groupid");
		// Bob's peer is expected to receive the group's detail packet after creation.
		bob.next(MUCDetailInfoResultPacket.class);
		YMChatGroupMemberService.getChatGroupMembersByGroupId(args("groupid", groupId));
		// Two members are expected, though only bob is named in userids.
		assertEquals(2, JSON.parseArray(answer("this.done").getString("chatgroupmemberlist")).size());
		awaitBroadcast(YYIMDBNotifier.MEMBER, new ImTestSupport.Call() {
			public void run() throws Exception {
				YMChatGroupMemberService.addGroupMember(args("groupid", groupId, "userids", "carol"));
				answer("this.done");
			}
		}, null);
		YMChatGroupService.getChatGroupById(args("groupid", groupId));
		// Adding carol is awaited on the MEMBER notification and raises the member count to three.
		assertEquals(3, answer("this.done").getIntValue("membercount"));

		YMChatGroupService.renameChatGroup(args("groupid", groupId, "groupname", "周末读书会"));
		answer("this.done");
		YMChatGroupService.searchChatGroupByKey(args("key", "周末"));
		assertEquals(groupId, JSON.parseArray(answer("this.done").getString("grouplist")).getJSONObject(0).getString("groupid"));
		YMChatGroupService.getChatGroups(args());
		assertEquals(1, JSON.parseArray(answer("this.done").getString("grouplist")).size());

		// Values arrive in mixed forms, "TRUE", "true" and "false" as strings, and each must read
		// back as a boolean from getChatGroupById.
		YMChatGroupService.SetGroupSetting(args("groupid", groupId, "key", "MuteMessage", "value", "TRUE"));
		answer("this.done");
		YMChatGroupService.SetGroupShowNameSetting(args("groupid", groupId, "value", "true"));
		answer("this.done");
		YMChatGroupService.SetGroupMsgTopSetting(args("groupid", groupId, "value", "false"));
		answer("this.done");
		YMChatGroupService.getChatGroupById(args("groupid", groupId));
		JSONObject group = answer("this.done");
		assertEquals(true, group.getBoolean("mutemessage"));
		assertEquals(true, group.getBoolean("showname"));
		assertEquals(false, group.getBoolean("msgtop"));

		YMChatGroupService.exitChatGroup(args("groupid", groupId));
		answer("this.done");
		// Rejoining after exit is awaited on the CHATGROUP notification before the chat is
		// deleted.
		awaitBroadcast(YYIMDBNotifier.CHATGROUP, new ImTestSupport.Call() {
			public void run() throws Exception {
				YMChatGroupService.joinChatGroup(args("groupid", groupId));
				answer("this.done");
			}
		}, null);
		YMChatGroupService.deleteChat(args("groupid", groupId));
		answer("this.done");

		// An unknown group id answers through this.failed with a message.
		YMChatGroupService.getChatGroupById(args("groupid", "nosuchgroup"));
		assertTrue(answer("this.failed").containsKey("message"));
	}

	@Test
	public void settings() throws Exception {
		// setSetting answers with the changed setting under its lower-cased key.
		YMSettingService.setSetting(args("key", "NewmsgVibration", "value", "false"));
		assertEquals(false, answer("this.done").getBoolean("newmsgvibration"));
		// The value is given as a boolean here and as a string on the next line, and newmsgpreview
		// must read back true after setNewmsgPreview is called with no value.
		YMSettingService.setNewmsgMuteMode(args("value", false));
		YMSettingService.setNewmsgRemind(args("value", "false"));
		YMSettingService.setNewmsgPreview(args());
		YMSettingService.getSetting(args());
		JSONObject all = answer("this.done");
		assertEquals(false, all.getBoolean("newmsgmutemode"));
		assertEquals(false, all.getBoolean("newmsgremind"));
		assertEquals(true, all.getBoolean("newmsgpreview"));

		YMSettingService.setChatIsChatMsgTop(args("chatid", "bob", "value", true));
		assertEquals(true, answer("this.done").getBoolean("msgtop"));
		// setChatIsNoDistub gets no value, yet mutemessage must read true afterwards.
		YMSettingService.setChatIsNoDistub(args("chatid", "bob"));
		answer("this.done");
		YMSettingService.getChatSetting(args("chatid", "bob"));
		JSONObject chat = answer("this.done");
		assertEquals(true, chat.getBoolean("msgtop"));
		assertEquals(true, chat.getBoolean("mutemessage"));
		// Sending a text to bob creates a recent chat, so deleteChat has one to remove, after
		// which the recent list must be empty.
		YYIMChatManager.getInstance().sendTextMessage("bob", "hi", YYIMChatManager.CHAT);
		YMSettingService.deleteChat(args("chatid", "bob"));
		answer("this.done");
		assertTrue(YYIMChatManager.getInstance().getRecentChat().isEmpty());
	}

	@Test
	public void theActionEndpointAnswers() throws Exception {
		YMTestService.testCallActionSync(args());
		// The action endpoint answers with testdata naming the controller class it called.
		assertTrue(answer("this.done").getString("testdata").startsWith("called sns.udn.mobile.controller.IMTestController"));
	}
}
