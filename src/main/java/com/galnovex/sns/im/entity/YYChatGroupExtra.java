/*
 * Adds the show-name flag to the one-to-one chat settings, giving the chat_group_extra row layout.
 * The Cursor constructor reads the shared columns through the parent and then show_name.
 * toContentValues extends the parent's values with that same flag.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.galnovex.sns.im.util.common.YMDbUtil;

/**
 * The settings of a group chat: pinned, no-disturb and showing members' names (SETTING_ON or SETTING_OFF).
 */
public class YYChatGroupExtra extends YYChatExtra {

	private static final long serialVersionUID = 1L;
	private int showName;

	public YYChatGroupExtra() {
	}

	public YYChatGroupExtra(Cursor cursor) {
		super(cursor);
		showName = YMDbUtil.getInt(cursor, "show_name");
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues values = super.toContentValues();
		values.put("show_name", showName);
		return values;
	}

	public int getShowName() {
		return showName;
	}

	public void setShowName(int showName) {
		this.showName = showName;
	}
}
