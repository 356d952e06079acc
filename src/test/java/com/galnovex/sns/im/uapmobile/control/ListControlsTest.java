/*
 * Robolectric tests for each IM list control on a platform page. Each test logs in as Alice, sets
 * up peers, and shows the control with its properties. The server side is driven through peer
 * packets or SDK calls, and the tests check list rows, the presence packets peers receive and the
 * scripts that ran. Controls that query only once are shown after awaitBroadcast has seen the
 * database notify that the data is stored. Tests that switch subscription handling to manual set
 * it back to accept_all in a finally block.
 */
package com.galnovex.sns.im.uapmobile.control;

import static com.galnovex.sns.im.core.ImTestSupport.await;
import static com.galnovex.sns.im.core.ImTestSupport.awaitBroadcast;
import static com.galnovex.sns.im.core.ImTestSupport.logIn;
import static com.galnovex.sns.im.core.ImTestSupport.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovex.sns.im.core.ImTestSupport;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.galnovex.sns.im.core.YYIMRosterManager;
import com.galnovex.sns.im.core.manager.roster.RosterHanler;
import com.galnovex.uap.sns.protocol.packet.message.MessagePacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;
import com.galnovex.uap.um.core.UMWindowActivity;
import com.galnovex.uap.um.util.ResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import sns.udn.mobile.UdnInfomation;

