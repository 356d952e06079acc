/*
 * Formats message timestamps for display and measures how far they lie from now. Each method reads
 * the current clock on every call, so results depend on when they run and on the device's time
 * zone. The two parse methods choose a format by comparing calendar fields of now and the given
 * time.
 */
package com.galnovex.sns.im.mobile.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @Description:时间转换
 */
public class TimeUtil {
    // 根据时间戳返回
    public static String parseTimeExplicit(long timeInMillis) {

        Calendar cNow = Calendar.getInstance();
        Calendar cTime = Calendar.getInstance();
        cTime.setTimeInMillis(timeInMillis);

        String dateFormat = "";
        // The year is compared before day-of-year, so a timestamp from another year always shows
        // its full date, even when the day number matches.
        if (cNow.get(Calendar.YEAR) != cTime.get(Calendar.YEAR)) {
            dateFormat = "yyyy-MM-dd HH:mm";
        } else if (cNow.get(Calendar.DAY_OF_YEAR) != cTime.get(Calendar.DAY_OF_YEAR)) {
            dateFormat = "MM-dd HH:mm";
        } else {
            dateFormat = "HH:mm";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return sdf.format(cTime.getTime());
    }

    /***
     * 根据时间戳计算人性化字符串
     *
     * @param timeInMillis
     * @return 昨天，下午12:00
     */
    public static String parseTimeSketchy(long timeInMillis) {

        Calendar cNow = Calendar.getInstance();
        Calendar cTime = Calendar.getInstance();
        cTime.setTimeInMillis(timeInMillis);

        String result = "";
        String dateFormat = "";
        // Checks run from coarse to fine: a different year, then a different week, then today. For
        // example, a time earlier today gives "上午 09:30" or "下午 03:00".
        if (cNow.get(Calendar.YEAR) != cTime.get(Calendar.YEAR)) {
            dateFormat = "yyyy年MM月dd日";
        } else if (cNow.get(Calendar.WEEK_OF_YEAR) != cTime.get(Calendar.WEEK_OF_YEAR)) {
            dateFormat = "MM月dd日";
        } else if (cNow.get(Calendar.DAY_OF_YEAR) == cTime.get(Calendar.DAY_OF_YEAR)) {
            dateFormat = "HH:mm";
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.CHINA);
            result = (0 == cTime.get(Calendar.AM_PM)) ? "上午 " : "下午 ";
            return result + sdf.format(cTime.getTime());
        } else if (cNow.get(Calendar.DAY_OF_YEAR) == cTime.get(Calendar.DAY_OF_YEAR) + 1) {
            return "昨天";
        } else {
            dateFormat = "E";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.CHINA);
        return sdf.format(cTime.getTime());
    }

    /**
     * 根据毫秒数返回分钟与秒数
     *
     * @param time
     * @return
     */
    public static String getMinAndSec(long time) {
        // This formats the duration as a Date's minute and second fields. For example, 125000 ms
        // gives "02:05"; for an hour or more, the hours are dropped.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.CHINA);
        return format.format(new Date(time));
    }


    public static boolean isDateInOneDay(long milliseconds) {
        Date startDate = new Date(milliseconds);
        Date endDate = new Date(System.currentTimeMillis());

        long cha = endDate.getTime() - startDate.getTime();
        double result = cha * 1.0 / (1000 * 60 * 60);
        // Future times give a negative difference and return false. For example, a time 23.5 hours
        // ago returns true and one 25 hours ago returns false.
        if (cha >= 0 && result <= 24) {
            return true;
        } else {
            return false;
        }
    }


    public static int getTimeFromNowInDay(long time) {
        Date startDate = new Date(time);
        Date endDate = new Date(System.currentTimeMillis());

        long cha = endDate.getTime() - startDate.getTime();
        double result = cha * 1.0 / (1000 * 60 * 60 * 24);
        // The cast truncates toward zero. For example, 36 hours ago gives 1, and a time 12 hours
        // in the future gives 0.
        return (int) result;
    }

}
