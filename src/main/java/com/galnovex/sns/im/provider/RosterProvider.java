package com.galnovex.sns.im.provider;

import android.content.ContentValues;
import android.database.Cursor;

import com.galnovex.sns.im.core.YYIMDBHandler;
import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.db.RosterDBTable;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.util.JUMPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The session user's friends in the store, with their online state on each kind of client.
 */
public class RosterProvider {

	private static final String[] STATES = {"android_state", "ios_state", "web_state", "desk_state"};

	private static String self() {
		return JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
	}

	/** The friends, both ways. */
	public List<YYRoster> getRosterItems() {
		return query("user_jid=? and subscription=?", new String[]{self(), "both"});
	}

	/** The stored entry of a user, friend or request, or null. */
	public YYRoster queryRosterItem(String bareId) {
		List<YYRoster> rosters = query("user_jid=? and jid=?", new String[]{self(), JUMPHelper.getFullId(bareId)});
		return rosters.isEmpty() ? null : rosters.get(0);
	}

	/** The users who asked to be friends and are waiting for an answer. */
	public List<YYRoster> getInvites() {
		return query("user_jid=? and recv=1 and subscription<>?", new String[]{self(), "both"});
	}

	List<YYRoster> query(String selection, String[] args) {
		Cursor cursor = YYIMDBHandler.getInstance().query(RosterDBTable.CONTENT_URI, RosterDBTable.ALL_COLUMNS, selection, args, "name");
		List<YYRoster> rosters = new ArrayList<YYRoster>();
		while (cursor.moveToNext()) {
			rosters.add(new YYRoster(cursor));
		}
		cursor.close();
		return rosters;
	}

	public void BatchSetRosterStateToOffLine() {
		ContentValues values = new ContentValues();
		for (String state : STATES) {
			values.put(state, 0);
		}
		YYIMDBHandler.getInstance().update(RosterDBTable.CONTENT_URI, values, "user_jid=?", new String[]{self()});
		YYIMDBNotifier.getInstance().notifyRoster();
	}

	/** The state of a friend on one kind of client (0 android, 1 ios, 2 web, 3 desktop). */
	public void updateRosterState(String bareName, int client, int state) {
		ContentValues values = new ContentValues();
		values.put(STATES[client], state);
		YYIMDBHandler.getInstance().update(RosterDBTable.CONTENT_URI, values, "user_jid=? and jid=?",
				new String[]{self(), JUMPHelper.getFullId(JUMPHelper.getBareId(bareName))});
		YYIMDBNotifier.getInstance().notifyRoster();
	}
}
