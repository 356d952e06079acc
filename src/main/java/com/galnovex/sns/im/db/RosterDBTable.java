package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * The friends of each user (user_jid), with their online state on each kind of client.
 */
public class RosterDBTable {

	public static final String TABLE = "roster";
	public static final Uri CONTENT_URI = Uri.parse("content://" + YYIMContentProvider.AUTHORITY + "/" + TABLE);
	public static final String[] ALL_COLUMNS = {"_id", "user_jid", "jid", "name", "photo", "type", "subscription", "ask", "recv", "android_state", "web_state", "ios_state", "desk_state"};
	static final String CREATE = "CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_jid TEXT, jid TEXT, name TEXT, photo TEXT, type INTEGER, subscription TEXT, ask INTEGER, recv INTEGER, android_state INTEGER, web_state INTEGER, ios_state INTEGER, desk_state INTEGER)";
}
