package com.galnovex.sns.im.uapmobile.emoji.view;

import android.text.Editable;
import android.widget.EditText;

import com.galnovex.sns.im.uapmobile.emoji.util.EmojiUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Puts emoji codes into a text field and takes them out whole.
 */
public class EmojiKeyboard {

	private static final Pattern LAST_CODE = Pattern.compile("\\[:[^\\[\\]]+\\]$");

	/** Inserts the code at the cursor, shown as its image. */
	public static void input(EditText editText, String code) {
		int start = Math.max(editText.getSelectionStart(), 0);
		int end = Math.max(editText.getSelectionEnd(), 0);
		Editable text = editText.getText();
		text.replace(Math.min(start, end), Math.max(start, end), code);
		int cursor = Math.min(start, end) + code.length();
		editText.setText(EmojiUtil.convertNormalStringToSpannableString(editText.getContext(), text.toString()));
		editText.setSelection(Math.min(cursor, editText.getText().length()));
	}

	/** Deletes the character or the whole emoji code before the cursor. */
	public static void backspace(EditText editText) {
		int cursor = editText.getSelectionStart();
		if (cursor <= 0) {
			return;
		}
		Editable text = editText.getText();
		Matcher code = LAST_CODE.matcher(text.subSequence(0, cursor));
		int from = code.find() && EmojiUtil.getInstance().getFaceMap().containsKey(code.group()) ? code.start() : cursor - 1;
		text.delete(from, cursor);
	}
}
