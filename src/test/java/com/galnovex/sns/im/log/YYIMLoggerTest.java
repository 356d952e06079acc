/*
 * Checks that an error entry reaches the static file logger's log file as [level][tag]message
 * ending in CRLF, and that the file is rolled over to a numbered sibling once it grows past four
 * megabytes. Each assertion first polls the file, because the entry may appear only after the
 * logging call has returned.
 */
package com.galnovex.sns.im.log;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class YYIMLoggerTest {

	private static String read(File file) throws Exception {
		return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
	}

	/**
	 * Polls up to 100 times at 50 ms, about five seconds in all, and returns quietly on timeout,
	 * so the assertion that follows reports the failure.
	 */
	private static void waitFor(File file, String text) throws Exception {
		for (int i = 0; i < 100 && !read(file).contains(text); i++) {
			Thread.sleep(50);
		}
	}

	@Test
	public void writesToTheLogFileAndRotatesItPastItsSize() throws Exception {
		// Reflection reads the private log directory of the logger's private static instance, so
		// the test reads the same file the logger writes.
		Method logDir = FileLogger.class.getDeclaredMethod("getLogDir");
		logDir.setAccessible(true);
		java.lang.reflect.Field field = YYIMLogger.class.getDeclaredField("fileLogger");
		field.setAccessible(true);
		File dir = (File) logDir.invoke(field.get(null));
		assertTrue(dir.getPath(), dir.getPath().endsWith("yyim" + File.separator + "log"));
		File log = new File(dir, "yyimlog.log");

		YYIMLogger.e("Chat", "first line");
		waitFor(log, "[E][Chat]first line");
		assertTrue(read(log), read(log).contains("[E][Chat]first line\r\n"));

		RandomAccessFile big = new RandomAccessFile(log, "rw");
		// Growing the file to one byte over 4 MiB (4,194,305 bytes) makes the next write rotate
		// it. The old content is then expected in yyimlog.log1, and the fresh file should hold
		// only the new entry, which is why it must stay under 200 bytes.
		big.setLength(4 * 1024 * 1024 + 1);
		big.close();
		YYIMLogger.e("Chat", "after rotation");
		waitFor(log, "after rotation");
		assertTrue(new File(dir, "yyimlog.log1").length() > 4 * 1024 * 1024);
		assertTrue(read(log), read(log).contains("after rotation") && log.length() < 200);
	}
}
