package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * The last message of each chat, with its unread and @ counts, its pin and no-disturb flags and the group's tags.
 */
public class RecentMessageDBTable {

	public static final String TABLE = "recent_message";
	public static final Uri CONTENT_URI = Uri.parse("content://" + YYIMContentProvider.AUTHORITY + "/" + TABLE);
	public static final String[] ALL_COLUMNS = {"_id", "self_id", "group_chat_id", "pid", "from_id", "to_id", "oppo_id", "chat_type", "type", "message", "direction", "status", "date", "newmsg_count", "ISAT", "is_top", "is_nodistub", "tag1", "tag2", "tag3", "tag4", "tag5"};
	static final String CREATE = "CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, self_id TEXT, group_chat_id TEXT, pid TEXT, from_id TEXT, to_id TEXT, oppo_id TEXT, chat_type TEXT, type INTEGER, message TEXT, direction INTEGER, status INTEGER, date INTEGER, newmsg_count INTEGER, ISAT INTEGER, is_top INTEGER, is_nodistub INTEGER, tag1 TEXT, tag2 TEXT, tag3 TEXT, tag4 TEXT, tag5 TEXT)";
}
