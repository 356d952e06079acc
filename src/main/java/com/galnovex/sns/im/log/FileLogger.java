/*
 * Writes log lines to a rotating file in the app's log directory. Each level call formats a
 * timestamped line on the calling thread, then hands it to one background thread that appends it,
 * so writes happen one at a time in call order. Before each append, a file larger than the size
 * limit is rotated: numbered copies shift up by one, the oldest is dropped, and a fresh base file
 * is started. The directory is looked up once from the chat instance's app context and cached.
 */
package com.galnovex.sns.im.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galnovex.sns.im.core.YYIMChat;
import com.galnovex.sns.im.exception.YYIMIllegalAppStateException;
import com.galnovex.sns.im.util.common.YMStorageUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileLogger implements ILogger {
	private static final String TAG               = FileLogger.class.getSimpleName();
	/**日志文件名*/
	private static final String DEFAULT_FILENAME  = "yyimlog.log";
	// 最多存放几个文件的限制
	private static final int    LOG_NUMBERS       = 5;
	/**文件大小限制*/
	private static final int    LOG_SIZE          = 1024 * 1024 * 4;

	/**日志文件名*/
	private String logName     = "";
	/**日志文件路径*/
	private File directory;

	/**
	 * A single worker thread runs rotation and appends one task at a time, so two messages from
	 * this logger never write or rotate at once.
	 */
	private ExecutorService threadExecutor;

	public FileLogger() {
		threadExecutor = Executors.newSingleThreadExecutor();
	}

	public FileLogger(String ln) {
		this.threadExecutor = Executors.newSingleThreadExecutor();
		// A null or empty name is kept as given; getLogName falls back to the default file name
		// when it is read.
		setLogName(ln);
	}

	public void setLogName(String logName) {
		this.logName = logName;
	}

	protected String getLogName() {
		if(TextUtils.isEmpty(logName)){
			return DEFAULT_FILENAME;
		}
		return logName;
	}


	private File getLogDir() {
		// The directory is resolved on first use and then reused; without an app context every
		// call throws instead of logging.
		if (directory == null) {
			Context context = YYIMChat.getInstance().getAppContext();
			if (context != null) {
				directory = YMStorageUtil.getLogPath(context);
				if (!directory.exists()) {
					// Creates the directory and an empty .nomedia marker inside it; if the marker
					// cannot be created, only a warning is logged.
					synchronized (this) {
						directory.mkdirs();
						try {//目录下添加无媒体文件
							new File(directory, ".nomedia").createNewFile();
						} catch (IOException e) {
							Log.w(TAG, e.getLocalizedMessage());
						}
					}
				}
			} else {
				throw new YYIMIllegalAppStateException("no app context found!");
			}
		}
		return directory;
	}

	private void log(int priority, String tag, String msg) {
		// If the directory does not exist, for example because creating it failed, the message is
		// dropped without error.
		if(!getLogDir().exists()){
			return;
		}
		// Formatted here, not on the worker, so the timestamp is the time of the call rather than
		// the time of the write.
		String content = getLogContent(priority, tag, msg);
		threadExecutor.execute(getLogRunnable(content));
	}

	private String getLogContent(int priority, String tag, String msg) {
		StringBuffer sb = new StringBuffer();
		// Each line is the bracketed timestamp, then the level such as [W], then [tag], then the
		// message, ending in CRLF.
		sb.append(new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss SSS]",Locale.getDefault()).format(new Date()));
		sb.append(getPriorityName(priority));
		sb.append("[").append(tag).append("]");
		sb.append(msg);
		sb.append("\r\n");
		return sb.toString();
	}

	private String getPriorityName(int priority) {
		String r;
		switch (priority) {
			case Log.VERBOSE:
				r = "[V]";
				break;
			case Log.DEBUG:
				r = "[D]";
				break;
			case Log.INFO:
				r = "[I]";
				break;
			case Log.WARN:
				r = "[W]";
				break;
			case Log.ERROR:
				r = "[E]";
				break;
			default:
				// Priorities outside the five known levels are written as debug.
				r = "[D]";
				break;
		}
		return r;
	}

	private Runnable getLogRunnable(final String content) {
		return new Runnable(){
			@Override
			public void run() {
				File file = getAvailableFile();
				if(file != null){
					if(!file.exists()){
						try {
							file.createNewFile();
						} catch (IOException e) {
							Log.w(TAG, e.getLocalizedMessage());
							return;
						}
					}
					Writer wr = null;
					try {
						// Opened in append mode and closed for each message, so nothing stays
						// buffered between writes.
						wr = new FileWriter(file,true);
						wr.write(content);
					} catch(IOException ioe){
						Log.w(TAG, ioe.getLocalizedMessage());
					} catch (Exception e) {
						Log.w(TAG, e.getLocalizedMessage());
					}finally{
						if(wr!=null){
							try {
								wr.close();
							} catch (IOException e) {
							}
						}
					}
				}
			}
		};
	}

	private File getAvailableFile(){
		File file = new File(getLogDir(),getLogName());
		if (file.length() > LOG_SIZE) {
			// Runs from the highest suffix down so each rename target is already free: with 5, i=4
			// deletes name4, i=3 moves name3 to name4, and so on, until i=0 moves the base file to
			// name1.
			for(int i = LOG_NUMBERS - 1;i >= 0;i--){
				generateLog(i);
			}
			// The base file has just been renamed away, so this points at a new file that the
			// runnable creates.
			file = new File(getLogDir(),getLogName());
		}
		return file;
	}

	private void generateLog(int i){
		// Index 0 is the base file with no suffix; other indexes append the number to the name.
		File file = new File(getLogDir(),getLogName()+(i==0?"":i));
		if(file.exists()){
			if(i==LOG_NUMBERS - 1){
				file.delete();
			}else{
				File newfile = new File(getLogDir(),getLogName()+(i+1));
				if(file.exists()){
					file.renameTo(newfile);
				}
			}
		}
	}

	@Override
	public void v(String tag, String msg) {
		log(Log.VERBOSE, tag, msg);
	}

	@Override
	public void d(String tag, String msg) {
		log(Log.DEBUG, tag, msg);
	}

	@Override
	public void i(String tag, String msg) {
		log(Log.INFO, tag, msg);
	}

	@Override
	public void w(String tag, String msg) {
		log(Log.WARN, tag, msg);
	}

	@Override
	public void e(String tag, String msg) {
		log(Log.ERROR, tag, msg);
	}

}
