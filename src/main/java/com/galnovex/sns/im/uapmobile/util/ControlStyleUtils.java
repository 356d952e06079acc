package com.galnovex.sns.im.uapmobile.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Reads the platform's style values.
 */
public class ControlStyleUtils {

	/** A colour given as #rgb, #rrggbb, #aarrggbb, rgb(r,g,b) or a colour name; black when unreadable. */
	public static int genColorFromUapValue(String value) {
		if (value == null) {
			return Color.BLACK;
		}
		String v = value.trim();
		try {
			if (v.startsWith("rgb(") && v.endsWith(")")) {
				String[] c = v.substring(4, v.length() - 1).split(",");
				if (c.length < 3) return Color.BLACK;
				return Color.rgb(Integer.parseInt(c[0].trim()), Integer.parseInt(c[1].trim()), Integer.parseInt(c[2].trim()));
			}
			if (v.length() == 4 && v.charAt(0) == '#') {
				v = "#" + v.charAt(1) + v.charAt(1) + v.charAt(2) + v.charAt(2) + v.charAt(3) + v.charAt(3);
			}
			return Color.parseColor(v);
		} catch (IllegalArgumentException e) {
			return Color.BLACK;
		}
	}

	/** Gives the text the platform's size (sp) and colour where they are set. */
	public static void styleText(TextView view, String size, String color) {
		if (!TextUtils.isEmpty(size)) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(size));
		if (!TextUtils.isEmpty(color)) view.setTextColor(genColorFromUapValue(color));
	}
}
