package com.galnovex.uap.udnextend.smile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.galnovex.sns.im.uapmobile.emoji.view.EmojiLinearLayout;

/**
 * The forum editor's emoji panel: the IM emoji panel, with its input helpers.
 */
public class EmojiKeyboard extends EmojiLinearLayout {

	/** Hears a chosen face and the delete key. */
	public interface EventListener extends com.galnovex.sns.im.uapmobile.emoji.view.EventListener {
	}

	public EmojiKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void input(EditText editText, String code) {
		com.galnovex.sns.im.uapmobile.emoji.view.EmojiKeyboard.input(editText, code);
	}

	public static void backspace(EditText editText) {
		com.galnovex.sns.im.uapmobile.emoji.view.EmojiKeyboard.backspace(editText);
	}
}
