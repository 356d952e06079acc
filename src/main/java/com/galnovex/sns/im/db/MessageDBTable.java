/*
 * Names the message table with its content URI, column list and CREATE statement, and builds row
 * URIs and qualified column names from them. getContentURI appends an _id as a path segment, which
 * YYIMContentProvider turns into an _id condition ANDed with any selection.
 */
package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * Stored messages, one row per message and session user.
 */
public class MessageDBTable {

	public static final String TABLE = "message";
	public static final Uri CONTENT_URI = Uri.parse("content://" + YYIMContentProvider.AUTHORITY + "/" + TABLE);
	public static final String[] ALL_COLUMNS = {"_id", "self_id", "group_chat_id", "pid", "from_id", "to_id", "oppo_id", "chat_type", "type", "message", "res", "res_status", "res_local", "res_thumb_local", "res_original_local", "specific_status", "direction", "status", "date", "at"};
	static final String CREATE = "CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, self_id TEXT, group_chat_id TEXT, pid TEXT, from_id TEXT, to_id TEXT, oppo_id TEXT, chat_type TEXT, type INTEGER, message TEXT, res TEXT, res_status INTEGER, res_local TEXT, res_thumb_local TEXT, res_original_local TEXT, specific_status INTEGER, direction INTEGER, status INTEGER, date INTEGER, at INTEGER)";

	/** The column qualified by the table. */
	public static String tableColumn(String column) {
		// Prefixes the table name, so "date" becomes "message.date" and can be told apart from a
		// same-named column of another table such as recent_message.
		return TABLE + "." + column;
	}

	/** The URI of one message by its _id. */
	public static Uri getContentURI(Integer id) {
		return Uri.withAppendedPath(CONTENT_URI, String.valueOf(id));
	}
}
