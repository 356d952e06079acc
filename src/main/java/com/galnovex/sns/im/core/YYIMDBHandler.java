/*
 * Passes each query, insert, update and delete on to the content resolver of the application
 * context held by YYIMChat. The caller names the table by its content URI. Selection strings and
 * arguments are passed through unchanged, and so are the resolver's results: a cursor, the new
 * row's URI, or a row count. YYIMChat.init must have run, or the context is null and every call
 * throws.
 */
package com.galnovex.sns.im.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads and writes the SDK's tables through their content URIs.
 */
public class YYIMDBHandler {

	private static final YYIMDBHandler INSTANCE = new YYIMDBHandler();

	private YYIMDBHandler() {
	}

	public static YYIMDBHandler getInstance() {
		return INSTANCE;
	}

	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return YYIMChat.getInstance().getAppContext().getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
	}

	public Uri insert(Uri uri, ContentValues values) {
		return YYIMChat.getInstance().getAppContext().getContentResolver().insert(uri, values);
	}

	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return YYIMChat.getInstance().getAppContext().getContentResolver().update(uri, values, selection, selectionArgs);
	}

	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return YYIMChat.getInstance().getAppContext().getContentResolver().delete(uri, selection, selectionArgs);
	}
}
