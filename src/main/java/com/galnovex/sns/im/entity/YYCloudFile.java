/*
 * Mirrors one cloud_file row. The Cursor constructor and toContentValue move every column except
 * _id between the object and the table, so a copy that is read, changed and written back keeps all
 * its fields. Unlike the chat entities, it stores ids as given, with no JUMPHelper conversion. The
 * public constants repeat seven of the column names.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;
import com.galnovex.sns.im.util.common.YMDbUtil;
import java.io.Serializable;

/**
 * A cloud file or directory, by id, parent directory and owner.
 */
public class YYCloudFile implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String parentDirId;
	private String parentOwner;
	/**
	 * An int flag rather than a boolean, matching the INTEGER is_dir column; the shown code does
	 * not fix which values mean a directory.
	 */
	private int isDir;
	private String name;
	private String localPath;
	private String uuid;
	/**
	 * Size and date are longs read with getLong, so values beyond the int range survive the round
	 * trip through the INTEGER columns.
	 */
	private long size;
	private long date;

	public YYCloudFile() {
	}

	public YYCloudFile(Cursor cursor) {
		id = YMDbUtil.getString(cursor, "id");
		parentDirId = YMDbUtil.getString(cursor, "parent_dir_id");
		parentOwner = YMDbUtil.getString(cursor, "parent_owner");
		isDir = YMDbUtil.getInt(cursor, "is_dir");
		name = YMDbUtil.getString(cursor, "name");
		localPath = YMDbUtil.getString(cursor, "local_path");
		uuid = YMDbUtil.getString(cursor, "uuid");
		size = YMDbUtil.getLong(cursor, "size");
		date = YMDbUtil.getLong(cursor, "date");
	}

	public ContentValues toContentValue() {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("parent_dir_id", parentDirId);
		values.put("parent_owner", parentOwner);
		values.put("is_dir", isDir);
		values.put("name", name);
		values.put("local_path", localPath);
		values.put("uuid", uuid);
		values.put("size", size);
		values.put("date", date);
		return values;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentDirId() {
		return parentDirId;
	}

	public void setParentDirId(String parentDirId) {
		this.parentDirId = parentDirId;
	}

	public String getParentOwner() {
		return parentOwner;
	}

	public void setParentOwner(String parentOwner) {
		this.parentOwner = parentOwner;
	}

	public int getIsDir() {
		return isDir;
	}

	public void setIsDir(int isDir) {
		this.isDir = isDir;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	/**
	 * Names seven of the table's columns as constants. size and date have no constant, so any
	 * selection on them spells the column name directly.
	 */
	public static final String ID = "id";
	public static final String PARENTDIRID = "parent_dir_id";
	public static final String PARENT_OWNER = "parent_owner";
	public static final String ISDIR = "is_dir";
	public static final String NAME = "name";
	public static final String LOCAL_PATH = "local_path";
	public static final String UUID = "uuid";
}
