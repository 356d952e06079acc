package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * Cloud files and directories, by id, parent directory and owner.
 */
public class CloudFileDBTable {

	public static final String TABLE = "cloud_file";
	public static final Uri CONTENT_URI = Uri.parse("content://" + YYIMContentProvider.AUTHORITY + "/" + TABLE);
	public static final String[] ALL_COLUMNS = {"_id", "id", "parent_dir_id", "parent_owner", "is_dir", "name", "local_path", "uuid", "size", "date"};
	static final String CREATE = "CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, parent_dir_id TEXT, parent_owner TEXT, is_dir INTEGER, name TEXT, local_path TEXT, uuid TEXT, size INTEGER, date INTEGER)";

	/** The column qualified by the table. */
	public static String tableColumn(String column) {
		return TABLE + "." + column;
	}
}
