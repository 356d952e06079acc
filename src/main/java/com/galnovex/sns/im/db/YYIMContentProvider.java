/*
 * Serves every SDK table through one authority. The first path segment picks the table, an
 * optional second segment picks a row by _id, and every operation runs directly on SQLite with no
 * URI matcher. The database comes from YYIMDBOpenHelper unless the table is the mobile base users
 * table, which is opened through its own helper.
 */
package com.galnovex.sns.im.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.galnovex.sns.im.mobile.db.YYIMMobileBaseSqLiteOpenHelper;

import java.util.List;

/**
 * Answers the tables' content URIs: content://AUTHORITY/table for the table, and
 * content://AUTHORITY/table/_id for one row. The users' table lives in the mobile base database.
 */
public class YYIMContentProvider extends ContentProvider {

	public static final String AUTHORITY = "com.galnovex.sns.im.provider";
	private YYIMDBOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new YYIMDBOpenHelper(getContext());
		return true;
	}

	private SQLiteDatabase database(Uri uri) {
		SQLiteOpenHelper open = YYIMMobileBaseSqLiteOpenHelper.TABLE_NAME_UAPMOBILE_USERS.equals(table(uri))
				? YYIMMobileBaseSqLiteOpenHelper.getInstance(getContext()) : helper;
		return open.getWritableDatabase();
	}

	private static String table(Uri uri) {
		// A URI with no path segments makes get(0) throw IndexOutOfBoundsException.
		return uri.getPathSegments().get(0);
	}

	/** The selection, narrowed to the row when the URI names one. */
	private static String where(Uri uri, String selection) {
		List<String> path = uri.getPathSegments();
		if (path.size() < 2) {
			return selection;
		}
		String row = "_id = " + ContentUris.parseId(uri);
		return selection == null || selection.trim().length() == 0 ? row : row + " AND (" + selection + ")";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(table(uri));
		return builder.query(database(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/" + table(uri);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = database(uri).insert(table(uri), null, values);
		// SQLiteDatabase.insert returns -1 on failure, which becomes a null URI; otherwise the new
		// row id is appended to the request URI.
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return database(uri).delete(table(uri), where(uri, selection), selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return database(uri).update(table(uri), values, where(uri, selection), selectionArgs);
	}
}
