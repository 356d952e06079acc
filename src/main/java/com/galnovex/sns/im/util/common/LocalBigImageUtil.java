/*
 * Decodes image files and resources in two passes: the first reads only the bounds, sampleSize
 * picks a power-of-two reduction from them and the requested size, and the second decodes at that
 * reduction. readPictureDegree turns the EXIF orientation into 0, 90, 180 or 270 degrees, which
 * rotateBitmap applies by making a rotated copy.
 */
package com.galnovex.sns.im.util.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Loads big images scaled down to the size they are shown at, and turns them upright.
 */
public class LocalBigImageUtil {

	private static int sampleSize(BitmapFactory.Options options, int width, int height) {
		int size = 1;
		// Doubles while the next halving still covers the target both ways: 4000x3000 for 1000x700
		// passes 2 (2000x1500) and 4 (1000x750), then 500 < 1000 stops it at 4. A target of 0 or
		// less gives 1.
		while (width > 0 && height > 0 && options.outWidth / (size * 2) >= width && options.outHeight / (size * 2) >= height) {
			size *= 2;
		}
		return size;
	}

	public static Bitmap getBitmapFromFile(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds only: this pass fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap getBitmapFromResource(Resources resources, int id, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, id, options);
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(resources, id, options);
	}

	/** The rotation in degrees that the image's EXIF data gives, or 0. */
	public static int readPictureDegree(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					// Any other orientation, mirrored ones included, gives 0.
					return 0;
			}
		} catch (IOException e) {
			// An unreadable file also gives 0.
			return 0;
		}
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		// Hands back the same object when there is nothing to do, so the result is not always a
		// new bitmap.
		if (bitmap == null || degree == 0) return bitmap;
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Filtering smooths the rotated pixels; for 90 and 270 the width and height swap.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
