/*
 * Opens yyim.db at schema version 1 and, on first creation, runs the CREATE statement of each
 * table class in the listed order.
 */
package com.galnovex.sns.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database and its tables.
 */
public class YYIMDBOpenHelper extends SQLiteOpenHelper {

	static final String DATABASE_NAME = "yyim.db";
	static final String[] TABLES = {MessageDBTable.CREATE, RecentMessageDBTable.CREATE, ChatGroupDBTable.CREATE,
			ChatGroupMemberDBTable.CREATE, ChatExtraDBTable.CREATE, ChatGroupExtraDBTable.CREATE, PubAccountDBTable.CREATE,
			RosterDBTable.CREATE, FileDBTable.CREATE, FileHttpDBTable.CREATE, CloudFileDBTable.CREATE, OrgStructDBTable.CREATE};

	public YYIMDBOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper calls onCreate only when the database file does not exist yet. A table
		// added to TABLES therefore reaches an existing database only through the version and
		// onUpgrade path.
		for (String create : TABLES) {
			db.execSQL(create);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
