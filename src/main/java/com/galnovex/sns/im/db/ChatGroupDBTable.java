/*
 * Names the chat_group table, its content URI, the projection used for group queries and its
 * CREATE statement. CREATE is package-private, so only code in this package, such as the database
 * helper, can reach it.
 */
package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * The chat groups of each user (jid); chat_group_type 1 marks a collected group.
 */
public class ChatGroupDBTable {

	public static final String TABLE = "chat_group";
	public static final Uri CONTENT_URI = Uri.parse("content://" + YYIMContentProvider.AUTHORITY + "/" + TABLE);
	public static final String[] QUERY_CHATGOURP_INFO_PROJECTION = {"_id", "jid", "chat_group_id", "chat_group_name", "chat_group_type", "tag1", "tag2", "tag3", "tag4", "tag5"};
	static final String CREATE = "CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, jid TEXT, chat_group_id TEXT, chat_group_name TEXT, chat_group_type INTEGER, tag1 TEXT, tag2 TEXT, tag3 TEXT, tag4 TEXT, tag5 TEXT)";
}
