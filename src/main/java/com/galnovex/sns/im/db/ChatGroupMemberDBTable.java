package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * The members (id) of each chat group, as the session user (user_id) knows them.
 */
public class ChatGroupMemberDBTable {

	public static final String TABLE = "chat_group_member";
	public static final Uri CONTENT_URI = Uri.parse("content://" + YYIMContentProvider.AUTHORITY + "/" + TABLE);
	public static final String[] ALL_COLUMNS = {"_id", "user_id", "chat_group_id", "id", "name", "photo", "affiliation"};
	static final String CREATE = "CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, chat_group_id TEXT, id TEXT, name TEXT, photo TEXT, affiliation TEXT)";
}
