package com.galnovex.sns.im.uapmobile.emoji.util;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * A span that draws an animated emoji's current frame.
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {

	private final Drawable drawable;

	public AnimatedImageSpan(Drawable drawable) {
		super(ALIGN_BOTTOM);
		this.drawable = drawable;
	}

	@Override
	public Drawable getDrawable() {
		return drawable;
	}
}
