/*
 * Static logging front end for the SDK. Each call is checked against a global minimum level, gets
 * a tag from the call stack when none is given, and has its message and throwable text joined,
 * each ending in CRLF. The result goes to the console logger, the file logger, a traffic file
 * logger (only for entries tagged with the traffic manager's class name), and every registered
 * extra logger. The switches are static fields set through config or the single setters; by
 * default only errors pass, with console and file output on.
 */
package com.galnovex.sns.im.log;

import android.text.TextUtils;
import android.util.Log;

import com.galnovex.sns.im.analytics.YYIMTrafficManage;
import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.util.common.YMStringUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description: 日志记录
 */
public class YYIMLogger {

	/**
	 * With the default ERROR, all lower levels are dropped until setLevel lowers it.
	 */
	private static int     LOG_LEVEL          = Log.ERROR;
	private static boolean CONSOLE_LOG_ENABLE = true;
	private static boolean FILE_LOG_ENABLE    = true;
	private static boolean NET_LOG_ENABLE     = false;

	/**
	 * A copy-on-write list lets loggers be added or removed while printLogger is iterating, with
	 * no ConcurrentModificationException.
	 */
	private static List<ILogger> extendLogger = new CopyOnWriteArrayList<ILogger>();

	//自带logger默认为sdk开启状态
	private static final ILogger defaultLogger = new DefaultLogger();
	private static final ILogger fileLogger = new FileLogger();
	/**
	 * A second FileLogger with its own worker thread, writing to yyimnet.log beside the main log
	 * file.
	 */
	private static final ILogger netLogger = new FileLogger("yyimnet.log");

	/**
	 * 配置日志
	 * @param level	日志级别
	 * @param console 控制台日志
	 * @param file 文件日志
	 * @param net 网络统计日志
	 */
	public static void config(int level,boolean console,boolean file,boolean net){
		setLevel(level);
		setConsoleLogEnable(console);
		setFileLogEnable(file);
		setNetLogEnable(net);
	}

	public static void setLevel(int level) {
		// Accepts Log.VERBOSE (2) through Log.ERROR (6); ASSERT (7) and anything else is rejected.
		if (level < Log.VERBOSE || level > Log.ERROR) {
			throw new IllegalArgumentException(
					"debug level should between Log.VERBOSE and Log.ERROR");
		}
		LOG_LEVEL = level;
	}

	/**控制台日志开关*/
	public static void setConsoleLogEnable(boolean enable) {
		CONSOLE_LOG_ENABLE = enable;
	}

	/**文件日志开关*/
	public static void setFileLogEnable(boolean enable) {
		FILE_LOG_ENABLE = enable;
	}

	/**
	 * 网络统计日志开关
	 * 设置日志开关时同时设置 YYIMPreferenceConfig 的 IS_TRAFFIC_ON
	 * */
	public static void setNetLogEnable(boolean enable) {
		NET_LOG_ENABLE = enable;
		YYIMPreferenceConfig.getInstance().setBoolean("IS_TRAFFIC_ON", enable);
	}

	/**添加自定义logger*/
	public static void addExtendLogger(ILogger l){
		// Uses equals to skip a logger that is already registered.
		if(!extendLogger.contains(l)){
			extendLogger.add(l);
		}
	}

	/**删除自定义logger*/
	public static void removeLogger(ILogger l){
		extendLogger.remove(l);
	}

	/**
	 * Logger
	 */
	public static void v(String tag, Object msg) {
		printLogger(Log.VERBOSE, tag, msg);
	}

	/**
	 * Logger
	 */
	public static void v(Object msg) {
		// A null tag makes printLogger build one from the caller's stack frame.
		printLogger(Log.VERBOSE, null, msg);
	}

	/**
	 * Logger
	 */
	public static void v(String tag, Object msg, Throwable tr) {
		printLogger(Log.VERBOSE, tag, msg, tr);
	}

	/**
	 * Logger
	 */
	public static void d(String tag, Object msg) {
		printLogger(Log.DEBUG, tag, msg);
	}

	/**
	 * Logger
	 */
	public static void d(Object msg) {
		printLogger(Log.DEBUG, null, msg);
	}

	/**
	 * Logger
	 */
	public static void d(String tag, Object msg, Throwable tr) {
		printLogger(Log.DEBUG, tag, msg, tr);
	}

	/**
	 * Logger
	 */
	public static void i(String tag, Object msg) {
		printLogger(Log.INFO, tag, msg);
	}

