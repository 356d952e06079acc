/*
 * Names the file table, its content URI, its column list and its CREATE statement. Rows get their
 * _id from AUTOINCREMENT, and the provider's insert returns the table URI with that id appended.
 */
package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * Files sent (direction 1) and received (direction 0) by each user (jid).
 */
public class FileDBTable {

	public static final String TABLE = "file";
	public static final Uri CONTENT_URI = Uri.parse("content://" + YYIMContentProvider.AUTHORITY + "/" + TABLE);
	public static final String[] ALL_COLUMNS = {"_id", "jid", "direction", "date", "pid", "name", "path", "size"};
	static final String CREATE = "CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, jid TEXT, direction INTEGER, date INTEGER, pid TEXT, name TEXT, path TEXT, size INTEGER)";
}
