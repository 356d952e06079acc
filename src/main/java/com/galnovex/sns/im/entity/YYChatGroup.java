/*
 * Models one chat group and its list tags. It can be built from a chat_group row, from an id and
 * name for the session user, from a search result item, or from a group detail packet. The row and
 * detail-packet paths mark the group joined outright; the search path marks it joined only when
 * the session user appears among the item's members. toContentValue writes the user, id, name and
 * type back as a chat_group row but not the tags, and getName falls back to the id when the name
 * is empty.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MUCItem;
import com.galnovex.uap.sns.protocol.packet.muc.MUCDetailInfoResultPacket;
import java.io.Serializable;

/**
 * A chat group of a user; joined tells whether the session user is in a group that a search found.
 */
public class YYChatGroup implements Serializable {

	private static final long serialVersionUID = 1L;
	private String userId;
	private String chatGroupId;
	private String chatGroupName;
	private int chatGroupType;
	private String tag1;
	private String tag2;
	private String tag3;
	private String tag4;
	private String tag5;
	private boolean joined;

	public YYChatGroup() {
	}

	public YYChatGroup(Cursor cursor) {
		userId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, "jid"));
		// A stored row is one of the user's own groups, so it counts as joined without any member
		// check.
		joined = true;
		chatGroupId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, "chat_group_id"));
		chatGroupName = YMDbUtil.getString(cursor, "chat_group_name");
		chatGroupType = YMDbUtil.getInt(cursor, "chat_group_type");
		tag1 = YMDbUtil.getString(cursor, "tag1");
		tag2 = YMDbUtil.getString(cursor, "tag2");
		tag3 = YMDbUtil.getString(cursor, "tag3");
		tag4 = YMDbUtil.getString(cursor, "tag4");
		tag5 = YMDbUtil.getString(cursor, "tag5");
	}

	public YYChatGroup(String chatGroupId, String chatGroupName) {
		this.userId = YYIMSessionManager.getInstance().getUserId();
		this.chatGroupId = JUMPHelper.getBareId(chatGroupId);
		this.chatGroupName = chatGroupName;
	}

	public YYChatGroup(MUCItem item) {
		// Prefers the item's natural-language name and falls back to the room name only when that
		// is null.
		this(item.getJid(), item.getNaturalLanguageName() != null ? item.getNaturalLanguageName() : item.getRoomname());
		String self = JUMPHelper.getFullId(userId);
		if (item.getMembers() != null) {
			for (com.galnovex.uap.sns.protocol.packet.IQ.entity.MucMemberItem member : item.getMembers()) {
				// ORs across all members, so one match keeps joined true. A null self never
				// matches, and a null member list leaves joined false.
				joined |= self != null && self.equals(JUMPHelper.getFullId(member.getJid()));
			}
		}
	}

	public YYChatGroup(MUCDetailInfoResultPacket packet) {
		this(packet.getFrom(), packet.getNaturalLanguageName());
		joined = true;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getChatGroupId() {
		return chatGroupId;
	}

	public void setChatGroupId(String chatGroupId) {
		this.chatGroupId = chatGroupId;
	}

	public String getChatGroupName() {
		return chatGroupName;
	}

	public void setChatGroupName(String chatGroupName) {
		this.chatGroupName = chatGroupName;
	}

	public int getChatGroupType() {
		return chatGroupType;
	}

	public void setChatGroupType(int chatGroupType) {
		this.chatGroupType = chatGroupType;
	}

	public String getTag1() {
		return tag1;
	}

	public void setTag1(String tag1) {
		this.tag1 = tag1;
	}

	public String getTag2() {
		return tag2;
	}

	public void setTag2(String tag2) {
		this.tag2 = tag2;
	}

	public String getTag3() {
		return tag3;
	}

	public void setTag3(String tag3) {
		this.tag3 = tag3;
	}

	public String getTag4() {
		return tag4;
	}

	public void setTag4(String tag4) {
		this.tag4 = tag4;
	}

	public String getTag5() {
		return tag5;
	}

	public void setTag5(String tag5) {
		this.tag5 = tag5;
	}

	public boolean isJoined() {
		return joined;
	}

	public void setJoined(boolean joined) {
		this.joined = joined;
	}

	/**
	 * Returns a new array on each call, in tag1 to tag5 order; entries may be null.
	 */
	public String[] getTags() {
		return new String[]{tag1, tag2, tag3, tag4, tag5};
	}

	public ContentValues toContentValue() {
		ContentValues values = new ContentValues();
		values.put("jid", JUMPHelper.getFullId(userId));
		values.put("chat_group_id", JUMPHelper.getFullId(chatGroupId));
		values.put("chat_group_name", chatGroupName);
		values.put("chat_group_type", chatGroupType);
		return values;
	}

	public String getId() {
		return chatGroupId;
	}

	/** The group's name, or its id when it has none. */
	public String getName() {
		// A null or empty name yields the id, so a name of "" and an id of "g1" gives "g1".
		return chatGroupName == null || chatGroupName.length() == 0 ? chatGroupId : chatGroupName;
	}
}
