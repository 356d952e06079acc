package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * The organisation tree of each user: departments and users (is_user "true"), by parent (pid).
 */
public class OrgStructDBTable {

	public static final String TABLE = "org_struct";
	public static final Uri CONTENT_URI = Uri.parse("content://" + YYIMContentProvider.AUTHORITY + "/" + TABLE);
	public static final String[] ALL_COLUMNS = {"_id", "id", "user_id", "pid", "is_user", "name", "photo"};
	static final String CREATE = "CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, user_id TEXT, pid TEXT, is_user TEXT, name TEXT, photo TEXT)";
}
