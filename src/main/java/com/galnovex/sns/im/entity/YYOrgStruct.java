/*
 * Maps one node of an organisation tree to and from a database row. The Cursor constructor and
 * toContentValues use the same six column names. is_user is kept as text rather than a boolean,
 * and the two column arrays give projections for queries on the node table.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;
import com.galnovex.sns.im.util.common.YMDbUtil;
import java.io.Serializable;

/**
 * A node of a user's organisation tree: a department, or a user (isUser "true").
 */
public class YYOrgStruct implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String userId;
	private String pid;
	private String isUser;
	private String name;
	private String photo;

	public YYOrgStruct() {
	}

	public YYOrgStruct(Cursor cursor) {
		id = YMDbUtil.getString(cursor, "id");
		userId = YMDbUtil.getString(cursor, "user_id");
		pid = YMDbUtil.getString(cursor, "pid");
		// isUser is text, so a test must compare strings; null is never equal to "true".
		isUser = YMDbUtil.getString(cursor, "is_user");
		name = YMDbUtil.getString(cursor, "name");
		photo = YMDbUtil.getString(cursor, "photo");
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		// The string id column is written but _id is not, so the row key is left out of these
		// values.
		values.put("id", id);
		values.put("user_id", userId);
		values.put("pid", pid);
		values.put("is_user", isUser);
		values.put("name", name);
		values.put("photo", photo);
		return values;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getIsUser() {
		return isUser;
	}

	public void setIsUser(String isUser) {
		this.isUser = isUser;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	/**
	 * Use ALL_COLUMNS for a cursor that is passed to the Cursor constructor, since it includes
	 * every column that constructor reads; REQUIRED_COLUMNS covers only the two id columns.
	 */
	public static final String[] REQUIRED_COLUMNS = {"_id", "id"};
	public static final String[] ALL_COLUMNS = {"_id", "id", "user_id", "pid", "is_user", "name", "photo"};
}
