/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapUtil {
	/** The drawable named by an image file name (its extension left out), or 0. */
	public static int getImageResourceIDByImageFileName(Context ctx, String fileName) {
		return ResourceUtil.getDrawableId(ctx, fileName.replaceAll("(\\.9)?\\.[A-Za-z]+$", ""));
	}

	/** The image stored under the app's files by that name, or null. */
	public static Bitmap loadIdImage(String fileName, Context ctx) {
		File file = new File(ctx.getFilesDir(), fileName);
		return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
