/*
 * Creates and opens the local SQLite file holding one user-profile table through a single shared
 * helper. getInstance builds the helper on its first call and returns that same object afterwards,
 * so the context passed first is the one kept. Android calls onCreate when the file does not exist
 * yet, which runs the CREATE statement. It calls onUpgrade when the stored version is lower than
 * the one passed to the constructor.
 */
package com.galnovex.sns.im.mobile.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galnovex.sns.im.log.YYIMLogger;

/**
 * UAP移动基础功能sqlite操作业务类
 */
public class YYIMMobileBaseSqLiteOpenHelper extends SQLiteOpenHelper {

	// 数据库默认名
	protected static final String DATABASE_NAME = "yonyouimforuapmobile.db";

	public static final int DATABASE_VERSION_150806 = 1;

	// ---------------------------创建库表--------------------------------

	// 用户表
	public static final String TABLE_NAME_UAPMOBILE_USERS = "uapmobileusers";

	private static final String TABLE_CREATE_UAPMOBILE_USERS = "CREATE TABLE "
			+ TABLE_NAME_UAPMOBILE_USERS
			+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "jid TEXT,"
			+ "fn TEXT,"
			+ "org_name TEXT,"
			+ "org_unit TEXT,"
			+ "desc TEXT,"
			+ "title TEXT,"
			+ "email TEXT,"
			+ "date INTERGER,"
			+ "phone TEXT,"
			+ "telphone TEXT,"
			+ "gender TEXT,"
			+ "job_num TEXT,"
			+ "address TEXT,"
			+ "org_id TEXT,"
			+ "avatar TEXT"
			+ ");";

	private static YYIMMobileBaseSqLiteOpenHelper instance;

	/**
	 * 获取实例
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized YYIMMobileBaseSqLiteOpenHelper getInstance(
			Context context) {
		if (instance == null) {
			instance = new YYIMMobileBaseSqLiteOpenHelper(context);
		}
		return instance;
	}

	private YYIMMobileBaseSqLiteOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION_150806);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TABLE_CREATE_UAPMOBILE_USERS);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs the two versions, so raising the version leaves existing tables as they are;
        // any schema change needs its own statements here.
        YYIMLogger.d("onUpgrade,oldVersion:" + oldVersion + "|newVersion:"
                + newVersion);
	}

}
