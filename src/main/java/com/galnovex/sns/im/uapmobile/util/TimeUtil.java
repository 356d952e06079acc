/*
 * Formats millisecond timestamps into labels whose detail depends on how close they are to the
 * current clock. It also measures their distance from now in hours or days and renders second
 * counts as clock-style durations.
 */
package com.galnovex.sns.im.uapmobile.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类 根据消息时间显示方式分开<br/>
 * 
 * 
 */
public class TimeUtil { 

	public static String parseTimeExplicit(long time) {
		Calendar current = Calendar.getInstance();
		Calendar today = Calendar.getInstance();
		// Despite its name, today holds the given time, while current holds now.
		today.setTimeInMillis(time);
		String pattern;
		// A different year shows the full date. The same year but another day drops the year. The
		// same day shows only hours and minutes.
		if (current.get(Calendar.YEAR) != today.get(Calendar.YEAR)) { // 年份
			pattern = "yyyy-MM-dd HH:mm";
		} else if (current.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)) { // 天数
			pattern = "MM-dd HH:mm";
		} else {
			pattern = "HH:mm";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
		return sdf.format(today.getTime());
	}

	/**
	 * 格式化时间显示, 根据消息时间显示不同格式.
	 * 
	 * @param time long.
	 */
	public static String parseTimeSketchy(long time)
	{
		Calendar current = Calendar.getInstance();
		Calendar today = Calendar.getInstance();
		today.setTimeInMillis(time);
		String pattern;
		if (current.get(Calendar.YEAR) != today.get(Calendar.YEAR)) { // 年份
			pattern = "yyyy年MM月dd日";
		} else if (current.get(Calendar.WEEK_OF_YEAR) != today.get(Calendar.WEEK_OF_YEAR)) { // 周数
			pattern = "MM月dd日";
		} else if (current.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) { // 天数
			pattern = "HH:mm";
			SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
			// AM_PM is 0 before noon, which picks the morning label. HH still prints 24-hour time,
			// so 14:05 becomes the afternoon label followed by "14:05".
			return (today.get(Calendar.AM_PM) == 0 ? "上午 " : "下午 ") + sdf.format(today.getTime());
		} else if (current.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) + 1) { // 天数
			return "昨天";
		} else {
			pattern = "E"; // 星期
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
		return sdf.format(today.getTime());
	}

	/**
	 * 获取当前时间格式 mm:ss 固定长度
	 */
	public static String getMinAndSec(long time) {
		SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.CHINA);
		return format.format(new Date(time));
	}

	/**
	 * 判断是否在24小时之内
	 */
	public static boolean isDateInOneDay(long startTimeDate) {
		Date startTime = new Date(startTimeDate);
		Date endTime = new Date(System.currentTimeMillis());
		long cha = endTime.getTime() - startTime.getTime();
		// A future time gives a negative difference and returns false.
		if (cha >= 0) {
			// Converts milliseconds to hours. For example, 90,000,000 ms is 25 hours and returns
			// false, while exactly 24 hours still returns true.
			double result = cha * 1.0 / (1000 * 60 * 60);
			return result <= 24 ? true : false;
		} else {
			return false;
		}
	}

	/**
	 * 距离当前过去一个时间的天数
	 */
	public static int getTimeFromNowInDay(long startTimeDate) {
		Date startTime = new Date(startTimeDate);
		Date endTime = new Date(System.currentTimeMillis());
		long cha = endTime.getTime() - startTime.getTime();
		// Whole days are truncated toward zero, so 47 hours gives 1 and a time 5 hours ahead gives
		// 0.
		return (int) (cha * 1.0 / (1000 * 60 * 60 * 24));
	}

	/**
	 * 根据秒获取时间格式
	 * @param second 时间秒数
	 */
	public static String getTimeFromSec(long second) {
		String seconds = "00:00";
		long min = second / 60;
		// Under an hour prints mm:ss, so 125 gives "02:05". Otherwise it prints hh:mm:ss, so 3725
		// gives min 62, then hour 1, min 2, sec 5, and "01:02:05".
		if(min < 60) {
			long sec = second % 60;
			seconds = (min < 10 ? ("0" + min) : min ) + ":" + (sec < 10 ? ("0" + sec) : sec);
		} else {
			long hour = min / 60;
			min = min % 60;
			long sec = second % 60;
			seconds = (hour < 10 ? ("0" + hour) : hour) + ":" + (min < 10 ? ("0" + min) : min) + ":" + (sec < 10 ? ("0" + sec) : sec);
		}
		return seconds;
	}
}