/** The IM list controls on a platform page, over a logged-in SDK and the server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ListControlsTest {

	private UMWindowActivity page;

	@Before
	public void openPage() throws Exception {
		logIn("Alice");
		page = Robolectric.buildActivity(UdnInfomation.class).setup().get();
	}

	@After
	public void logOut() {
		YYIMChatManager.getInstance().logout();
	}

	/** Puts the control on the page as the platform would, with its properties. */
	private <T extends View> T show(T control, String... properties) {
		for (int i = 0; i < properties.length; i += 2) {
			((com.galnovex.uap.um.base.UMControl) control).setProperty(properties[i], properties[i + 1]);
		}
		page.setContentView(control);
		return control;
	}

	private ListView list(View control, String id) {
		return (ListView) control.findViewById(ResourceUtil.getId(page, id));
	}

	/**
	 * Same count as the chat tests: idled first, header views taken off, 0 with no adapter.
	 */
	private static int rows(final ListView list) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		ListAdapter adapter = list.getAdapter();
		return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount();
	}

	/**
	 * Polls for an exact count, so the same list can be waited down as well as up.
	 */
	private void awaitRows(final ListView list, final int count) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return rows(list) == count;
			}
		});
	}

	/**
	 * Uses the raw adapter position, header entries included, unlike row() below.
	 */
	private static void click(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
	}

	/**
	 * Adding the roster sends a subscribe presence, which the peer reads first so its reply can go
	 * back to the asker's address.
	 */
	private static void befriend(ImTestSupport.Peer peer, String id) throws Exception {
		YYIMRosterManager.getInstance().addRoster(id, null);
		PresencePacket ask = peer.next(PresencePacket.class);
		PresencePacket yes = new PresencePacket();
		yes.setType(PresencePacket.Type.subscribed);
		yes.setTo(ask.getFrom());
		peer.connection.sendPacket(yes);
	}

	@Test
	public void recentChatsListAndOpenAChat() throws Exception {
		final ImTestSupport.Peer bob = new ImTestSupport.Peer("bob");
		YYIMRecentchatListView view = show(new YYIMRecentchatListView(page), "onrowclick", "this.openChat()",
				"onunreadmessagechange", "this.unread()", "broadcast", "true");
		ListView list = list(view, "yyim_recent_listview");
		final MessagePacket hello = bob.text("alice", "hello", System.currentTimeMillis());
		// Each broadcast starts a query of its own; once the recent chat is stored, all that the list starts see it.
		awaitBroadcast(YYIMDBNotifier.CHATS, new ImTestSupport.Call() {
			public void run() throws Exception {
				bob.connection.sendPacket(hello);
			}
		}, null);
		// One row for the one chat, whose last message and unread count of 1 show on it.
		awaitRows(list, 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("hello", ((TextView) row.findViewById(ResourceUtil.getId(page, "yyim_recent_list_item_msg"))).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(ResourceUtil.getId(page, "yyim_unreadmsg"))).getText().toString());
		assertTrue(scripts("this.unread()") > 0);
		click(list, 0);
		assertEquals(1, scripts("this.openChat()"));
	}

	@Test
	public void rosterByLetterFilteredAndTheNewFriendsBadge() throws Exception {
		// Set before the fresh login below, so friend requests wait to be answered instead of
		// being accepted at once.
		RosterHanler.setDefaultSubscriptionMode(RosterHanler.SubscriptionMode.manual);
		try {
			logIn("Alice");
			befriend(new ImTestSupport.Peer("carol"), "carol");
			befriend(new ImTestSupport.Peer("bob"), "bob");
			YYIMRosterListView view = show(new YYIMRosterListView(page), "onrowclick", "this.openUser()",
					"isshownewfriend", "true", "onnewfriendclick", "this.newFriends()", "broadcast", "true");
			final ListView list = list(view, "yyim_friend_list");
			// The clear-search button is hidden while the search field is empty.
			assertEquals(View.GONE, view.findViewById(ResourceUtil.getId(page, "yyim_friend_search_delete")).getVisibility());
			awaitRows(list, 2);
			assertEquals("bob", ((com.galnovex.sns.im.uapmobile.adapter.RosterAdapter.RosterItem) list.getAdapter().getItem(1)).getRoster().getId());
			((EditText) view.findViewById(ResourceUtil.getId(page, "yyim_friend_search_edit"))).setText("car");
			awaitRows(list, 1);
			click(list, 1);
			assertEquals(1, scripts("this.openUser()"));

			// A request from a peer who isn't a friend shows as a new-friend badge counting 1.
			asksAlice(new ImTestSupport.Peer("dave"));
			final TextView badge = (TextView) view.findViewById(ResourceUtil.getId(page, "yyim_friend_icon_redpoint"));
			await(new Callable<Boolean>() {
				public Boolean call() {
					shadowOf(Looper.getMainLooper()).idle();
					return "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE;
				}
			});
			view.findViewById(ResourceUtil.getId(page, "yyim_contact_newfriend")).performClick();
			assertEquals(1, scripts("this.newFriends()"));
		} finally {
			RosterHanler.setDefaultSubscriptionMode(RosterHanler.SubscriptionMode.accept_all);
		}
	}

	@Test
	public void friendRequestsAreListedAcceptedAndRefused() throws Exception {
		RosterHanler.setDefaultSubscriptionMode(RosterHanler.SubscriptionMode.manual);
		try {
			logIn("Alice");
			YYIMRosterInviteView view = show(new YYIMRosterInviteView(page), "broadcast", "true");
			ListView list = list(view, "yyim_system_info_listview");
			ImTestSupport.Peer dave = new ImTestSupport.Peer("dave");
			ImTestSupport.Peer erin = new ImTestSupport.Peer("erin");
			asksAlice(dave);
			asksAlice(erin);
			// One row per pending request.
			awaitRows(list, 2);
			row(list, 0).findViewById(ResourceUtil.getId(page, "yyim_systeminfo_item_accept")).performClick();
			// Accepting the first request answers dave with subscribed; his row then leaves the
			// list.
			assertEquals(PresencePacket.Type.subscribed, dave.next(PresencePacket.class).getType());
			awaitRows(list, 1);
			row(list, 0).findViewById(ResourceUtil.getId(page, "yyim_systeminfo_item_refuse")).performClick();
			// Refusing answers erin with unsubscribed, which empties the list; only the accepted
			// friend is in the roster.
			assertEquals(PresencePacket.Type.unsubscribed, erin.next(PresencePacket.class).getType());
			awaitRows(list, 0);
			assertEquals(1, YYIMRosterManager.getInstance().getRosters().size());

			// a request that came while the page was paused shows on resume, the list told of it before it is drawn
			view.onPause();
			asksAlice(new ImTestSupport.Peer("fred"));
			// Waits until the request is stored as an invite, so it is there before the page
			// resumes.
			await(new Callable<Boolean>() {
				public Boolean call() {
					return YYIMRosterManager.getInstance().getInvites().size() == 1;
				}
			});
			shadowOf(Looper.getMainLooper()).idle();
			view.onResume();
			// Waits for resume to post its work to the main looper.
			await(new Callable<Boolean>() {
				public Boolean call() {
					return !shadowOf(Looper.getMainLooper()).isIdle();
				}
			});
			// Checked before that work runs: the ListView's own count already matches its adapter,
			// so the adapter's change was announced in the same step as the data changed.
			assertEquals(list.getCount(), list.getAdapter().getCount());
			awaitRows(list, 1);
		} finally {
			RosterHanler.setDefaultSubscriptionMode(RosterHanler.SubscriptionMode.accept_all);
		}
	}

	/** The peer asks Alice to be her friend. */
	private static void asksAlice(ImTestSupport.Peer peer) throws Exception {
		PresencePacket asks = new PresencePacket();
		asks.setType(PresencePacket.Type.subscribe);
		// Addressed to Alice's account on the server name ImTestSupport.server() gives.
		asks.setTo("alice.udn.sns@" + ImTestSupport.server());
		peer.connection.sendPacket(asks);
	}

	private static View row(ListView list, int position) {
		// Shifts past the header views, unlike click().
		return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}

	@Test
	public void groupsAndPublicAccountsAreListedAndOpened() throws Exception {
		new ImTestSupport.Peer("bob");
		// The answers come before the server's pushes are stored, and the group list queries once: wait for the stores.
		awaitBroadcast(YYIMDBNotifier.CHATGROUP, new ImTestSupport.Call() {
			public void run() {
				YYIMChatManager.getInstance().createChatGroupAndInvite("读书会", java.util.Arrays.asList("bob"), new Answer());
			}
		}, null);
		awaitBroadcast(YYIMDBNotifier.PUBACCOUNT, new ImTestSupport.Call() {
			public void run() {
				YYIMChatManager.getInstance().followPubAccount("udnnews", new Answer());
			}
		}, null);
		// Shown only after both stores above, so its single query finds the created group.
		YYIMChatGroupListView groups = show(new YYIMChatGroupListView(page), "onrowclick", "this.openGroup()", "broadcast", "true", "showdata", "true");
		ListView groupList = list(groups, "yyim_chatroom_list");
		awaitRows(groupList, 1);
		click(groupList, 0);
		assertEquals(1, scripts("this.openGroup()"));

		YYIMPubAccountListView accounts = show(new YYIMPubAccountListView(page), "onrowclick", "this.openAccount()", "broadcast", "true");
		// The account list uses the same list id as the group list.
		ListView accountList = list(accounts, "yyim_chatroom_list");
		awaitRows(accountList, 1);
		click(accountList, 0);
		assertEquals(1, scripts("this.openAccount()"));
	}

	@Test
	public void searchesFindGroupsAccountsAndUsersToJoinFollowAndAdd() throws Exception {
		ImTestSupport.Peer bob = new ImTestSupport.Peer("bob");
		// Bob logs in on his own, so he owns the group Alice will search for.
		YYIMChatManager.getInstance().logout();
		logIn("Bob");
		awaitBroadcast(YYIMDBNotifier.MEMBER, new ImTestSupport.Call() {
			public void run() {
				YYIMChatManager.getInstance().createChatGroupAndInvite("摄影小组", java.util.Arrays.asList("carol"), new Answer());
			}
		}, null);
		YYIMChatManager.getInstance().logout();
		logIn("Alice");
		// A new peer for bob after Alice's login; the one made before Bob's login isn't read from
		// again.
		bob = new ImTestSupport.Peer("bob");

		YYIMAddChatGroupView groups = show(new YYIMAddChatGroupView(page));
		((EditText) groups.findViewById(ResourceUtil.getId(page, "yyim_roster_search_edit"))).setText("摄影");
		groups.findViewById(ResourceUtil.getId(page, "yyim_roster_search_btn")).performClick();
		ListView found = list(groups, "yyim_roster_search_result");
		awaitRows(found, 1);
		final ListView groupsFound = found;
		// Joining is checked after the group broadcast, so the count below reads the stored group.
		awaitBroadcast(YYIMDBNotifier.CHATGROUP, new ImTestSupport.Call() {
			public void run() {
				row(groupsFound, 0).findViewById(ResourceUtil.getId(page, "yyim_organization_search_accept")).performClick();
			}
		}, null);
		assertEquals(1, YYIMChatManager.getInstance().getChatGroups().size());

		YYIMAddPubAccountView accounts = show(new YYIMAddPubAccountView(page));
		((EditText) accounts.findViewById(ResourceUtil.getId(page, "yyim_roster_search_edit"))).setText("技术");
		accounts.findViewById(ResourceUtil.getId(page, "yyim_roster_search_btn")).performClick();
		final ListView foundAccounts = list(accounts, "yyim_roster_search_result");
		awaitRows(foundAccounts, 1);
		awaitBroadcast(YYIMDBNotifier.PUBACCOUNT, new ImTestSupport.Call() {
			public void run() {
				row(foundAccounts, 0).findViewById(ResourceUtil.getId(page, "yyim_organization_search_accept")).performClick();
			}
		}, null);
		assertEquals(1, YYIMChatManager.getInstance().queryPubAccounts().size());

		YYIMAddRosterView users = show(new YYIMAddRosterView(page));
		((EditText) users.findViewById(ResourceUtil.getId(page, "yyim_roster_search_edit"))).setText("bo");
		users.findViewById(ResourceUtil.getId(page, "yyim_roster_search_btn")).performClick();
		ListView foundUsers = list(users, "yyim_roster_search_result");
		awaitRows(foundUsers, 1);
		row(foundUsers, 0).findViewById(ResourceUtil.getId(page, "yyim_roster_search_accept")).performClick();
		assertEquals(PresencePacket.Type.subscribe, bob.next(PresencePacket.class).getType());
	}

	@Test
	public void membersAreChosenForANewGroupAndShownInItsGrid() throws Exception {
		befriend(new ImTestSupport.Peer("bob"), "bob");
		befriend(new ImTestSupport.Peer("carol"), "carol");
		final YYIMChatGroupMemberChoiceView choice = show(new YYIMChatGroupMemberChoiceView(page), "onsuccess", "this.created()", "broadcast", "true");
		ListView friends = list(choice, "yyim_friend_list");
		awaitRows(friends, 2);
		// Ticks both friends before the finish property creates the group.
		click(friends, 0);
		click(friends, 1);
		// The grid below queries the members once: wait until the create push has stored them.
		awaitBroadcast(YYIMDBNotifier.MEMBER, new ImTestSupport.Call() {
			public void run() {
				choice.setProperty("finish", "true");
			}
		}, null);
		await(new Callable<Boolean>() {
			public Boolean call() {
				shadowOf(Looper.getMainLooper()).idle();
				return scripts("this.created()") == 1;
			}
		});
		// The only group Alice has is the one just created.
		final String groupId = YYIMChatManager.getInstance().getChatGroups().get(0).getChatGroupId();

		final YYIMGroupMemberEditGridView grid = show(new YYIMGroupMemberEditGridView(page), "onaddmemberclick", "this.addMember()",
				"isshowaddbutton", "true", "userid", "alice", "groupid", groupId);
		final android.widget.GridView cells = (android.widget.GridView) grid.findViewById(ResourceUtil.getId(page, "yyim_room_info_gridview"));
		await(new Callable<Boolean>() {
			public Boolean call() {
				shadowOf(Looper.getMainLooper()).idle();
				// Four cells are expected with the add button turned on; the last, index 3, is the
				// add cell, as the addMember script run below confirms.
				return cells.getAdapter() != null && cells.getAdapter().getCount() == 4;
			}
		});
		View add = cells.getAdapter().getView(3, null, cells);
		cells.performItemClick(add, 3, 3);
		assertEquals(1, scripts("this.addMember()"));
	}

	/** A callback that fails the test on an error. */
	static class Answer implements com.galnovex.sns.im.core.YYIMCallBack {
		public void onSuccess(Object object) {
		}

		public void onProgress(int progress, String status) {
		}

		public void onError(int errno, String message) {
			// Puts the error number and message into the failure text.
			throw new AssertionError(errno + " " + message);
		}
	}
}
