/*
 * Static helpers for file names, MD5 hashing, size text, JPEG writing, copying, existence checks
 * and opening a file in another app. Read and write loops use an 8 KB buffer and close their
 * streams in finally blocks. Failures differ per method: getFileMD5 gives null, copyFile false,
 * compressBmpToFile throws IllegalStateException, and openFile shows a toast when no app takes the
 * intent.
 */
package com.galnovex.sns.im.util.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class FileUtils {

	/** The file name with the suffix put before its extension: "id.jpg" and "_thrumb" give "id_thrumb.jpg". */
	public static String appendFileName(String name, String suffix) {
		int dot = name.lastIndexOf('.');
		// The last dot counts, so "a.b.jpg" with "_x" gives "a.b_x.jpg"; with no dot the suffix
		// goes on the end.
		return dot < 0 ? name + suffix : name.substring(0, dot) + suffix + name.substring(dot);
	}

	/** The file's MD5 in hex, or null when it can't be read. */
	public static String getFileMD5(File file) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buf = new byte[8192];
				// Feeds the digest chunk by chunk until read stops returning bytes.
				for (int n; (n = in.read(buf)) > 0; ) digest.update(buf, 0, n);
			} finally {
				in.close();
			}
			// Signum 1 reads the 16 digest bytes as a positive number, and %032x restores leading
			// zeros to 32 hex digits.
			return String.format("%032x", new BigInteger(1, digest.digest()));
		} catch (IOException e) {
			return null;
		} catch (NoSuchAlgorithmException e) {
			// Java platforms are required to provide MD5, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}

	/** A size in bytes for reading: "512B", "1.5KB", "2.0MB". */
	public static String bytes2kb(long bytes) {
		if (bytes < 1024) return bytes + "B";
		// Locale.US keeps a dot as the decimal point: 1,536 bytes is 1.5KB.
		if (bytes < 1024 * 1024) return String.format(Locale.US, "%.1fKB", bytes / 1024f);
		// 2,621,440 bytes is 2.5MB.
		return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024f));
	}

	public static void compressBmpToFile(Bitmap bitmap, File file) {
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				// Writes JPEG at quality 80 whatever the file's extension.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static boolean copyFile(String from, String to) {
		try {
			File target = new File(to);
			// Makes missing parent directories so the output stream can open.
			if (target.getParentFile() != null) target.getParentFile().mkdirs();
			InputStream in = new FileInputStream(from);
			OutputStream out;
			try {
				out = new FileOutputStream(target);
			} catch (IOException e) {
				// Closes the input when the output can't be opened, then rethrows so the outer
				// catch returns false.
				in.close();
				throw e;
			}
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
			} finally {
				in.close();
				out.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean isFileExist(String path) {
		return path != null && new File(path).isFile();
	}

	/** Opens the file in an app that shows its type (by its extension). */
	public static void openFile(String path, String extension, Context context) {
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase(Locale.US));
		Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), type == null ? "*/*" : type)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtil.showLong(context, "No app can open " + new File(path).getName());
		}
	}
}
