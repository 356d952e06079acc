package com.galnovex.sns.im.mobile.db;

import android.net.Uri;

import com.galnovex.sns.im.db.YYIMContentProvider;

/**
 * The users' table that YYIMMobileBaseSqLiteOpenHelper creates.
 */
public class UAPMobileUserDBTable {

	public static final Uri CONTENT_URI = Uri.parse("content://" + YYIMContentProvider.AUTHORITY + "/"
			+ YYIMMobileBaseSqLiteOpenHelper.TABLE_NAME_UAPMOBILE_USERS);
	/**
	 * "_id" comes first and names the row id column that Android cursor adapters look for.
	 */
	public static final String[] ALL_COLUMNS = {"_id", "jid", "fn", "org_name", "org_unit", "desc", "title", "email", "date",
			"phone", "telphone", "gender", "job_num", "address", "org_id", "avatar"};
}
