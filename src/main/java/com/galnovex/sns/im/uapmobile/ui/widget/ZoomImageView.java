/*
 * Shows a drawable through an image matrix that first fits it centred in the view, then scales it
 * between 1x and 4x of that fit. Pinches and double taps go through zoom, which clamps the scale
 * and scales the matrix about the gesture's point. Drags pan the matrix only while zoomed in. A
 * new bitmap or a size change refits and resets the scale to 1. Long presses and confirmed single
 * taps go on to the listener from addZoomLongClickListener, and recycle clears the image and
 * recycles its bitmap.
 */
package com.galnovex.sns.im.uapmobile.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that fits the view and can be zoomed by pinching or a double tap, and panned.
 */
public class ZoomImageView extends ImageView {

	private static final float MAX_SCALE = 4f;
	private final Matrix matrix = new Matrix();
	/**
	 * Zoom relative to the fitted image, kept within 1 to MAX_SCALE by zoom and reset to 1 by fit.
	 */
	private float scale = 1f;
	private GestureDetector.SimpleOnGestureListener zoomListener;
	private final ScaleGestureDetector scaler;
	private final GestureDetector gestures;

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Zoomed in, the factor 1/scale returns to 1x; at 1x it doubles: scale 3 gives
				// 1/3, scale 1 gives 2.
				zoom(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// At 1x the image is fitted, so drags are ignored.
				if (scale > 1f) {
					// Scroll distances are previous minus current position, hence the negation so
					// the image follows the finger.
					matrix.postTranslate(-dx, -dy);
					setImageMatrix(matrix);
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				if (zoomListener != null) zoomListener.onLongPress(e);
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return zoomListener != null && zoomListener.onSingleTapConfirmed(e);
			}
		});
	}

	/** Hears long presses and single taps. */
	public void addZoomLongClickListener(GestureDetector.SimpleOnGestureListener listener) {
		zoomListener = listener;
	}

	private void zoom(float factor, float x, float y) {
		// Clamps the target, then applies only the ratio: at 3x a pinch factor of 2 targets 6,
		// clamped to 4, so the matrix scales by 4/3.
		float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
		matrix.postScale(next / scale, next / scale, x, y);
		scale = next;
		setImageMatrix(matrix);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	/** Fits the image in the view, centred, unzoomed. */
	private void fit() {
		Drawable d = getDrawable();
		// Nothing to fit without a drawable or before layout gives a width; onSizeChanged calls
		// again once sized.
		if (d == null || getWidth() == 0) return;
		matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()), new RectF(0, 0, getWidth(), getHeight()),
				Matrix.ScaleToFit.CENTER);
		scale = 1f;
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both detectors see every event, and returning true keeps the rest of the gesture coming
		// here.
		scaler.onTouchEvent(event);
		gestures.onTouchEvent(event);
		return true;
	}

	/** Lets the image go. */
	public void recycle() {
		Drawable d = getDrawable();
		// Detaches the drawable before recycling its bitmap, so the view stops drawing it.
		setImageDrawable(null);
		if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
			((BitmapDrawable) d).getBitmap().recycle();
		}
	}
}
