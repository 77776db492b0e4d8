/*
 * Null-tolerant helpers that format, parse, shift and compare java.util.Date values. Each call
 * builds its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.garnedor.hussar.core.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    public static String format(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 转为数据库时间戳
     */
    public static Timestamp format(Date date) {
        return date == null ? null : new Timestamp(date.getTime());
    }

    /**
     * 按格式解析，失败时为null
     */
    public static Date parse(String date, String pattern) {
        try {
            // Only ParseException turns into null; a null date or an invalid pattern still throws.
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss
     */
    public static Date parseTime(String date) {
        return parse(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date addHour(Date date, int hours) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // A negative count moves the time back, e.g. -3 goes three hours earlier.
        c.add(Calendar.HOUR_OF_DAY, hours);
        return c.getTime();
    }

    /**
     * 比较：d1早于d2为-1，相等为0，晚于为1
     */
    public static int compareDate(Date d1, Date d2) {
        // Either date being null throws NullPointerException.
        return Integer.signum(d1.compareTo(d2));
    }
}
