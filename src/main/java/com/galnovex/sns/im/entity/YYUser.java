/*
 * Maps a user's card to and from a row of the users' table, keyed by the jid column. The Cursor
 * constructor and toContentValues pair each field with a column, and query loads one card by id.
 * getId and getIcon give the IUser view of the card, with avatar as the icon. The id is held in
 * bare form and written in full form.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;
import com.galnovex.sns.im.core.YYIMDBHandler;
import com.galnovex.sns.im.mobile.db.UAPMobileUserDBTable;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;
import java.io.Serializable;

/**
 * A user's card, kept for a day in the users' table.
 */
public class YYUser implements Serializable, IUser {

	private static final long serialVersionUID = 1L;
	private String userId;
	private String name;
	private String org_name;
	private String org_unit;
	private String desc;
	private String duty;
	private String email;
	/**
	 * Stored and read back unchanged; nothing in this class compares it with the current time.
	 */
	private long date;
	private String mobile;
	private String telPhone;
	private String gender;
	private String jobNum;
	private String address;
	private String orgId;
	private String avatar;

	public YYUser() {
	}

	/** The table keeps the full id; the user's id is the plain one that pages hand back. */
	public YYUser(Cursor cursor) {
		userId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, "jid"));
		name = YMDbUtil.getString(cursor, "fn");
		org_name = YMDbUtil.getString(cursor, "org_name");
		org_unit = YMDbUtil.getString(cursor, "org_unit");
		desc = YMDbUtil.getString(cursor, "desc");
		// Several fields read columns under other names: name reads fn, duty reads title, mobile
		// reads phone, and telPhone reads telphone. Keep these pairs in step with toContentValues.
		duty = YMDbUtil.getString(cursor, "title");
		email = YMDbUtil.getString(cursor, "email");
		date = YMDbUtil.getLong(cursor, "date");
		mobile = YMDbUtil.getString(cursor, "phone");
		telPhone = YMDbUtil.getString(cursor, "telphone");
		gender = YMDbUtil.getString(cursor, "gender");
		jobNum = YMDbUtil.getString(cursor, "job_num");
		address = YMDbUtil.getString(cursor, "address");
		orgId = YMDbUtil.getString(cursor, "org_id");
		avatar = YMDbUtil.getString(cursor, "avatar");
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		// The only field written through getFullId, which matches query, since query also converts
		// the id to full form before comparing jid.
		values.put("jid", JUMPHelper.getFullId(userId));
		values.put("fn", name);
		values.put("org_name", org_name);
		values.put("org_unit", org_unit);
		values.put("desc", desc);
		values.put("title", duty);
		values.put("email", email);
		values.put("date", date);
		values.put("phone", mobile);
		values.put("telphone", telPhone);
		values.put("gender", gender);
		values.put("job_num", jobNum);
		values.put("address", address);
		values.put("org_id", orgId);
		values.put("avatar", avatar);
		return values;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		// Unlike YYRoster.getName, this returns a null or empty name unchanged, with no fallback
		// to the id.
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrg_name() {
		return org_name;
	}

	public void setOrg_name(String org_name) {
		this.org_name = org_name;
	}

	public String getOrg_unit() {
		return org_unit;
	}

	public void setOrg_unit(String org_unit) {
		this.org_unit = org_unit;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTelPhone() {
		return telPhone;
	}

	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getJobNum() {
		return jobNum;
	}

	public void setJobNum(String jobNum) {
		this.jobNum = jobNum;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getId() {
		// A userId from the Cursor constructor has already been through getBareId; this call
		// applies the same step to an id given through setUserId.
		return JUMPHelper.getBareId(userId);
	}

	public String getIcon() {
		return avatar;
	}

	/** The stored card of a user, or null. */
	static YYUser query(String id) {
		// A null id returns null without a query. There is no anonymous check and no filter on the
		// session user, so every session reads the same cards.
		if (id == null) {
			return null;
		}
		Cursor cursor = YYIMDBHandler.getInstance().query(UAPMobileUserDBTable.CONTENT_URI, UAPMobileUserDBTable.ALL_COLUMNS,
				"jid=?", new String[]{JUMPHelper.getFullId(id)}, null);
		try {
			// moveToFirst is false on an empty cursor, which gives null. The cursor is closed in
			// finally on every path after the query.
			return cursor.moveToFirst() ? new YYUser(cursor) : null;
		} finally {
			cursor.close();
		}
	}
}
