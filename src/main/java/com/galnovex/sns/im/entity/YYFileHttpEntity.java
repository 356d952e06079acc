/*
 * Pairs an upload's uuid with its file MD5 and upload state, and converts that record to and from
 * a database row. The uuid lives in the ID column, so the same key survives a round trip through
 * the Cursor constructor and toContentValues.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;
import com.galnovex.sns.im.util.common.YMDbUtil;
import java.io.Serializable;

/**
 * An upload by its uuid: the file's MD5 and the state (1 failed, 2 uploading, 3 done).
 */
public class YYFileHttpEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String uuid;
	private String md5;
	private int state;

	public YYFileHttpEntity() {
	}

	public YYFileHttpEntity(Cursor cursor) {
		uuid = YMDbUtil.getString(cursor, "ID");
		md5 = YMDbUtil.getString(cursor, "MD5");
		state = YMDbUtil.getInt(cursor, "STATE");
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		// Unlike the entities that leave their row key out, this one writes its key ID, so the
		// values carry the uuid that the row is found by.
		values.put("ID", uuid);
		values.put("MD5", md5);
		values.put("STATE", state);
		return values;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
