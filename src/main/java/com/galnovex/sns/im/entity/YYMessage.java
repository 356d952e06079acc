/*
 * Holds one chat message as read from and saved to the message table, and derives the values a
 * recent-chat row takes from it. The Cursor constructors read each column by name, and the
 * two-argument form also looks up the peer named by oppoId in the users' and roster tables.
 * toContentValues builds on toRCContentValues and adds the resource, status and @ columns; both
 * stamp the row with the session user's key from selfId and the chat key from chatId.
 * initChatGroupMemberAddedMessage fills a fresh instance for a group prompt instead of reading one
 * from storage.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;
import com.galnovex.sns.im.core.YYIMDBHandler;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.db.RosterDBTable;
import com.galnovex.sns.im.mobile.db.UAPMobileUserDBTable;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;
import com.galnovex.uap.sns.protocol.util.IDMaker;
import java.io.Serializable;

/**
 * A message of a chat. Its chat is the receiver for an outgoing message (direction 1) and the
 * sender for an incoming one (direction 0).
 */
public class YYMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer _id;
	private String pid;
	private String fromId;
	private String toId;
	private String oppoId;
	private String chat_type;
	private int type;
	private String message;
	private String res;
	private Integer res_status;
	private String res_local;
	private String res_thumb_local;
	private String res_original_local;
	private Integer specific_status;
	/**
	 * direction is boxed, so chatId must test it for null; a message with no direction counts as
	 * incoming, and its chat is fromId.
	 */
	private Integer direction;
	private Integer status;
	private Long date;
	private int at;

	public YYMessage() {
	}

	/**
	 * The cursor must sit on a row of the message table. user and roster stay null here and are
	 * filled only by the two-argument constructor.
	 */
	public YYMessage(Cursor cursor) {
		_id = YMDbUtil.getInt(cursor, "_id");
		pid = YMDbUtil.getString(cursor, "pid");
		fromId = YMDbUtil.getString(cursor, "from_id");
		toId = YMDbUtil.getString(cursor, "to_id");
		oppoId = YMDbUtil.getString(cursor, "oppo_id");
		chat_type = YMDbUtil.getString(cursor, "chat_type");
		type = YMDbUtil.getInt(cursor, "type");
		message = YMDbUtil.getString(cursor, "message");
		res = YMDbUtil.getString(cursor, "res");
		res_status = YMDbUtil.getInt(cursor, "res_status");
		res_local = YMDbUtil.getString(cursor, "res_local");
		res_thumb_local = YMDbUtil.getString(cursor, "res_thumb_local");
		res_original_local = YMDbUtil.getString(cursor, "res_original_local");
		specific_status = YMDbUtil.getInt(cursor, "specific_status");
		direction = YMDbUtil.getInt(cursor, "direction");
		status = YMDbUtil.getInt(cursor, "status");
		date = YMDbUtil.getLong(cursor, "date");
		at = YMDbUtil.getInt(cursor, "at");
	}

	/** A row of the message table; withUser also loads the chat peer's user and roster entries. */
	public YYMessage(Cursor cursor, boolean withUser) {
		this(cursor);
		if (withUser) {
			// Each lookup runs its own query before the constructor returns. Either result is null
			// when oppoId is null or no row matches, and the roster lookup is also null in an
			// anonymous session.
			user = YYUser.query(oppoId);
			roster = YYRoster.query(oppoId);
		}
	}

	public Integer get_id() {
		return _id;
	}

	public void set_id(Integer _id) {
		this._id = _id;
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

	public String getRes() {
		return res;
	}

	public void setRes(String res) {
		this.res = res;
	}

	public Integer getRes_status() {
		return res_status;
	}

	public String getRes_local() {
		return res_local;
	}

	public void setRes_local(String res_local) {
		this.res_local = res_local;
	}

	public String getRes_thumb_local() {
		return res_thumb_local;
	}

	public void setRes_thumb_local(String res_thumb_local) {
		this.res_thumb_local = res_thumb_local;
	}

	public String getRes_original_local() {
		return res_original_local;
	}

	public void setRes_original_local(String res_original_local) {
		this.res_original_local = res_original_local;
	}

	public Integer getSpecific_status() {
		return specific_status;
	}

	public Integer getDirection() {
		return direction;
	}

	public Integer getStatus() {
		return status;
	}

	public Long getDate() {
		return date;
	}

	public int getAt() {
		return at;
	}

	public void setAt(int at) {
		this.at = at;
	}

	/** The session user's key in the tables. */
	static String selfId() {
		// Every anonymous session writes the same fixed key, so its rows carry that one value
		// rather than a user id. Otherwise the session's user id is stored in its full form.
		return YYIMSessionManager.getInstance().isAnonymous() ? "anonymousUserId/ANONYMOUS"
				: JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
	}

	/**
	 * Filled only by the two-argument constructor and null otherwise; toContentValues does not
	 * write either one.
	 */
	private YYUser user;
	private YYRoster roster;

	/** The chat this message belongs to. */
	public String chatId() {
		// Example: an outgoing message (direction 1) from A to B belongs to chat B, and an
		// incoming one (direction 0) from B to A also belongs to chat B. A null direction falls
		// through to fromId.
		return direction != null && direction == 1 ? toId : fromId;
	}

	public ContentValues toContentValues() {
		// Starting from the recent-chat values keeps the shared fields under the same column names
		// in both tables; _id is never put, so the row key is not written.
		ContentValues values = toRCContentValues();
		values.put("res", res);
		values.put("res_status", res_status);
		values.put("res_local", res_local);
		values.put("res_thumb_local", res_thumb_local);
		values.put("res_original_local", res_original_local);
		values.put("specific_status", specific_status);
		values.put("at", at);
		return values;
	}

	/** The values a recent-chat row takes from its last message. */
	public ContentValues toRCContentValues() {
		ContentValues values = new ContentValues();
		values.put("self_id", selfId());
		// The chat key is chatId in full form, so the messages in both directions of one
		// conversation share the same group_chat_id.
		values.put("group_chat_id", JUMPHelper.getFullId(chatId()));
		values.put("pid", pid);
		values.put("from_id", fromId);
		values.put("to_id", toId);
		values.put("oppo_id", oppoId);
		values.put("chat_type", chat_type);
		values.put("type", type);
		values.put("message", message);
		values.put("direction", direction);
		values.put("status", status);
		values.put("date", date);
		return values;
	}

	public YYMessageContent getChatContent() {
		// The JSON is parsed afresh on every call. The message type is passed in, so plain text
		// still yields content of this message's type.
		return YYMessageContent.parseMessage(message, type);
	}

	public boolean isAT() {
		// Only the stored value 1 counts as an @ mention; 0 or any other value does not.
		return at == 1;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setRes_status(int res_status) {
		this.res_status = res_status;
	}

	public void setSpecific_status(int specific_status) {
		this.specific_status = specific_status;
	}

	public YYUser getUser() {
		return user;
	}

	public YYRoster getRoster() {
		return roster;
	}

	/** A prompt in a group chat that members joined, left, were removed or the group was renamed. */
	public void initChatGroupMemberAddedMessage(String content, String chatGroupId, String oppId, int specificStatus, long date) {
		// Every field a stored message needs is set here except _id, res, res_status and the local
		// paths, which keep whatever they held before, and at, which stays as it was; the new pid
		// comes from IDMaker.
		this.pid = IDMaker.makeId();
		this.message = content;
		this.type = 1001;
		this.chat_type = "groupchat";
		// fromId is the group and direction is 0, so chatId returns the group id and the prompt
		// lands in that group's chat.
		this.fromId = chatGroupId;
		// toId takes the plain session user id, not the full form that selfId produces.
		this.toId = YYIMSessionManager.getInstance().getUserId();
		this.oppoId = oppId;
		this.direction = 0;
		this.status = 2;
		this.specific_status = specificStatus;
		this.date = date;
	}
}
