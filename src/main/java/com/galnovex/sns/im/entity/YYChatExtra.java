/*
 * Holds one chat's pin and no-disturb flags and maps them to and from a chat_extra row. The Cursor
 * constructor reads chat_id through JUMPHelper.getBareId, and toContentValues writes it back
 * through getFullId. user_id is not stored in the object; it is taken from YYIMSessionManager each
 * time toContentValues runs.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;
import java.io.Serializable;

/**
 * The settings of a one-to-one chat: pinned and no-disturb (SETTING_ON or SETTING_OFF).
 */
public class YYChatExtra implements Serializable {

	private static final long serialVersionUID = 1L;
	private String chatId;
	private int chatTop;
	private int chatDisturb;

	public YYChatExtra() {
	}

	public YYChatExtra(Cursor cursor) {
		// The cursor must hold the chat_id, is_top and is_nodistub columns. Both flags are read as
		// ints to match SETTING_OFF 0 and SETTING_ON 1.
		chatId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, "chat_id"));
		chatTop = YMDbUtil.getInt(cursor, "is_top");
		chatDisturb = YMDbUtil.getInt(cursor, "is_nodistub");
	}

	public String getChatId() {
		return chatId;
	}

	public void setChatId(String chatId) {
		this.chatId = chatId;
	}

	public int getChatTop() {
		return chatTop;
	}

	public void setChatTop(int chatTop) {
		this.chatTop = chatTop;
	}

	public int getChatDisturb() {
		return chatDisturb;
	}

	public void setChatDisturb(int chatDisturb) {
		this.chatDisturb = chatDisturb;
	}

	public static final int SETTING_OFF = 0;
	public static final int SETTING_ON = 1;

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("user_id", JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()));
		values.put("chat_id", JUMPHelper.getFullId(chatId));
		values.put("is_top", chatTop);
		values.put("is_nodistub", chatDisturb);
		return values;
	}
}
