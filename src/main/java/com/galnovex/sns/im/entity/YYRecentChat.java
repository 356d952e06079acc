/*
 * Reads one row of the recent-chat list into an object: the last message's fields, the unread and
 * @ counts, the top and no-disturb flags and five tag columns. There is no toContentValues; the
 * message columns read here match those that YYMessage.toRCContentValues produces. getChatContent
 * and getUser derive the parsed content and the peer's card on demand, and each call does the work
 * again.
 */
package com.galnovex.sns.im.entity;

import android.database.Cursor;
import com.galnovex.sns.im.util.common.YMDbUtil;
import java.io.Serializable;

/**
 * A chat on the recent list: its last message, unread and @ counts, and its group's tags.
 */
public class YYRecentChat implements Serializable {

	private static final long serialVersionUID = 1L;
	private String pid;
	private String fromId;
	private String toId;
	private String oppoId;
	private String chat_type;
	private int type;
	private String message;
	/**
	 * These boxed fields stay null on an instance made with the no-argument constructor, so a
	 * caller unboxing getDirection or getNewmsg_count must check for null first.
	 */
	private Integer direction;
	private Integer status;
	private Long date;
	private Integer newmsg_count;
	private int atCount;
	private int top;
	private int noDisturb;
	private String tag1;
	private String tag2;
	private String tag3;
	private String tag4;
	private String tag5;

	public YYRecentChat() {
	}

	public YYRecentChat(Cursor cursor) {
		pid = YMDbUtil.getString(cursor, "pid");
		fromId = YMDbUtil.getString(cursor, "from_id");
		toId = YMDbUtil.getString(cursor, "to_id");
		oppoId = YMDbUtil.getString(cursor, "oppo_id");
		chat_type = YMDbUtil.getString(cursor, "chat_type");
		type = YMDbUtil.getInt(cursor, "type");
		message = YMDbUtil.getString(cursor, "message");
		direction = YMDbUtil.getInt(cursor, "direction");
		status = YMDbUtil.getInt(cursor, "status");
		date = YMDbUtil.getLong(cursor, "date");
		newmsg_count = YMDbUtil.getInt(cursor, "newmsg_count");
		// The @ count comes from the ISAT column and the two flags from is_top and is_nodistub;
		// these spellings must match the table exactly.
		atCount = YMDbUtil.getInt(cursor, "ISAT");
		top = YMDbUtil.getInt(cursor, "is_top");
		noDisturb = YMDbUtil.getInt(cursor, "is_nodistub");
		tag1 = YMDbUtil.getString(cursor, "tag1");
		tag2 = YMDbUtil.getString(cursor, "tag2");
		tag3 = YMDbUtil.getString(cursor, "tag3");
		tag4 = YMDbUtil.getString(cursor, "tag4");
		tag5 = YMDbUtil.getString(cursor, "tag5");
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public String getToId() {
		return toId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public String getOppoId() {
		return oppoId;
	}

	public void setOppoId(String oppoId) {
		this.oppoId = oppoId;
	}

	public String getChat_type() {
		return chat_type;
	}

	public void setChat_type(String chat_type) {
		this.chat_type = chat_type;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Integer getDirection() {
		return direction;
	}

	public void setDirection(Integer direction) {
		this.direction = direction;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getDate() {
		return date;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public Integer getNewmsg_count() {
		return newmsg_count;
	}

	public void setNewmsg_count(Integer newmsg_count) {
		this.newmsg_count = newmsg_count;
	}

	public int getAtCount() {
		return atCount;
	}

	public void setAtCount(int atCount) {
		this.atCount = atCount;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getNoDisturb() {
		return noDisturb;
	}

	public void setNoDisturb(int noDisturb) {
		this.noDisturb = noDisturb;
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

	public String[] getTags() {
		// Each call builds a new array holding the five tags in order. Empty slots stay null
		// rather than being dropped, so the length is always 5.
		return new String[]{tag1, tag2, tag3, tag4, tag5};
	}

	public YYMessageContent getChatContent() {
		// Parsed again on every call, with the row's type overriding any type in the JSON.
		return YYMessageContent.parseMessage(message, type);
	}

	/** The chat peer's card, or null. */
	public YYUser getUser() {
		// Follows the same rule as YYMessage.chatId: an outgoing row (direction 1) takes toId, and
		// anything else, including a null direction, takes fromId. Each call queries the users'
		// table and returns null when no card is stored.
		return YYUser.query(direction != null && direction == 1 ? toId : fromId);
	}
}
