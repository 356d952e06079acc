package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * The settings of each group chat: pinned (is_top), no-disturb and whether members' names show.
 */
public class ChatGroupExtraDBTable {

	public static final String TABLE = "chat_group_extra";
	public static final Uri CONTENT_URI = Uri.parse("content://" + YYIMContentProvider.AUTHORITY + "/" + TABLE);
	public static final String[] ALL_COLUMNS = {"_id", "user_id", "chat_id", "is_top", "is_nodistub", "show_name"};
	static final String CREATE = "CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, chat_id TEXT, is_top INTEGER, is_nodistub INTEGER, show_name INTEGER)";
}
