package com.galnovex.sns.im.util.common;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.io.PrintWriter;
import java.io.StringWriter;

public class YMStringUtils {

	/** A throwable gives its stack trace; anything else its text; null gives "null". */
	public static String toString(Object value) {
		if (value instanceof Throwable) {
			StringWriter writer = new StringWriter();
			((Throwable) value).printStackTrace(new PrintWriter(writer));
			return writer.toString();
		}
		return String.valueOf(value);
	}

	/** The text with its last part, and the space before it, in 15dip and the given colour. */
	public static SpannableStringBuilder initStyle(String text, String part, int color) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		int start = Math.max(0, text.length() - part.length() - 1);
		builder.setSpan(new AbsoluteSizeSpan(15, true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
}
