/*
 * Represents a public account, built either from a server item or from a row of the session user's
 * accounts table, and writes it back keyed by that user. Ids are held in bare form and stored in
 * full form through JUMPHelper. Both non-default constructors set followed to true, and
 * toContentValues does not store the flag, so it differs only when a caller sets it.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.PubaccountItem;
import java.io.Serializable;

/**
 * A public account; followed tells whether the session user follows it.
 */
public class YYPubAccount implements Serializable {

	private static final long serialVersionUID = 1L;
	private String accountId;
	private String name;
	private String photo;
	private boolean followed;

	public YYPubAccount() {
	}

	public YYPubAccount(Cursor cursor) {
		accountId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, "account_id"));
		// No column carries the flag, so every row read back counts as followed.
		followed = true;
		name = YMDbUtil.getString(cursor, "name");
		photo = YMDbUtil.getString(cursor, "photo");
	}

	public YYPubAccount(PubaccountItem item) {
		this.accountId = JUMPHelper.getBareId(item.getJid());
		this.name = item.getName();
		this.photo = item.getPhoto();
		this.followed = true;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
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

	public boolean isFollowed() {
		return followed;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		// The user id is read from the current session at call time, so the same object written
		// during another session is stored under that session's user.
		values.put("user_id", JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()));
		values.put("account_id", JUMPHelper.getFullId(accountId));
		values.put("name", name);
		values.put("photo", photo);
		return values;
	}
}
