/*
 * Draws a GIF decoded with Movie, scaled into a size-by-size square and advanced by the time
 * elapsed since construction. Each draw picks the current frame. If no tick is pending, it also
 * posts one to the main thread 100 ms later, and that tick calls the listener. Frames therefore
 * keep advancing only as long as the listener's update leads to further draws.
 */
package com.galnovex.sns.im.uapmobile.emoji.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.InputStream;

/**
 * An animated GIF at a square size, asking its listener to redraw for each frame.
 */
public class AnimatedGifDrawable extends Drawable {

	/** Told when the next frame is due. */
	public interface UpdateListener {
		void update();
	}

	private static final int FRAME_MS = 100;
	private final Movie movie;
	private final int size;
	private final UpdateListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final long start = SystemClock.uptimeMillis();
	/**
	 * Keeps at most one tick pending; the tick clears it when it runs.
	 */
	private boolean scheduled;
	private final Runnable tick = new Runnable() {
		public void run() {
			scheduled = false;
			listener.update();
		}
	};

	public AnimatedGifDrawable(Resources resources, int size, InputStream gif, UpdateListener listener) {
		this.movie = Movie.decodeStream(gif);
		if (movie == null) {
			throw new IllegalArgumentException("not a GIF");
		}
		this.size = size;
		this.listener = listener;
		setBounds(0, 0, size, size);
		// A zero duration leaves the GIF on a single still frame, so no tick is ever posted.
		if (movie.duration() > 0) {
			scheduled = true;
			handler.postDelayed(tick, FRAME_MS);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		int duration = movie.duration();
		// Frame time wraps around the duration: with an 800 ms GIF and 2100 ms elapsed, the frame
		// at 500 ms is shown.
		movie.setTime(duration > 0 ? (int) ((SystemClock.uptimeMillis() - start) % duration) : 0);
		if (duration > 0 && !scheduled) {
			scheduled = true;
			handler.postDelayed(tick, FRAME_MS);
		}
		canvas.save();
		canvas.translate(getBounds().left, getBounds().top);
		// Scales each axis separately, e.g. size 48 over a 24 by 16 GIF scales by 2 and 3.
		// Math.max(1, …) keeps a zero width or height from dividing by zero.
		canvas.scale(size / (float) Math.max(1, movie.width()), size / (float) Math.max(1, movie.height()));
		movie.draw(canvas, 0, 0);
		canvas.restore();
	}

	@Override
	public int getIntrinsicWidth() {
		return size;
	}

	@Override
	public int getIntrinsicHeight() {
		return size;
	}

	/**
	 * Alpha and color filters are ignored; the movie always draws as decoded.
	 */
	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