	/**
	 * Logger
	 */
	public static void i(Object msg) {
		printLogger(Log.INFO, null, msg);
	}

	/**
	 * Logger
	 */
	public static void i(String tag, Object msg, Throwable tr) {
		printLogger(Log.INFO, tag, msg, tr);
	}

	/**
	 * Logger
	 */
	public static void w(String tag, Object msg) {
		printLogger(Log.WARN, tag, msg);
	}

	/**
	 * Logger
	 */
	public static void w(Object msg) {
		printLogger(Log.WARN, null, msg);
	}

	/**
	 * Logger
	 */
	public static void w(String tag, Object msg, Throwable tr) {
		printLogger(Log.WARN, tag, msg, tr);
	}

	/**
	 * Logger
	 */
	public static void e(String tag, Object msg) {
		printLogger(Log.ERROR, tag, msg);
	}

	/**
	 * Logger
	 */
	public static void e(Object msg) {
		printLogger(Log.ERROR, null, msg);
	}

	/**
	 * Logger
	 */
	public static void e(String tag, Object msg, Throwable tr) {
		printLogger(Log.ERROR, tag, msg, tr);
	}

	private static void printLogger(int priority, String tag, Object msg) {
		printLogger(priority, tag, msg, null);
	}

	private static void printLogger(int priority, String tag, Object msg,Throwable tr) {
		// Filtering comes first, so dropped messages never trigger the stack walk or the string
		// building.
		if (!isLoggable(priority)) {
			return;
		}
		if(TextUtils.isEmpty(tag)){
			tag = generateTag();
		}
		// If both msg and tr are null, an empty string is still sent to the enabled loggers.
		String logStr = "";
		if(msg!=null){
			logStr += YMStringUtils.toString(msg)+"\r\n";
		}

		if(tr!=null){
			logStr += YMStringUtils.toString(tr)+"\r\n";
		}

		if(CONSOLE_LOG_ENABLE){
			doPrintLogger(defaultLogger,priority,tag,logStr);
		}

		if(FILE_LOG_ENABLE){
			doPrintLogger(fileLogger,priority,tag,logStr);
		}

		// Passes only when the tag is exactly the traffic manager's class name; a generated tag
		// ends in ".method(L:n)", so a call without a tag never reaches this logger.
		if(NET_LOG_ENABLE && YYIMTrafficManage.class.getName().equals(tag)){
			doPrintLogger(netLogger,priority,tag,logStr);
		}

		if(extendLogger.size() > 0){
			for (ILogger logger : extendLogger) {
				// Extra loggers get only the message text, without the throwable or the trailing
				// CRLF.
				doPrintLogger(logger, priority, tag, YMStringUtils.toString(msg));
			}
		}

	}

	private static void doPrintLogger(ILogger logger, int priority, String tag, String logStr){
		// Unknown priorities are sent as debug.
		switch (priority) {
			case Log.VERBOSE:
				logger.v(tag,logStr);
				break;
			case Log.DEBUG:
				logger.d(tag,logStr);
				break;
			case Log.INFO:
				logger.i(tag,logStr);
				break;
			case Log.WARN:
				logger.w(tag,logStr);
				break;
			case Log.ERROR:
				logger.e(tag,logStr);
				break;
			default:
				logger.d(tag,logStr);
				break;
		}
	}

	private static boolean isLoggable(int level) {
		// Example: with LOG_LEVEL at ERROR (6), WARN (5) is dropped and ERROR passes. Priorities
		// of zero or below always pass.
		return level <= 0 || level >= LOG_LEVEL;
	}

	private static String generateTag() {
		// The caller is the first frame after the frames of this class, whatever the overload used.
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		// Used when no frame follows this class's frames, so the tag then names the bottom frame
		// of the stack.
		StackTraceElement caller = stack[stack.length - 1];
		boolean inLogger = false;
		for (StackTraceElement element : stack) {
			if (YYIMLogger.class.getName().equals(element.getClassName())) {
				inLogger = true;
			} else if (inLogger) {
				caller = element;
				break;
			}
		}
		// Produces a tag such as com.app.Foo.bar(L:42) from the caller's class, method and line
		// number.
		String tag = "%s.%s(L:%d)";
		String callerClazzName = caller.getClassName();
		return String.format(tag, callerClazzName, caller.getMethodName(),
				caller.getLineNumber());
	}
}
