package com.galnovex.sns.im.util.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the SDK keeps its files: logs, downloaded resources by type, images and audio.
 */
public class YMStorageUtil {

	private static File dir(Context context, String name) {
		File dir = new File(context.getFilesDir(), "yyim" + File.separator + name);
		checkDirPath(dir);
		return dir;
	}

	public static File getLogPath(Context context) {
		return new File(context.getFilesDir(), "yyim" + File.separator + "log");
	}

	/** The cache of downloaded resources of one message type. */
	public static File getCachePath(Context context, int type) {
		return dir(context, "cache" + File.separator + type);
	}

	public static String getImagePath(Context context) {
		return dir(context, "image").getPath();
	}

	public static String getAudioPath(Context context) {
		return dir(context, "audio").getPath();
	}

	public static File getExternalDir() {
		return Environment.getExternalStorageDirectory();
	}

	/** Makes the directory when it is missing; false when it can't be had. */
	public static boolean checkDirPath(File dir) {
		return dir.isDirectory() || dir.mkdirs();
	}

	public static boolean checkDirPath(String dir) {
		return checkDirPath(new File(dir));
	}
}
