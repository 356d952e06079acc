/*
 * Turns a message's content into the short text shown as a conversation's latest-message preview,
 * chosen by the content's type code. The two-argument overload parses emoji by default.
 */
package com.galnovex.sns.im.uapmobile.util;

import android.content.Context;

import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.uapmobile.emoji.util.EmojiUtil;
import com.galnovex.uap.um.util.ResourceUtil;

/**
 * 消息转换
 *
 */
public class IMMessageUtil {

	public static CharSequence genChatContent(Context context,
			YYMessageContent messageContent) {
		return genChatContent(context, messageContent, true);
	}

	/**
	 * 生成最近一条消息
	 */
	public static CharSequence genChatContent(Context context,
			YYMessageContent messageContent, boolean isparseEmoji) {
		CharSequence sequence = "";
		// Null content yields an empty preview rather than failing.
		if (messageContent == null) {
			return sequence;
		}
		switch (messageContent.getType()) {
			case 2:
				// With parsing on, emoji codes in the text become a spannable string; with it off,
				// the raw message string is returned.
				sequence = isparseEmoji ? EmojiUtil.convertNormalStringToSpannableString(context, messageContent.getMessage())
						: messageContent.getMessage();
				break;
			case 4:
				sequence = context.getString(ResourceUtil.getStringId(
						context,
						"yyim_recent_file"))
						+ " " + messageContent.getFileName();
				break;
			case 8:
				sequence = context.getString(ResourceUtil.getStringId(
						context,
						"yyim_recent_image"));
				break;
			case 128:
				sequence = context.getString(ResourceUtil.getStringId(
						context,
						"yyim_recent_location"));
				break;
			case 64:
				sequence = context.getString(ResourceUtil.getStringId(
						context,
						"yyim_recent_audio"));
				break;
			// Type codes not listed here fall through and give the empty string.
			default:
				break;
		}
		return sequence;
	}
}
