package com.galnovex.sns.im.uapmobile.control;

import static com.galnovex.sns.im.core.ImTestSupport.await;
import static com.galnovex.sns.im.core.ImTestSupport.logIn;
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
import com.galnovex.sns.im.core.YYIMRosterManager;
import com.galnovex.sns.im.core.manager.roster.RosterHanler;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.uap.sns.protocol.packet.message.MessagePacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;
import com.galnovex.uap.um.core.UMContainer;
import com.galnovex.uap.um.core.UMWindowActivity;
import com.galnovex.uap.um.util.ResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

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

	private static int rows(final ListView list) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		ListAdapter adapter = list.getAdapter();
		return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount();
	}

	private void awaitRows(final ListView list, final int count) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return rows(list) == count;
			}
		});
	}

	private static void click(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
	}

	private static int scripts(String part) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UMContainer.TAG)) {
			if (item.msg.contains(part)) n++;
		}
		return n;
	}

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
		ImTestSupport.Peer bob = new ImTestSupport.Peer("bob");
		YYIMRecentchatListView view = show(new YYIMRecentchatListView(page), "onrowclick", "this.openChat()",
				"onunreadmessagechange", "this.unread()", "broadcast", "true");
		ListView list = list(view, "yyim_recent_listview");
		MessagePacket hello = new MessagePacket();
		hello.setTo("alice.udn.sns@" + ImTestSupport.server());
		hello.setContent(YYMessageContent.parseContent(new YYMessageContent("hello", 2)));
		hello.setContentType(2);
		hello.setDateline(System.currentTimeMillis());
		bob.connection.sendPacket(hello);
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
		RosterHanler.setDefaultSubscriptionMode(RosterHanler.SubscriptionMode.manual);
		try {
			logIn("Alice");
			befriend(new ImTestSupport.Peer("carol"), "carol");
			befriend(new ImTestSupport.Peer("bob"), "bob");
			YYIMRosterListView view = show(new YYIMRosterListView(page), "onrowclick", "this.openUser()",
					"isshownewfriend", "true", "onnewfriendclick", "this.newFriends()", "broadcast", "true");
			final ListView list = list(view, "yyim_friend_list");
			awaitRows(list, 2);
			assertEquals("bob", ((com.galnovex.sns.im.uapmobile.adapter.RosterAdapter.RosterItem) list.getAdapter().getItem(1)).getRoster().getId());
			((EditText) view.findViewById(ResourceUtil.getId(page, "yyim_friend_search_edit"))).setText("car");
			awaitRows(list, 1);
			click(list, 1);
			assertEquals(1, scripts("this.openUser()"));

			ImTestSupport.Peer dave = new ImTestSupport.Peer("dave");
			PresencePacket asks = new PresencePacket();
			asks.setType(PresencePacket.Type.subscribe);
			asks.setTo("alice.udn.sns@" + ImTestSupport.server());
			dave.connection.sendPacket(asks);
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
}
