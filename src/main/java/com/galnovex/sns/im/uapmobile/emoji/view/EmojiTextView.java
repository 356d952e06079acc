/*
 * Routes every text it is given, from code or layout, through EmojiUtil's conversion so the emoji
 * codes show as images.
 */
package com.galnovex.sns.im.uapmobile.emoji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galnovex.sns.im.uapmobile.emoji.util.EmojiUtil;

/**
 * Text that shows its [:name] emoji codes as their images.
 */
public class EmojiTextView extends TextView {

	public EmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Null text and the layout editor's preview pass through unchanged.
		super.setText(text == null || isInEditMode() ? text : EmojiUtil.convertNormalStringToSpannableString(getContext(), text.toString()), type);
	}
}
