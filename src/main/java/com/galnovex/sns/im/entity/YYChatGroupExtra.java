package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;
import java.io.Serializable;

/**
 * The settings of a group chat: pinned, no-disturb and showing members' names (SETTING_ON or SETTING_OFF).
 */
public class YYChatGroupExtra implements Serializable {

	private static final long serialVersionUID = 1L;
	private String chatId;
	private int chatTop;
	private int chatDisturb;
	private int showName;

	public YYChatGroupExtra() {
	}

	public YYChatGroupExtra(Cursor cursor) {
		chatId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, "chat_id"));
		chatTop = YMDbUtil.getInt(cursor, "is_top");
		chatDisturb = YMDbUtil.getInt(cursor, "is_nodistub");
		showName = YMDbUtil.getInt(cursor, "show_name");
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

	public int getShowName() {
		return showName;
	}

	public void setShowName(int showName) {
		this.showName = showName;
	}

	public static final int SETTING_OFF = 0;
	public static final int SETTING_ON = 1;

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("user_id", JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()));
		values.put("chat_id", JUMPHelper.getFullId(chatId));
		values.put("is_top", chatTop);
		values.put("is_nodistub", chatDisturb);
		values.put("show_name", showName);
		return values;
	}
}
