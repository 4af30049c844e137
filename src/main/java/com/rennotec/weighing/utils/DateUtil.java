/*
 * Static helpers that turn epoch milliseconds into text and back with a caller-supplied
 * DateFormat, and that name the weekday in the Chinese locale.
 */
package com.rennotec.weighing.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期 工具类
 */
public final class DateUtil {

    /**
     * The formatter's own pattern and time zone decide the text, so one timestamp can print
     * differently under different zones.
     */
    public static String formatTime(long timeStamp, DateFormat dateFormat) {
        Date date = new Date(timeStamp);
        return dateFormat.format(date);
    }

    public static long parseTime(String s, DateFormat dateFormat) {
        Date date = null;
        try {
            // A failed parse returns -1 instead of throwing, so callers must check for -1 before
            // using the result.
            date = dateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }

        return date.getTime(); // 时间戳
    }

    /**
     * 现在
     *
     * @return 毫秒
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    public static String getWeekday(Date date) {
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe;
        // pattern E gives the short day name.
        SimpleDateFormat sdf = new SimpleDateFormat("E", Locale.CHINA);
        return sdf.format(date);
    }

    public static String getWeekday(long timestamp) {
        return getWeekday(new Date(timestamp));
    }

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

}
