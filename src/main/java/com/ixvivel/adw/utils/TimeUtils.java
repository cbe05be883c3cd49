/*
 * Formats and compares times with SimpleDateFormat in the China locale, creating a new formatter
 * on each call so no formatter instance is shared between threads.
 */
package com.ixvivel.adw.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * now 是否落在保护时段 begin..end 内（均为 "HH:mm" 解析出的时刻，"24:00" 即次日 0 点）。
     * end 不晚于 begin 时视为跨零点的时段，如 22:00-06:00；任一为 null 时为 false。
     */
    public static boolean belongCalendar(Date now, Date begin, Date end) {
        if (now == null || begin == null || end == null) {
            return false;
        }
        if (end.after(begin)) {
            return !now.before(begin) && !now.after(end);
        }
        // Example: begin 22:00, end 06:00, now 23:00 is not before begin, so it is inside; now
        // 12:00 is before begin and after end, so it is outside. Equal begin and end also reach
        // this line and accept every now.
        return !now.before(begin) || !now.after(end);
    }

    /**
     * 当前时刻，如 08:05
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * 当前日期，如 2020年11月05日 星期四
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy年MM月dd日 EEEE", Locale.CHINA).format(new Date());
    }

    /**
     * 毫秒时间戳转为 yyyy-MM-dd HH:mm:ss
     */
    public static String toTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * 到期时间 endTime（yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd）是否在今后 day 天之内；无法解析时为 false
     */
    public static boolean getDayOfExpire(String endTime, int day) {
        Date end = parse(endTime, "yyyy-MM-dd HH:mm:ss");
        if (end == null) {
            end = parse(endTime, "yyyy-MM-dd");
        }
        if (end == null) {
            return false;
        }
        long left = end.getTime() - System.currentTimeMillis();
        // 24L keeps the product in long arithmetic; 3 days is 259,200,000 ms, and a time already
        // past gives a negative left and false.
        return left >= 0 && left <= day * 24L * 60 * 60 * 1000;
    }

    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Non-lenient parsing rejects values such as month 13 instead of rolling them into the
        // next year.
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
