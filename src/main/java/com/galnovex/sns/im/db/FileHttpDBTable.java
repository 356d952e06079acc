package com.galnovex.sns.im.db;

import android.net.Uri;

/**
 * Uploads by their uuid (ID): the file's MD5 and the STATE (1 failed, 2 uploading, 3 done).
 */
public class FileHttpDBTable {

	public static final String TABLE = "file_http";
	public static final Uri CONTENT_URI = Uri.parse("content://" + YYIMContentProvider.AUTHORITY + "/" + TABLE);
	public static final String[] ALL_COLUMNS = {"_id", "ID", "MD5", "STATE"};
	static final String CREATE = "CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, ID TEXT, MD5 TEXT, STATE INTEGER)";
}
