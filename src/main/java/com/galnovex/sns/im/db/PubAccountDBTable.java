/*
 * Names the pub_account table, its content URI, its five columns and the CREATE statement run by
 * YYIMDBOpenHelper; user_id lets rows of different users share the table.
 */
package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * The public accounts each user follows.
 */
public class PubAccountDBTable {

	public static final String TABLE = "pub_account";
	public static final Uri CONTENT_URI = Uri.parse("content://" + YYIMContentProvider.AUTHORITY + "/" + TABLE);
	public static final String[] ALL_COLUMNS = {"_id", "user_id", "account_id", "name", "photo"};
	static final String CREATE = "CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, account_id TEXT, name TEXT, photo TEXT)";
}
