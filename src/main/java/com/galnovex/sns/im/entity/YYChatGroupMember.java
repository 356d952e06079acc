/*
 * Represents one member of a chat group, filled from a chat_group_member row or from a protocol
 * member item, and written back as a row through toContentValues. Ids are held in their getBareId
 * form and written through getFullId, and the session user is added as user_id at write time. As
 * an IUser it exposes the member id, a display name that falls back to the id, and the photo.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MucMemberItem;
import java.io.Serializable;

/**
 * A member of a chat group.
 */
public class YYChatGroupMember implements Serializable, IUser {

	private static final long serialVersionUID = 1L;
	private String chatGroupId;
	private String memberId;
	private String memberName;
	private String memebrPhoto;
	private String affiliation;

	public YYChatGroupMember() {
	}

	public YYChatGroupMember(Cursor cursor) {
		chatGroupId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, "chat_group_id"));
		memberId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, "id"));
		memberName = YMDbUtil.getString(cursor, "name");
		memebrPhoto = YMDbUtil.getString(cursor, "photo");
		affiliation = YMDbUtil.getString(cursor, "affiliation");
	}

	/**
	 * This constructor sets no photo, so memebrPhoto stays null and toContentValues writes a null
	 * photo until the setter fills it.
	 */
	public YYChatGroupMember(MucMemberItem item, String chatGroupId) {
		this.chatGroupId = JUMPHelper.getBareId(chatGroupId);
		this.memberId = JUMPHelper.getBareId(item.getJid());
		this.memberName = item.getName();
		this.affiliation = item.getAffiliation();
	}

	public String getChatGroupId() {
		return chatGroupId;
	}

	public void setChatGroupId(String chatGroupId) {
		this.chatGroupId = chatGroupId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemebrPhoto() {
		return memebrPhoto;
	}

	public void setMemebrPhoto(String memebrPhoto) {
		this.memebrPhoto = memebrPhoto;
	}

	public String getAffiliation() {
		return affiliation;
	}

	public void setAffiliation(String affiliation) {
		this.affiliation = affiliation;
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		// Read at call time, so the row belongs to whoever is logged in when the values are built.
		values.put("user_id", JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()));
		values.put("chat_group_id", JUMPHelper.getFullId(chatGroupId));
		values.put("id", JUMPHelper.getFullId(memberId));
		values.put("name", memberName);
		values.put("photo", memebrPhoto);
		values.put("affiliation", affiliation);
		return values;
	}

	public String getId() {
		return memberId;
	}

	public String getName() {
		// A null or empty name falls back to memberId, so a null name and the id "u7" gives "u7".
		return memberName == null || memberName.length() == 0 ? memberId : memberName;
	}

	public String getIcon() {
		return memebrPhoto;
	}
}
