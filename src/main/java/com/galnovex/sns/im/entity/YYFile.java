/*
 * Maps one chat file to and from a database row. The Cursor constructor reads each column by name
 * through YMDbUtil, and toContentValues writes the same columns back under the same names. The _id
 * column is read but not put in toContentValues, so values built for an insert or update leave
 * that key out; setId holds it once it is known.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;
import com.galnovex.sns.im.util.common.YMDbUtil;
import java.io.Serializable;

/**
 * A file sent (direction 1) or received (direction 0) in a chat.
 */
public class YYFile implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private String jid;
	private int direction;
	private long date;
	private String pid;
	private String name;
	private String path;
	private long size;

	public YYFile() {
	}

	/**
	 * The cursor must already sit on a row of the file table. The column names here must match
	 * those in toContentValues so that a stored file reads back unchanged.
	 */
	public YYFile(Cursor cursor) {
		id = YMDbUtil.getInt(cursor, "_id");
		jid = YMDbUtil.getString(cursor, "jid");
		direction = YMDbUtil.getInt(cursor, "direction");
		date = YMDbUtil.getLong(cursor, "date");
		pid = YMDbUtil.getString(cursor, "pid");
		name = YMDbUtil.getString(cursor, "name");
		path = YMDbUtil.getString(cursor, "path");
		size = YMDbUtil.getLong(cursor, "size");
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("jid", jid);
		values.put("direction", direction);
		values.put("date", date);
		values.put("pid", pid);
		values.put("name", name);
		values.put("path", path);
		values.put("size", size);
		return values;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
